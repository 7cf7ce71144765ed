/*
 * Runs the doctor sign-in screen. It checks the typed username and password, turns them into a
 * JSON map, encrypts that string and sends it as the msg parameter of a GET request to the
 * doctorLogin endpoint. A reply with code 200 is parsed into a DoctorEntity, which is stored on
 * the application object and written to the local database when the table is empty. The doctor's
 * ids then set the push alias, and the credentials and login flags go to shared preferences before
 * MainActivity opens and this screen finishes. The register, password-recovery and terms links
 * only show toasts or a dialog.
 */
package com.cyraren.yyjk.doctor.ui.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.MyApp;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.db.greenDao.DoctorEntityDao;
import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.utils.CommonUtils;
import com.cyraren.yyjk.doctor.utils.DesUtils_New;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.vondear.rxtools.view.dialog.RxDialogSure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SignInActivity extends BaseActivity {
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.super_register)
    SuperTextView superRegister;
    @BindView(R.id.login_submit)
    SuperButton loginSubmit;
    @BindView(R.id.super_clause)
    SuperTextView superClause;
    /**
     * name and pwd keep the submitted input so that the asynchronous login callback can save it to
     * preferences after a success.
     */
    private String name, pwd, newName, newPwd;
    /**
     * Static so that the login callback can reach the application object; it is assigned in init,
     * so login must not run before onCreate.
     */
    public static MyApp myApp;
    /**
     * Encrypted JSON of the credentials, set on each valid submit just before login() reads it as
     * the msg parameter.
     */
    String encryptedCredentials;
    /**
     * One loading dialog for the screen, shown on submit and closed by whichever login callback
     * fires.
     */
    private RxDialogLoading loading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order cannot be
        // swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sign);
        // Binding has to follow setContentView so the annotated views exist; init then attaches
        // listeners to them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        myApp = (MyApp) getApplication();
        loading = new RxDialogLoading(this);
        loginClick();
        superClick();
    }

    /**
     * SuperTextView的点击事件
     */
    private void superClick() {
        // The register link's left text and right text each only show an info toast; no navigation
        // happens.
        superRegister.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                RxToast.info("注册暂时还未开放");
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                RxToast.info("暂时不支持找回密码");
            }
        });
        // The clause item's right text opens a dialog holding the fixed terms text, built fresh on
        // every click.
        superClause.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClickListener() {
                final RxDialogSure sure = new RxDialogSure(SignInActivity.this);
                TextView titleView = sure.getTitleView();
                titleView.setText("医家说明");
                titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
                titleView.setGravity(4);
                TextView contentView = sure.getContentView();
                contentView.setGravity(4);
                contentView.setText("本声明所说的“医家”包括医家网站（www.site.example）及医家互联APP、医家互联小程序等移动客户端（以下统称为医家平台）。本声明适用于您与医家平台所属的PC端、移动端、TV端等各客户端的交互行为以及您登记和使用医家的在线服务。请您仔细阅读以下声明：\n" +
                        "\n" +
                        "1. 医家平台不保证用户发表的回答或评论的正确性。\n" +
                        "\n" +
                        "2. 用户在医家发表的内容仅表明其个人的立场和观点，并不代表医家的立场或观点。作为内容的发表者，需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任，医家不承担任何法律及连带责任。用户应对本平台提供信息自行加以判断，并承担因使用信息而引起的所有风险，包括因对信息的正确性、完整性或实用性的依赖而产生的风险。本平台无需对因用户行为而导致的任何损失或损害承担责任。\n" +
                        "\n" +
                        "3. 医家不保证网络服务一定能满足用户的要求，也不保证网络服务不会中断，对网络服务的及时性、安全性、准确性也都不作保证。\n" +
                        "\n" +
                        "4. 对于因不可抗力或医家不能控制的原因（包括但不限于计算机病毒或黑客攻击、系统不稳定、用户不当使用账户、以及其他任何技术、互联网络、通信线路原因等）造成的网络服务中断或其它缺陷，医家不承担任何责任，但将尽力减少因此而给用户造成的损失和影响。\n" +
                        "\n" +
                        "5. 用户须明白，在使用本服务过程中存在有来自任何他人的包括威胁性的、诽谤性的、令人反感的或非法的内容或行为或对他人权利的侵犯（包括知识产权）的匿名或冒名的信息的风险，用户须自行承担以上风险，本平台对本服务不作任何类型的担保，不论是明确的或隐含的，包括所有有关信息真实性、适商性、适于某一特定用途、所有权和非侵权性的默示担保和条件，对因此导致任何因用户不正当或非法使用服务产生的直接、间接、偶然、特殊及后续的损害，不承担任何责任。\n" +
                        "\n" +
                        "6. 本平台之保护隐私声明的修改及更新权均属于医家。\n" +
                        "\n" +
                        "7. 如果您发现医家上有内容侵犯了您的知识产权或其他权益，请联系我们（邮箱：copyright@mail.example）。");
                // The confirm button only dismisses the dialog; nothing is recorded about
                // acceptance.
                sure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sure.dismiss();
                    }
                });
                sure.show();
            }
        });
    }

    /**
     * 登陆的点击事件
     */
    private void loginClick() {
        loginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked trimmed but sent and saved untrimmed, while the password is
                // trimmed before use, e.g. name " doc " passes and is sent as " doc ", and
                // password " abc " becomes "abc".
                name = loginName.getText().toString();
                pwd = loginPwd.getText().toString().trim();
                // Only one warning appears per click: the name is checked first, so with both
                // fields empty only the name warning shows.
                if ("".equals(name.trim())) {
                    RxToast.warning("用户名不能为空！");
                } else if ("".equals(pwd)) {
                    RxToast.warning("密码不能为空！");
                } else {
                    try {
                        Map<String, String> map = new HashMap<>();
                        map.put("username", name);
                        map.put("password", pwd);
                        // Gson serializes the username/password map and the JSON is encrypted; if
                        // this or login() throws, the error is only logged and the dialog is not
                        // shown.
                        encryptedCredentials = DesUtils_New.encryptStr(new Gson().toJson(map));
                        login();
                        // The dialog is shown after the request is queued; both callbacks close
                        // it.
                        loading.show();
                    } catch (Exception e) {
                        Log.e("出错", "" + e);
                    }
                }
            }
        });
    }

    /**
     * 按返回键操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits through CommonUtils.Exit and consumes the event; every other key keeps the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtils.Exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 登陆操作
     */
    public void login() {
        // The encrypted credentials travel as the msg query parameter; the result is handled
        // asynchronously in the callback below.
        OkHttpUtils.get()
                .url(AppConstants.YJ_IP + "interface/doctorLogin")
                .addParams("msg", encryptedCredentials)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        YYLog.e(e.getMessage());
                        // Any transport failure, not only a timeout, closes the dialog in its
                        // error state with the timeout message.
                        loading.cancel(RxDialogLoading.RxCancelType.error, "请求超时");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        YYLog.i(s);
                        // The dialog closes before parsing, so it does not stay open whatever the
                        // body holds.
                        loading.cancel();
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only code 200 counts as success; any other code shows the server's
                            // msg text. A malformed body or a missing field falls into the catch
                            // and shows a generic failure toast.
                            if (object.getInt("code") == 200) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                //解析Bean
                                DoctorEntity doctorEntity = new Gson().fromJson(jsonObject.toString(), DoctorEntity.class);
                                //保存到Application
                                myApp.setDoctorEntity(doctorEntity);
                                //保存到本地数据库
                                DoctorEntityDao doctorEntityDao = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao();
                                // A row is inserted only when the doctor table is empty; if any
                                // row already exists, nothing is written here.
                                if (doctorEntityDao.queryBuilder().list().size() == 0) {
                                    doctorEntityDao.insert(doctorEntity);
                                }
                                //初始化推送别名
                                JPushInterface.setAlias(SignInActivity.this, 1, "jgdoctor" + doctorEntity.getIds());
                                // The push alias set just above is "jgdoctor" plus the doctor's
                                // ids, e.g. ids 42 gives jgdoctor42. Preferences then store the
                                // untrimmed name, the trimmed password and the isLogin flag.
                                RxSPTool.putString(SignInActivity.this, "userName", name);
                                RxSPTool.putString(SignInActivity.this, "passWord", pwd);
                                RxSPTool.putBoolean(SignInActivity.this, "isLogin", true);
                                // Checked is set to true only for a nonzero consultpower; a zero
                                // value leaves whatever was stored before.
                                if (doctorEntity.getConsultpower() != 0) {
                                    RxSPTool.putBoolean(SignInActivity.this, "Checked", true);
                                }
                                // Finishing after starting MainActivity removes the sign-in screen
                                // from the back stack.
                                startActivity(new Intent(SignInActivity.this, MainActivity.class));
                                finish();
                            } else {
                                RxToast.info(object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            RxToast.info("登录失败，请稍后重试");
                        }
                    }
                });
    }
}
