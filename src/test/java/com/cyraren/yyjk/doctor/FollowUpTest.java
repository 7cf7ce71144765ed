/*
 * Robolectric tests for DocSuifangActivity's follow-up list, its add dialog, and the
 * MyPatientActivity picker that fills in the dialog's patient. Each test signs in, starts the list
 * screen and waits for the default tab's two rows before acting. openAddDialog clicks the title's
 * 添加 text and returns the newest AlertDialog. pickPatient opens the picker from that dialog, waits
 * for six patients and runs a search, and a picked row writes its name back into the dialog, which
 * stays open. column reads one TextView from every adapter row.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyraren.yyjk.doctor.ui.home.DocSuifangActivity;
import com.cyraren.yyjk.doctor.ui.home.MyPatientActivity;
import com.cyraren.yyjk.doctor.ui.home.SuifangDetialActivity;
import com.vondear.rxtools.RxSPTool;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class FollowUpTest extends AppTestSupport {

    // Job 26: the tabs filter the follow-ups (未随访 first), a tab switched mid-scroll holds, and a row opens its detail.
    @Test
    public void tabsFilterFollowUpsAndRowOpensDetail() {
        signIn();
        DocSuifangActivity activity = start(DocSuifangActivity.class);
        RecyclerView list = activity.findViewById(R.id.suifang_list);
        // The default tab is 未随访, so only the two not yet followed up arrive first.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The underline under 未随访 is visible and the one under 全部 is gone, which marks the open
        // tab.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wei_sf_line).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.all_line).getVisibility());
        // A row's texts are name, state, content and a time; the time is yesterday at 16:30.
        assertEquals(Arrays.asList("u2005", "【未随访】", "请上传最近的心电图结果。", LocalDate.now().minusDays(1) + " 16:30"), texts(row(list, 0)));
        assertEquals("【未随访】", column(list, R.id.zx_state).get(1));
        activity.findViewById(R.id.all).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("u2005", "u2004", "u2003", "u2001"), column(list, R.id.zx_name));
        // a screen that shows one row: the list is scrolled before the new tab's reply arrives
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60);
        activity.findViewById(R.id.yi_sf).performClick();
        list.scrollBy(0, 1000);
        // The wait ends only when exactly u2003 and u2001 are shown, so a stale or scrolled-away
        // reply would keep it failing.
        waitFor(() -> column(list, R.id.zx_name).equals(Arrays.asList("u2003", "u2001")));
        assertEquals(Arrays.asList("【已随访】", "【已随访】"), column(list, R.id.zx_state));
        row(list, 0).performClick();
        // The detail screen is started from the intent recorded for the row tap.
        SuifangDetialActivity detail = start(SuifangDetialActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("随访详情", "【" + LocalDate.now().minusDays(7) + " 10:00】", "支架术后有无胸痛？",
                "随访回复 【" + LocalDate.now().minusDays(7) + " 19:10】", "没有，活动正常。"), texts(detail).subList(0, 5));
    }

    // Jobs 26 and 27: a follow-up is added for the patient searched and picked in MyPatientActivity;
    // without the backend a failed add and a failed session login say so.
    @Test
    public void addFollowUpForPatientPickedInMyPatient() {
        signIn();
        DocSuifangActivity activity = start(DocSuifangActivity.class);
        RecyclerView list = activity.findViewById(R.id.suifang_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        AlertDialog dialog = openAddDialog(activity);
        MyPatientActivity picker = pickPatient(activity, dialog, "孙");
        // Searching 孙 leaves only 孙浩 in the picker.
        assertEquals(Arrays.asList("孙浩"), column(picker.findViewById(R.id.sick_list), R.id.hz_name));
        row(picker.findViewById(R.id.sick_list), 0).performClick();
        // Picking a row closes the picker and returns to the dialog.
        assertTrue(picker.isFinishing());
        assertEquals("孙浩", ((TextView) dialog.findViewById(R.id.patient_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.sf_content)).setText("  最近是否按时服药？ ");
        dialog.findViewById(R.id.sure).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("添加随访成功", lastToast());
        // The new follow-up leads the list with the 未随访 state, and its content shows without the
        // surrounding spaces that were typed.
        assertEquals(Arrays.asList("u2004", "【未随访】", "最近是否按时服药？"), texts(row(list, 0)).subList(0, 3));
        AlertDialog again = openAddDialog(activity);
        ((EditText) again.findViewById(R.id.sf_content)).setText("复查血压");
        // With the backend stopped, the second add must fail with 添加随访失败.
        server.stop();
        again.findViewById(R.id.sure).performClick();
        waitFor(() -> "添加随访失败".equals(lastToast()));
        // A fresh list screen now fails its session login with 请求超时, and its latest dialog must no
        // longer be showing.
        start(DocSuifangActivity.class);
        waitFor(() -> "请求超时".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Job 26/27 rules: no patient or blank text is refused; the picker's search; no session is refused,
    // as is a session login with a stale password.
    @Test
    public void addRefusalsAndPatientSearchRules() {
        signIn();
        start(MyPatientActivity.class);
        // Starting the picker directly, before any list screen has logged in, is refused with
        // 请先登录.
        waitFor(() -> "请先登录".equals(lastToast()));
        String password = RxSPTool.getString(RuntimeEnvironment.getApplication(), "passWord");
        // A wrong stored password makes the list screen's session login fail with 用户名或密码错误.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "passWord", "654321");
        start(DocSuifangActivity.class);
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The real password is restored, or the next list screen would fail to log in as well.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "passWord", password);
        DocSuifangActivity activity = start(DocSuifangActivity.class);
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.suifang_list)).getAdapter().getItemCount() == 2);
        AlertDialog dialog = openAddDialog(activity);
        dialog.findViewById(R.id.sure).performClick();
        // Confirming with no patient picked is refused before any request.
        assertEquals("未选择随访患者", lastToast());
        MyPatientActivity picker = pickPatient(activity, dialog, "");
        RecyclerView patients = picker.findViewById(R.id.sick_list);
        assertEquals(Arrays.asList("安琪", "黄磊", "陈静", "孙浩", "周杰", "马丽"), column(patients, R.id.hz_name));
        search(picker, "张");
        // 张 matches no one, yet all six patients stay listed.
        assertEquals(6, column(patients, R.id.hz_name).size());
        search(picker, "周");
        assertEquals(Arrays.asList("周杰"), column(patients, R.id.hz_name));
        search(picker, "");
        assertEquals(6, column(patients, R.id.hz_name).size());
        // With the full list restored, index 4 is 周杰.
        row(patients, 4).performClick();
        assertEquals("周杰", ((TextView) dialog.findViewById(R.id.patient_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.sf_content)).setText("   ");
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("随访内容不能为空", lastToast());
        // Blank content is refused and the dialog stays open for editing.
        assertTrue(dialog.isShowing());
    }

    /**
     * The dialog is found as the newest AlertDialog, so it must be called right after nothing else
     * opened one.
     */
    private static AlertDialog openAddDialog(DocSuifangActivity activity) {
        clickText(activity.findViewById(R.id.title), "添加");
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * An empty name searches for everything and leaves all six patients listed.
     */
    private static MyPatientActivity pickPatient(DocSuifangActivity activity, AlertDialog dialog, String name) {
        dialog.findViewById(R.id.patient_name).performClick();
        MyPatientActivity picker = start(MyPatientActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView patients = picker.findViewById(R.id.sick_list);
        waitFor(() -> patients.getAdapter().getItemCount() == 6);
        search(picker, name);
        return picker;
    }

    private static void search(MyPatientActivity picker, String name) {
        ((EditText) picker.findViewById(R.id.edit_text)).setText(name);
        picker.findViewById(R.id.btn_search).performClick();
        // Idling the main looper applies the filtered results before the caller reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row must contain a TextView with this id, or the cast or getText throws.
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }
}
