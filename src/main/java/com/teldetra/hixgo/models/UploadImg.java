package com.teldetra.hixgo.models;

/**
 * Response wrapper for one UploadImg$UploadImgData, typed through BaseObjectEntity.
 */
public class UploadImg extends BaseObjectEntity<UploadImg$UploadImgData> {}
