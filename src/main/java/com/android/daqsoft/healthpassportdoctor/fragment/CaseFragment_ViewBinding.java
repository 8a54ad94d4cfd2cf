/*
 * Connects a CaseFragment to the views inside a given root view, and later disconnects it. The
 * constructor looks up each view by resource id, checks its type and stores it in a field of the
 * fragment. For ten of the LinearLayout rows it also installs a click listener that forwards to
 * the fragment's single onclick method, and it keeps those ten rows in its own fields. unbind()
 * must run at most once after construction: it nulls the fragment's view fields, then removes the
 * ten listeners through the saved views.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;

public class CaseFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it stays non-null from construction until unbind(), so a null value means
   * the bindings were already cleared.
   */
  private CaseFragment target;

  /**
   * This and the nine fields below hold the clickable rows as plain Views, so unbind() can still
   * reach them after it has nulled the fragment's own fields.
   */
  private View llPillowView;

  private View llBodyTemperatureView;

  private View llHeartView;

  private View llOxygenView;

  private View llBloodPressureView;

  private View llBloodSugarView;

  private View llUrineRoutineView;

  private View llPulmonaryFunctionView;

  private View llCalorieView;

  private View llStepView;

  /**
   * Must run on the UI thread. It binds in layout order, and any lookup that fails throws before
   * the later fields are set, so a fragment with a half-built view tree is left partly bound.
   */
  @UiThread
  public CaseFragment_ViewBinding(final CaseFragment target, View source) {
    this.target = target;

    // Reused by every clickable row: it is assigned, cast into the fragment's field, copied into
    // this object's matching field, then given a listener.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent. The description
    // string names both the field and the onclick method, so the error says which binding broke.
    view = Utils.findRequiredView(source, R.id.ll_pillow, "field 'llPillow' and method 'onclick'");
    // castView throws if the found view is not a LinearLayout. That way a layout change that swaps
    // the widget type fails here rather than at first use.
    target.llPillow = Utils.castView(view, R.id.ll_pillow, "field 'llPillow'", LinearLayout.class);
    llPillowView = view;
    // The debouncing listener drops repeat taps that arrive before it has re-enabled itself. All
    // ten rows call the same onclick(v), so that method must tell the rows apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so each listener holds a reference to the
        // fragment for as long as the view keeps the listener.
        target.onclick(v);
      }
    });
    // Each measurement has a value text and a time text. findRequiredViewAsType does the lookup
    // and the type check in one step, because no listener needs the raw view.
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvTemperatureTime = Utils.findRequiredViewAsType(source, R.id.tv_temperature_time, "field 'tvTemperatureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_body_temperature, "field 'llBodyTemperature' and method 'onclick'");
    target.llBodyTemperature = Utils.castView(view, R.id.ll_body_temperature, "field 'llBodyTemperature'", LinearLayout.class);
    llBodyTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvHeartRateTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_time, "field 'tvHeartRateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_heart, "field 'llHeart' and method 'onclick'");
    target.llHeart = Utils.castView(view, R.id.ll_heart, "field 'llHeart'", LinearLayout.class);
    llHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The oxygen row binds two value texts (tvBloodOxygen, tvBloodOxygen2) besides its time text,
    // unlike most rows, which bind one.
    target.tvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen, "field 'tvBloodOxygen'", TextView.class);
    target.tvBloodOxygen2 = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen2, "field 'tvBloodOxygen2'", TextView.class);
    target.tvBloodOxygenTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_time, "field 'tvBloodOxygenTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_oxygen, "field 'llOxygen' and method 'onclick'");
    target.llOxygen = Utils.castView(view, R.id.ll_oxygen, "field 'llOxygen'", LinearLayout.class);
    llOxygenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvBloodPressure = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure, "field 'tvBloodPressure'", TextView.class);
    target.tvBloodPressureTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_time, "field 'tvBloodPressureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_blood_pressure, "field 'llBloodPressure' and method 'onclick'");
    target.llBloodPressure = Utils.castView(view, R.id.ll_blood_pressure, "field 'llBloodPressure'", LinearLayout.class);
    llBloodPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_blood_sugar, "field 'tvBloodSugar'", TextView.class);
    target.tvBloodSugarTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_sugar_time, "field 'tvBloodSugarTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_blood_sugar, "field 'llBloodSugar' and method 'onclick'");
    target.llBloodSugar = Utils.castView(view, R.id.ll_blood_sugar, "field 'llBloodSugar'", LinearLayout.class);
    llBloodSugarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvBloodRoutine = Utils.findRequiredViewAsType(source, R.id.tv_blood_routine, "field 'tvBloodRoutine'", TextView.class);
    target.tvBloodRoutineTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_routine_time, "field 'tvBloodRoutineTime'", TextView.class);
    // Bound as a field only, with no click listener. It therefore has no saved View field in this
    // class and nothing to undo in unbind() beyond nulling the fragment field.
    target.llBloodRoutine = Utils.findRequiredViewAsType(source, R.id.ll_blood_routine, "field 'llBloodRoutine'", LinearLayout.class);
    target.tvUrineRoutine = Utils.findRequiredViewAsType(source, R.id.tv_urine_routine, "field 'tvUrineRoutine'", TextView.class);
    target.tvUrineRoutineTime = Utils.findRequiredViewAsType(source, R.id.tv_urine_routine_time, "field 'tvUrineRoutineTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_urine_routine, "field 'llUrineRoutine' and method 'onclick'");
    target.llUrineRoutine = Utils.castView(view, R.id.ll_urine_routine, "field 'llUrineRoutine'", LinearLayout.class);
    llUrineRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvPulmonaryFunction = Utils.findRequiredViewAsType(source, R.id.tv_pulmonary_function, "field 'tvPulmonaryFunction'", TextView.class);
    target.tvPulmonaryFunctionTime = Utils.findRequiredViewAsType(source, R.id.tv_pulmonary_function_time, "field 'tvPulmonaryFunctionTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pulmonary_function, "field 'llPulmonaryFunction' and method 'onclick'");
    target.llPulmonaryFunction = Utils.castView(view, R.id.ll_pulmonary_function, "field 'llPulmonaryFunction'", LinearLayout.class);
    llPulmonaryFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvAlorie = Utils.findRequiredViewAsType(source, R.id.tv_alorie, "field 'tvAlorie'", TextView.class);
    target.tvAlorieTime = Utils.findRequiredViewAsType(source, R.id.tv_alorie_time, "field 'tvAlorieTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_calorie, "field 'llCalorie' and method 'onclick'");
    target.llCalorie = Utils.castView(view, R.id.ll_calorie, "field 'llCalorie'", LinearLayout.class);
    llCalorieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    // The step row also binds a second value text, tvStep2, next to tvStep and its time text.
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_step_time, "field 'tvStepTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_step, "field 'llStep' and method 'onclick'");
    target.llStep = Utils.castView(view, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    llStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The weight, height and BMI rows below are bound like llBloodRoutine: field-only, with no
    // listener.
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWeightTime = Utils.findRequiredViewAsType(source, R.id.tv_weight_time, "field 'tvWeightTime'", TextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvHeightTime = Utils.findRequiredViewAsType(source, R.id.tv_height_time, "field 'tvHeightTime'", TextView.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    target.tvBMI = Utils.findRequiredViewAsType(source, R.id.tv_BMI, "field 'tvBMI'", TextView.class);
    target.tvBMITime = Utils.findRequiredViewAsType(source, R.id.tv_BMI_time, "field 'tvBMITime'", TextView.class);
    target.llBMI = Utils.findRequiredViewAsType(source, R.id.ll_BMI, "field 'llBMI'", LinearLayout.class);
    // The ViewAnimator is the only view of that type here, and the cast check rejects any other
    // widget at that id.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for the nulling below after the field itself has
    // been cleared.
    CaseFragment target = this.target;
    // A second call finds target null and throws, so a double unbind shows up at once instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so this object drops the fragment even though the steps below
    // still use the local copy.
    this.target = null;

    // Nulls every view field the constructor set, including the non-clickable rows and
    // viewAnimator. Fragment code that reads these fields after unbind() will then get null.
    target.llPillow = null;
    target.tvTemperature = null;
    target.tvTemperatureTime = null;
    target.llBodyTemperature = null;
    target.tvHeartRate = null;
    target.tvHeartRateTime = null;
    target.llHeart = null;
    target.tvBloodOxygen = null;
    target.tvBloodOxygen2 = null;
    target.tvBloodOxygenTime = null;
    target.llOxygen = null;
    target.tvBloodPressure = null;
    target.tvBloodPressureTime = null;
    target.llBloodPressure = null;
    target.tvBloodSugar = null;
    target.tvBloodSugarTime = null;
    target.llBloodSugar = null;
    target.tvBloodRoutine = null;
    target.tvBloodRoutineTime = null;
    target.llBloodRoutine = null;
    target.tvUrineRoutine = null;
    target.tvUrineRoutineTime = null;
    target.llUrineRoutine = null;
    target.tvPulmonaryFunction = null;
    target.tvPulmonaryFunctionTime = null;
    target.llPulmonaryFunction = null;
    target.tvAlorie = null;
    target.tvAlorieTime = null;
    target.llCalorie = null;
    target.tvStep = null;
    target.tvStep2 = null;
    target.tvStepTime = null;
    target.llStep = null;
    target.tvWeight = null;
    target.tvWeightTime = null;
    target.llWeight = null;
    target.tvHeight = null;
    target.tvHeightTime = null;
    target.llHeight = null;
    target.tvBMI = null;
    target.tvBMITime = null;
    target.llBMI = null;
    target.viewAnimator = null;

    // Listeners come off through this object's saved Views, because the fragment fields were
    // nulled above. Each anonymous listener captures the fragment, so leaving it on a view would
    // keep the fragment reachable from that view.
    llPillowView.setOnClickListener(null);
    // Nulling the saved View right after its listener is removed means this object, once unbound,
    // holds no view references at all.
    llPillowView = null;
    llBodyTemperatureView.setOnClickListener(null);
    llBodyTemperatureView = null;
    llHeartView.setOnClickListener(null);
    llHeartView = null;
    llOxygenView.setOnClickListener(null);
    llOxygenView = null;
    llBloodPressureView.setOnClickListener(null);
    llBloodPressureView = null;
    llBloodSugarView.setOnClickListener(null);
    llBloodSugarView = null;
    llUrineRoutineView.setOnClickListener(null);
    llUrineRoutineView = null;
    llPulmonaryFunctionView.setOnClickListener(null);
    llPulmonaryFunctionView = null;
    llCalorieView.setOnClickListener(null);
    llCalorieView = null;
    llStepView.setOnClickListener(null);
    llStepView = null;
  }
}
