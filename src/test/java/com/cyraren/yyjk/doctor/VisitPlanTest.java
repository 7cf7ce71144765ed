package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.ui.home.AddPlanActivity;
import com.cyraren.yyjk.doctor.ui.home.VisitPlanActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class VisitPlanTest extends AppTestSupport {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    // Job 9: week grid from schedules and own plans, add a plan from an empty cell, delete it.
    @Test
    public void weekGridAddAndDeleteOwnPlan() {
        signIn();
        ActivityController<VisitPlanActivity> controller = Robolectric.buildActivity(VisitPlanActivity.class).setup();
        VisitPlanActivity plan = controller.get();
        RecyclerView grid = plan.findViewById(R.id.content_visit);
        waitFor(() -> grid.getAdapter().getItemCount() == 21);
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            headers.add(WEEK[day.getDayOfWeek().getValue() % 7] + "\n" + day.format(DateTimeFormatter.ofPattern("MM-dd")));
        }
        assertEquals(headers, cells(plan.findViewById(R.id.calendar_visit)));
        List<String> week = Arrays.asList("", "门诊", "咨询", "停诊", "", "", "",
                "", "门诊", "", "", "会诊", "门诊", "",
                "", "", "", "", "", "", "咨询");
        assertEquals(week, cells(grid));

        row(grid, 7).performClick();
        Intent intent = shadowOf(plan).getNextStartedActivity();
        controller.pause().stop();
        AddPlanActivity add = start(AddPlanActivity.class, intent);
        assertTrue(texts(add).contains("出诊日期：\t" + LocalDate.now() + "\t下午"));
        clickText(add.getWindow().getDecorView(), "保存");
        assertEquals("请输入出诊地点", lastToast());
        ((EditText) add.findViewById(R.id.place_add_plan)).setText("仁和医院特需门诊");
        add.findViewById(R.id.done_add_plan).performClick();
        clickText(add.getWindow().getDecorView(), "保存");
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());

        controller.restart().resume();
        waitFor(() -> cells(grid).get(7).equals("停诊"));
        TextView size = plan.findViewById(R.id.size_visit);
        assertEquals("我的添加记录(共4条）", size.getText().toString());
        RecyclerView own = plan.findViewById(R.id.add_visit);
        assertTrue(texts(row(own, 0)).contains("出诊地点：\t仁和医院特需门诊"));

        row(own, 0).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除");
        waitFor(() -> size.getText().toString().equals("我的添加记录(共3条）"));
        // the freed cell shows no label, whichever cell its view was recycled from
        assertEquals(week, cells(grid));
        assertFalse(texts(row(own, 0)).contains("出诊地点：\t仁和医院特需门诊"));
    }

    // Job 9 rules: a taken cell does not open the add screen; the server refuses a slot already taken.
    @Test
    public void takenCellsAndSlotsAreRefused() {
        signIn();
        VisitPlanActivity plan = start(VisitPlanActivity.class);
        RecyclerView grid = plan.findViewById(R.id.content_visit);
        waitFor(() -> grid.getAdapter().getItemCount() == 21);
        shadowOf(plan).clearNextStartedActivities();
        row(grid, 1).performClick();
        assertEquals("请点击空白区域添加出诊计划。", lastToast());
        assertNull(shadowOf(plan).getNextStartedActivity());

        row(grid, 0).performClick();
        Intent intent = shadowOf(plan).getNextStartedActivity();
        AddPlanActivity first = start(AddPlanActivity.class, intent);
        AddPlanActivity second = start(AddPlanActivity.class, intent);
        ((EditText) first.findViewById(R.id.place_add_plan)).setText("一号诊室");
        ((EditText) second.findViewById(R.id.place_add_plan)).setText("二号诊室");
        clickText(first.getWindow().getDecorView(), "保存");
        waitFor(first::isFinishing);
        clickText(second.getWindow().getDecorView(), "保存");
        waitFor(() -> "该时段已有出诊计划".equals(lastToast()));
        assertFalse(second.isFinishing());
    }

    // Job 9: an own plan of the clinic type ("green") is labelled 门诊 in the list, as in the grid.
    @Test
    public void clinicPlanIsLabelledInTheOwnList() throws Exception {
        String ids = signIn().getIds();
        new OkHttpClient().newCall(new Request.Builder().url(AppConstants.ADD_WORKSPACE).post(new FormBody.Builder()
                .add("ids", ids).add("date", day(1)).add("noon", "3").add("type", "green").add("placeName", "专家门诊").build())
                .build()).execute().close();
        VisitPlanActivity plan = start(VisitPlanActivity.class);
        TextView size = plan.findViewById(R.id.size_visit);
        waitFor(() -> size.getText().toString().equals("我的添加记录(共4条）"));
        assertEquals(Arrays.asList("门诊", "出诊地点：\t专家门诊", "出诊日期：\t" + day(1) + "\t夜间"), texts(row(plan.findViewById(R.id.add_visit), 0)));
    }

    private static List<String> cells(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            out.add(String.join(" ", texts(row(grid, i))));
        }
        return out;
    }
}
