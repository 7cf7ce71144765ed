package com.cyraren.yyjk.doctor.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One patient from expindex.gl op=c. utype is the id of the group the patient is in. In the
 * group list it is the type 0 row.
 */
public class SicksBean implements MultiItemEntity {
    private String userid;
    private String uname;
    private String ts;
    private String utype;

    public String getUserid() {
        return userid;
    }

    public String getUname() {
        return uname;
    }

    public String getTs() {
        return ts;
    }

    public String getUtype() {
        return utype;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
