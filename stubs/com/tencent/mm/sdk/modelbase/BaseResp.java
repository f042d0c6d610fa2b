// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): no WeChat app here. Called members only.
package com.tencent.mm.sdk.modelbase;

/** The answer delivered to the app's wxapi entry activities (0 = done, -2 = cancelled). */
public abstract class BaseResp {
    /**
     * The SDK's BaseResp also carries errStr and transaction.
     */
    public int errCode;
}
