/*
 * Binds the views of VideoSettingActivity's layout into its fields and clears them again. Either
 * constructor looks up all eight views at once, and fails if any is missing or of the wrong class.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.cyraren.yyjk.doctor.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class VideoSettingActivity_ViewBinding implements Unbinder {
  private VideoSettingActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public VideoSettingActivity_ViewBinding(VideoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSettingActivity_ViewBinding(VideoSettingActivity target, View source) {
    this.target = target;

    target.titleVideoSetting = Utils.findRequiredViewAsType(source, R.id.title_video_setting, "field 'titleVideoSetting'", SuperTextView.class);
    target.protocolVideoSetting = Utils.findRequiredViewAsType(source, R.id.protocol_video_setting, "field 'protocolVideoSetting'", SuperTextView.class);
    target.switchVideoSetting = Utils.findRequiredViewAsType(source, R.id.switch_video_setting, "field 'switchVideoSetting'", SuperTextView.class);
    target.stateVideoSetting = Utils.findRequiredViewAsType(source, R.id.state_video_setting, "field 'stateVideoSetting'", SuperTextView.class);
    // The two note fields come from the ids test1 and test2, so renaming those layout ids means
    // changing these lookups.
    target.freeNote = Utils.findRequiredViewAsType(source, R.id.test1, "field 'freeNote'", SuperTextView.class);
    target.paidNote = Utils.findRequiredViewAsType(source, R.id.test2, "field 'paidNote'", SuperTextView.class);
    target.linVideoSetting = Utils.findRequiredViewAsType(source, R.id.lin_video_setting, "field 'linVideoSetting'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSettingActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleVideoSetting = null;
    target.protocolVideoSetting = null;
    target.switchVideoSetting = null;
    target.stateVideoSetting = null;
    target.freeNote = null;
    target.paidNote = null;
    target.linVideoSetting = null;
    target.parent = null;
  }
}
