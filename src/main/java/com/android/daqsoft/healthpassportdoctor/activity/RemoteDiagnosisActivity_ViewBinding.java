/*
 * Binds seven views of the remote-diagnosis screen to fields of its activity after the parent
 * binding handles its own views. Lookups start from the window's decor view unless another root is
 * given. Each lookup throws if the id is missing or the view has another type. unbind nulls the
 * same seven fields and then hands over to the parent; it throws if the bindings were already
 * cleared.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class RemoteDiagnosisActivity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, so a second unbind call sees that and throws instead of clearing
   * twice.
   */
  private RemoteDiagnosisActivity target;

  @UiThread
  public RemoteDiagnosisActivity_ViewBinding(RemoteDiagnosisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteDiagnosisActivity_ViewBinding(RemoteDiagnosisActivity target, View source) {
    super(target, source);

    this.target = target;

    // frameBack and frameFront are the containers that the activity fills with the local and
    // remote video surfaces.
    target.frameBack = Utils.findRequiredViewAsType(source, R.id.frame_back, "field 'frameBack'", FrameLayout.class);
    target.ivShootsSwitch = Utils.findRequiredViewAsType(source, R.id.iv_shoots_switch, "field 'ivShootsSwitch'", ImageView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvTalkingTime = Utils.findRequiredViewAsType(source, R.id.tv_talking_time, "field 'tvTalkingTime'", TextView.class);
    target.frameFront = Utils.findRequiredViewAsType(source, R.id.frame_front, "field 'frameFront'", FrameLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RemoteDiagnosisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameBack = null;
    target.ivShootsSwitch = null;
    target.tvCurrentTime = null;
    target.tvTalkingTime = null;
    target.frameFront = null;
    target.tab = null;
    target.viewpager = null;

    // The parent's bindings are released only after this class's fields are cleared.
    super.unbind();
  }
}
