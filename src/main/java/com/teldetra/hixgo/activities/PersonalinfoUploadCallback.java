package com.teldetra.hixgo.activities;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.UploadImg;
import com.teldetra.hixgo.api.ResultSubscriber;

import java.io.File;

class PersonalinfoUploadCallback extends ResultSubscriber {
    final PersonalinforActivity activity;
    final File cropFile;
    final File tempFile;

    PersonalinfoUploadCallback(PersonalinforActivity activity, ProgressListener progressListener, File tempFile, File cropFile) {
        super(progressListener);
        this.activity = activity;
        this.tempFile = tempFile;
        this.cropFile = cropFile;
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
     * both local image files are deleted. On any other code tempFile and cropFile stay on disk.
     */
    public void handleUpload(UploadImg result) {
        super.handleResult(result);

        if (result.isOKCode()) {
            activity.uploadData = result.data;
            activity.uploadedAvatarUrl = activity.uploadData.url;
            Picasso.with(activity).load(activity.uploadedAvatarUrl).into(activity.avatarView);
            tempFile.delete();
            cropFile.delete();
        }
    }
}
