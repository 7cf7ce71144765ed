/*
 * Holds one appointment's fields as strings read from the reply. It has only getters, so a missing
 * field reads as null.
 */
package com.cyraren.yyjk.doctor.ui.home.bean;

/**
 * One appointment from findDoctorOrders.
 */
public class OrderBean {
    private String realname;
    private String sex;
    /**
     * A string, so comparisons against it must use string values, not ints.
     */
    private String state;
    private String jztime;
    private String jiuzsd;
    private String yytime;

    public String getRealname() {
        return realname;
    }

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    public String getJztime() {
        return jztime;
    }

    public String getJiuzsd() {
        return jiuzsd;
    }

    public String getYytime() {
        return yytime;
    }
}
