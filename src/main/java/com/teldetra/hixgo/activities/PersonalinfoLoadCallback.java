package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.UserShow;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.squareup.picasso.Picasso;

class PersonalinfoLoadCallback extends ResultSubscriber {
    final PersonalinforActivity activity;

    PersonalinfoLoadCallback(PersonalinforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity userShow) {
        handleUserShow((UserShow) userShow);
    }

    @Override
    public void onNext(Object userShow) {
        handleUserShow((UserShow) userShow);
    }

    public void handleUserShow(UserShow result) {
        super.handleResult(result);

        // A response with null data is ignored even when the code is OK.
        if (result.isOKCode() && result.data != null) {
            activity.userInfo = result;

            // without a nickname the mobile number is shown
            if (activity.userInfo.data.nickname != null) {
                activity.nameEdit.setText(activity.userInfo.data.nickname);
                activity.nameEdit.setSelection(activity.userInfo.data.nickname.length());
            } else {
                activity.nameEdit.setText(activity.userInfo.data.mobile);
            }

            // A photo equal to the literal string "(null)" means no avatar. The fixed drawable is
            // shown and originalAvatarUrl is left unchanged.
            if (activity.userInfo.data.photo.equals("(null)")) {
                activity.avatarView.setImageResource(2130837795);
            } else {
                // originalAvatarUrl records the photo only when a real one was returned.
                activity.originalAvatarUrl = activity.userInfo.data.photo;
                Picasso.with(activity).load(activity.userInfo.data.photo).into(activity.avatarView);
            }
        }
    }
}
