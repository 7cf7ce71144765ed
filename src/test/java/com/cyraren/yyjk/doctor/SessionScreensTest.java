/*
 * Robolectric tests for two home screens, ConsultActivity and MedicalSynergyActivity. The consult
 * test uses patientsReply(), a direct request to the expindex.gl endpoint over the app's shared
 * OkHttp client, to show that no session exists before the activity opens and that one does
 * afterwards. firstImage() finds the title bar's back icon, which closes both screens.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.ui.home.ConsultActivity;
import com.cyraren.yyjk.doctor.ui.home.MedicalSynergyActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

/**
 * Uses AppTestSupport's signIn, start, texts and waitFor.
 */
public class SessionScreensTest extends AppTestSupport {

    // Job 29: ConsultActivity opens the expindex.gl session (patients then load) and switches its tabs.
    @Test
    public void consultOpensSessionAndSwitchesTabs() {
        signIn();
        // Before the activity opens, the shared client gets the not-logged-in reply.
        assertEquals("0请先登录", patientsReply());
        ConsultActivity activity = start(ConsultActivity.class);
        assertNotNull(((RecyclerView) activity.findViewById(R.id.consult_list)).getAdapter());
        // The request runs on the same client the activity uses, so once the activity's session
        // login succeeds the patients JSON comes back.
        waitFor(() -> patientsReply().startsWith("[{\"userid\":\"u2001\""));
        activity.findViewById(R.id.yi_hf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.yi_hf_line).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.all_line).getVisibility());
        // The selected tab's text takes colorPrimary.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), ((TextView) activity.findViewById(R.id.yi_hf)).getCurrentTextColor());
        activity.findViewById(R.id.wei_hf).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wei_hf_line).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.yi_hf_line).getVisibility());
        firstImage(activity.findViewById(R.id.title)).performClick();
        assertTrue(activity.isFinishing());
    }

    // Job 30: MedicalSynergyActivity shows its title and the back icon closes it.
    @Test
    public void medicalSynergyShowsTitleAndBackCloses() {
        MedicalSynergyActivity activity = start(MedicalSynergyActivity.class);
        assertTrue(texts(activity).contains("医疗协同"));
        firstImage(activity.findViewById(R.id.title)).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds the URL from AppConstants.IP with op=c and an early ts, then runs the call
     * synchronously; an IOException becomes an AssertionError, and try-with-resources closes the
     * response.
     */
    private static String patientsReply() {
        HttpUrl url = HttpUrl.get(AppConstants.IP + "expindex.gl").newBuilder()
                .addQueryParameter("op", "c").addQueryParameter("ts", "1900-01-01 00:00:00").build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search in child order that returns the view itself when it is an ImageView; it
     * returns null when none is found, which makes the callers' performClick throw a
     * NullPointerException.
     */
    private static View firstImage(View view) {
        if (view instanceof ImageView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstImage(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
