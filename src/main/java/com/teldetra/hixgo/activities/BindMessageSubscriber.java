package com.teldetra.hixgo.activities;

import android.view.Gravity;
import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

/**
 * Handles the collect response. No progress listener is passed to the superclass.
 */
class BindMessageSubscriber extends ResultSubscriber {
    final HixgoWebViewActivity activity;

    BindMessageSubscriber(HixgoWebViewActivity activity){
        this.activity=activity;
    }

    @Override
    public void onNext(Object o) {
        handleMessage((BaseMessageEntity)o);
    }

    @Override
    public void handleResult(BaseEntity obj) {
        handleMessage((BaseMessageEntity)obj);
    }

    public void handleMessage(BaseMessageEntity obj) {
        super.handleResult(obj);
        if(obj.isOKCode()){
            // The button image and collectStatus "1" change only on a success code. Failure leaves
            // both untouched.
            activity.collectButton.setBackgroundResource(2130837625);
            activity.collectStatus = "1";
            //收藏成功
            Toast toast = Toast.makeText(activity, obj.msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
