// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): no WeChat app here. Called members only.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

/** The content of a WeChat share. */
public class WXMediaMessage {
    public String title;
    public String description;
    private final WXWebpageObject mediaObject;
    private Bitmap thumb;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap thumb) {
        // The bitmap is kept as it is, whereas the SDK compresses it into thumbData bytes.
        this.thumb = thumb;
    }
}
