package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.UploadImg;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Handles an avatar upload. On success it shows the returned URL, passes it to updateProfile with the name
 * currently displayed, and deletes the upload folder and the image file.
 */
class UploadImageSubscriber extends ResultSubscriber {

    final UserCenterFragment fragment;

    final File uploadDir;

    final File imageFile;

    UploadImageSubscriber(UserCenterFragment fragment, File uploadDir, File imageFile) {
        this.fragment = fragment;
        this.uploadDir = uploadDir;
        this.imageFile = imageFile;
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
            Picasso.with(fragment.getActivity())
                    .load(fragment.avatarUrl).into(fragment.avatar);
            fragment.updateProfile(fragment.userName.getText().toString(), fragment.avatarUrl);

            // The files are deleted only after an OK code. After a failure both stay on disk.
            uploadDir.delete();
            imageFile.delete();
        }
    }

    @Override
    public void onNext(Object o) {
        handleUploadResult((UploadImg) o);
    }
}
