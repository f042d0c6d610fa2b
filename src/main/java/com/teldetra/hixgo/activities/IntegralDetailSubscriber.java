/*
 * Checks whether the user has any points detail before showing it in the web view activity. If the
 * reply's result is above zero, the configured detail URL is passed to loadUrlWithToken. Otherwise
 * a centered toast says there is nothing to show. Non-OK replies get only the base handling.
 */
package com.teldetra.hixgo.activities;

import android.view.Gravity;
import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.Config;
import com.teldetra.hixgo.models.DetailValidate;

class IntegralDetailSubscriber extends ResultSubscriber {
    final HixgoWebViewActivity activity;

    IntegralDetailSubscriber(HixgoWebViewActivity activity, ProgressListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // Both delivery paths lead to showIntegralDetail, and the reply must be a DetailValidate.
        showIntegralDetail((DetailValidate) o);
    }

    @Override
    public void handleResult(BaseEntity obj) {
        showIntegralDetail((DetailValidate) obj);
    }

    public void showIntegralDetail(DetailValidate obj) {
        super.handleResult(obj);
        if (obj.isOKCode()) {
            // A result of zero or below counts as having no detail.
            if (obj.data.result > 0) {
                Config.ConfigData data = UserSession.getInstance().getConfig();
                activity.loadUrlWithToken(data.integralDetailUrl);
            } else {
                Toast toast = Toast.makeText(activity, "您还没有积分明细哦~", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
