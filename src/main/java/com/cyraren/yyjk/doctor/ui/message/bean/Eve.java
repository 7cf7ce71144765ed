package com.cyraren.yyjk.doctor.ui.message.bean;

/**
 * EventBus event posted after a contact is deleted, so the contact list reloads.
 */
public class Eve {
    private String msg;

    public Eve(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
