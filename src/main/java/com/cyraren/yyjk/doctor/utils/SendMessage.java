package com.cyraren.yyjk.doctor.utils;

import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a custom push message to an alias through the push API (AppConstants.PUSH_URL, JPush REST
 * form). The reply is only logged.
 */
public class SendMessage {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves every send, so its connections and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * To a patient: extrasJson is the JSON text of the message extras.
     */
    public static void ToPersonWithAlias(String alias, String content, String extrasJson) {
        try {
            // Invalid extrasJson is logged and the push is skipped.
            push(alias, content, new JSONObject(extrasJson));
        } catch (JSONException e) {
            YYLog.e(e.getMessage());
        }
    }

    /**
     * To the signed-in doctor's own alias: a reminder of the voice consultation just started.
     */
    public static void ToDoctorWithAlias() {
        // Needs a stored doctor row; get(0) on an empty table throws, and this line is outside the
        // try.
        DoctorEntity doctorEntity = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        try {
            JSONObject extras = new JSONObject();
            extras.put("type", "会诊提醒");
            // Send time in epoch milliseconds, as text.
            extras.put("date", System.currentTimeMillis() + "");
            extras.put("did", doctorEntity.getId());
            // The alias is the fixed prefix joined to getIds, a different value from the id put in
            // the extras.
            push("jgdoctor" + doctorEntity.getIds(), "您有一个新的语音会诊", extras);
        } catch (JSONException e) {
            YYLog.e(e.getMessage());
        }
    }

    private static void push(String alias, String content, JSONObject extras) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("platform", "all");
        // Result:
        // {"platform":"all","audience":{"alias":[alias]},"message":{"msg_content":content,"extras":extras}}.
        body.put("audience", new JSONObject().put("alias", new JSONArray().put(alias)));
        body.put("message", new JSONObject().put("msg_content", content).put("extras", extras));
        Request request = new Request.Builder()
                .url(AppConstants.PUSH_URL)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the main
        // thread.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                YYLog.e(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it.
                YYLog.i(response.body().string());
            }
        });
    }
}
