/*
 * Assigns each of PatientInformationFragment's nine view fields from the view with the matching id
 * under a source view, and sets them back to null in unbind. No listeners are attached, so
 * unbinding only clears fields. unbind works once; a second call throws because target is already
 * null.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;

public class PatientInformationFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what the guard in unbind checks.
   */
  private PatientInformationFragment target;

  @UiThread
  public PatientInformationFragment_ViewBinding(PatientInformationFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent or the view is not
    // the expected class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvLiveType = Utils.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tvLiveType'", TextView.class);
    target.tvBloodGroup = Utils.findRequiredViewAsType(source, R.id.tv_blood_group, "field 'tvBloodGroup'", TextView.class);
    target.tvRhBloodGroup = Utils.findRequiredViewAsType(source, R.id.tv_rh_blood_group, "field 'tvRhBloodGroup'", TextView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvDrugAllergyHistory = Utils.findRequiredViewAsType(source, R.id.tv_drug_allergy_history, "field 'tvDrugAllergyHistory'", TextView.class);
    target.tvFamilyAllergyHistory = Utils.findRequiredViewAsType(source, R.id.tv_family_allergy_history, "field 'tvFamilyAllergyHistory'", TextView.class);
    target.tvGeneticDisease = Utils.findRequiredViewAsType(source, R.id.tv_genetic_disease, "field 'tvGeneticDisease'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the guard.
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is going away.
    target.tvName = null;
    target.tvAge = null;
    target.tvLiveType = null;
    target.tvBloodGroup = null;
    target.tvRhBloodGroup = null;
    target.ivHeadPortrait = null;
    target.tvDrugAllergyHistory = null;
    target.tvFamilyAllergyHistory = null;
    target.tvGeneticDisease = null;
  }
}
