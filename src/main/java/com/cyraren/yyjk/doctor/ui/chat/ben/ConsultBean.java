package com.cyraren.yyjk.doctor.ui.chat.ben;

/**
 * One video consultation read from R.raw.video_test / R.raw.contact. sex is "男" or "女";
 * chatID is the patient's IM id without the "hxperson" prefix.
 */
public class ConsultBean {
    private String week;
    private String age;
    private String sex;
    private boolean isSuccess;
    private String name;
    private String date;
    private String sTime;
    private String eTime;
    private String chatID;

    public String getWeek() {
        return week;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getSTime() {
        return sTime;
    }

    public String getETime() {
        return eTime;
    }

    public String getChatID() {
        return chatID;
    }
}
