/*
 * Binds the second password-reset screen: two password fields, two icons beside each field, and a
 * commit label. Each icon click goes to target.onViewClicked with the clicked view, so the
 * activity tells the icons apart by id; the commit label calls target.next(). The binding keeps
 * its own reference to every clickable view so unbind can remove the listeners. It then nulls the
 * activity's fields and hands over to the base binding.
 */
package com.android.daqsoft.healthpassportdoctor.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity_ViewBinding;

public class ForgetPassword2Activity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
  private ForgetPassword2Activity target;

  /**
   * Held here rather than read from the activity, because unbind nulls the activity's fields
   * before it detaches the listeners.
   */
  private View ivPasswordClearView;
  private View ivPasswordVisibleView;
  private View ivPasswordComfirmClearView;
  private View ivPasswordComfirmVisibleView;
  private View tvCommitView;

  @UiThread
  public ForgetPassword2Activity_ViewBinding(ForgetPassword2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassword2Activity_ViewBinding(final ForgetPassword2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view's error says what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.iv_password_clear, "field 'ivPasswordClear' and method 'onViewClicked'");
    target.ivPasswordClear = Utils.castView(view, R.id.iv_password_clear, "field 'ivPasswordClear'", ImageView.class);
    ivPasswordClearView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been dispatched, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
    target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
    ivPasswordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_comfirm_clear, "field 'ivPasswordComfirmClear' and method 'onViewClicked'");
    target.ivPasswordComfirmClear = Utils.castView(view, R.id.iv_password_comfirm_clear, "field 'ivPasswordComfirmClear'", ImageView.class);
    ivPasswordComfirmClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_comfirm_visible, "field 'ivPasswordComfirmVisible' and method 'onViewClicked'");
    target.ivPasswordComfirmVisible = Utils.castView(view, R.id.iv_password_comfirm_visible, "field 'ivPasswordComfirmVisible'", ImageView.class);
    ivPasswordComfirmVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields get no listener, so they are bound by type only and need no stored view.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordComfirm = Utils.findRequiredViewAsType(source, R.id.et_password_comfirm, "field 'etPasswordComfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'next'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // Calls next() with no argument; unlike the icons, the clicked view is not passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassword2Activity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPasswordClear = null;
    target.ivPasswordVisible = null;
    target.ivPasswordComfirmClear = null;
    target.ivPasswordComfirmVisible = null;
    target.etPassword = null;
    target.etPasswordComfirm = null;
    target.tvCommit = null;

    // Listeners are removed so the views stop referring to the activity through the anonymous
    // classes.
    ivPasswordClearView.setOnClickListener(null);
    ivPasswordClearView = null;
    ivPasswordVisibleView.setOnClickListener(null);
    ivPasswordVisibleView = null;
    ivPasswordComfirmClearView.setOnClickListener(null);
    ivPasswordComfirmClearView = null;
    ivPasswordComfirmVisibleView.setOnClickListener(null);
    ivPasswordComfirmVisibleView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    // Runs last, so the base binding's teardown follows this class's.
    super.unbind();
  }
}
