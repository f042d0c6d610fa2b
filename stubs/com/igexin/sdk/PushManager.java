package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager (no registry serves that SDK), with the members the
 * app calls: initialize, getClientid, sendFeedbackMessage. It opens no connection: initialize makes a
 * client id, held for the life of the process; pushes are delivered by broadcasting to
 * GetuiPushReceiver with the extras described in {@link PushConsts}.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Makes the client id on the first call; later calls keep it. */
    public synchronized void initialize(Context context) {
        if (clientId == null) {
            // The client id is a local UUID made at once, whereas the real SDK gets it from
            // Getui's servers later and broadcasts it.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** The client id made by initialize, or null before it. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** Acknowledges a received message; true when the message is identified. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.d("PushManager", "feedback task=" + taskId + " message=" + messageId + " action=" + actionId);
        return taskId != null && messageId != null;
    }
}
