/*
 * Lets a doctor switch video consultation on or off, pick a free or paid mode, and read a
 * disclaimer, then saves the on/off state to the server. The activity loads the stored doctor
 * record and mirrors its consult value into the switch and an "isOpen" preference. The title bar's
 * right button sends an encrypted doctor id together with the state. The server's reply message
 * decides the new consult value, which is written back to the local database before the screen
 * closes. Turning the switch on needs a stored verification flag; without one, the user is sent to
 * phone verification.
 */
package com.cyraren.yyjk.doctor.ui.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.utils.DesUtils_New;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频咨询设置入口
 */

public class VideoSettingActivity extends BaseActivity {

    @BindView(R.id.title_video_setting)
    SuperTextView titleVideoSetting;
    @BindView(R.id.switch_video_setting)
    SuperTextView switchVideoSetting;
    @BindView(R.id.state_video_setting)
    SuperTextView stateVideoSetting;
    @BindView(R.id.protocol_video_setting)
    SuperTextView protocolVideoSetting;
    @BindView(R.id.lin_video_setting)
    LinearLayout linVideoSetting;

    /**
     * Loaded in init and written back after a successful save; the same object is shared by all
     * the listeners below.
     */
    DoctorEntity doctorEntity;
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * Note shown when the free mode is picked. paidNote below is its counterpart, and each popup
     * choice shows one and hides the other.
     */
    @BindView(R.id.test1)
    SuperTextView freeNote;
    @BindView(R.id.test2)
    SuperTextView paidNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_setting);
        ButterKnife.bind(this);


        init();
    }

    @Override
    protected void onResume() {
        // Restores the switch from the "isOpen" preference on every resume, so returning from the
        // phone-verification screen shows what the switch listener last stored rather than the
        // database value.
        switchVideoSetting.setSwitchIsChecked(RxSPTool.getBoolean(this, "isOpen"));

        super.onResume();
    }

    private void init() {
        // Requires at least one DoctorEntity row; with an empty table get(0) throws and the
        // activity cannot start.
        doctorEntity = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        // Any non-zero consultpower counts as on, while the save handler writes 15 for on and 0
        // for off.
        switchVideoSetting.setSwitchIsChecked(doctorEntity.getConsultpower() != 0);
        linVideoSetting.setVisibility(switchVideoSetting.getSwitchIsChecked() ? View.VISIBLE : View.GONE);
        // Seeds "isOpen" from the database so the first onResume, which runs right after onCreate,
        // shows the same state.
        RxSPTool.putBoolean(this, "isOpen", switchVideoSetting.getSwitchIsChecked());

        titleVideoSetting.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            private String encryptedId;
            private String state;

            @Override
            public void onClickListener() {
                // The session key is derived from three fixed strings on every click and is used
                // only to encrypt the doctor id sent as expid.
                byte[] sessionKey = DesUtils_New.makeSessionKey("tv", "KEY_PART_PLACEHOLDER", "SALT_PLACEHOLDER");
                try {
                    encryptedId = DesUtils_New.encryptStr(doctorEntity.getIds(), sessionKey);
                    // The state parameter is "1" when the switch is on and "0" when it is off,
                    // read at click time.
                    state = switchVideoSetting.getSwitchIsChecked() ? "1" : "0";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sends the three parameters as a GET query to the tvindex.gl path under
                // AppConstants.IP; the reply arrives in the callback below.
                OkHttpUtils.get()
                        .url(AppConstants.IP+"health/tvindex.gl")
                        .addParams("op", "3")
                        .addParams("expid", encryptedId)
                        .addParams("state", state)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // When the request fails, only a toast is shown and both the local
                                // record and the screen stay as they are.
                                RxToast.info("保存失败，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String msg = object.getString("msg");
                                    // The reply's msg text decides the outcome. "已开通" (opened)
                                    // sets consultpower to 15 and stores the "Checked" flag, so
                                    // the switch can later be turned on without phone
                                    // verification. "已关闭" (closed) sets it to 0. Any other message
                                    // leaves consultpower unchanged, yet the record is still saved
                                    // and the screen still closes.
                                    switch (msg) {
                                        case "已开通":
                                            doctorEntity.setConsultpower(15);
                                            RxSPTool.putBoolean(VideoSettingActivity.this, "Checked", true);
                                            break;
                                        case "已关闭":
                                            doctorEntity.setConsultpower(0);
                                            break;
                                    }
                                    GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().update(doctorEntity);
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                YYLog.d(response);
                            }
                        });

            }
        });
        // The protocol row's right text opens the disclaimer dialog.
        protocolVideoSetting.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                protocol();
            }
        });
        switchVideoSetting.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling is honoured only if a "Checked" or "isCheckedMobile" flag is stored;
                // the switch then shows or hides the settings block and updates "isOpen".
                if (RxSPTool.getBoolean(VideoSettingActivity.this, "Checked") || RxSPTool.getBoolean(VideoSettingActivity.this, "isCheckedMobile")) {
                    if (isChecked) {
                        linVideoSetting.setVisibility(View.VISIBLE);
                        RxSPTool.putBoolean(VideoSettingActivity.this, "isOpen", true);
                    } else {
                        linVideoSetting.setVisibility(View.GONE);
                        RxSPTool.putBoolean(VideoSettingActivity.this, "isOpen", false);
                    }
                } else if (isChecked) {
                    // Without either flag, switching on instead opens CheckMobileActivity and
                    // flips the switch back off; switching off does nothing further.
                    RxToast.info("开通咨询功能需要验证您的手机号，请先完成本人验证");
                    startActivity(new Intent(VideoSettingActivity.this, CheckMobileActivity.class));
                    switchVideoSetting.setSwitchIsChecked(false);
                }
            }
        });
        stateVideoSetting.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {

            @Override
            public void onClickListener(SuperTextView right) {
                View view = LayoutInflater.from(VideoSettingActivity.this).inflate(R.layout.window_view, null);
                // The popup spans the screen width and matches the parent's height. The last
                // argument makes it focusable, and with outside touch enabled and a background
                // set, a touch outside closes it.
                final PopupWindow window = new PopupWindow(view, RxDeviceTool.getScreenWidth(VideoSettingActivity.this), LinearLayout.LayoutParams.MATCH_PARENT, true);
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setBackgroundDrawable(ContextCompat.getDrawable(VideoSettingActivity.this, R.color.transparentBlank_5)); // 半透明背景
                window.showAsDropDown(titleVideoSetting);
                // The window is already focusable from the constructor, and while it is showing
                // this setter takes effect only on the next show or update.
                window.setFocusable(true);
                // The three items are looked up in the inflated popup view, not the activity,
                // because they exist only in window_view.
                SuperTextView freeItem = view.findViewById(R.id.window_2);
                SuperTextView paidItem = view.findViewById(R.id.window_3);
                SuperTextView cancelItem = view.findViewById(R.id.window_4);
                freeItem.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                    @Override
                    public void onClickListener(SuperTextView right) {
                        // The mode choice changes only the displayed text and which note is
                        // visible; the save request sends just the on/off state.
                        stateVideoSetting.setRightString("义诊");
                        freeNote.setVisibility(View.VISIBLE);
                        paidNote.setVisibility(View.GONE);
                        window.dismiss();
                    }
                });
                paidItem.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                    @Override
                    public void onClickListener(SuperTextView right) {
                        stateVideoSetting.setRightString("收费");
                        paidNote.setVisibility(View.VISIBLE);
                        freeNote.setVisibility(View.GONE);
                        window.dismiss();
                    }
                });
                // Cancel closes the popup without changing the mode.
                cancelItem.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                    @Override
                    public void onClickListener(SuperTextView right) {
                        window.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Shows the disclaimer in a dialog whose checkbox mirrors the "protocol" preference. Either
     * ticking the box or pressing the confirm button stores the agreement.
     */
    private void protocol() {
        View protocol = LayoutInflater.from(this).inflate(R.layout.protocol_layout, null);
        final CheckBox checkBox = protocol.findViewById(R.id.checkbox_protocol);
        TextView content = protocol.findViewById(R.id.content);
        final TextView ensure = protocol.findViewById(R.id.ensure_protocol);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The scrolling movement method lets the long text scroll inside its TextView without a
        // ScrollView.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        content.setText("\t\t\t\t本声明所说的“医家”包括医家网站（www.platform.example）及医家互联APP、医家互联小程序等移动客户端（以下统称为医家平台）。本声明适用于您与医家平台所属的PC端、移动端、TV端等各客户端的交互行为以及您登记和使用医家的在线服务。请您仔细阅读以下声明：\n" +
                "1. 医家平台不保证用户发表的回答或评论的正确性。\n" +
                "2. 用户在医家发表的内容仅表明其个人的立场和观点，并不代表医家的立场或观点。作为内容的发表者，需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任，医家不承担任何法律及连带责任。用户应对本平台提供信息自行加以判断，并承担因使用信息而引起的所有风险，包括因对信息的正确性、完整性或实用性的依赖而产生的风险。本平台无需对因用户行为而导致的任何损失或损害承担责任。\n" +
                "3. 医家不保证网络服务一定能满足用户的要求，也不保证网络服务不会中断，对网络服务的及时性、安全性、准确性也都不作保证。\n" +
                "4. 对于因不可抗力或医家不能控制的原因（包括但不限于计算机病毒或黑客攻击、系统不稳定、用户不当使用账户、以及其他任何技术、互联网络、通信线路原因等）造成的网络服务中断或其它缺陷，医家不承担任何责任，但将尽力减少因此而给用户造成的损失和影响。\n" +
                "5. 用户须明白，在使用本服务过程中存在有来自任何他人的包括威胁性的、诽谤性的、令人反感的或非法的内容或行为或对他人权利的侵犯（包括知识产权）的匿名或冒名的信息的风险，用户须自行承担以上风险，本平台对本服务不作任何类型的担保，不论是明确的或隐含的，包括所有有关信息真实性、适商性、适于某一特定用途、所有权和非侵权性的默示担保和条件，对因此导致任何因用户不正当或非法使用服务产生的直接、间接、偶然、特殊及后续的损害，不承担任何责任。\n" +
                "6. 本平台之保护隐私声明的修改及更新权均属于医家。\n" +
                "7. 如果您发现医家上有内容侵犯了您的知识产权或其他权益，请联系我们（邮箱：rights@company.example）。");

        // Restores the tick from the last stored answer.
        checkBox.setChecked(RxSPTool.getBoolean(this, "protocol"));

        builder.setView(protocol);

        final AlertDialog dialog = builder.create();
        dialog.show();

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking also writes false, so the stored value always follows the box.
                RxSPTool.putBoolean(VideoSettingActivity.this, "protocol", checkBox.isChecked());
            }
        });

        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxToast.info("协议已经阅读完毕");
                // Confirm records agreement and ticks the box whatever its prior state, then
                // closes the dialog.
                checkBox.setChecked(true);
                RxSPTool.putBoolean(VideoSettingActivity.this, "protocol", true);
                dialog.dismiss();
            }
        });
    }
}
