/*
 * Shows a doctor's patient groups as expandable headers with their patients beneath them, and lets
 * the doctor add, rename and delete groups and move a patient to another group. Loading runs as a
 * chain. getTitles fetches the groups and posts a Title through EventBus, TitleEvent stores the
 * groups in list and calls getContent, and getContent posts a Content that ContentEvent joins with
 * list to rebuild the adapter. Every change goes through sendGroupAction, whose outcome reaches
 * the handler. The handler picks its toast from pendingAction, which each dialog path sets
 * beforehand, and on success reloads through getTitles. Events are delivered only between onStart
 * and onStop, while the activity is registered.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.home.bean.GroupsBean;
import com.cyraren.yyjk.doctor.ui.home.bean.SicksBean;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的患者界面的分组管理界面
 */
public class ManagerPainterActivity extends BaseActivity {

    @BindView(R.id.title_painter_manager)
    SuperTextView titlePainterManager;
    @BindView(R.id.recycle_painter_manager)
    RecyclerView recyclePainterManager;
    @BindView(R.id.smart_painter_manager)
    SmartRefreshLayout smartPainterManager;


    /**
     * 适配器，结合了患者的具体信息以及分组信息。
     */
    private ManagerAdapter groupAdapter;
    /**
     * 医生信息实体类
     */
    DoctorEntity doctorEntity;
    /**
     * 标题集合
     */
    List<GroupsBean> list;
    /**
     * 加载框
     */
    private RxDialogLoading loading;
    /**
     * 内容集合
     */
    List<SicksBean> sicks;
    /**
     * 数据集
     */
    private List<MultiItemEntity> itemEntities;
    /**
     * Holds "add", "update", "del" or "move". The UI path that starts a request sets it, and the
     * handler reads it when the result arrives.
     */
    String pendingAction;
    String pwd;
    String newName;
    /**
     * Last name typed in the add or rename dialog; it is written on confirm and sent as the "name"
     * parameter.
     */
    private String enteredName;
    /**
     * 弹窗
     */
    private AlertDialog moveDialog;

