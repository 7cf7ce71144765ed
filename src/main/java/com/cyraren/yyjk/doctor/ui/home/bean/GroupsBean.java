package com.cyraren.yyjk.doctor.ui.home.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One patient group (doctorgroup list); its patients are its sub items. In the group list it is
 * the type 1 row, expandable.
 */
public class GroupsBean extends AbstractExpandableItem<SicksBean> implements MultiItemEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
