// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): no WeChat app here. Called members only.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** WeChat login: the request the app sends and the answer its WXEntryActivity receives. */
public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        /** The authorization code the app exchanges for an access token. */
        public String code;
        public String state;
    }
}
