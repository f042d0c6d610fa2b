/*
 * Handles the response to a collect-status request for HixgoWebViewActivity by writing straight
 * into the activity's collectButton and collectStatus fields. The server message is shown as a
 * centered toast. Both entry points cast to BaseMessageEntity and funnel into handleMessage.
 */
package com.teldetra.hixgo.activities;

import android.view.Gravity;
import android.widget.Toast;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

/**
 * Handles the cancel-collect response. No progress listener is passed to the superclass.
 */
class WebViewCancelCollectSubscriber extends ResultSubscriber {
    final HixgoWebViewActivity activity;

    WebViewCancelCollectSubscriber(HixgoWebViewActivity activity){
        this.activity=activity;
    }

    @Override
    public void onNext(Object o) {
        // An item of any type other than BaseMessageEntity throws ClassCastException here.
        handleMessage((BaseMessageEntity)o);
    }

    @Override
    public void handleResult(BaseEntity obj) {
        handleMessage((BaseMessageEntity)obj);
    }

    public void handleMessage(BaseMessageEntity obj) {
        // The call must go through super, because this class's handleResult calls handleMessage,
        // so an unqualified call would recurse without end.
        super.handleResult(obj);
        if(obj.isOKCode()){
            // The button image and collectStatus "1" change only on a success code. Failure leaves
            // both untouched.
            activity.collectButton.setBackgroundResource(R.drawable.hixgo_shoucang);
            activity.collectStatus = "1";
            //收藏成功
            Toast toast = Toast.makeText(activity, obj.msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
