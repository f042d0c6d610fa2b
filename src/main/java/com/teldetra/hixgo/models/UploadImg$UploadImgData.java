package com.teldetra.hixgo.models;

public class UploadImg$UploadImgData {

    /**
     * Stays null until assigned; only the back-reference is set at construction.
     */
    public String url;

    final UploadImg uploadImg;
    public UploadImg$UploadImgData(UploadImg uploadImg) {
        this.uploadImg = uploadImg;
    }
}
