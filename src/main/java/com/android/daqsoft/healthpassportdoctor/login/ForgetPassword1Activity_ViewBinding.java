/*
 * Binds ForgetPassword1Activity's phone field and next button after the base toolbar bindings, and
 * routes clicks on the button to next(). unbind undoes both steps in reverse order.
 */
package com.android.daqsoft.healthpassportdoctor.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity_ViewBinding;

public class ForgetPassword1Activity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
  private ForgetPassword1Activity target;

  private View tvNextView;

  @UiThread
  public ForgetPassword1Activity_ViewBinding(ForgetPassword1Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassword1Activity_ViewBinding(final ForgetPassword1Activity target, View source) {
    // The parent binding handles ToolbarsBaseActivity's own views before this class binds its
    // fields.
    super(target, source);

    this.target = target;

    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, and the message names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'next'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Kept here because unbind nulls target.tvNext but still has to remove the listener.
    tvNextView = view;
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling the previous one, so next() is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassword1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.tvNext = null;

    // The listener is removed so the view no longer calls into the unbound activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
