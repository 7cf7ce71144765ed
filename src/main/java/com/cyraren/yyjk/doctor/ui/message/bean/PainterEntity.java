package com.cyraren.yyjk.doctor.ui.message.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A patient who follows the doctor. sex 1 is male. In the contact list it is the type 2 row.
 */
@Entity
public class PainterEntity implements MultiItemEntity {
    @Id
    private Long id;
    private String name;
    private String address;
    private boolean isCollect;
    private int sex;
    private int age;

    @Generated(hash = -514048075)
    public PainterEntity(Long id, String name, String address, boolean isCollect, int sex, int age) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.isCollect = isCollect;
        this.sex = sex;
        this.age = age;
    }

    @Generated(hash = 1219940806)
    public PainterEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
