package com.cyraren.yyjk.doctor.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.utils.AESTUtil;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.RxSPTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Base of the app's activities. It sets no content view: each screen sets its own, some after
 * requesting window features.
 */
public class BaseActivity extends AppCompatActivity {

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        // A null bundle starts the activity with no extras.
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * Opens the expindex.gl session of the older API with the stored sign-in, then runs next.
     */
    protected void loginSession(final Runnable next) {
        String logname = null;
        try {
            logname = AESTUtil.Encrypt(RxSPTool.getString(this, "userName"), "AES_KEY_16_BYTES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.post().url(AppConstants.IP + "expindex.gl").addParams("logname", logname)
                .addParams("pwd", RxSPTool.getString(this, "passWord")).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        YYLog.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        next.run();
                    }
                });
    }
}
