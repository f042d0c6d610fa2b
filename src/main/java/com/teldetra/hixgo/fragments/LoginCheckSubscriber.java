/*
 * Checks a login-check response for UserCenterFragment and shows a 用户未登录 toast when the code is
 * not OK. Both onNext and handleResult go through checkLogin, which calls the parent's
 * handleResult first.
 */
package com.teldetra.hixgo.fragments;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

class LoginCheckSubscriber extends ResultSubscriber {

    final UserCenterFragment fragment;

    LoginCheckSubscriber(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity data) {
        checkLogin((BaseMessageEntity) data);
    }

    public void checkLogin(BaseMessageEntity loginResult) {
        super.handleResult(loginResult);

        if (!loginResult.isOKCode()) {
            Toast.makeText(fragment.getActivity(), "用户未登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(Object o) {
        checkLogin((BaseMessageEntity) o);
    }
}
