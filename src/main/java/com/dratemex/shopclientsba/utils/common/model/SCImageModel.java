package com.dratemex.shopclientsba.utils.common.model;

/**
 * An uploaded picture with its text: imageId and imagePath as returned by the upload, extraData
 * shown beside it.
 */
public class SCImageModel {

    private long imageId;
    private String imagePath;
    private String extraData;

    public SCImageModel(long imageId, String imagePath, String extraData) {
        this.imageId = imageId;
        this.imagePath = imagePath;
        this.extraData = extraData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getExtraData() {
        return extraData;
    }
}
