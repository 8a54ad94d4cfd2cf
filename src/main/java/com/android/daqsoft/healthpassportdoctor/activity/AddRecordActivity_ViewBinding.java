/*
 * Butter Knife binding for AddRecordActivity. The constructor finds each annotated view in the
 * source view, assigns it to the activity's field, and routes ll_voice clicks to click(View)
 * through a debouncing listener. unbind reverses this by nulling every field and detaching the
 * listener, and it can succeed only once.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity_ViewBinding;

public class AddRecordActivity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
  private AddRecordActivity target;

  private View llVoiceClickView;

  @UiThread
  public AddRecordActivity_ViewBinding(AddRecordActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRecordActivity_ViewBinding(final AddRecordActivity target, View source) {
    // The parent binding runs first so the views it handles are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeLong = Utils.findRequiredViewAsType(source, R.id.tv_time_long, "field 'tvTimeLong'", TextView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.etUserSaid = Utils.findRequiredViewAsType(source, R.id.et_user_said, "field 'etUserSaid'", EditText.class);
    target.etInitialDiagnosis = Utils.findRequiredViewAsType(source, R.id.et_initial_diagnosis, "field 'etInitialDiagnosis'", EditText.class);
    target.etMedicalPlan = Utils.findRequiredViewAsType(source, R.id.et_medical_plan, "field 'etMedicalPlan'", EditText.class);
    target.etMedicalDetails = Utils.findRequiredViewAsType(source, R.id.et_medical_details, "field 'etMedicalDetails'", EditText.class);
    // ll_voice is looked up once as a plain View. It is kept for unbind, cast to LinearLayout for
    // the field, and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'click'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    llVoiceClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on the voice row is
    // handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRecordActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAge = null;
    target.tvTime = null;
    target.tvTimeLong = null;
    target.ivHeadPortrait = null;
    target.etUserSaid = null;
    target.etInitialDiagnosis = null;
    target.etMedicalPlan = null;
    target.etMedicalDetails = null;
    target.llVoice = null;
    target.tvVoice = null;

    // The saved view reference is used because target.llVoice was nulled just above.
    llVoiceClickView.setOnClickListener(null);
    llVoiceClickView = null;

    super.unbind();
  }
}
