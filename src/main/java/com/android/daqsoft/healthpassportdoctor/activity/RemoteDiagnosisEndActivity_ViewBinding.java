/*
 * Binds the three views of RemoteDiagnosisEndActivity's layout into its fields and releases them
 * again. The one-argument constructor searches the activity's window decor view, and each lookup
 * fails at once if the ID is missing or the view has the wrong type. unbind clears the fields and
 * may run only once, since a second call throws IllegalStateException.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class RemoteDiagnosisEndActivity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
  private RemoteDiagnosisEndActivity target;

  @UiThread
  public RemoteDiagnosisEndActivity_ViewBinding(RemoteDiagnosisEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteDiagnosisEndActivity_ViewBinding(RemoteDiagnosisEndActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    RemoteDiagnosisEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.tvTime = null;
    target.viewpager = null;
    target.tab = null;

    super.unbind();
  }
}
