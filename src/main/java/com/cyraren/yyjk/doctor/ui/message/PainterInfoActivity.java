/*
 * Shows one contact's details: it looks the contact up by row id from the launching Intent and
 * fills the name and a disease line. A chat list is set up below, and the title bar's left image
 * closes the screen. The chat adapter gets no data, so only its empty view appears.
 */
package com.cyraren.yyjk.doctor.ui.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.message.bean.PainterEntity;

import java.util.List;

public class PainterInfoActivity extends BaseActivity {
  @BindView(R.id.name_painter_info)
  TextView name_info;
  @BindView(R.id.img_painter_info)
  ImageView img_info;
  @BindView(R.id.ill_paint_info)
  TextView ill_info;
  @BindView(R.id.sp_painter_info)
  SuperTextView sp_info;
  @BindView(R.id.recycle_painter_info)
  RecyclerView recycle_info;


  @SuppressLint("SetTextI18n")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_painter_info);
    // Bind after setContentView, since the views are looked up in the layout that was just set.
    ButterKnife.bind(this);
    // The id is the value MessageFragment puts under "id", and 10000 is used when the extra is
    // absent. It is looked up as a row id.
    long id = getIntent().getLongExtra("id", 10000L);
    PainterEntity painterEntity = GreenDaoManager.getInstance().getmDaoSession().getPainterEntityDao().loadByRowId(id);
    name_info.setText(painterEntity.getName());
    sp_info.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
      @Override
      public void onClickListener(ImageView imageView) {
        finish();
      }
    });
    // The text after the "disease description:" label comes from the entity's address field.
    ill_info.setText("疾病描述：" + painterEntity.getAddress());
    // The adapter starts with null data and nothing adds items, so the empty_chat_view layout is
    // what the list shows.
    ChatAdapter adapter = new ChatAdapter(null);
    recycle_info.setLayoutManager(new LinearLayoutManager(this));
    recycle_info.setAdapter(adapter);
    adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_chat_view, null));
    adapter.notifyDataSetChanged();


  }

  /**
   * A single-layout adapter over strings; its convert leaves item_chat rows as inflated.
   */
  class ChatAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ChatAdapter(@Nullable List<String> data) {
      super(R.layout.item_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
  }

}
