package com.meltara.onefox.ui.Storage.edit_sku_or_lable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A photo in the photo pickers: the gallery id and file path or the uploaded url. phtoType 1 is the
 * "add" tile, 0 a photo; chooseType 1 marks a chosen photo and tagNum its place in the choice.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoBean implements Serializable {
    private int photoId;
    private String photoPath;
    private String url;
    private int phtoType;
    private int chooseType;
    private int tagNum;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPhtoType() {
        return phtoType;
    }

    public void setPhtoType(int phtoType) {
        this.phtoType = phtoType;
    }

    public int getChooseType() {
        return chooseType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public int getTagNum() {
        return tagNum;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }
}
