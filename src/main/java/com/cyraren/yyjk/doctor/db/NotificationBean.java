package com.cyraren.yyjk.doctor.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A received push notification. date is "yyyy-MM-dd HH:mm:ss"; ids is the sender's alias;
 * isFocus is true once the notification has been opened.
 */
@Entity
public class NotificationBean {
    @Id
    private Long id;
    private String type;
    private String content;
    private String date;
    private String ids;
    private boolean isFocus;

    @Generated(hash = -850923687)
    public NotificationBean(Long id, String type, String content, String date, String ids, boolean isFocus) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.date = date;
        this.ids = ids;
        this.isFocus = isFocus;
    }

    @Generated(hash = 1145687169)
    public NotificationBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIds() {
        return this.ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public boolean getIsFocus() {
        return this.isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }
}
