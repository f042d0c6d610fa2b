package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.UploadImg;

import java.io.File;

/**
 * Handles an avatar upload. On success it shows the returned URL, passes it to updateProfile with the name
 * currently displayed, and deletes both local image files.
 */
class UploadImageSubscriber extends ResultSubscriber {

    final UserCenterFragment fragment;

    final File sourceFile;

    final File tempFile;

    UploadImageSubscriber(UserCenterFragment fragment, File sourceFile, File tempFile) {
        this.fragment = fragment;
        this.sourceFile = sourceFile;
        this.tempFile = tempFile;
    }

    @Override
    public void handleResult(BaseEntity data) {
        handleUploadResult((UploadImg) data);
    }

    public void handleUploadResult(UploadImg imgData) {
        super.handleResult(imgData);

        if (imgData.isOKCode()) {
            fragment.uploadResult = imgData.data;
            fragment.avatarUrl = fragment.uploadResult.url;
            com.squareup.picasso.Picasso.with(fragment.getActivity())
                    .load(fragment.avatarUrl).into(fragment.avatar);
            fragment.updateProfile(fragment.userName.getText().toString(), fragment.avatarUrl);

            // The files are deleted only after an OK code. After a failure both stay on disk.
            sourceFile.delete();
            tempFile.delete();
        }
    }

    @Override
    public void onNext(Object o) {
        handleUploadResult((UploadImg) o);
    }
}
