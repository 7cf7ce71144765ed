package com.cyraren.yyjk.doctor.ui.message.bean;

/**
 * EventBus event that MessageDetailActivity logs.
 */
public class MesEvent {
    private String mse;

    public String getMse() {
        return mse;
    }
}
