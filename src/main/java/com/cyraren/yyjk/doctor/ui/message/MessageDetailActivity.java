/*
 * Shows one notification using the extras that MessageActivity sets, and offers reply and callback
 * dialogs. A reply sends the typed text through SendMessage.ToPersonWithAlias to the "id" extra,
 * together with a JSON payload. The payload holds the type, the current time in milliseconds and
 * the first stored doctor's id. Both buttons of the callback dialog only close it and show a
 * toast. The screen stays registered with EventBus from onCreate to onDestroy and logs each
 * MesEvent.
 */
package com.cyraren.yyjk.doctor.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.chat.util.CallManager;
import com.cyraren.yyjk.doctor.ui.chat.view.VideoCallActivity;
import com.cyraren.yyjk.doctor.ui.chat.view.VoiceCallActivity;
import com.cyraren.yyjk.doctor.ui.message.bean.MesEvent;
import com.cyraren.yyjk.doctor.utils.SendMessage;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.title_mes_de)
    SuperTextView title_mes;
    @BindView(R.id.mess_content)
    TextView mess_content;
    @BindView(R.id.mess_time)
    TextView mess_time;
    /**
     * These three are filled by getData() and read later when a reply is sent.
     */
    String type;
    String content;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // Registration lasts from onCreate to onDestroy, so events also arrive while the screen is
        // in the background.
        EventBus.getDefault().register(this);
        getData();
    }

    @OnClick({R.id.callback, R.id.reply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reply:
                showReplyDialog();
                break;
            case R.id.callback:
                showCallbackDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MesEvent mesEvent) {
        // Only logs the event's text; nothing on screen changes.
        YYLog.d(mesEvent.getMse() + "===========================");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getData() {
        title_mes.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and the views then show no text for it.
        type = intent.getStringExtra("type");
        content = intent.getStringExtra("content");
        String time = intent.getStringExtra("date");
        // This is the alias that replies are sent to.
        id = intent.getStringExtra("id");
        mess_content.setText(content);
        mess_time.setText(time);
        title_mes.setCenterString(type);

    }

    /**
     * Refers to the input of the most recently opened reply dialog.
     */
    EditText editText;

    public void showReplyDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent, so layout params on the root of replymessage are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.replymessage, null);
        editText = view.findViewById(R.id.editText);
        TextView sure = view.findViewById(R.id.sure);
        TextView cancel = view.findViewById(R.id.cancle);
        editText.setHint("请输入您的回复");
        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String reply = editText.getText().toString();
                // Empty input keeps the dialog open with a toast; text made only of spaces still
                // gets through.
                if (TextUtils.isEmpty(reply)) {
                    RxToast.info("内容不能为空");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", type);
                    // Current time as decimal milliseconds since the epoch, stored as a string.
                    map.put("date", System.currentTimeMillis() + "");
                    // get(0) throws if no DoctorEntity row is stored, so a reply needs at least
                    // one.
                    map.put("did", GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0).getId());
                    // Gson serializes the map into the JSON string sent with the reply.
                    SendMessage.ToPersonWithAlias(id, reply, new Gson().toJson(map));
                    // The toast and dismiss follow as soon as the send call returns.
                    RxToast.info("回复成功");
                    dialog.dismiss();

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }

    public void showCallbackDialog() {
        // "视频咨询" is on the sure button and "语音咨询" on the cancel button. Each button closes the
        // dialog and shows the same toast; no call is started.
        final RxDialogSureCancel sureCancel = new RxDialogSureCancel(this);
        sureCancel.setSure("视频咨询");
        sureCancel.setContent("回复方式");
        sureCancel.setCancel("语音咨询");
        sureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancel.cancel();
                RxToast.info("测试中");
            }
        });
        sureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancel.cancel();
                RxToast.info("测试中");
            }
        });
        sureCancel.show();
    }

    /**
     * 视频回拨
     */
    private void callVideo(String toChatUserName) {
        Intent intent = new Intent(MessageDetailActivity.this, VideoCallActivity.class);
        // Chat id, outgoing direction and call type are set on the shared CallManager before the
        // call screen starts.
        CallManager.getInstance().setChatId(toChatUserName);
        CallManager.getInstance().setInComingCall(false);
        CallManager.getInstance().setCallType(CallManager.CallType.VIDEO);
        startActivity(intent);

    }

    /**
     * 语音回拨
     */
    private void callVoice(String toChatUserName) {
        Intent intent = new Intent(MessageDetailActivity.this, VoiceCallActivity.class);
        // Same sequence as callVideo, except that the call type is VOICE and the voice call screen
        // opens.
        CallManager.getInstance().setChatId(toChatUserName);
        CallManager.getInstance().setInComingCall(false);
        CallManager.getInstance().setCallType(CallManager.CallType.VOICE);
        startActivity(intent);

    }
}
