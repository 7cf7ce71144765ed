/*
 * Lists the contacts stored in the local PainterEntity table under sorted letter headers, with a
 * wave side bar to jump to a letter. When the view is created it shows what the database already
 * holds and then asks the server for the doctor's followers. The response is saved, and an Eve
 * event is posted so that onEvent rebuilds the list from the database. Deletions follow the same
 * path: delete the row, post Eve, rebuild. multiItemEntities is the shared state: changeData
 * replaces it, and the click handlers and getLetterPosition read it, so each index in it matches
 * an adapter position.
 */
package com.cyraren.yyjk.doctor.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.message.bean.Eve;
import com.cyraren.yyjk.doctor.ui.message.bean.PainterEntity;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.interfaces.OnDelayListener;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.vondear.rxtools.view.sidebar.PinnedHeaderDecoration;
import com.vondear.rxtools.view.sidebar.WaveSideBarView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends Fragment {
    /**
     * These are filled by the generated binding at bind time and colour the age and sex shape in
     * contact rows (blue for sex 1, pink otherwise).
     */
    @BindColor(R.color.pink)
    int pink;
    @BindColor(R.color.baby_blue)
    int blue;

    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.side_view)
    WaveSideBarView mSideBarView;

    private phoneAdapter adapter;
    private View emptyView;
    DoctorEntity doctorEntity;

    /**
     * The flat list handed to the adapter, with header rows of type 1 and contact rows of type 2.
     * It stays null until changeData first runs.
     */
    private List<MultiItemEntity> multiItemEntities;
    private List<PainterEntity> painterEntities;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy and is undone in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding has to happen before initView, which uses mRecyclerView and mSideBarView right
        // away.
        unbinder = ButterKnife.bind(this, view);

        initView();
        // Runs after initView because the response leads to onEvent, which needs adapter and
        // emptyView to exist.
        getUserList();

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        // One loading dialog is created here and reused on every tap of the empty view.
        final RxDialogLoading rxDialogLoading = new RxDialogLoading(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; every later fill goes through setNewData with a list
        // from changeData.
        adapter = new phoneAdapter(null);
        mRecyclerView.setAdapter(adapter);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        painterEntities = GreenDaoManager.getInstance().getmDaoSession().getPainterEntityDao().loadAll();
        // On an empty table the side bar is hidden, so no letter touch can reach getLetterPosition
        // while multiItemEntities is still null.
        if (painterEntities.size() == 0) {
            adapter.setEmptyView(emptyView);
            mSideBarView.setVisibility(View.GONE);
        } else {
            adapter.setNewData(changeData(loadAll()));
            adapter.notifyDataSetChanged();
        }

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Waits a fixed 5000 ms, then reloads and always shows the side bar, even if the
                // table is still empty. Nothing is done if the view was destroyed meanwhile.
                rxDialogLoading.show();
                RxTool.delayToDo(5000L, new OnDelayListener() {
                    @Override
                    public void doSomething() {
                        if (mSideBarView == null) {
                            return;
                        }
                        rxDialogLoading.dismiss();
                        adapter.setNewData(changeData(loadAll()));
                        adapter.notifyDataSetChanged();
                        mSideBarView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Type 1 is the pinned header row, and the creator returns true, so every header row pins
        // at the top while scrolling.
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });

        mRecyclerView.addItemDecoration(decoration);

        mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {

                int position = getLetterPosition(letter);

                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();

                    // scrollToPosition only brings the row into view; the offset of 0 then puts
                    // the header exactly at the top edge.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on header rows are ignored. For a contact, its id is passed under the key
                // "id", which PainterInfoActivity reads with getLongExtra.
                if (multiItemEntities.get(position).getItemType() == 2) {
                    Intent intent = new Intent(getActivity(), PainterInfoActivity.class);
                    intent.putExtra("id", ((PainterEntity) multiItemEntities.get(position)).getId());
                    startActivity(intent);
                }

            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only contact rows can be deleted, not letter headers
                if (multiItemEntities.get(position).getItemType() != 2) {
                    return false;
                }
                // The button labels are swapped on purpose: "sure" reads "think it over" and only
                // closes the dialog, while "cancel" reads "confirm delete" and does the deletion.
                final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
                rxDialogSureCancel.setContent("确定删除信息么");
                rxDialogSureCancel.setSure("考虑一下");
                rxDialogSureCancel.setCancel("确认删除");
                rxDialogSureCancel.show();
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is not edited in place; posting Eve makes onEvent reload the
                        // table, so the screen and the database stay in step.
                        GreenDaoManager.getInstance().getmDaoSession().getPainterEntityDao().delete((PainterEntity) multiItemEntities.get(position));
                        EventBus.getDefault().post(new Eve("删了"));
                        rxDialogSureCancel.dismiss();

                    }
                });
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                return true;
            }
        });


    }

    public void getUserList() {
        // Takes the first stored DoctorEntity through a new session; get(0) throws if that table
        // is empty, so a doctor row must exist before this view is created.
        doctorEntity = GreenDaoManager.getInstance().getmDaoMaster().newSession().getDoctorEntityDao().loadAll().get(0);

        // The followers are stored (replacing by id) and Eve rebuilds the list from the database.
        OkHttpUtils
                .get()
                .url(AppConstants.YJ_IP + "interface/collection/user/load")
                .addParams("userId", doctorEntity.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On a network error only a log line is written, and the list keeps
                        // showing the database contents.
                        YYLog.d(e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only code 200 is stored. Any other code, or a JSON error, leaves the
                            // table and the screen unchanged.
                            if (json.getInt("code") == 200) {
                                List<PainterEntity> users = new Gson().fromJson(json.getString("data"), new TypeToken<List<PainterEntity>>() {
                                }.getType());
                                GreenDaoManager.getInstance().getmDaoSession().getPainterEntityDao().insertOrReplaceInTx(users);
                                EventBus.getDefault().post(new Eve("加载"));
                            }
                        } catch (JSONException e) {
                            YYLog.e(e.getMessage());
                        }
                    }
                });

    }

    private List<PainterEntity> loadAll() {
        return GreenDaoManager.getInstance().getmDaoSession().getPainterEntityDao().loadAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Eve eve) {


        YYLog.d(eve.getMsg() + "----");

        adapter.setNewData(changeData(loadAll()));
        adapter.notifyDataSetChanged();
        if (loadAll().size() == 0) {
            adapter.setEmptyView(emptyView);
            mSideBarView.setVisibility(View.GONE);
        } else {
            mSideBarView.setVisibility(View.VISIBLE);


        }
    }

    // Groups the entities under sorted pinyin initial headers
    private List<MultiItemEntity> changeData(List<PainterEntity> data) {
        multiItemEntities = new ArrayList<>();
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The header for a name is the upper-cased first pinyin letter of that name.
            String header = RxDataTool.upperFirstLetter(RxDataTool.getPYFirstLetter(RxDataTool.cn2PY(data.get(i).getName())));
            // Each header is kept only once, in the order first seen; the sort below fixes the
            // final order.
            if (!headers.contains(header)) {
                headers.add(header);
            }
        }

        Collections.sort(headers, new PinyinComparator());
        // For each sorted header, a header row is added followed by the contacts with that header,
        // in table order. For example, contacts a1, b1, a2 become [A, a1, a2, B, b1], so the list
        // size is headers plus contacts.
        for (int index = 0; index < headers.size(); index++) {
            multiItemEntities.add(new pinned(headers.get(index)));
            for (int i = 0; i < data.size(); i++) {
                if (headers.get(index).equals(RxDataTool.upperFirstLetter(RxDataTool.getPYFirstLetter(RxDataTool.cn2PY(data.get(i).getName()))))) {
                    multiItemEntities.add(data.get(i));
                }
            }
        }
        return multiItemEntities;
    }

    /**
     * "@" sorts before everything and "#" after everything; other headers compare as plain
     * strings. For example, ["#", "B", "@", "A"] sorts to ["@", "A", "B", "#"].
     */
    private class PinyinComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            if (lhs.equals("@") || rhs.equals("#")) {
                return -1;
            } else if (lhs.equals("#") || rhs.equals("@")) {
                return 1;
            } else {
                return lhs.compareTo(rhs);
            }

        }
    }

    /**
     * Scans only header rows and returns the first one whose text equals the touched letter. It
     * returns -1 for a letter with no contacts, so the side bar then does nothing.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < multiItemEntities.size(); i++) {
            if (multiItemEntities.get(i).getItemType() == 1 && ((pinned) multiItemEntities.get(i)).getHeader().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps view type 1 to the header layout and type 2 to the contact layout; convert switches on
     * the same numbers, which come from each item's getItemType.
     */
    private class phoneAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        phoneAdapter(List<MultiItemEntity> data) {

            super(data);
            addItemType(1, R.layout.item_pinned_header);
            addItemType(2, R.layout.item_wave_contact);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.phone_tip, ((pinned) item).getHeader());
                    break;

                case 2:
                    PainterEntity painterEntity = (PainterEntity) item;

                    helper.setText(R.id.tv_contact_name, painterEntity.getName())
                            .setText(R.id.tv_contact_address, painterEntity.getAddress())
                            .setImageResource(R.id.img_collect, painterEntity.getIsCollect() ? R.drawable.star_border_show : R.drawable.star_border_hide)
                    ;

                    final SuperTextView superTextView = helper.getView(R.id.sp_age_sex);
                    // Sex 1 gets the boy icon on blue; any other value gets the girl icon on pink.
                    // The age is shown as text.
                    superTextView
                            .setLeftIcon(painterEntity.getSex() == 1 ? R.drawable.boy : R.drawable.girl)
                            .setLeftString(painterEntity.getAge() + "")
                            .setLeftBottomString(" ")
                            .setShapeSelectorNormalColor(painterEntity.getSex() == 1 ? blue : pink)
                            .useShape();

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A header row whose getItemType of 1 matches both the pinned-header registration and
     * addItemType(1, ...).
     */
    private class pinned implements MultiItemEntity {
        pinned(String header) {
            this.header = header;
        }

        String header;

        String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mSideBarView, which is what the delayed empty-view reload checks before
        // it touches any view.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }


}
