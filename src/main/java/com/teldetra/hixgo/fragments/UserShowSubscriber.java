/*
 * Fills UserCenterFragment's header from a user-info response and chooses between its logged-in
 * and logged-out layouts. Both onNext and handleResult go through updateUserInfo. An OK result
 * with data is stored in userInfo and shows the logged-in layout; anything else shows the
 * logged-out one.
 */
package com.teldetra.hixgo.fragments;

import android.text.TextUtils;
import android.view.View;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.UserShow;
import com.squareup.picasso.Picasso;

class UserShowSubscriber extends ResultSubscriber {

    final UserCenterFragment fragment;

    UserShowSubscriber(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity data) {
        updateUserInfo((UserShow) data);
    }

    public void updateUserInfo(UserShow userResult) {
        super.handleResult(userResult);
        if (userResult.isOKCode() && userResult.data != null) {
            fragment.userInfo = userResult;

            // If either photo or nickname is empty, the default avatar and the mobile number are
            // shown together. A nickname only appears together with a photo.
            if (TextUtils.isEmpty(fragment.userInfo.data.photo)
                    || TextUtils.isEmpty(fragment.userInfo.data.nickname)) {
                fragment.avatar.setImageResource(R.drawable.default_avatar);
                // Concatenating with an empty string turns mobile into text, whatever its type.
                fragment.userName.setText("" + fragment.userInfo.data.mobile);
            } else {
                fragment.userName.setText(fragment.userInfo.data.nickname);
                if (!TextUtils.isEmpty(fragment.userInfo.data.photo)) {
                    Picasso.with(fragment.getActivity()).load(fragment.userInfo.data.photo)
                            .into(fragment.avatar);
                }
            }

            fragment.loggedInLayout.setVisibility(View.VISIBLE);
            fragment.loggedOutLayout.setVisibility(View.GONE);
        } else {
            fragment.loggedInLayout.setVisibility(View.GONE);
            fragment.loggedOutLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNext(Object o) {
        updateUserInfo((UserShow) o);
    }
}
