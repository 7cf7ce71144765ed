package com.cyraren.yyjk.doctor.ui.community.bean;

/**
 * One video of the micro class list (server result.data[]): video is its address, img its cover.
 */
public class VideoBean {
    private String video;
    private String img;
    private String title;

    public String getVideo() {
        return video;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
