/*
 * Fills item_top_recycle rows for a RecyclerView, putting each Top's name in the text view and its
 * image in the image view.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.ui.home.bean.Top;

import java.util.List;

public class TopAdapter extends BaseQuickAdapter<Top, BaseViewHolder> {
    List<Top>topList;
    Context context;

    public TopAdapter(List<Top> data, Context context) {
        super(R.layout.item_top_recycle, data);
        this.topList = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Top item) {
        // getImg must return a drawable resource id, since it goes straight to setImageResource.
        helper.setText(R.id.tv_item_top, item.getName())
                .setImageResource(R.id.img_item_top, item.getImg());

    }
}
