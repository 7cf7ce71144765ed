package com.cyraren.yyjk.doctor.ui.chat.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.ui.chat.util.CallManager;

/**
 * Voice call screen of the call CallManager holds: the peer, the call state and time, the mic /
 * speaker switches.
 */
public class VoiceCallActivity extends CallActivity {

    ImageView avatarView;
    TextView usernameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        ButterKnife.bind(this);
        usernameView.setText(CallManager.getInstance().getChatId());
        initCall();
    }
}
