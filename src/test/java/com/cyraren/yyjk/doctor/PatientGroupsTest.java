/*
 * Robolectric tests of the patient-group screen, an expandable RecyclerView where group headers
 * and patient rows are adapter items. rows() flattens every item's texts into one list, so a
 * header adds its name and a patient adds a name and a time. Dialog actions (add, rename, move,
 * delete) go through press(), which clicks a button of the latest AlertDialog and idles the
 * looper; each test then waits for the backend toast and the reloaded list. openGroups() signs in
 * and waits until the list has an adapter.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.cyraren.yyjk.doctor.ui.home.ManagerPainterActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Uses AppTestSupport's signIn, start, row, texts, clickText, lastToast, waitFor and day.
 */
public class PatientGroupsTest extends AppTestSupport {

    // Job 28: the groups with their patients; headers expand and collapse (rows shift in between).
    @Test
    public void groupsShowTheirPatientsAndExpandCollapse() {
        RecyclerView list = openGroups().findViewById(R.id.recycle_painter_manager);
        assertEquals(Arrays.asList("高血压", "冠心病", "术后随访"), rows(list));
        row(list, 0).performClick();
        // Expanding the first group inserts its two patients, each adding a name and a visit time.
        assertEquals(Arrays.asList("高血压", "安琪", day(-20) + " 09:00:00", "黄磊", day(-15) + " 10:30:00", "冠心病", "术后随访"), rows(list));
        // row takes adapter positions, not text positions: with the first group open, position 4
        // is the third group, so after the first collapses its patients show at the end.
        row(list, 4).performClick();
        row(list, 0).performClick();
        assertEquals(Arrays.asList("高血压", "冠心病", "术后随访", "陈静", day(-12) + " 14:00:00", "马丽", day(-2) + " 11:10:00"), rows(list));
    }

    // Job 28: add, rename, move a patient and delete a group; each goes to the backend and the list reloads.
    @Test
    public void groupActionsReachTheBackendAndReload() {
        ManagerPainterActivity activity = openGroups();
        RecyclerView list = activity.findViewById(R.id.recycle_painter_manager);
        clickText(activity.findViewById(R.id.title_painter_manager), "添加分组");
        confirmName("糖尿病");
        waitFor(() -> "添加分组成功".equals(lastToast()) && rows(list).equals(Arrays.asList("高血压", "冠心病", "术后随访", "糖尿病")));
        // Long-pressing a group opens an action dialog, where the positive button leads to the
        // rename dialog filled by confirmName.
        row(list, 1).performLongClick();
        press(AlertDialog.BUTTON_POSITIVE);
        confirmName("心衰");
        waitFor(() -> "修改分组成功".equals(lastToast()) && rows(list).get(1).equals("心衰"));
        row(list, 0).performClick();
        // With the first group open, position 1 is its first patient, and a long press opens the
        // move dialog.
        row(list, 1).performLongClick();
        AlertDialog move = ShadowAlertDialog.getLatestAlertDialog();
        move.findViewById(R.id.text).performClick();
        ListView targets = move.findViewById(R.id.list_item);
        // The move targets leave out the patient's current group, so index 2 is the group added
        // earlier.
        assertEquals(Arrays.asList("心衰", "术后随访", "糖尿病"), Arrays.asList(targets.getAdapter().getItem(0), targets.getAdapter().getItem(1), targets.getAdapter().getItem(2)));
        targets.performItemClick(null, 2, 2);
        // After the move the list reloads with every group collapsed, so it has four items.
        waitFor(() -> "转移成功".equals(lastToast()) && rows(list).size() == 4);
        row(list, 3).performClick();
        assertEquals("安琪", rows(list).get(4));
        row(list, 3).performLongClick();
        // Two negative presses, one on each dialog shown in turn, lead to deleting the group at
        // position 3.
        press(AlertDialog.BUTTON_NEGATIVE);
        press(AlertDialog.BUTTON_NEGATIVE);
        waitFor(() -> "删除分组成功".equals(lastToast()) && rows(list).equals(Arrays.asList("高血压", "心衰", "术后随访")));
    }

    // Job 28 error path: a blank group name is refused by the backend and nothing changes.
    @Test
    public void blankGroupNameIsRefused() {
        ManagerPainterActivity activity = openGroups();
        RecyclerView list = activity.findViewById(R.id.recycle_painter_manager);
        clickText(activity.findViewById(R.id.title_painter_manager), "添加分组");
        // A name of only spaces is still sent; the refusal comes back as the failure toast, and
        // the three groups stay.
        confirmName("  ");
        waitFor(() -> "添加分组失败，请稍后重试".equals(lastToast()));
        assertEquals(3, rows(list).size());
    }

    private static ManagerPainterActivity openGroups() {
        signIn();
        ManagerPainterActivity activity = start(ManagerPainterActivity.class);
        // The adapter is set asynchronously, so callers may read rows only after this wait.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycle_painter_manager)).getAdapter() != null);
        return activity;
    }

    private static void confirmName(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.group_name)).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Concatenates the texts of every adapter item in order, so headers and patient rows are
     * compared together.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.addAll(texts(row(list, i)));
        }
        return out;
    }
}
