// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): no WeChat app here. Called members only.
package com.tencent.mm.sdk.modelmsg;

/** A web page shared to WeChat. */
public class WXWebpageObject {
    public String webpageUrl;
}
