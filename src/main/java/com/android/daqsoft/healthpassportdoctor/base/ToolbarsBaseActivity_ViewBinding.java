/*
 * Binds the toolbar and title text views of a ToolbarsBaseActivity to its fields in the
 * ButterKnife style, and clears them again on unbind.
 */
package com.android.daqsoft.healthpassportdoctor.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;

public class ToolbarsBaseActivity_ViewBinding implements Unbinder {
  private ToolbarsBaseActivity target;

  @UiThread
  public ToolbarsBaseActivity_ViewBinding(ToolbarsBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolbarsBaseActivity_ViewBinding(ToolbarsBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarsBaseActivity target = this.target;
    // A second unbind throws instead of clearing twice, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleName = null;
  }
}