    /**
     * Messages with what == 0 mean success: a toast is shown for the action in pendingAction and
     * the groups are reloaded. Any other value shows only the failure toast. pendingAction must be
     * non-null when a message arrives, because a switch on a null String throws
     * NullPointerException.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what comes from sendGroupAction. It is 0 when the server's error field is "0",
            // and 1 for a failed request or any other error value.
            if (msg.what == 0) {
                switch (pendingAction) {
                    case "add":
                        RxToast.info("添加分组成功");
                        break;
                    case "update":
                        RxToast.info("修改分组成功");
                        break;
                    case "del":
                        RxToast.info("删除分组成功");
                        break;

                    case "move":
                        RxToast.info("转移成功");
                        break;
                }
                // A successful change reruns the whole getTitles, TitleEvent, getContent,
                // ContentEvent chain, so the list shows the changed groups.
                getTitles();
            } else {
                switch (pendingAction) {
                    case "add":
                        RxToast.info("添加分组失败，请稍后重试");
                        break;
                    case "update":
                        RxToast.info("修改分组失败，请稍后重试");
                        break;
                    case "del":
                        RxToast.info("删除分组失败，请稍后重试");
                        break;
                    case "move":
                        RxToast.info("转移失败，请稍后重试");
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_painter);
        ButterKnife.bind(this);
        loading = new RxDialogLoading(this);
        initTitle();
        // The first load is handed to loginSession as a Runnable instead of being called here
        // directly.
        loginSession(new Runnable() {
            @Override
            public void run() {
                getTitles();
            }
        });
    }

    public void initTitle() {
        titlePainterManager.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                finish();
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // pendingAction is set before the dialog opens so that the handler picks the
                // matching toast for this action.
                pendingAction = "add";
                showDialog("增加分组", pendingAction, null, null);
            }
        });

    }

    /**
     * 创建一个弹窗
     *
     * @param title 弹窗的标题
     */
    private void showDialog(String title, final String action, String groupName, String groupId) {
        // One dialog serves both add and rename. action decides which request the confirm button
        // sends, and groupName fills the field; for add it is null, which leaves the field empty.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.add_group_view, null);
        final EditText nameInput = dialogView.findViewById(R.id.group_name);
        nameInput.setText(groupName);
        builder.setView(dialogView);
        // The dialog is not cancelable, so back presses and outside taps don't close it; only the
        // two buttons do.
        builder.setCancelable(false);
        /**
         * 确定按钮的点击事件。
         */
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Read the input before dismiss. enteredName keeps the group name after the
                // dialog is gone.
                enteredName = nameInput.getText().toString();

                // action must be non-null here.
                Map<String, String> params = new HashMap<>();
                params.put("name", enteredName);
                // "update" sends the group id with the new name. The only other caller passes
                // "add", which sends the doctor's id instead; that id comes from doctorEntity,
                // which an earlier getTitles must have set.
                if (action.equals("update")) {
                    params.put("id", groupId);
                    sendGroupAction("updategroup", params);
                } else {
                    params.put("doctorid", doctorEntity.getIds());
                    sendGroupAction("addgroup", params);
                }
                // The request is asynchronous, so the dialog closes at once and the result arrives
                // later through the handler.
                dialog.dismiss();
            }
        });

        /**
         * 取消按钮的点击事件。
         */
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 删除分组的确认弹窗
     */
    public void showDeleteDialog(String title, String flag, String groupId) {

        //创建对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The delete confirmation does not set pendingAction itself. It relies on showSelect
        // having set it to "del", so the handler shows the delete toasts.
        builder.setTitle(title);
        builder.setMessage("确定删除分组吗？");
        // "删除" is attached as the negative button and "取消" as the positive one. Choosing cancel
        // only lets the dialog close.
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Delete sends only the group id.
                sendGroupAction("deletegroup", Collections.singletonMap("id", groupId));
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Because registration happens here and is removed in onStop, Title and Content events
        // posted while the activity is stopped are not delivered to it. The load chain then stops
        // at that point.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 得到所有的分组消息
     */
    private void getTitles() {

        // Takes the first stored doctor row; the table must hold at least one, or get(0) throws
        // IndexOutOfBoundsException. doctorEntity is refreshed on every reload and later supplies
        // the id for addgroup.
        doctorEntity = GreenDaoManager.getInstance().getmDaoMaster().newSession().getDoctorEntityDao().loadAll().get(0);
        String url = AppConstants.YJ_IP + "interface/doctor/doctorgroup";

        OkHttpUtils
                .get()
                .url(url)
                .addParams("doctorid", doctorEntity.getIds())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                YYLog.d(e.getMessage());
                // A failed request only shows a toast. No Title is posted, so the screen keeps its
                // previous content.
                RxToast.error("请求超时");
            }

            @Override
            public void onResponse(String response, int id) {
                YYLog.d(response);
                // The result is posted instead of being handled here, so TitleEvent receives it on
                // the main thread.
                EventBus.getDefault().post(new Gson().fromJson(response, Title.class));
            }
        });

    }

    /**
     * Sends a group action to the backend and messages the handler with the outcome (0 = done).
     */
    private void sendGroupAction(String action, Map<String, String> params) {
        // action is the last path segment: "addgroup", "updategroup", "deletegroup" or
        // "movegroup". params are sent with the GET request.
        OkHttpUtils.get().url(AppConstants.YJ_IP + "interface/doctor/" + action).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed into Title only for its error field. "0" becomes message 0
                // and anything else becomes message 1; for example {"error":"0"} gives 0 and
                // {"error":"2"} gives 1.
                handler.sendEmptyMessage(new Gson().fromJson(response, Title.class).getError().equals("0") ? 0 : 1);
            }
        });
    }

    /**
     * Gson target for both the group-list reply and the action replies. error "0" marks success,
     * and list holds the groups.
     */
    private class Title {
        String error;
        List<GroupsBean> list;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public List<GroupsBean> getList() {
            return list;
        }

        public void setList(List<GroupsBean> list) {
            this.list = list;
        }
    }

    /**
     * 收到分组消息后再获取所有病人的内容消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TitleEvent(Title title) {
        // list is assigned before getContent runs, so ContentEvent, which fires only after a
        // getContent reply, finds the groups already set.
        if (title.getError().equals("0")) {
            list = title.getList();
            getContent();
        } else {

            // On failure the raw error value is shown as a toast, and no patient fetch follows.
            RxToast.error(title.getError());
        }
    }

    /**
     * 获取所有的内容消息
     */
    private void getContent() {
        // This request uses the IP base address, not the YJ_IP used by the group requests.
        String url = AppConstants.IP + "expindex.gl";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("op", "c")
                .addParams("ts", "1900-01-01 00:00:00")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.d("-----cont", response);

                Content content = new Content();
                if (response != null) {
                    // The reply is a JSON array of patients unless its first character is "0". In
                    // that case the rest of the reply is the error; for example "0no data" gives
                    // error "no data" and a null list.
                    if (!response.substring(0, 1).equals("0")) {
                        // sicks is also assigned here, but ContentEvent reassigns it from the
                        // posted Content.
                        sicks = new Gson().fromJson(response, new TypeToken<List<SicksBean>>() {
                        }.getType());
                        content.setError("0");
                        content.setList(sicks);

                        EventBus.getDefault().post(content);

                    } else {
                        content.setError(response.substring(1));
                        content.setList(null);
                        EventBus.getDefault().post(content);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                RxToast.error("请求超时");
                // A failure also posts a Content, so ContentEvent still runs and the groups are
                // shown without patients.
                Content content = new Content();
                content.setError("请求超时");
                EventBus.getDefault().post(content);
            }
        });
    }

    /**
     * Carries the patient list or an error to ContentEvent; error "0" marks a usable list.
     */
    private class Content {

        String error;
        List<SicksBean> list;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public List<SicksBean> getList() {
            return list;
        }

        public void setList(List<SicksBean> list) {
            this.list = list;
        }
    }

    /**
     * 获取完标题和内容之后就添加给总的集合数据源
     *
     * @param content
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ContentEvent(Content content) {
        // The data list and the adapter are rebuilt from scratch on each event rather than updated
        // in place.
        itemEntities = new ArrayList<>();
        if (content.getError().equals("0")) {
            sicks = content.getList();
        } else {
            // Any error, including the timeout Content with its null list, falls back to an empty
            // list so the groups still render.
            sicks = new ArrayList<SicksBean>();
        }
        /**
         * 根据utype不同的值将医生的病人显示在对应的分组下。
         */
        for (int i = 0; i < list.size(); i++) {

            GroupsBean groupsBean = list.get(i);

            for (int j = 0; j < sicks.size(); j++) {
                // A patient goes under the group whose id equals its utype. For groups "1" and "2"
                // and patients with utype "2", "1" and "2", group "1" gets one sub-item and group
                // "2" gets two. A patient whose utype matches no group is not shown.
                if (list.get(i).getId().equals(sicks.get(j).getUtype())) {

                    groupsBean.addSubItem(sicks.get(j));
                }
            }
            // Only group headers go into itemEntities. Their patients are sub-items that appear
            // when the header is expanded.
            itemEntities.add(groupsBean);
        }
        groupAdapter = new ManagerAdapter(itemEntities);
        recyclePainterManager.setAdapter(groupAdapter);
        recyclePainterManager.setLayoutManager(new LinearLayoutManager(this));

        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    /**
     * Maps view type 1 to the group header layout and type 0 to the patient row layout. convert
     * casts each item according to its row's type.
     */
    private class ManagerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        /**
         * group and sicks are shared by every bind, so they hold only the most recent row. The
         * listeners therefore capture final copies instead.
         */
        GroupsBean group;

        SicksBean sicks;

        public ManagerAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(1, R.layout.item_manager_painer);
            addItemType(0, R.layout.item_content_manager_painer);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case 1:

                    group = (GroupsBean) item;
                    // 监听器中使用本行绑定的分组
                    final GroupsBean currentGroup = group;
                    SuperTextView title = helper.getView(R.id.super_title_manager_painter);
                    title.setLeftString(group.getName());
                    title.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            String id = currentGroup.getId();
                            showSelect(id, currentGroup.getName());
                            return true;
                        }
                    });
                    title.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                        @Override
                        public void onClickListener(SuperTextView superTextView) {
                            // The position is read at click time because expanding or collapsing
                            // other groups shifts it after binding.
                            int adapterPosition = helper.getAdapterPosition();

                            if (currentGroup.isExpanded()) {
                                // Collapsing resets the right icon; expanding leaves the icon as
                                // it is.
                                superTextView.setRightIcon(R.drawable.downicon);

                                collapse(adapterPosition);
                            } else {

                                expand(adapterPosition);
                            }
                        }
                    });
                    break;
                case 0:
                    sicks = (SicksBean) item;
                    // 监听器中使用本行绑定的病人
                    final SicksBean currentSick = sicks;

                    SuperTextView content = helper.getView(R.id.super_content_manager_painter);
                    // Patient rows show the name on the left and the ts value on the right.
                    content.setLeftString(sicks.getUname());
                    content.setRightString(sicks.getTs());

                    content.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            // The patient's current group id is passed so that the move dialog can
                            // leave that group out.
                            moveToDialog("move", currentSick.getUtype(), currentSick.getUserid());
                            return true;
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 长按显示移动到其他组
     */
    private void moveToDialog(String title, String oldGroupId, String userId) {

        // otherGroups and otherGroupNames are parallel lists with the same order. For groups A, B,
        // C and a patient in B, otherGroups is [A, C] and otherGroupNames is ["A", "C"].
        final List<GroupsBean> otherGroups = new ArrayList<>();
        final List<String> otherGroupNames = new ArrayList<>();
        // A group is left out when its id equals oldGroupId. If the patient's group id matches
        // none, every group is listed.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getId().equals(oldGroupId)) {
                otherGroups.add(list.get(i));
            }
        }

        for (int i = 0; i < otherGroups.size(); i++) {
            otherGroupNames.add(otherGroups.get(i).getName());
        }

        //创建弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.move_to_other_view, null);
        final TextView textView = dialogView.findViewById(R.id.text);
        final ListView listView = dialogView.findViewById(R.id.list_item);
        TextView cancel = dialogView.findViewById(R.id.cancle);

        // The dialog is kept in moveDialog so that the list-item and cancel listeners can dismiss
        // it.
        moveDialog = builder.create();
        moveDialog.setView(dialogView);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The choices are loaded into the ListView only after the text view is tapped, so
                // the list is empty until then.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ManagerPainterActivity.this, android.R.layout.simple_spinner_dropdown_item, otherGroupNames);
                listView.setAdapter(adapter);
                /**
                 * otherGroupNames集合中的数据是除去当前所在分组的其余分组
                 */
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        textView.setText(otherGroupNames.get(position));
                        // Because otherGroupNames was built from otherGroups in the same order,
                        // position picks the same group in both lists.
                        if (otherGroupNames.get(position).equals(otherGroups.get(position).getName())) {
                            // Only "move" sends a request; any other title only updates the text
                            // view.
                            switch (title) {
                                case "move":
                                    // the handler picks the move toasts by pendingAction
                                    pendingAction = "move";
                                    Map<String, String> params = new HashMap<>();
                                    params.put("userid", userId);
                                    params.put("groupid", otherGroups.get(position).getId());
                                    sendGroupAction("movegroup", params);
                                    // The dialog is dismissed right after sending. The outcome
                                    // arrives later through the handler, with pendingAction set to
                                    // "move".
                                    moveDialog.dismiss();
                                    break;
                            }
                        }
                    }
                });
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveDialog.dismiss();
            }
        });
        moveDialog.show();
    }

    /**
     * 编辑分组功能模块的选择删除或者修改
     */
    public void showSelect(final String groupId, final String groupName) {

        // A long press on a group header lands here. Each button sets pendingAction before opening
        // its follow-up dialog, and this chooser is dismissed after the next dialog opens.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除或者修改?");
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // pendingAction is set before the confirmation opens, so that a later handler
                // message reports a delete.
                pendingAction = "del";
                showDeleteDialog("删除分组", pendingAction, groupId);
                dialog.dismiss();
            }
        }).setPositiveButton("修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingAction = "update";
                // The current name fills the field for editing.
                showDialog("修改分组", pendingAction, groupName, groupId);
                dialog.dismiss();
            }
        });

        builder.create().show();
    }


}
