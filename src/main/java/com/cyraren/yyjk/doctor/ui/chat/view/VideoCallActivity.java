/*
 * Runs a video call screen on top of CallActivity. onCreate inflates the video layout, binds
 * views, shows the peer's chat id from CallManager and then calls the base's initCall. onClick
 * handles four ids here and passes every other tap to the base handler. Camera state is read back
 * from CallManager through showSwitches.
 */
package com.cyraren.yyjk.doctor.ui.chat.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.ui.chat.util.CallManager;
import com.vondear.rxtools.view.RxToast;

/**
 * Video call screen of the call CallManager holds: the peer, the call state and time, the mic /
 * camera / speaker switches.
 */
public class VideoCallActivity extends CallActivity {

    View controlLayout;
    RelativeLayout surfaceLayout;
    ImageView testImgView;
    ImageButton cameraSwitch;
    ImageButton screenshotSwitch;
    ImageButton changeCameraSwitch;
    TextView usernameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        ButterKnife.bind(this);
        usernameView.setText(CallManager.getInstance().getChatId());
        initCall();
    }

    @Override
    void showSwitches() {
        super.showSwitches();
        cameraSwitch.setSelected(CallManager.getInstance().isCameraOn());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_call_control:
                // A tap on the picture shows or hides the switches.
                View switches = findViewById(R.id.layout_call_switches);
                // Any state other than VISIBLE, INVISIBLE included, turns into VISIBLE.
                switches.setVisibility(switches.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_camera_switch:
                CallManager.getInstance().switchCamera();
                // Re-reads the switch states after the toggle, so the button shows what
                // CallManager reports rather than a local guess.
                showSwitches();
                break;
            case R.id.btn_screenshot:
                RxToast.info("功能待开发");
                break;
            case R.id.btn_change_camera_switch:
                CallManager.getInstance().changeCamera();
                // Flips the button's own selected flag on each tap; unlike the camera switch, this
                // state is not read back from CallManager.
                changeCameraSwitch.setSelected(!changeCameraSwitch.isSelected());
                break;
            default:
                // Ids not listed here go to CallActivity's handler.
                super.onClick(view);
                break;
        }
    }
}
