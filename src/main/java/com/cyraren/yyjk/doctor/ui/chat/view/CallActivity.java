package com.cyraren.yyjk.doctor.ui.chat.view;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.ui.chat.util.CallManager;
import com.hyphenate.chat.EMCallManager;
import com.vondear.rxtools.view.RxToast;

/**
 * What the video and voice call screens share: the call state and time, the mic / speaker
 * switches, hang-up on back. Answer and reject show for an incoming call only.
 */
public abstract class CallActivity extends BaseActivity implements CallManager.CallListener {

    View rootView;
    TextView callStateView;
    TextView callTimeView;
    ImageButton exitFullScreenBtn;
    ImageButton micSwitch;
    ImageButton speakerSwitch;
    ImageButton recordSwitch;
    FloatingActionButton rejectCallFab;
    FloatingActionButton endCallFab;
    FloatingActionButton answerCallFab;

    /**
     * Shows the call CallManager holds; an outgoing call starts here.
     */
    void initCall() {
        CallManager callManager = CallManager.getInstance();
        callManager.setCallListener(this);
        if (callManager.isInComingCall()) {
            endCallFab.setVisibility(View.GONE);
        } else {
            rejectCallFab.setVisibility(View.GONE);
            answerCallFab.setVisibility(View.GONE);
            callManager.makeCall();
        }
        callStateView.setText(callManager.getStateText());
        showSwitches();
    }

    /**
     * A switch is selected while its part is on.
     */
    void showSwitches() {
        micSwitch.setSelected(CallManager.getInstance().isMicOn());
        speakerSwitch.setSelected(CallManager.getInstance().isSpeakerOn());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit_full_screen:
                // The call goes on behind.
                moveTaskToBack(true);
                break;
            case R.id.btn_mic_switch:
                CallManager.getInstance().switchMic();
                showSwitches();
                break;
            case R.id.btn_speaker_switch:
                CallManager.getInstance().switchSpeaker();
                showSwitches();
                break;
            case R.id.btn_record_switch:
                RxToast.info("功能待开发");
                break;
            case R.id.fab_reject_call:
                CallManager.getInstance().rejectCall();
                break;
            case R.id.fab_end_call:
                CallManager.getInstance().endCall();
                break;
            case R.id.fab_answer_call:
                CallManager.getInstance().answerCall();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallStateChanged(EMCallManager.CallState state, String stateText) {
        callStateView.setText(stateText);
        if (state == EMCallManager.CallState.ACCEPTED) {
            rejectCallFab.setVisibility(View.GONE);
            answerCallFab.setVisibility(View.GONE);
            endCallFab.setVisibility(View.VISIBLE);
            callTimeView.setText(CallManager.getInstance().getCallTime());
        } else if (state == EMCallManager.CallState.DISCONNECTED) {
            // The end text stays a moment before the screen closes.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onCallTimeChanged(String time) {
        callTimeView.setText(time);
    }

    /**
     * Back hangs up; the screen closes when the call has ended.
     */
    @Override
    public void onBackPressed() {
        CallManager.getInstance().endCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallManager.getInstance().removeCallListener(this);
    }
}
