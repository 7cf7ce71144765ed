package com.cyraren.yyjk.doctor.ui.chat.ben;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One call record. path is "from" (incoming) or "to" (outgoing); week holds the call status
 * ("normal", "error", "reject"); type is "video" or "voice"; time is the call length.
 */
@Entity
public class ChatEntity {
    @Id
    private Long id;
    private String chatID;
    private String path;
    private String week;
    private String time;
    private String type;

    @Generated(hash = -168576982)
    public ChatEntity(Long id, String chatID, String path, String week, String time, String type) {
        this.id = id;
        this.chatID = chatID;
        this.path = path;
        this.week = week;
        this.time = time;
        this.type = type;
    }

    @Generated(hash = -549537823)
    public ChatEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChatID() {
        return this.chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWeek() {
        return this.week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
