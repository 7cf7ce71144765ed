/*
 * Holds one process-wide call state and sits between the IM call service and the call screens.
 * init registers two listeners. Incoming calls fill the chat id, direction and type, reset the
 * switches and open the matching screen. State changes go through changeState, which sets the
 * state text, starts or stops a one-second timer on the main looper, and saves a record on
 * disconnect. The setters must run before makeCall or before the screen reads the state, because
 * reset reads callType and the calls read chatId.
 */
package com.cyraren.yyjk.doctor.ui.chat.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.db.greenDao.ChatEntityDao;
import com.cyraren.yyjk.doctor.ui.chat.ben.ChatEntity;
import com.cyraren.yyjk.doctor.ui.chat.view.VideoCallActivity;
import com.cyraren.yyjk.doctor.ui.chat.view.VoiceCallActivity;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * The one call of the app. Screens fill it (chat id, direction, type) before they open, then drive
 * the call through the IM call service: start, answer, reject, end, and the mic / speaker / camera
 * switches. It counts the talk time, tells the showing screen the state, and when the call ends
 * stores a ChatEntity for the history tabs.
 */
public class CallManager {

    public enum CallType {
        VIDEO, VOICE
    }

    /**
     * The call screen showing the call.
     */
    public interface CallListener {
        void onCallStateChanged(EMCallManager.CallState state, String stateText);

        void onCallTimeChanged(String time);
    }

    /**
     * Created eagerly with the class, so getInstance never returns null; init must still run
     * before any method that touches context.
     */
    private static final CallManager INSTANCE = new CallManager();

