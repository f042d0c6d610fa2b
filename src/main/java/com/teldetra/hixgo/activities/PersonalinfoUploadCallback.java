package com.teldetra.hixgo.activities;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.UploadImg;
import com.teldetra.hixgo.api.ResultSubscriber;

import java.io.File;

class PersonalinfoUploadCallback extends ResultSubscriber {
    final PersonalinforActivity activity;
    final File imageFile;
    final File uploadDir;

    PersonalinfoUploadCallback(PersonalinforActivity activity, ProgressListener progressListener, File uploadDir, File imageFile) {
        super(progressListener);
        this.activity = activity;
        this.uploadDir = uploadDir;
        this.imageFile = imageFile;
    }

    @Override
    public void handleResult(BaseEntity baseEntity) {
        handleUpload((UploadImg) baseEntity);
    }

    @Override
    public void onNext(Object uploadImg) {
        handleUpload((UploadImg) uploadImg);
    }

    /**
     * On OK, the returned url becomes uploadedAvatarUrl and is loaded into the avatar view, and then
     * the upload folder and the image file are deleted. On any other code both stay on disk.
     */
    public void handleUpload(UploadImg result) {
        super.handleResult(result);

        if (result.isOKCode()) {
            activity.uploadData = result.data;
            activity.uploadedAvatarUrl = activity.uploadData.url;
            Picasso.with(activity).load(activity.uploadedAvatarUrl).into(activity.avatarView);
            uploadDir.delete();
            imageFile.delete();
        }
    }
}
