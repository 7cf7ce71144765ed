/*
 * Binds the video-call screen's layout to the activity's view fields and sends clicks on eleven
 * views to one handler, the activity's onClick. Those eleven are the control layout, seven image
 * buttons and three floating action buttons. The constructor looks up every view by resource id
 * under a root view and attaches a debouncing click listener to each clickable one. It keeps its
 * own reference to each clickable view so that unbind can detach the listeners after the
 * activity's fields have been cleared. The constructor must run on the UI thread once the layout
 * exists, and unbind may be called only once.
 */
package com.cyraren.yyjk.doctor.ui.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and a second unbind call
   * detects that.
   */
  private VideoCallActivity target;

  /**
   * Each of these View fields holds one clickable view so unbind can remove its listener without
   * going through the activity's fields.
   */
  private View controlLayoutView;

  private View exitFullScreenBtnView;

  private View micSwitchView;

  private View cameraSwitchView;

  private View speakerSwitchView;

  private View recordSwitchView;

  private View screenshotSwitchView;

  private View changeCameraSwitchView;

  private View rejectCallFabView;

  private View endCallFabView;

  private View answerCallFabView;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the uncast View can be stored, cast and given a listener
    // in turn.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, using the description
    // string in the message, so a layout missing an id fails here at bind time rather than later.
    target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.layout_call_control, "field 'controlLayout' and method 'onClick'");
    target.controlLayout = view;
    controlLayoutView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before it re-enables
    // itself, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same handler, so onClick has to tell the source apart,
        // for example by the clicked view's id.
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType also casts the result, and a view of the wrong class throws with the
    // field name in the message.
    target.surfaceLayout = Utils.findRequiredViewAsType(source, R.id.layout_surface_container, "field 'surfaceLayout'", RelativeLayout.class);
    target.testImgView = Utils.findRequiredViewAsType(source, R.id.img_test, "field 'testImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn' and method 'onClick'");
    // Find and cast are separate steps here because the raw view is also kept for listener
    // removal.
    target.exitFullScreenBtn = Utils.castView(view, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn'", ImageButton.class);
    exitFullScreenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The state and time text views are bound without click listeners.
    target.callStateView = Utils.findRequiredViewAsType(source, R.id.text_call_state, "field 'callStateView'", TextView.class);
    target.callTimeView = Utils.findRequiredViewAsType(source, R.id.text_call_time, "field 'callTimeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mic_switch, "field 'micSwitch' and method 'onClick'");
    target.micSwitch = Utils.castView(view, R.id.btn_mic_switch, "field 'micSwitch'", ImageButton.class);
    micSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_switch, "field 'cameraSwitch' and method 'onClick'");
    target.cameraSwitch = Utils.castView(view, R.id.btn_camera_switch, "field 'cameraSwitch'", ImageButton.class);
    cameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaker_switch, "field 'speakerSwitch' and method 'onClick'");
    target.speakerSwitch = Utils.castView(view, R.id.btn_speaker_switch, "field 'speakerSwitch'", ImageButton.class);
    speakerSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_switch, "field 'recordSwitch' and method 'onClick'");
    target.recordSwitch = Utils.castView(view, R.id.btn_record_switch, "field 'recordSwitch'", ImageButton.class);
    recordSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'screenshotSwitch' and method 'onClick'");
    target.screenshotSwitch = Utils.castView(view, R.id.btn_screenshot, "field 'screenshotSwitch'", ImageButton.class);
    screenshotSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_camera_switch, "field 'changeCameraSwitch' and method 'onClick'");
    target.changeCameraSwitch = Utils.castView(view, R.id.btn_change_camera_switch, "field 'changeCameraSwitch'", ImageButton.class);
    changeCameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The reject, end and answer buttons are floating action buttons from the support design
    // library and are wired like the image buttons above.
    view = Utils.findRequiredView(source, R.id.fab_reject_call, "field 'rejectCallFab' and method 'onClick'");
    target.rejectCallFab = Utils.castView(view, R.id.fab_reject_call, "field 'rejectCallFab'", FloatingActionButton.class);
    rejectCallFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_end_call, "field 'endCallFab' and method 'onClick'");
    target.endCallFab = Utils.castView(view, R.id.fab_end_call, "field 'endCallFab'", FloatingActionButton.class);
    endCallFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_answer_call, "field 'answerCallFab' and method 'onClick'");
    target.answerCallFab = Utils.castView(view, R.id.fab_answer_call, "field 'answerCallFab'", FloatingActionButton.class);
    answerCallFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound last and without a click listener.
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.test, "field 'usernameView'", TextView.class);
  }

  /**
   * Clears all bindings; a second call throws IllegalStateException("Bindings already cleared.").
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means any later call hits the check above
    // instead of touching nulled views.
    this.target = null;

    // Nulling every bound field drops the activity's references to views from the destroyed
    // layout.
    target.rootView = null;
    target.controlLayout = null;
    target.surfaceLayout = null;
    target.testImgView = null;
    target.exitFullScreenBtn = null;
    target.callStateView = null;
    target.callTimeView = null;
    target.micSwitch = null;
    target.cameraSwitch = null;
    target.speakerSwitch = null;
    target.recordSwitch = null;
    target.screenshotSwitch = null;
    target.changeCameraSwitch = null;
    target.rejectCallFab = null;
    target.endCallFab = null;
    target.answerCallFab = null;
    target.usernameView = null;

    // Listeners are detached through the cached views, since the activity's fields were just
    // nulled; each anonymous listener holds the final target, so leaving it attached would keep
    // the activity reachable from the view.
    controlLayoutView.setOnClickListener(null);
    controlLayoutView = null;
    exitFullScreenBtnView.setOnClickListener(null);
    exitFullScreenBtnView = null;
    micSwitchView.setOnClickListener(null);
    micSwitchView = null;
    cameraSwitchView.setOnClickListener(null);
    cameraSwitchView = null;
    speakerSwitchView.setOnClickListener(null);
    speakerSwitchView = null;
    recordSwitchView.setOnClickListener(null);
    recordSwitchView = null;
    screenshotSwitchView.setOnClickListener(null);
    screenshotSwitchView = null;
    changeCameraSwitchView.setOnClickListener(null);
    changeCameraSwitchView = null;
    rejectCallFabView.setOnClickListener(null);
    rejectCallFabView = null;
    endCallFabView.setOnClickListener(null);
    endCallFabView = null;
    answerCallFabView.setOnClickListener(null);
    answerCallFabView = null;
  }
}
