/*
 * On each click, copies productData.publicNumber from ProductDetailActivity to the clipboard and
 * shows a short toast.
 */
package com.teldetra.hixgo.activities;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class WechatCopyClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    WechatCopyClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(activity.productData.publicNumber);
        Toast.makeText(activity, "微信号复制成功", Toast.LENGTH_SHORT).show();
    }
}
