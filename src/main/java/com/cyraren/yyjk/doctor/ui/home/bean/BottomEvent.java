package com.cyraren.yyjk.doctor.ui.home.bean;

/**
 * EventBus event for a bottom-bar badge: type names the badge ("message"), num is its count.
 */
public class BottomEvent {
    private String type;
    private int num;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
