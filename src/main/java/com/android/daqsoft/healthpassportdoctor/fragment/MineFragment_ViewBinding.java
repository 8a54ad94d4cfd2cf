/*
 * Connects a MineFragment's view fields to the views with matching ids under a source view, routes
 * taps on two of them to the fragment's click method, and undoes all of it in unbind. The
 * constructor finds each view by id and fails with a message naming the field if the view is
 * missing or has the wrong type. The two clickable views are also kept in fields of this object so
 * unbind can detach their listeners. unbind works once; a second call throws because target is
 * already cleared.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; null means the bindings have been cleared, which unbind
   * checks.
   */
  private MineFragment target;

  /**
   * Kept apart from target.tvMyAppoinment so unbind can remove the listener from this view
   * directly, without reading the fragment's field.
   */
  private View myAppoinmentClickedView;

  private View myMessageClickedView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Holds a view that serves as both a field and a click source: it is found once as a plain
    // View, cast for the field, and the same instance gets the listener.
    View view;
    // Throws if source has no view with this id or the view is not the given class; the quoted
    // text is used in that error message.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvWorkNubmer = Utils.findRequiredViewAsType(source, R.id.tv_work_nubmer, "field 'tvWorkNubmer'", TextView.class);
    target.tvWorkPhone = Utils.findRequiredViewAsType(source, R.id.tv_work_phone, "field 'tvWorkPhone'", TextView.class);
    target.tvOutpatientLevel = Utils.findRequiredViewAsType(source, R.id.tv_outpatient_level, "field 'tvOutpatientLevel'", TextView.class);
    target.tvOutpatientLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_outpatient_level_2, "field 'tvOutpatientLevel2'", TextView.class);
    target.tvAppointmenTimes = Utils.findRequiredViewAsType(source, R.id.tv_appointmen_times, "field 'tvAppointmenTimes'", TextView.class);
    target.tvTotalTimes = Utils.findRequiredViewAsType(source, R.id.tv_total_times, "field 'tvTotalTimes'", TextView.class);
    target.tvManNum = Utils.findRequiredViewAsType(source, R.id.tv_man_num, "field 'tvManNum'", TextView.class);
    target.tvWomanNum = Utils.findRequiredViewAsType(source, R.id.tv_woman_num, "field 'tvWomanNum'", TextView.class);
    // The description names both the field and the method, because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.tv_my_appoinment, "field 'tvMyAppoinment' and method 'click'");
    target.tvMyAppoinment = Utils.castView(view, R.id.tv_my_appoinment, "field 'tvMyAppoinment'", TextView.class);
    myAppoinmentClickedView = view;
    // DebouncingOnClickListener passes a click on to doClick only when no earlier click is still
    // being held off, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same target.click, so the fragment tells them apart by the
        // id of p0.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_message, "field 'tvMyMessage' and method 'click'");
    target.tvMyMessage = Utils.castView(view, R.id.tv_my_message, "field 'tvMyMessage'", TextView.class);
    myMessageClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvDoctorName = null;
    target.tvGrade = null;
    target.tvHospitalName = null;
    target.tvDepartment = null;
    target.tvWorkNubmer = null;
    target.tvWorkPhone = null;
    target.tvOutpatientLevel = null;
    target.tvOutpatientLevel2 = null;
    target.tvAppointmenTimes = null;
    target.tvTotalTimes = null;
    target.tvManNum = null;
    target.tvWomanNum = null;
    target.tvMyAppoinment = null;
    target.tvMyMessage = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, which they
    // capture through the final target parameter.
    myAppoinmentClickedView.setOnClickListener(null);
    myAppoinmentClickedView = null;
    myMessageClickedView.setOnClickListener(null);
    myMessageClickedView = null;
  }
}
