/*
 * Exercises the voice and video call screens against an EMClient call manager the tests steer
 * through raiseIncomingCall, setPeerAnswer and peerEndCall, and checks how each call is stored as
 * a ChatEntity in the GreenDao database. For outgoing calls, chat id, direction and type are set
 * on the CallManager singleton before the activity is built. Time advances by idling the main
 * looper for fixed spans, not by sleeping, so ringing, answering and the call timer move in step
 * with the test. The stored path field holds to or from, and the week field holds normal or
 * reject.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.chat.ben.ChatEntity;
import com.cyraren.yyjk.doctor.ui.chat.util.CallManager;
import com.cyraren.yyjk.doctor.ui.chat.view.VideoCallActivity;
import com.cyraren.yyjk.doctor.ui.chat.view.VoiceCallActivity;
import com.hyphenate.chat.EMClient;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CallsTest extends AppTestSupport {

    /**
     * Moves the main looper's clock forward and runs everything that falls due, so a three-second
     * call takes three timer ticks and no real waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every stored call in loadAll order; the tests read index 0 as the first call recorded and
     * index 1 as the second.
     */
    private static List<ChatEntity> calls() {
        return GreenDaoManager.getInstance().getmDaoSession().getChatEntityDao().loadAll();
    }

    // job 12: an outgoing video call rings, is answered, counts its time, switches, ends and is stored
    @Test
    public void outgoingVideoCallIsTimedAndStored() {
        CallManager.getInstance().setChatId("hxperson7");
        CallManager.getInstance().setInComingCall(false);
        CallManager.getInstance().setCallType(CallManager.CallType.VIDEO);
        VideoCallActivity activity = start(VideoCallActivity.class);
        // On an outgoing call the answer button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fab_answer_call).getVisibility());
        // At 600 ms the screen is still ringing; by 2600 ms the peer has answered; 3000 ms later
        // the timer reads 00:03, counted from the answer.
        idleFor(600);
        assertEquals("等待对方接听...", text(activity, R.id.text_call_state));
        idleFor(2000);
        assertEquals("通话中", text(activity, R.id.text_call_state));
        idleFor(3000);
        assertEquals("00:03", text(activity, R.id.text_call_time));

        // Each toggle is followed by a short idle so work posted by the click runs before the
        // checks: the mute flag becomes true, the camera goes off and the mic button ends
        // unselected.
        activity.findViewById(R.id.btn_mic_switch).performClick();
        idleFor(100);
        activity.findViewById(R.id.btn_camera_switch).performClick();
        idleFor(100);
        assertTrue(EMClient.getInstance().callManager().isMute());
        assertFalse(EMClient.getInstance().callManager().isCameraOn());
        assertFalse(activity.findViewById(R.id.btn_mic_switch).isSelected());

        // The end state shows at once; the activity finishes within a second, and the record reads
        // hxperson7, to, normal, 00:03, video.
        activity.findViewById(R.id.fab_end_call).performClick();
        assertEquals("通话已结束", text(activity, R.id.text_call_state));
        idleFor(1000);
        assertTrue(activity.isFinishing());
        ChatEntity call = calls().get(0);
        assertEquals("hxperson7 to normal 00:03 video", call.getChatID() + " " + call.getPath() + " " + call.getWeek() + " " + call.getTime() + " " + call.getType());
    }

    // job 12: an incoming call opens its screen; refused it is stored as "reject", answered as "normal"
    @Test
    public void incomingCallsCanBeRejectedOrAnswered() {
        // false asks for a voice call; idling lets the app react and start VoiceCallActivity,
        // whose intent is read from the application's shadow.
        EMClient.getInstance().callManager().raiseIncomingCall("hxperson3", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), intent.getComponent().getClassName());
        VoiceCallActivity voice = Robolectric.buildActivity(VoiceCallActivity.class, intent).setup().get();
        assertEquals("hxperson3", text(voice, R.id.text_call_username));
        // The end button stays hidden until the call is answered; rejecting sets the state text at
        // once.
        assertEquals(View.GONE, voice.findViewById(R.id.fab_end_call).getVisibility());
        voice.findViewById(R.id.fab_reject_call).performClick();
        assertEquals("已拒绝", text(voice, R.id.text_call_state));

        // A second of idling lets the rejected call finish before the next call is raised.
        idleFor(1000);
        // true raises a video call; after answering, the end button shows, and 2000 ms later the
        // peer hangs up, giving 00:02.
        EMClient.getInstance().callManager().raiseIncomingCall("hxperson4", true);
        shadowOf(Looper.getMainLooper()).idle();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoCallActivity video = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();
        video.findViewById(R.id.fab_answer_call).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.fab_end_call).getVisibility());
        idleFor(2000);
        EMClient.getInstance().callManager().peerEndCall();

        // Two records in order: the rejected incoming voice call, then the answered incoming video
        // call.
        List<ChatEntity> calls = calls();
        assertEquals("from reject voice", calls.get(0).getPath() + " " + calls.get(0).getWeek() + " " + calls.get(0).getType());
        assertEquals("from normal 00:02 video", calls.get(1).getPath() + " " + calls.get(1).getWeek() + " " + calls.get(1).getTime() + " " + calls.get(1).getType());
    }

    // job 12: a call the far side refuses or never answers is stored as not connected
    @Test
    public void unansweredOutgoingCallsAreStoredAsFailed() {
        // The peer's refusal is set before the screen starts, so the outgoing voice call is turned
        // down while ringing.
        CallManager.getInstance().setChatId("hxperson8");
        CallManager.getInstance().setInComingCall(false);
        CallManager.getInstance().setCallType(CallManager.CallType.VOICE);
        EMClient.getInstance().callManager().setPeerAnswer(com.hyphenate.chat.EMCallManager.PeerAnswer.REFUSE);
        VoiceCallActivity voice = start(VoiceCallActivity.class);
        idleFor(3000);
        // A refused call is stored as reject with no duration; a null time and an empty one are
        // both accepted.
        assertEquals("对方拒绝接听", text(voice, R.id.text_call_state));
        assertEquals("reject", calls().get(0).getWeek());
        assertTrue(calls().get(0).getTime() == null || calls().get(0).getTime().isEmpty());
    }
}
