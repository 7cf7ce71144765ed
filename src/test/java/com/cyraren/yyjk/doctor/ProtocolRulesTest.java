package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.ui.sign.SignInActivity;
import com.cyraren.yyjk.doctor.utils.AESTUtil;
import com.cyraren.yyjk.doctor.utils.CommonUtils;
import com.cyraren.yyjk.doctor.utils.DatesUtil;
import com.cyraren.yyjk.doctor.utils.DesUtils_New;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProtocolRulesTest extends AppTestSupport {

    private static final String LOGIN = "{\"username\":\"doctor01\",\"password\":\"123456\"}";

    // Rule: the backend accepts the app's DES login text and refuses a tampered one.
    @Test
    public void desLoginTextAcceptedAndTamperedRefused() throws Exception {
        String text = DesUtils_New.encryptStr(LOGIN);
        assertEquals(200, new JSONObject(call(false, AppConstants.YJ_IP + "interface/doctorLogin", "msg", text)).getInt("code"));
        String tampered = text.substring(0, 3) + (text.charAt(3) == 'A' ? 'B' : 'A') + text.substring(4);
        assertNotEquals(200, new JSONObject(call(false, AppConstants.YJ_IP + "interface/doctorLogin", "msg", tampered)).getInt("code"));
        String otherKey = DesUtils_New.encryptStr(LOGIN, DesUtils_New.makeSessionKey("yj", "other", "DES"));
        assertNotEquals(200, new JSONObject(call(false, AppConstants.YJ_IP + "interface/doctorLogin", "msg", otherKey)).getInt("code"));
    }

    // Rule: expindex.gl ops need a session; a login with the AESTUtil name and the password opens one.
    @Test
    public void aesSessionLoginOpensSessionAndOpsWithoutOneRefused() throws Exception {
        String url = AppConstants.IP + "expindex.gl";
        String name = AESTUtil.Encrypt("doctor01", "AES_KEY_16_BYTES");
        assertEquals("0请先登录", call(true, url, "op", "i", "p", "1"));
        assertEquals("0用户名或密码错误", call(true, url, "logname", name, "pwd", "654321"));
        assertEquals("0请先登录", call(true, url, "op", "c", "ts", "1900-01-01 00:00:00"));
        assertTrue(call(true, url, "logname", AESTUtil.Encrypt("doctor01", "OTHER_KEY_16_BYT"), "pwd", "123456").startsWith("0"));
        assertEquals("1", call(true, url, "logname", name, "pwd", "123456"));
        assertTrue(call(true, url, "op", "c", "ts", "1900-01-01 00:00:00").startsWith("[{\"userid\":\"u2001\""));
    }

    // Rule: DatesUtil gives this month and 7 consecutive days from today, headers lining up with dates.
    @Test
    public void datesGiveThisMonthAndSevenConsecutiveDays() {
        LocalDate today = LocalDate.now();
        String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月")), DatesUtil.getYM());
        List<String> headers = DatesUtil.getCal();
        List<String> dates = DatesUtil.get8date();
        assertEquals(7, headers.size());
        assertEquals(7, dates.size());
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.plusDays(i);
            assertEquals(day.toString(), dates.get(i));
            assertEquals(week[day.getDayOfWeek().getValue() - 1] + "\n" + day.format(DateTimeFormatter.ofPattern("MM-dd")), headers.get(i));
        }
    }

    // Rule (CommonUtils.Exit on the sign-in back key): a second press within 2 s finishes; later presses toast again.
    @Test
    public void backExitsOnlyOnSecondPressWithinTwoSeconds() throws Exception {
        Field exitTime = CommonUtils.class.getDeclaredField("exitTime");
        exitTime.setAccessible(true);
        exitTime.set(null, 0L);
        SignInActivity first = start(SignInActivity.class);
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(first.isFinishing());
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(first.isFinishing());
        SignInActivity later = start(SignInActivity.class);
        Thread.sleep(2100);
        ShadowToast.reset();
        later.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(later.isFinishing());
    }

    private static String call(boolean post, String url, String... params) throws Exception {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            query.addQueryParameter(params[i], params[i + 1]);
            form.add(params[i], params[i + 1]);
        }
        Request request = post ? new Request.Builder().url(url).post(form.build()).build() : new Request.Builder().url(query.build()).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
