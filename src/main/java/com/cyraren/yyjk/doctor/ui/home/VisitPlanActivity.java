/*
 * Shows a doctor's visit plan: a header row from DatesUtil.getWeekHeaders, a seven-column grid of
 * morning, afternoon and night cells for the dates of getWeekDates, and a list of the doctor's own
 * added plans. Each onStart fetches the workspace data over HTTP for the first stored doctor, maps
 * it with Gson and passes it through myHandler to week. week turns server schedules and own plans
 * into PlanEntity lists, and sortData lays them out as total for the grid. Tapping an empty grid
 * cell opens AddPlanActivity with that cell's date and slot. Tapping an own plan asks for
 * confirmation, deletes it by id and reloads. The click handlers index total and ownPlans by
 * position, so those lists must match what the adapters hold.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.VisitPlanEntity;
import com.cyraren.yyjk.doctor.utils.DatesUtil;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanActivity extends AppCompatActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.visit_root)
    LinearLayout visitRoot;
    @BindView(R.id.title_visit)
    TextView titleVisit;
    @BindView(R.id.calendar_visit)
    RecyclerView calendarVisit;
    @BindView(R.id.content_visit)
    RecyclerView contentVisit;
    @BindView(R.id.size_visit)
    TextView sizeVisit;
    @BindView(R.id.add_visit)
    RecyclerView addVisit;
    /**
     * Colours are filled in by ButterKnife.bind, and the adapters read them in convert to paint
     * cells.
     */
    @BindColor(R.color.gray1)
    int gray;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.blue)
    int blue;
    @BindColor(R.color.green)
    int green;
    @BindColor(R.color.red)
    int red;
    @BindColor(R.color.light_black)
    int lightBlack;
    @BindColor(R.color.deep_gray)
    int deepGray;

    private AddPlanAdapter addPlanAdapter;
    private ContentAdapter contentAdapter;
    /**
     * Grid cells in display order: every morning cell, then every afternoon cell, then every night
     * cell, with one cell per date. The grid click indexes this list by position.
     */
    List<PlanEntity> total;
    /**
     * Server schedules converted to entries marked choose=true, always in slot 1 or 2.
     */
    List<PlanEntity> schedules;
    /**
     * The doctor's own plans, which addPlanAdapter displays.
     */
    List<PlanEntity> ownPlans;
    /**
     * schedules followed by ownPlans; the input that sortData sorts and sorts into slots.
     */
    List<PlanEntity> all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_plan);
        // Binding must come before init, which uses the bound views and colours.
        ButterKnife.bind(this);
        init();
        initTitle();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate reloads the data each time the activity becomes
        // visible again, so plans added elsewhere appear on return.
        getData();
    }

    public void initTitle() {
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // The left text and the left image (initTitle) both close the screen.
        title.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // Heading text followed by the year and month from DatesUtil.getYM.
        titleVisit.setText("出诊计划" + DatesUtil.getYM());
        // Seven columns, so each grid row holds seven cells.
        calendarVisit.setLayoutManager(new GridLayoutManager(this, 7));
        calendarVisit.addItemDecoration(new ItemDivider()
                .setDividerColor(gray)
                .setDividerWith(2));

        contentVisit.setLayoutManager(new GridLayoutManager(this, 7));
        contentVisit.addItemDecoration(new ItemDivider().setDividerColor(gray).setDividerWith(3));

        // Own plans stack vertically; transparent dividers of width 20 serve only as spacing.
        addVisit.setLayoutManager(new LinearLayoutManager(this));
        addVisit.addItemDecoration(new ItemDivider().setDividerWith(20).setDividerColor(Color.TRANSPARENT));


        // Header cells come from getWeekHeaders, content cells from getWeekDates; the two must line
        // up by column for the grid to read correctly.
        calendarVisit.setAdapter(new CalendarAdapter(DatesUtil.getWeekHeaders()));

        // Both adapters start without data; week supplies it on every load.
        contentAdapter = new ContentAdapter(null);
        contentVisit.setAdapter(contentAdapter);

        addPlanAdapter = new AddPlanAdapter(null);
        addVisit.setAdapter(addPlanAdapter);

        // The listeners read total and ownPlans when a click happens, so they always see the
        // latest lists.
        setItemClickListeners();
    }

    /**
     * Rebuilds schedules, ownPlans and all (both), then refreshes both adapters;
     * runs on every reload.
     */
    private void week(VisitPlanEntity model) {
        schedules = new ArrayList<>();
        ownPlans = new ArrayList<>();
        all = new ArrayList<>();
        // schedules ending after 12 o'clock count as afternoon, the rest as morning
        for (int i = 0; i < model.getSchedules().size(); i++) {
            // The hour is the text before the first ':' in endtime, so endtime must contain ':'
            // with an integer before it. For example, "17:30" gives 17, which is over 12, so slot
            // 2; "12:00" gives 12, so slot 1. jztime becomes the date, and state 0 maps to type
            // "green" (门诊) while any other state maps to "done" (停诊).
            if (Integer.parseInt(model.getSchedules().get(i).getEndtime().substring(0, model.getSchedules().get(i).getEndtime().indexOf(":"))) > 12) {
                schedules.add(new PlanEntity(2, true, model.getSchedules().get(i).getSchemaid(),
                        model.getSchedules().get(i).getExpert(),
                        model.getSchedules().get(i).getJztime(),
                        (model.getSchedules().get(i).getState() == 0 ? "green" : "done"), null));
            } else {
                schedules.add(new PlanEntity(1, true, model.getSchedules().get(i).getSchemaid(),
                        model.getSchedules().get(i).getExpert(),
                        model.getSchedules().get(i).getJztime(),
                        (model.getSchedules().get(i).getState() == 0 ? "green" : "done"),
                        null));
            }
        }
        List<Integer> removeIndex = new ArrayList<>();
        // drop duplicate schedules on the same date and time slot
        for (int i = 0; i < schedules.size() - 1; i++) {
            // j runs from the end down to i+1, so a removal never shifts an index still to be
            // checked, and the entry at i (the first occurrence) is kept. For example, with A, B,
            // C where B has A's date and slot, i=0 removes B and leaves A, C.
            for (int j = schedules.size() - 1; j > i; j--) {
                if (schedules.get(j).date.equals(schedules.get(i).date) && schedules.get(i).time == schedules.get(j).time) {
                    schedules.remove(j);
                }
            }
        }

        List<VisitPlanEntity.PlanBean.ListBean> list = model.getPlan().getList();
        for (int i = 0; i < model.getPlan().getList().size(); i++) {
            // noon supplies the slot (1 morning, 2 afternoon, 3 night) and must parse as an
            // integer; type supplies the colour and placeName the address. An entry with another
            // slot number stays in this list but gets no grid cell.
            ownPlans.add(new PlanEntity(Integer.parseInt(list.get(i).getNoon()),
                    true, list.get(i).getId(), list.get(i).getExpert(), list.get(i).getDate(),
                    list.get(i).getType(),
                    list.get(i).getPlaceName()));
        }
        // Sorting here fixes the order of ownPlans, which addPlanAdapter shows and the delete click
        // indexes by position.
        Collections.sort(ownPlans, new DateCompare());
        // Schedules go in first. Collections.sort is stable and DateCompare returns 0 for
        // identical date strings, so on a shared date a schedule stays ahead of an own plan.
        // sortData then puts only the first entry for each date and slot in the cell.
        all.addAll(schedules);
        all.addAll(ownPlans);
        // sortData assigns the total field, and that field is what contentAdapter receives below.
        sortData();
        addPlanAdapter.setNewData(ownPlans);
        addPlanAdapter.notifyDataSetChanged();
        contentAdapter.setNewData(total);
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Sorts all by date, groups entries whose date is one of getWeekDates by slot, then builds
     * total with exactly one cell per date per slot. For example, with 7 dates, total has 21
     * cells: indices 0–6 are morning, 7–13 afternoon and 14–20 night, which fill three rows of the
     * 7-column grid. Entries dated outside that list are skipped.
     */
    private List<PlanEntity> sortData() {
        total = new ArrayList<>();
        Collections.sort(all, new DateCompare());
        List<String> dayDateList = DatesUtil.getWeekDates();
        List<PlanEntity> morningData = new ArrayList<>();
        List<PlanEntity> afternoon = new ArrayList<>();
        List<PlanEntity> night = new ArrayList<>();
        for (int i = 0; i < dayDateList.size(); i++) {
            for (int j = 0; j < all.size(); j++) {
                // Dates are matched by string equality, so server dates must use exactly the
                // format getWeekDates produces.
                if (dayDateList.get(i).equals(all.get(j).date)) {
                    // Slots other than 1–3 match no case and never reach the grid.
                    switch (all.get(j).time) {
                        case 1:
                            morningData.add(all.get(j));
                            break;
                        case 2:
                            afternoon.add(all.get(j));
                            break;
                        case 3:
                            night.add(all.get(j));
                            break;
                    }
                }
            }
        }
        List<PlanEntity> totalMorning = new ArrayList<>();
        List<PlanEntity> totalAfternoon = new ArrayList<>();
        List<PlanEntity> totalNight = new ArrayList<>();

        // one cell per date and slot; dates without a plan get an empty placeholder
        for (int i = 0; i < dayDateList.size(); i++) {
            boolean flag = false;
            // With no morning entries at all, every date gets a placeholder here and the loop
            // below does nothing.
            if (morningData.size() == 0) {
                totalMorning.add(new PlanEntity(1, false, null, null, dayDateList.get(i), "no", null));
                flag = true;
            }
            // The loop stops at the first entry with this date, so later entries for the same date
            // and slot are not shown. flag is reset on each miss, so it ends true only when the
            // loop breaks on a match.
            for (int j = 0; j < morningData.size(); j++) {
                if (morningData.get(j).date.equals(dayDateList.get(i))) {
                    totalMorning.add(morningData.get(j));
                    flag = true;
                    break;
                }
                flag = false;
            }
            if (!flag) {
                totalMorning.add(new PlanEntity(1, false, null, null, dayDateList.get(i), "no", null));
            }
        }

        // Same pattern for the afternoon cells, slot 2.
        for (int i = 0; i < dayDateList.size(); i++) {
            boolean flag = false;
            if (afternoon.size() == 0) {
                totalAfternoon.add(new PlanEntity(2, false, null, null, dayDateList.get(i), "no", null));
                flag = true;
            }
            for (int j = 0; j < afternoon.size(); j++) {
                if (afternoon.get(j).date.equals(dayDateList.get(i))) {
                    totalAfternoon.add(afternoon.get(j));
                    flag = true;
                    break;
                }
                flag = false;
            }
            if (!flag) {
                totalAfternoon.add(new PlanEntity(2, false, null, null, dayDateList.get(i), "no", null));
            }
        }

        // Same pattern for the night cells, slot 3.
        for (int i = 0; i < dayDateList.size(); i++) {
            boolean flag = false;
            if (night.size() == 0) {
                totalNight.add(new PlanEntity(3, false, null, null, dayDateList.get(i), "no", null));
                flag = true;
            }
            for (int j = 0; j < night.size(); j++) {
                if (night.get(j).date.equals(dayDateList.get(i))) {
                    totalNight.add(night.get(j));
                    flag = true;
                    break;
                }
                flag = false;
            }
            if (!flag) {
                totalNight.add(new PlanEntity(3, false, null, null, dayDateList.get(i), "no", null));
            }
        }

        // The order of these three calls sets the grid rows: morning, then afternoon, then night.
        total.addAll(totalMorning);
        total.addAll(totalAfternoon);
        total.addAll(totalNight);
        return total;

    }

    private void setItemClickListeners() {
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // choose is true for schedules and own plans and false only for placeholders, so
                // only empty cells open the add screen. position indexes total, the list
                // contentAdapter was given.
                if (total.get(position).choose) {
                    RxToast.info("请点击空白区域添加出诊计划。");
                } else {
                    addPlan(position);
                }
            }
        });
        addPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sure button is labelled as keep (我再看看) and only closes the dialog; the
                // cancel button is labelled as delete and performs the deletion.
                final RxDialogSureCancel sureCancel = new RxDialogSureCancel(VisitPlanActivity.this);
                sureCancel.setSure("我再看看");
                sureCancel.setCancel("确定删除");
                sureCancel.setContent("请问您确定删除你当前时间段的出诊记录么?");
                sureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureCancel.dismiss();
                    }
                });
                sureCancel.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position indexes ownPlans, which is the list the plan adapter was given.
                        deletePlan(ownPlans.get(position).id);
                        sureCancel.dismiss();
                    }
                });
                sureCancel.show();
            }
        });

    }


    /**
     * At least one doctor row must be stored, since its ids select whose workspace is fetched. The
     * loading dialog is closed on both the error and the response path.
     */
    private void getData() {
        final RxDialogLoading rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.show();
        OkHttpUtils.get()
                .url(AppConstants.YJ_IP + "interface/getworkspace.gl")
                .addParams("ids", GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0).getIds())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        rxDialogLoading.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        rxDialogLoading.cancel();
                        // An empty response, a non-200 code or a JSON error each end with the
                        // dialog closed and the views unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 200) {
                                    // The data member is read as text and mapped to
                                    // VisitPlanEntity by Gson.
                                    VisitPlanEntity visitPlanEntity = new Gson().fromJson(json.getString("data"), VisitPlanEntity.class);
                                    // The entity reaches handleMessage through myHandler, tagged
                                    // with what 1.
                                    Message message = myHandler.obtainMessage();
                                    message.obj = visitPlanEntity;
                                    message.what = 1;
                                    myHandler.sendMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

    }

    /**
     * The tapped cell's date string and slot number (1–3) go to AddPlanActivity as the extras date
     * and time.
     */
    private void addPlan(int position) {
        Intent intent = new Intent(this, AddPlanActivity.class);
        intent.putExtra("date", total.get(position).date);
        intent.putExtra("time", total.get(position).time);
        startActivity(intent);
    }

    private void deletePlan(String planId) {
        // The plan id is sent as the last path segment; a failed request shows an error toast.
        OkHttpUtils
                .get()
                .url(AppConstants.YJ_IP + "interface/deleteWorkspace/" + planId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RxToast.error("删除失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getInt("code") == 200) {
                                // On success the data is fetched again; non-200 codes are ignored.
                                onStart();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                VisitPlanEntity model = (VisitPlanEntity) msg.obj;
                // The count shown is the number of own plans in the response.
                sizeVisit.setText("我的添加记录(共" + model.getPlan().getList().size() + "条）");
                week(model);

            }
        }
    };

    /**
     * Fills one header cell per string.
     */
    private class CalendarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CalendarAdapter(@Nullable List<String> data) {
            super(R.layout.item_visit_plan, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text_visit_plan, item);
        }
    }

    /**
     * Paints each grid cell from its type, using the same layout as the header cells.
     */
    private class ContentAdapter extends BaseQuickAdapter<PlanEntity, BaseViewHolder> {

        private ContentAdapter(@Nullable List<PlanEntity> data) {
            super(R.layout.item_visit_plan, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanEntity item) {
            TextView text = helper.getView(R.id.text_visit_plan);
            // type decides label and colours; "no" marks an empty placeholder: white, no label.
            switch (item.type) {
                case "green":
                    text.setTextColor(white);
                    text.setText("门诊");
                    text.setBackgroundColor(green);
                    break;
                case "red":
                    text.setTextColor(white);
                    text.setText("咨询");
                    text.setBackgroundColor(red);
                    break;
                case "blue":
                    text.setTextColor(white);
                    text.setText("会诊");
                    text.setBackgroundColor(blue);
                    break;
                case "done":
                    text.setTextColor(lightBlack);
                    text.setText("停诊");
                    text.setBackgroundColor(deepGray);
                    break;
                case "no":
                    text.setText("");
                    text.setBackgroundColor(white);
                    break;
            }
        }
    }

    /**
     * One grid cell or list entry. time is the slot (1 morning, 2 afternoon, 3 night), choose
     * separates real entries from placeholders, type picks the label and colour, and date is
     * matched as text against getWeekDates.
     */
    private class PlanEntity {
        private int time;
        private boolean choose;
        private String id;
        private String expert;
        private String date;
        private String type;
        private String address;

        public PlanEntity(int time, boolean choose, String id, String expert, String date, String type, String address) {
            this.time = time;
            this.choose = choose;
            this.id = id;
            this.expert = expert;
            this.date = date;
            this.type = type;
            this.address = address;
        }
    }

    /**
     * Shows each own plan as a row with a type badge, the place and the date with its slot label.
     */
    private class AddPlanAdapter extends BaseQuickAdapter<PlanEntity, BaseViewHolder> {

        private AddPlanAdapter(@Nullable List<PlanEntity> data) {
            super(R.layout.item_visit_add_plan, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, PlanEntity item) {

            TextView text = helper.getView(R.id.type_add_plan);
            // type decides label and colours, as in the grid.
            switch (item.type) {
                case "green":
                    text.setTextColor(white);
                    text.setText("门诊");
                    text.setBackgroundColor(green);
                    break;
                case "red":
                    text.setTextColor(white);
                    text.setText("咨询");
                    text.setBackgroundColor(red);
                    break;
                case "blue":
                    text.setTextColor(white);
                    text.setText("会诊");
                    text.setBackgroundColor(blue);
                    break;
                case "done":
                    text.setTextColor(lightBlack);
                    text.setText("停诊");
                    text.setBackgroundColor(gray);
                    break;
            }

            // address holds the plan's place name; schedules carry none, but only ownPlans is
            // given to this adapter.
            helper.setText(R.id.address_add_plan, "出诊地点：\t" + item.address);
            // Slots 1, 2 and 3 append the labels 上午, 下午 and 夜间 after the date; any other value
            // sets no date line.
            switch (item.time) {
                case 1:
                    helper.setText(R.id.time_add_plan, "出诊日期：\t" + item.date + "\t" + "上午");
                    break;
                case 2:
                    helper.setText(R.id.time_add_plan, "出诊日期：\t" + item.date + "\t" + "下午");
                    break;
                case 3:
                    helper.setText(R.id.time_add_plan, "出诊日期：\t" + item.date + "\t" + "夜间");
                    break;
            }

        }
    }

    /**
     * Orders entries by dates parsed with RxTimeTool.string2Date: an earlier date gives -1,
     * otherwise the raw strings are compared, which gives 0 for identical strings. Both strings
     * must parse, since before is called on the parsed result.
     */
    private class DateCompare implements Comparator<PlanEntity> {
        @Override
        public int compare(PlanEntity o1, PlanEntity o2) {
            Date date1 = RxTimeTool.string2Date(o1.date);
            Date date2 = RxTimeTool.string2Date(o2.date);
            if (date1.before(date2)) {
                return -1;
            } else {
                return o1.date.compareTo(o2.date);
            }
        }
    }

    /**
     * Holds a single plan string with a getter and a setter.
     */
    public static class PlanJson {

        private String plan;

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }
    }

}