    /**
     * Bound to the main looper, so each timer tick, and the onCallTimeChanged it makes, runs on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private CallListener callListener;
    private String chatId;
    private boolean inComingCall;
    private CallType callType = CallType.VIDEO;
    private String stateText = "";
    /**
     * Set only on ACCEPTED and cleared by reset; saveCall uses it to tell an answered call from a
     * missed or refused one.
     */
    private boolean accepted;
    private int callSeconds;
    private boolean micOn;
    private boolean speakerOn;
    private boolean cameraOn;

    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds one second and reposts itself, so the count grows until
            // removeCallbacks in reset or on DISCONNECTED stops it. After 65 ticks the time reads
            // "01:05".
            callSeconds++;
            if (callListener != null) {
                callListener.onCallTimeChanged(getCallTime());
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static CallManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called once from MyApp: listens to the call service and opens the call screen of an incoming
     * call.
     */
    public void init(Context context) {
        // The application context outlives every call screen, so this singleton keeps no activity
        // alive.
        this.context = context.getApplicationContext();
        EMCallManager emCallManager = EMClient.getInstance().callManager();
        emCallManager.setIncomingCallListener(new EMCallManager.IncomingCallListener() {
            @Override
            public void onIncomingCall(String from, boolean video) {
                setChatId(from);
                setInComingCall(true);
                // The type is set before reset because reset chooses the camera and speaker
                // defaults from callType.
                setCallType(video ? CallType.VIDEO : CallType.VOICE);
                reset();
                Intent intent = new Intent(CallManager.this.context, video ? VideoCallActivity.class : VoiceCallActivity.class);
                // Needed because the start comes from the application context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CallManager.this.context.startActivity(intent);
            }
        });
        emCallManager.setCallStateListener(new EMCallManager.CallStateListener() {
            @Override
            public void onCallStateChanged(EMCallManager.CallState state, EMCallManager.EndReason reason) {
                changeState(state, reason);
            }
        });
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setInComingCall(boolean inComingCall) {
        this.inComingCall = inComingCall;
    }

    public boolean isInComingCall() {
        return inComingCall;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    /**
     * Clears the listener only if it is still this screen (a new call screen may have taken over).
     */
    public void removeCallListener(CallListener callListener) {
        if (this.callListener == callListener) {
            this.callListener = null;
        }
    }

    public String getStateText() {
        return stateText;
    }

    /**
     * Talk time as "mm:ss".
     */
    public String getCallTime() {
        // callSeconds 125 gives "02:05"; past 99 minutes the minutes field grows, so 6000 gives
        // "100:00".
        return String.format(Locale.CHINA, "%02d:%02d", callSeconds / 60, callSeconds % 60);
    }

    public boolean isMicOn() {
        return micOn;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    /**
     * Starts the outgoing call filled in by the screen that opened the call screen.
     */
    public void makeCall() {
        // Clears the previous call's timer and switches before dialing chatId.
        reset();
        if (callType == CallType.VIDEO) {
            EMClient.getInstance().callManager().makeVideoCall(chatId);
        } else {
            EMClient.getInstance().callManager().makeVoiceCall(chatId);
        }
    }

    public void answerCall() {
        EMClient.getInstance().callManager().answerCall();
    }

    public void rejectCall() {
        EMClient.getInstance().callManager().rejectCall();
    }

    public void endCall() {
        EMClient.getInstance().callManager().endCall();
    }

    public void switchMic() {
        micOn = !micOn;
        // The service takes a mute flag, so it is the inverse of micOn.
        EMClient.getInstance().callManager().setMute(!micOn);
    }

    public void switchSpeaker() {
        speakerOn = !speakerOn;
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(speakerOn);
    }

    public void switchCamera() {
        cameraOn = !cameraOn;
        EMClient.getInstance().callManager().setCameraOn(cameraOn);
    }

    public void changeCamera() {
        EMClient.getInstance().callManager().switchCamera();
    }

    /**
     * A new call: mic on, camera and speaker on for video only, time zero.
     */
    private void reset() {
        // Stops a timer left running from an earlier call before the count goes back to zero.
        handler.removeCallbacks(timeRunnable);
        accepted = false;
        callSeconds = 0;
        micOn = true;
        cameraOn = callType == CallType.VIDEO;
        // A voice call starts on the earpiece, a video call on the speaker.
        speakerOn = callType == CallType.VIDEO;
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(speakerOn);
    }

    private void changeState(EMCallManager.CallState state, EMCallManager.EndReason reason) {
        switch (state) {
            case CONNECTING:
                stateText = "正在连接...";
                break;
            case CONNECTED:
                // The CONNECTED text depends on direction: the callee sees the invitation, the
                // caller sees the waiting text.
                if (inComingCall) {
                    stateText = callType == CallType.VIDEO ? "邀请你进行视频通话" : "邀请你进行语音通话";
                } else {
                    stateText = "等待对方接听...";
                }
                break;
            case ACCEPTED:
                stateText = "通话中";
                accepted = true;
                // The first tick comes one second after the answer, so the time then shows
                // "00:01".
                handler.postDelayed(timeRunnable, 1000);
                break;
            case DISCONNECTED:
                // Stopped before saveCall so the stored time is the final count.
                handler.removeCallbacks(timeRunnable);
                if (reason == EMCallManager.EndReason.REFUSED) {
                    stateText = inComingCall ? "已拒绝" : "对方拒绝接听";
                } else if (reason == EMCallManager.EndReason.NO_RESPONSE) {
                    stateText = inComingCall ? "未接听" : "对方无应答";
                } else {
                    stateText = "通话已结束";
                }
                // Saved before the listener hears DISCONNECTED, so the record exists when the
                // screen starts to close.
                saveCall(reason);
                break;
        }
        if (callListener != null) {
            callListener.onCallStateChanged(state, stateText);
        }
    }

    /**
     * Stores the ended call and posts all records, which the history tabs (FromFragment,
     * ToFragment) show.
     */
    private void saveCall(EMCallManager.EndReason reason) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setChatID(chatId);
        chatEntity.setPath(inComingCall ? "from" : "to");
        // An answered call is "normal" whatever the end reason; a three-minute call, for example,
        // stores time "03:00". Unanswered calls store no time: "reject" when refused, otherwise
        // "error".
        if (accepted) {
            chatEntity.setWeek("normal");
            chatEntity.setTime(getCallTime());
        } else if (reason == EMCallManager.EndReason.REFUSED) {
            chatEntity.setWeek("reject");
        } else {
            chatEntity.setWeek("error");
        }
        chatEntity.setType(callType == CallType.VIDEO ? "video" : "voice");
        ChatEntityDao chatEntityDao = GreenDaoManager.getInstance().getmDaoSession().getChatEntityDao();
        chatEntityDao.insert(chatEntity);
        // Posts the whole list of stored records as a List, so subscribers receive every call, not
        // only this one.
        EventBus.getDefault().post(chatEntityDao.loadAll());
    }
}
