// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): no WeChat app here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Implemented by the app's wxapi entry activities; IWXAPI.handleIntent calls it. */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
