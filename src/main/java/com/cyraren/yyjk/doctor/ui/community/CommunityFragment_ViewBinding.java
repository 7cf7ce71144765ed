/*
 * Fills CommunityFragment's six view fields by id from the fragment's inflated view. Each lookup
 * fails when its id is missing or its view has the wrong type. No click listeners are attached, so
 * unbind only nulls the fields again, and it may run once per instance.
 */
package com.cyraren.yyjk.doctor.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;
import com.youth.banner.Banner;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.linFollow = Utils.findRequiredViewAsType(source, R.id.lin_follow, "field 'linFollow'", LinearLayout.class);
    target.recyclerDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_dynamic, "field 'recyclerDynamic'", RecyclerView.class);
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    target.classes = Utils.findRequiredViewAsType(source, R.id.classes, "field 'classes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recycle = null;
    target.linFollow = null;
    target.recyclerDynamic = null;
    target.recyclerVideo = null;
    target.classes = null;
  }
}
