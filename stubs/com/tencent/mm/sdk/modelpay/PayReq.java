// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): a billing stand-in, see IWXAPI. Called members only.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** WeChat Pay: the signed order the app hands to IWXAPI.sendReq. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
