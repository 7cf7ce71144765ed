/*
 * Filters contacts stored on the device (PainterEntity rows loaded through GreenDao) as the user
 * types, and opens a detail screen for the chosen result. init wires the list and its empty view;
 * before each edit the shown rows are emptied, and after it all entities are reloaded and
 * searchContact runs on the whole text. The list field is the adapter's data and the click handler
 * reads it by position, so it is reassigned whenever new matches are shown. Choosing a row starts
 * PainterInfoActivity with that row's id and closes this screen.
 */
package com.cyraren.yyjk.doctor.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.message.PainterInfoActivity;
import com.cyraren.yyjk.doctor.ui.message.bean.PainterEntity;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxTool;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search_list)
    RecyclerView searchList;
    @BindColor(R.color.baby_blue)
    int blue;
    @BindColor(R.color.pink)
    int pink;

    private View emptyView;
    private SearchAdapter adapter;
    /**
     * Rows the adapter shows; the click handler reads it by position, so it must be the list last
     * passed to setNewData.
     */
    List<PainterEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The cancel case does nothing; cancel is closed by the listener set in init, which replaces
     * this one because init runs after binding.
     */
    @OnClick({R.id.search, R.id.cancel})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                break;
        }
    }

    private void init() {
        list = new ArrayList<>();
        adapter = new SearchAdapter(list);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.addItemDecoration(new ItemDivider().setDividerColor(0).setDividerWith(1));
        searchList.setAdapter(adapter);
        // Inflated with no parent; the adapter shows it while it has no rows.
        emptyView = LayoutInflater.from(RxTool.getContext()).inflate(R.layout.empty_view, null);

        // list was just created, so this check always passes here.
        if (list.size() == 0) {
            adapter.setEmptyView(emptyView);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit, so the screen stays empty until afterTextChanged finds
                // matches.
                list.clear();
                adapter.setEmptyView(emptyView);
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads all entities from the database and searches the whole current
                // text, not only the changed part.
                List<PainterEntity> found = searchContact(s.toString(), loadAll());
                // With no matches, list is still the list emptied in beforeTextChanged, so the
                // empty view shows.
                if (found.size() == 0) {
                    adapter.setEmptyView(emptyView);
                } else {
                    // Reassigned so the click handler indexes the same list the adapter now shows.
                    list = found;
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, PainterInfoActivity.class);
                // Only the id goes to the next screen.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
                finish();
            }
        });
    }

    class SearchAdapter extends BaseQuickAdapter<PainterEntity, BaseViewHolder> {
        public SearchAdapter(@Nullable List<PainterEntity> data) {
            super(R.layout.item_wave_contact, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PainterEntity item) {
            helper.setText(R.id.tv_contact_name, item.getName())
                    .setText(R.id.tv_contact_address, item.getAddress())
                    .setImageResource(R.id.img_collect, item.getIsCollect() ? R.drawable.star_border_show : R.drawable.star_border_hide);

            SuperTextView superTextView = helper.getView(R.id.sp_age_sex);
            // Sex 1 picks the boy icon and blue shape; any other value picks the girl icon and
            // pink.
            superTextView.setLeftIcon(item.getSex() == 1 ? R.drawable.boy : R.drawable.girl)
                    .setLeftString(item.getAge() + "")
                    .setLeftBottomString(" ")
                    .setShapeSelectorNormalColor(item.getSex() == 1 ? blue : pink)
                    .useShape();
        }
    }

    // 获取所有联络人信息
    private List<PainterEntity> loadAll() {
        // Reads every stored PainterEntity; the search runs in memory on this list.
        return GreenDaoManager.getInstance()
                .getmDaoSession().getPainterEntityDao().loadAll();
    }


    /**
     * Returns the contacts whose names match keyword, in contacts order, each at most once;
     * List.contains checks duplicates by equals. Contacts with a null name are skipped.
     */
    public List<PainterEntity> searchContact(String keyword,
                                             List<PainterEntity> contacts) {

        List<PainterEntity> matches = new ArrayList<>();
        // Keywords starting with a digit, '/' or '+' match only as a plain substring of the name;
        // for example "13" matches any name containing "13".
        if (keyword.matches("^([0-9]|[/+]).*")) {
            for (PainterEntity painter : contacts) {
                if (painter.getName() != null
                        && painter.getName().contains(keyword)
                        && !matches.contains(painter)) {
                    matches.add(painter);
                }
            }

        } else {
            for (PainterEntity painter : contacts) {
                // Otherwise a name matches if its pinyin contains the keyword's pinyin, if
                // getPYFirstLetter of its pinyin equals the keyword with an upper-cased first
                // letter, if getPYFirstLetter of the name equals the keyword with a lower-cased
                // first letter, or if the name contains the keyword.
                if (painter.getName() != null
                        && (RxDataTool.cn2PY(painter.getName()).contains(
                        RxDataTool.cn2PY(keyword))
                        || RxDataTool
                        .getPYFirstLetter(
                                RxDataTool.cn2PY(painter
                                        .getName()))
                        .equals(RxDataTool
                                .upperFirstLetter(keyword))
                        || RxDataTool
                        .getPYFirstLetter(painter.getName())
                        .equals(RxDataTool
                                .lowerFirstLetter(keyword))
                        || painter.getName().contains(keyword) || painter
                        .getName().equals(keyword))) {

                    // An empty keyword adds nothing here, so clearing the field shows no rows; the
                    // empty string never starts with a digit, so it always reaches this branch.
                    if (!matches.contains(painter) && !TextUtils.isEmpty(keyword)) {
                        matches.add(painter);
                    }
                }
            }
        }
        return matches;
    }

}
