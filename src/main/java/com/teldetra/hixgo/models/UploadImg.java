package com.teldetra.hixgo.models;

/**
 * Response wrapper for one UploadImg.UploadImgData, typed through BaseObjectEntity.
 */
public class UploadImg extends BaseObjectEntity<UploadImg.UploadImgData> {

public static class UploadImgData {

    /**
     * Stays null until assigned; only the back-reference is set at construction.
     */
    public String url;

    final UploadImg uploadImg;
    public UploadImgData(UploadImg uploadImg) {
        this.uploadImg = uploadImg;
    }
}
}
