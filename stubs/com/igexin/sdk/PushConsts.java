package com.igexin.sdk;

/**
 * Stand-in for the Getui push SDK's PushConsts (no registry serves that SDK). Holds only the keys and
 * action codes that the app's receivers/GetuiPushReceiver reads. A push reaches the app as a broadcast
 * whose extras carry {@link #CMD_ACTION} = {@link #GET_MSG_DATA} with "payload" (bytes of a JSON
 * object), "taskid" and "messageid"; the client id arrives as {@link #GET_CLIENTID} with "clientid".
 */
public class PushConsts {

    /** Bundle key of the int action code (the receiver also logs it as "action"). */
    public static final String CMD_ACTION = "action";

    /** Action code: a pass-through message with its payload. */
    public static final int GET_MSG_DATA = 10001;

    /** Action code: the client id has been assigned. */
    public static final int GET_CLIENTID = 10002;
}
