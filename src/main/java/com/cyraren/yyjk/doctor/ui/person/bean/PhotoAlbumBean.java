package com.cyraren.yyjk.doctor.ui.person.bean;

/**
 * One album of the doctor. cover is a path under AppConstants.YJ_IP; total is the photo count.
 */
public class PhotoAlbumBean {
    private String id;
    private String albumname;
    private String description;
    private String creattime;
    private int total;
    private String cover;

    public String getId() {
        return id;
    }

    public String getAlbumname() {
        return albumname;
    }

    public String getDescription() {
        return description;
    }

    public String getCreattime() {
        return creattime;
    }

    public int getTotal() {
        return total;
    }

    public String getCover() {
        return cover;
    }
}
