/*
 * Walks the video setting screen: the consult switch first demands a verified mobile,
 * CheckMobileActivity verifies it with the code the backend issued, after which the switch opens,
 * the state popup and protocol dialog work, and saving stores consult power. The second test
 * checks refused codes, then uses a consultation already opened on the backend to show the switch
 * starting on and turning off without any check. The setting screen's controller is kept so the
 * same instance can be stopped while the check screen runs and brought back afterwards.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.chat.CheckMobileActivity;
import com.cyraren.yyjk.doctor.ui.chat.VideoSettingActivity;
import com.cyraren.yyjk.doctor.utils.DesUtils_New;
import com.vondear.rxtools.RxSPTool;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class VideoSettingTest extends AppTestSupport {

    // Job 13: the switch asks for a verified mobile, the code from the server verifies it; state, protocol, save opens.
    @Test
    public void verifyMobileThenOpenConsultation() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The controller is kept so this same screen can later be paused, stopped and restarted.
        ActivityController<VideoSettingActivity> controller = Robolectric.buildActivity(VideoSettingActivity.class).setup();
        VideoSettingActivity setting = controller.get();
        shadowOf(setting).clearNextStartedActivities();
        // The switch sits inside a container view, so it is found by a depth-first search.
        Switch toggle = switchOf(setting.findViewById(R.id.switch_video_setting));
        toggle.performClick();
        assertEquals("开通咨询功能需要验证您的手机号，请先完成本人验证", lastToast());
        // Without a verified mobile the switch stays off and the check screen is queued.
        assertFalse(toggle.isChecked());
        Intent check = shadowOf(setting).getNextStartedActivity();
        assertEquals(CheckMobileActivity.class.getName(), check.getComponent().getClassName());

        // Stops the setting screen as it would be when covered by the check screen.
        controller.pause().stop();
        CheckMobileActivity mobile = start(CheckMobileActivity.class, check);
        assertTrue(texts(mobile).contains("13800138000"));
        clickAndIdle(mobile.findViewById(R.id.send_check_mobile));
        waitFor(() -> "验证码已发送".equals(lastToast()));
        ((EditText) mobile.findViewById(R.id.code_check_mobile)).setText(server.codeFor("13800138000"));
        clickAndIdle(mobile.findViewById(R.id.check_check_mobile));
        waitFor(mobile::isFinishing);
        assertTrue(RxSPTool.getBoolean(app, "isCheckedMobile"));

        // Brings the same setting screen back to the front; with "isCheckedMobile" now stored, the
        // switch turns on.
        controller.restart().resume();
        toggle.performClick();
        assertTrue(toggle.isChecked());
        assertTrue(setting.findViewById(R.id.lin_video_setting).isShown());
        setting.findViewById(R.id.state_video_setting).performClick();
        // The third popup item selects the charged state, which shows test2 and hides test1.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.window_3).performClick();
        assertTrue(texts(setting.findViewById(R.id.state_video_setting)).contains("收费"));
        assertTrue(setting.findViewById(R.id.test2).isShown());
        assertFalse(setting.findViewById(R.id.test1).isShown());

        clickText(setting.findViewById(R.id.protocol_video_setting), "查看协议");
        // Confirming the protocol stores "protocol", so reopening the dialog shows its checkbox
        // already ticked.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ensure_protocol).performClick();
        assertEquals("协议已经阅读完毕", lastToast());
        assertTrue(RxSPTool.getBoolean(app, "protocol"));
        clickText(setting.findViewById(R.id.protocol_video_setting), "查看协议");
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_protocol)).isChecked());
        again.dismiss();

        clickText(setting.findViewById(R.id.title_video_setting), "保存");
        waitFor(setting::isFinishing);
        // Saving with the switch on stores consult power 15 and sets "Checked".
        assertEquals(15, GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0).getConsultpower());
        assertTrue(RxSPTool.getBoolean(app, "Checked"));
    }

    // Job 13 rules: empty and wrong codes are refused; a consultation opened on the server shows the switch on,
    // switches without a check and closes.
    @Test
    public void codesAreCheckedAndAnOpenedConsultationCloses() throws Exception {
        // Builds the encrypted expert id the way the app does and calls the backend directly, so
        // the consultation is already open before the doctor signs in.
        String expid = DesUtils_New.encryptStr("D10001", DesUtils_New.makeSessionKey("tv", "KEY_PART_PLACEHOLDER", "SALT_PLACEHOLDER"));
        try (InputStream in = new URL(server.baseUrl() + "jk/health/tvindex.gl?op=3&state=1&expid=" + URLEncoder.encode(expid, "UTF-8")).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("已开通"));
        }
        signIn();
        CheckMobileActivity mobile = start(CheckMobileActivity.class);
        // Checking before any code is entered is refused at once, with no backend request.
        clickAndIdle(mobile.findViewById(R.id.check_check_mobile));
        assertEquals("请输入验证码", lastToast());
        clickAndIdle(mobile.findViewById(R.id.send_check_mobile));
        waitFor(() -> "验证码已发送".equals(lastToast()));
        String code = server.codeFor("13800138000");
        ((EditText) mobile.findViewById(R.id.code_check_mobile)).setText(code.equals("000000") ? "111111" : "000000");
        clickAndIdle(mobile.findViewById(R.id.check_check_mobile));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(mobile.isFinishing());
        assertFalse(RxSPTool.getBoolean(mobile, "isCheckedMobile"));

        VideoSettingActivity setting = start(VideoSettingActivity.class);
        shadowOf(setting).clearNextStartedActivities();
        Switch toggle = switchOf(setting.findViewById(R.id.switch_video_setting));
        // The opened consultation makes the switch start on with its settings shown.
        assertTrue(toggle.isChecked());
        assertTrue(setting.findViewById(R.id.lin_video_setting).isShown());
        toggle.performClick();
        assertFalse(setting.findViewById(R.id.lin_video_setting).isShown());
        toggle.performClick();
        assertTrue(setting.findViewById(R.id.lin_video_setting).isShown());
        toggle.performClick();
        assertFalse(setting.findViewById(R.id.lin_video_setting).isShown());
        // Toggling an already open consultation starts no mobile check.
        assertNull(shadowOf(setting).getNextStartedActivity());
        clickText(setting.findViewById(R.id.title_video_setting), "保存");
        waitFor(setting::isFinishing);
        // Saving with the switch off stores consult power 0.
        assertEquals(0, GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0).getConsultpower());
    }

    /** The first Switch under root, depth first (null if none). */
    private static Switch switchOf(View root) {
        if (root instanceof Switch) {
            return (Switch) root;
        }
        // The instanceof test in the loop condition stops a leaf view from being searched as a
        // group.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Switch found = switchOf(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
