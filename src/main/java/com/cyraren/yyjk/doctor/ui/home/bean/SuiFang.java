package com.cyraren.yyjk.doctor.ui.home.bean;

/**
 * EventBus event carrying the patient picked for a new follow-up.
 */
public class SuiFang {
    private String id;
    private String name;

    public SuiFang(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
