/*
 * Connects VideoShowActivity's videoPlayer field to the SampleVideo view with id video_player, and
 * clears it on unbind. The one-argument constructor searches the activity window's decor view; the
 * lookup throws if that view is missing or of another type.
 */
package com.cyraren.yyjk.doctor.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.ui.community.video.SampleVideo;

public class VideoShowActivity_ViewBinding implements Unbinder {
  private VideoShowActivity target;

  @UiThread
  public VideoShowActivity_ViewBinding(VideoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoShowActivity_ViewBinding(VideoShowActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check above.
    this.target = null;

    target.videoPlayer = null;
  }
}
