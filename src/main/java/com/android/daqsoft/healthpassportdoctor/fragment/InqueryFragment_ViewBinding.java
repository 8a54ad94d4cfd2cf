/*
 * Connects InqueryFragment's fields and click handling to the views of its layout, and disconnects
 * them again. The constructor looks up each required view by id and assigns it to the matching
 * fragment field. For the five clickable views it also keeps its own reference and installs a
 * debouncing listener that forwards to target.click. unbind nulls the target, every field and
 * every listener, and may run only once.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;

public class InqueryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private InqueryFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment fields have been nulled.
   */
  private View tvStatusOfflineView;

  private View tvStatusBusyView;

  private View tvStatusOnlineView;

  private View ivHandUpView;

  private View ivAnswerView;

  @UiThread
  public InqueryFragment_ViewBinding(final InqueryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field if the id is absent or the
    // view has a different type.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.rvHistoryDiagnosis = Utils.findRequiredViewAsType(source, R.id.rv_history_diagnosis, "field 'rvHistoryDiagnosis'", RecyclerView.class);
    // Looked up as a plain View and then cast, so the same instance receives both the field
    // assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_status_offline, "field 'tvStatusOffline' and method 'click'");
    target.tvStatusOffline = Utils.castView(view, R.id.tv_status_offline, "field 'tvStatusOffline'", TextView.class);
    tvStatusOfflineView = view;
    // The debouncing listener drops a repeated click that arrives in quick succession, so one
    // double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_online, "field 'tvStatusOnline' and method 'click'");
    target.tvStatusOnline = Utils.castView(view, R.id.tv_status_online, "field 'tvStatusOnline'", TextView.class);
    tvStatusOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_busy, "field 'tvStatusBusy' and method 'click'");
    target.tvStatusBusy = Utils.castView(view, R.id.tv_status_busy, "field 'tvStatusBusy'", TextView.class);
    tvStatusBusyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_up, "field 'ivHandUp' and method 'click'");
    target.ivHandUp = Utils.castView(view, R.id.iv_hand_up, "field 'ivHandUp'", ImageView.class);
    ivHandUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'click'");
    target.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    ivAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCallIn = Utils.findRequiredViewAsType(source, R.id.tv_call_in, "field 'tvCallIn'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InqueryFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvDoctorName = null;
    target.tvGender = null;
    target.tvTime = null;
    target.viewAnimator = null;
    target.rvHistoryDiagnosis = null;
    target.tvStatusOffline = null;
    target.tvStatusOnline = null;
    target.tvStatusBusy = null;
    target.ivHandUp = null;
    target.ivAnswer = null;
    target.tvCallIn = null;
    target.tvTimeCount = null;

    // The listeners are removed through the saved views because the fragment's fields were nulled
    // above.
    tvStatusOfflineView.setOnClickListener(null);
    tvStatusOfflineView = null;
    tvStatusOnlineView.setOnClickListener(null);
    tvStatusOnlineView = null;
    tvStatusBusyView.setOnClickListener(null);
    tvStatusBusyView = null;
    ivHandUpView.setOnClickListener(null);
    ivHandUpView = null;
    ivAnswerView.setOnClickListener(null);
    ivAnswerView = null;
  }
}
