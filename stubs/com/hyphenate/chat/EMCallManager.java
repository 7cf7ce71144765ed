// Plain stand-in for the Hyphenate call service (com.hyphenate.chat.EMCallManager), a cloud service and
// device that can't be had here: no sound or picture flows, a call only goes through its states, all
// on the main looper.
// Outgoing (makeVideoCall / makeVoiceCall): CONNECTING at once, CONNECTED after RING_DELAY_MS (the far
// side rings), then the far side's answer after ANSWER_DELAY_MS: ACCEPTED, or DISCONNECTED REFUSED, or
// after NO_RESPONSE_DELAY_MS DISCONNECTED NO_RESPONSE. It accepts unless the host set another answer
// with setPeerAnswer (good for the next outgoing call only).
// Incoming: the host calls raiseIncomingCall(from, video); the incoming-call listener gets it, then
// CONNECTED. answerCall gives ACCEPTED, rejectCall DISCONNECTED REFUSED; unanswered for
// NO_RESPONSE_DELAY_MS it ends with NO_RESPONSE. endCall (either side's call) gives DISCONNECTED ENDED;
// peerEndCall is the far side hanging up (host side).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

public class EMCallManager {
    public static final long RING_DELAY_MS = 500;
    public static final long ANSWER_DELAY_MS = 2000;
    public static final long NO_RESPONSE_DELAY_MS = 30000;

    public enum CallState { CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED }

    public enum EndReason { ENDED, REFUSED, NO_RESPONSE }

    public enum PeerAnswer { ACCEPT, REFUSE, NO_RESPONSE }

    public interface CallStateListener {
        /**
         * reason is set for DISCONNECTED only.
         */
        void onCallStateChanged(CallState state, EndReason reason);
    }

    public interface IncomingCallListener {
        void onIncomingCall(String from, boolean video);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallStateListener stateListener;
    private IncomingCallListener incomingListener;
    private PeerAnswer peerAnswer = PeerAnswer.ACCEPT;
    private CallState state = CallState.DISCONNECTED;
    private boolean incoming;
    private boolean mute;
    private boolean cameraOn = true;

    public void setCallStateListener(CallStateListener listener) {
        stateListener = listener;
    }

    public void setIncomingCallListener(IncomingCallListener listener) {
        incomingListener = listener;
    }

    public void makeVideoCall(String to) {
        makeCall(to, true);
    }

    public void makeVoiceCall(String to) {
        makeCall(to, false);
    }

    public void answerCall() {
        if (incoming && state == CallState.CONNECTED) {
            handler.removeCallbacksAndMessages(null);
            changeState(CallState.ACCEPTED, null);
        }
    }

    public void rejectCall() {
        if (incoming && state == CallState.CONNECTED) {
            disconnect(EndReason.REFUSED);
        }
    }

    public void endCall() {
        if (state != CallState.DISCONNECTED) {
            disconnect(EndReason.ENDED);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public void switchCamera() {
        // no camera here: front and back are alike
    }

    // ---- host side (the start and the tests stand for the far side) ----

    /**
     * How the far side answers the next outgoing call.
     */
    public void setPeerAnswer(PeerAnswer answer) {
        peerAnswer = answer;
    }

    public void raiseIncomingCall(final String from, final boolean video) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                incoming = true;
                mute = false;
                cameraOn = video;
                state = CallState.CONNECTED;
                if (incomingListener != null) {
                    incomingListener.onIncomingCall(from, video);
                }
                changeState(CallState.CONNECTED, null);
                disconnectLater(EndReason.NO_RESPONSE, NO_RESPONSE_DELAY_MS);
            }
        });
    }

    /**
     * The far side hangs up; before the call was accepted that is a call nobody answered.
     */
    public void peerEndCall() {
        if (state != CallState.DISCONNECTED) {
            disconnect(state == CallState.ACCEPTED ? EndReason.ENDED : EndReason.NO_RESPONSE);
        }
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    private void makeCall(String to, boolean video) {
        handler.removeCallbacksAndMessages(null);
        final PeerAnswer answer = peerAnswer;
        peerAnswer = PeerAnswer.ACCEPT;
        incoming = false;
        mute = false;
        cameraOn = video;
        changeState(CallState.CONNECTING, null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeState(CallState.CONNECTED, null);
                if (answer == PeerAnswer.ACCEPT) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeState(CallState.ACCEPTED, null);
                        }
                    }, ANSWER_DELAY_MS);
                } else if (answer == PeerAnswer.REFUSE) {
                    disconnectLater(EndReason.REFUSED, ANSWER_DELAY_MS);
                } else {
                    disconnectLater(EndReason.NO_RESPONSE, NO_RESPONSE_DELAY_MS);
                }
            }
        }, RING_DELAY_MS);
    }

    private void disconnectLater(final EndReason reason, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                disconnect(reason);
            }
        }, delay);
    }

    private void disconnect(EndReason reason) {
        handler.removeCallbacksAndMessages(null);
        changeState(CallState.DISCONNECTED, reason);
    }

    private void changeState(CallState state, EndReason reason) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onCallStateChanged(state, reason);
        }
    }
}
