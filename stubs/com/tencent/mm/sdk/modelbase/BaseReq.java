// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): no WeChat app here. Called members only.
package com.tencent.mm.sdk.modelbase;

/** A request handed to IWXAPI.sendReq. */
public abstract class BaseReq {
}
