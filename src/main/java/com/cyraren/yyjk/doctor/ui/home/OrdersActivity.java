/*
 * Shows the stored doctor's orders for a date range. init fills the end field with a date one week
 * ahead and the start field with today. It also computes picker bounds from one month back to one
 * week ahead and installs an empty list, and then getData sends the two field dates, with fixed
 * times, to the orders endpoint. Tapping a date opens a DatePickerDialog through showDialog with
 * id 1 or 2. Picking a date rewrites that field and reloads. The loading dialog is shown in init
 * and cancelled on every callback path of getData.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.home.bean.OrderBean;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class OrdersActivity extends BaseActivity {


    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    private OrderAdapter orderAdapter;

    /**
     * Epoch-millisecond bounds for both pickers, set once in init. max is one week ahead and min
     * one month back, both measured from when the screen opened.
     */
    Long max;
    Long min;

    String string = "已取消";
    /**
     * The picker date as year, zero-based month and day. init sets it to today, and both listeners
     * overwrite it. The display methods and onCreateDialog read it.
     */
    int mYear;
    int mMonth;
    int mDay;

    DoctorEntity doctorEntity;
    /**
     * The last order list parsed from a code-200 reply, or null before one arrives. The non-200
     * branch uses it to decide whether rows must be cleared.
     */
    List<OrderBean> list;

    RxDialogLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        ButterKnife.bind(this);
        RxTool.init(this);
        // Created before init so that init can show it immediately.
        loading = new RxDialogLoading(this);
        initTitle();
        init();
        // Called after init because it reads the date text that init has just written.
        getData();

    }

    /**
     * 初始化标题头部
     */
    public void initTitle() {

        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }

    public void init() {

        loading.show();

        final Calendar now = Calendar.getInstance();


        final Calendar monthAgo = Calendar.getInstance();

        // Read before now is moved forward, so these fields hold today rather than the end date.
        mYear = now.get(Calendar.YEAR);

        mMonth = now.get(Calendar.MONTH);

        mDay = now.get(Calendar.DAY_OF_MONTH);


        final Date dates = new Date();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


        // Moves now one week ahead. If the screen opens on day 10 of a month, the end field shows
        // day 17 and max equals that moment.
        now.add(Calendar.WEEK_OF_MONTH, 1);
        dates.setTime(now.getTimeInMillis());

        endDate.setText(format.format(dates));

        // The start field uses a new Date, which is today, not the shifted calendar.
        startDate.setText(format.format(new Date()));

        monthAgo.add(Calendar.MONTH, -1);

        min = monthAgo.getTimeInMillis();
        max = now.getTimeInMillis();




        orderList.setLayoutManager(new LinearLayoutManager(this));
        // A transparent 30-unit divider acts only as spacing between order cards.
        orderList.addItemDecoration(new ItemDivider().setDividerColor(getResources().getColor(R.color.transparent)).setDividerWith(30));
        orderAdapter = new OrderAdapter(null);
        orderList.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                OrdersActivity.this.refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);

            }
        });


    }
    /**
     * Stores the picked date, writes it into the start field in yyyy-MM-dd form, and reloads the
     * orders for the new range.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            displayStartDate();
                getData();

        }
    };

    /**
     * Stores the picked date, writes it into the end field, and reloads the orders for the new
     * range.
     */
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            view.setMinDate(min);
            view.setMaxDate(max);
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;

            displayEndDate();
                getData();

        }
    };

    /**
     * Activity's managed dialogs call onCreateDialog only the first time showDialog is used for
     * each id. The starting date and bounds are therefore taken from the shared fields when each
     * picker is first opened.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog mDatePdialog = null;
        DatePicker datePicker;
        switch (id) {
            case 1:
                mDatePdialog = new DatePickerDialog(this, startDateListener, mYear, mMonth, mDay);
                datePicker = mDatePdialog.getDatePicker();
                datePicker.setMinDate(min);
                datePicker.setMaxDate(max);
                return mDatePdialog;
            case 2:
                mDatePdialog = new DatePickerDialog(this, endDateListener, mYear, mMonth, mDay);
                datePicker = mDatePdialog.getDatePicker();
                datePicker.setMinDate(min);
                datePicker.setMaxDate(max);
                return mDatePdialog;
        }
        return null;
    }

    /**
     * Pads month and day to two digits so the text matches the yyyy-MM-dd format that init writes.
     * For example, month index 2 and day 5 produce "-03-05". mMonth + 1 converts Calendar's
     * zero-based month.
     */
    public void displayStartDate() {

        startDate.setText(

                new StringBuffer().append("").append(mYear).append("-")
                        .
                                append(
                                        mMonth + 1 < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                        .append("-").append((mDay < 10) ? "0" + mDay : mDay));

    }

    /**
     * Same formatting as displayStartDate, written into the end field instead.
     */
    public void displayEndDate() {

        endDate.setText(

                new StringBuffer().append("").append(mYear).append("-")
                        .
                                append(
                                        mMonth + 1 < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                        .append("-").append((mDay < 10) ? "0" + mDay : mDay));

    }

    /**
     * The ids passed to showDialog choose which listener onCreateDialog attaches: 1 for the start
     * date, 2 for the end date.
     */
    @OnClick({R.id.start_date, R.id.end_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_date:
                showDialog(1);
                break;
            case R.id.end_date:
                showDialog(2);
                break;
        }
    }

    public void getData() {
        // Appends fixed times with an underscore. For example, a start field ending "-03-05" is
        // sent ending "-03-05_08:00", and the end date gets "_18:00".
        String jzstartdate = startDate.getText().toString() + "_08:00";
        String jzenddate = endDate.getText().toString() + "_18:00";

        // Expects at least one DoctorEntity to be stored and always uses the first row. Its ids
        // value identifies whose orders are requested.
        doctorEntity = GreenDaoManager.getInstance().getmDaoMaster().newSession().getDoctorEntityDao()
                .loadAll().get(0);

        OkHttpUtils.get().url(AppConstants.YJ_IP + "interface/findDoctorOrders").addParams("ids", doctorEntity.getIds())
                .addParams("jzstartdate", jzstartdate).addParams("jzenddate", jzenddate).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure, existing rows stay in place, and the empty view is only registered
                // for when the list is empty.
                YYLog.d(e.getMessage());
                loading.cancel();
                View emptyView = LayoutInflater.from(OrdersActivity.this).inflate(R.layout.empty_view, null);
                orderAdapter.setEmptyView(emptyView);
            }

            @Override
            public void onResponse(String response, int id) {
                View emptyView = LayoutInflater.from(OrdersActivity.this).inflate(R.layout.empty_view, null);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 is treated as success. The data array is turned back into a
                    // JSON string so that Gson can map it to OrderBean objects.
                    if (jsonObject.getInt("code") == 200) {
                        String data = jsonObject.getJSONArray("data").toString();

                        list = new Gson().fromJson(data, new TypeToken<List<OrderBean>>() {
                        }.getType());
                        // An empty result still replaces the old rows before the empty view is
                        // set, so orders from a previous range do not linger.
                        if (list.size() == 0) {
                            loading.cancel();
                            orderAdapter.setNewData(list);
                            orderAdapter.setEmptyView(emptyView);
                        } else {
                            loading.cancel();
                            orderAdapter.setNewData(list);
                            orderAdapter.notifyDataSetChanged();
                        }


                    } else {

                        // list is null until a code-200 reply has been parsed. After that it is
                        // the same list given to setNewData, so clearing it here empties the rows
                        // on screen.
                        if (list == null) {
                            orderAdapter.setEmptyView(emptyView);
                            loading.cancel();
                        } else {
                            list.clear();
                            orderAdapter.notifyDataSetChanged();
                            orderAdapter.setEmptyView(emptyView);
                            loading.cancel();

                        }

                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing code or data key, ends here. The
                    // loading dialog is hidden and earlier rows are left as they were.
                    e.getMessage();
                    loading.cancel();
                    orderAdapter.setEmptyView(emptyView);
                }

            }
        });
    }

    /**
     * Fills each card with name, sex, state and appointment time. The visit time joins jztime and
     * jiuzsd with a space.
     */
    private class OrderAdapter extends BaseQuickAdapter<OrderBean,BaseViewHolder>{

        public OrderAdapter(@Nullable List<OrderBean> data) {
            super(R.layout.item_order_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean item) {
            helper.setText(R.id.hz_name,item.getRealname())
                    .setText(R.id.hz_sex,item.getSex())
                    .setText(R.id.jz_state,item.getState())
                    .setText(R.id.jz_time,item.getJztime()+" "+item.getJiuzsd())
                    .setText(R.id.yy_time,item.getYytime());
        }
    }
}
