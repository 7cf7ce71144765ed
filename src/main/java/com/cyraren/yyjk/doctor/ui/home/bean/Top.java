package com.cyraren.yyjk.doctor.ui.home.bean;

/**
 * One tile of a top grid: its name and its drawable resource.
 */
public class Top {
    private String name;
    private int img;

    public Top() {
    }

    public Top(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
