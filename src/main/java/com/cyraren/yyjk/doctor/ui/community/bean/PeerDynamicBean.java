/*
 * Plain data holder for one peer's post, with a getter and setter per field and no logic; every
 * field, the counts included, is a String.
 */
package com.cyraren.yyjk.doctor.ui.community.bean;

/**
 * One post in the peers' dynamics list.
 */
public class PeerDynamicBean {
    /**
     * Time is stored as text in whatever form the source gives it, with no parsing here.
     */
    private String time;
    private String name;
    private String city;
    private String keshi;
    private String position;
    /**
     * Counts are kept as text, so they are displayed as given and would need parsing before any
     * arithmetic.
     */
    private String commentNum;
    private String likeNum;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getKeshi() {
        return keshi;
    }

    public void setKeshi(String keshi) {
        this.keshi = keshi;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
