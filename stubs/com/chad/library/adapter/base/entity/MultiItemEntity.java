// Stand-in for MultiItemEntity of BaseRecyclerViewAdapterHelper (com.chad.library), which no registry serves: an item that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
