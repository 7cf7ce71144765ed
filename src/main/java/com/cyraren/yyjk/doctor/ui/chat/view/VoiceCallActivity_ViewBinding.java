/*
 * Looks up the voice call screen's views by id, stores them in the activity's fields, and routes
 * taps on seven buttons to the activity's single onClick. Construction must run on the UI thread
 * after the layout is in place, since each lookup throws when its id is missing. unbind reverses
 * everything by clearing the activity's fields and detaching every listener, and it may run only
 * once per instance.
 */
package com.cyraren.yyjk.doctor.ui.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;

public class VoiceCallActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private VoiceCallActivity target;

  /**
   * Each of the seven *View fields keeps a clickable view so unbind can still remove its listener
   * after the activity's typed fields have been nulled.
   */
  private View exitFullScreenBtnView;

  private View micSwitchView;

  private View speakerSwitchView;

  private View recordSwitchView;

  private View rejectCallFabView;

  private View endCallFabView;

  private View answerCallFabView;

  @UiThread
  public VoiceCallActivity_ViewBinding(VoiceCallActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
    this.target = target;

    View view;
    // rootView is taken as a plain View with no type check. The quoted text only feeds the error
    // message raised when the id is absent.
    target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
    target.callStateView = Utils.findRequiredViewAsType(source, R.id.text_call_state, "field 'callStateView'", TextView.class);
    target.callTimeView = Utils.findRequiredViewAsType(source, R.id.text_call_time, "field 'callTimeView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.img_call_avatar, "field 'avatarView'", ImageView.class);
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.text_call_username, "field 'usernameView'", TextView.class);
    // The pattern repeats for seven buttons. Find the view, then cast it to the field's declared
    // type (a mismatch throws), remember it, and attach a listener that forwards the tapped view
    // to target.onClick. Because all seven share that one method, onClick must tell the buttons
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn' and method 'onClick'");
    target.exitFullScreenBtn = Utils.castView(view, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn'", ImageButton.class);
    exitFullScreenBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap on, for example, end call reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mic_switch, "field 'micSwitch' and method 'onClick'");
    target.micSwitch = Utils.castView(view, R.id.btn_mic_switch, "field 'micSwitch'", ImageButton.class);
    micSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaker_switch, "field 'speakerSwitch' and method 'onClick'");
    target.speakerSwitch = Utils.castView(view, R.id.btn_speaker_switch, "field 'speakerSwitch'", ImageButton.class);
    speakerSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_switch, "field 'recordSwitch' and method 'onClick'");
    target.recordSwitch = Utils.castView(view, R.id.btn_record_switch, "field 'recordSwitch'", ImageButton.class);
    recordSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_reject_call, "field 'rejectCallFab' and method 'onClick'");
    target.rejectCallFab = Utils.castView(view, R.id.fab_reject_call, "field 'rejectCallFab'", FloatingActionButton.class);
    rejectCallFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_end_call, "field 'endCallFab' and method 'onClick'");
    target.endCallFab = Utils.castView(view, R.id.fab_end_call, "field 'endCallFab'", FloatingActionButton.class);
    endCallFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_answer_call, "field 'answerCallFab' and method 'onClick'");
    target.answerCallFab = Utils.castView(view, R.id.fab_answer_call, "field 'answerCallFab'", FloatingActionButton.class);
    answerCallFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceCallActivity target = this.target;
    // A second unbind throws rather than running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.callStateView = null;
    target.callTimeView = null;
    target.avatarView = null;
    target.usernameView = null;
    target.exitFullScreenBtn = null;
    target.micSwitch = null;
    target.speakerSwitch = null;
    target.recordSwitch = null;
    target.rejectCallFab = null;
    target.endCallFab = null;
    target.answerCallFab = null;

    // Listeners are removed through the saved views because the target's fields are already null.
    // Each anonymous listener holds the activity, so a view left with one would keep the activity
    // reachable.
    exitFullScreenBtnView.setOnClickListener(null);
    exitFullScreenBtnView = null;
    micSwitchView.setOnClickListener(null);
    micSwitchView = null;
    speakerSwitchView.setOnClickListener(null);
    speakerSwitchView = null;
    recordSwitchView.setOnClickListener(null);
    recordSwitchView = null;
    rejectCallFabView.setOnClickListener(null);
    rejectCallFabView = null;
    endCallFabView.setOnClickListener(null);
    endCallFabView = null;
    answerCallFabView.setOnClickListener(null);
    answerCallFabView = null;
  }
}
