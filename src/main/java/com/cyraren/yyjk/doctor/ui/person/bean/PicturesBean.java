package com.cyraren.yyjk.doctor.ui.person.bean;

/**
 * One photo of an album. imageurl is a path under AppConstants.YJ_IP.
 */
public class PicturesBean {
    private String id;
    private String imageurl;

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }
}
