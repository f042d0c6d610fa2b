// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): a billing stand-in, see IWXAPI.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** WeChat Pay: the answer the app's WXPayEntryActivity receives (errCode 0 paid, -2 cancelled). */
public class PayResp extends BaseResp {
}
