/*
 * Robolectric tests of the orders screen, which fetches orders for the range between its start and
 * end dates and lists them by time. Each test waits on names() until the asynchronous fetch has
 * filled the list; pick() sets one date through its DatePickerDialog and idles the looper so the
 * new fetch starts. day(n) from AppTestSupport gives the date string n days from today, as shown
 * in the date fields.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyraren.yyjk.doctor.ui.home.OrdersActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrdersTest extends AppTestSupport {

    // Job 5: the orders from today to a week ahead come from the backend, in time order
    @Test
    public void ordersShowTheComingWeekFromTheBackend() {
        signIn();
        OrdersActivity orders = start(OrdersActivity.class);
        // The range defaults to today through seven days ahead.
        assertEquals(day(0), ((TextView) orders.findViewById(R.id.start_date)).getText().toString());
        assertEquals(day(7), ((TextView) orders.findViewById(R.id.end_date)).getText().toString());
        waitFor(() -> names(orders).equals(Arrays.asList("马丽", "白雪", "陈静", "周杰")));
        // A row's texts are name, gender, status, booked slot and the time it was booked.
        assertEquals(Arrays.asList("马丽", "女", "待就诊", day(0) + " 16:00-16:30", day(-2) + " 21:10"), texts(row(orders.findViewById(R.id.order_list), 0)));
        // The loading dialog must be closed once the list has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Job 5: both pickers refetch 08:00 on the start day to 18:00 on the end day; an empty range leaves no stale rows
    @Test
    public void eitherDatePickerRefetchesTheRange() {
        signIn();
        OrdersActivity orders = start(OrdersActivity.class);
        waitFor(() -> names(orders).size() == 4);
        // Moving the start back 8 days adds two earlier orders; later picks narrow the range again
        // and drop rows from either end.
        pick(orders, R.id.start_date, -8);
        assertEquals(day(-8), ((TextView) orders.findViewById(R.id.start_date)).getText().toString());
        waitFor(() -> names(orders).equals(Arrays.asList("安琪", "孙浩", "马丽", "白雪", "陈静", "周杰")));
        pick(orders, R.id.end_date, 2);
        assertEquals(day(2), ((TextView) orders.findViewById(R.id.end_date)).getText().toString());
        waitFor(() -> names(orders).equals(Arrays.asList("安琪", "孙浩", "马丽", "白雪")));
        pick(orders, R.id.start_date, 1);
        waitFor(() -> names(orders).equals(Collections.singletonList("白雪")));
        pick(orders, R.id.end_date, 1);
        // When a pick leaves nothing, the previous row is replaced by the empty view, whose text
        // names() reads as the first entry.
        waitFor(() -> names(orders).equals(Collections.singletonList("暂无数据，点击刷新")));
    }

    // Job 5: without a backend the spinner stops and the empty view shows
    @Test
    public void ordersWithoutBackendShowTheEmptyView() {
        signIn();
        server.stop();
        OrdersActivity orders = start(OrdersActivity.class);
        waitFor(() -> names(orders).equals(Collections.singletonList("暂无数据，点击刷新")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void pick(OrdersActivity orders, int field, int days) {
        tap(orders.findViewById(field));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate date = LocalDate.now().plusDays(days);
        // DatePickerDialog months are zero-based, so the month value is reduced by one; for
        // example, March is passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the date listener runs and the refetch is started before the
        // caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text of each visible row: the patient's name, or the empty view's text. */
    private static List<String> names(OrdersActivity orders) {
        RecyclerView list = orders.findViewById(R.id.order_list);
        List<String> out = new ArrayList<>();
        // Iterates the adapter's item count, so the empty view counts as one entry.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(texts(row(list, i)).get(0));
        }
        return out;
    }
}
