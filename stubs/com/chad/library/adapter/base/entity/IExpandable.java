// Stand-in for IExpandable of BaseRecyclerViewAdapterHelper (com.chad.library), which no registry serves: an item whose sub items BaseQuickAdapter.expand / collapse show and hide.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
