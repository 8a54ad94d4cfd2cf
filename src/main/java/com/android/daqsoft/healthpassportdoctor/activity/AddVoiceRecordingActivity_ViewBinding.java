/*
 * Butter Knife binding for AddVoiceRecordingActivity. The constructor assigns every annotated view
 * from the source view to the activity's fields. It sends clicks on both iv_record and fl_save to
 * the same click(View) method, which tells them apart by view id. unbind nulls the fields and
 * removes both listeners, and it can succeed only once.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity_ViewBinding;

public class AddVoiceRecordingActivity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
  private AddVoiceRecordingActivity target;

  private View ivRecordClickView;

  private View flSaveClickView;

  @UiThread
  public AddVoiceRecordingActivity_ViewBinding(AddVoiceRecordingActivity target) {
    // With no source view given, the decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVoiceRecordingActivity_ViewBinding(final AddVoiceRecordingActivity target,
      View source) {
    // The parent binding runs before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.flRerecord = Utils.findRequiredViewAsType(source, R.id.fl_re_record, "field 'flRerecord'", FrameLayout.class);
    // The record button is kept as a plain View for unbind, cast to ImageView for the field, and
    // given a debouncing listener that calls click.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'click'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    // fl_save is wired the same way and calls the same click method, so both views share one
    // handler.
    view = Utils.findRequiredView(source, R.id.fl_save, "field 'flSave' and method 'click'");
    target.flSave = Utils.castView(view, R.id.fl_save, "field 'flSave'", FrameLayout.class);
    flSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddVoiceRecordingActivity target = this.target;
    // target being null means unbind already ran, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvTime = null;
    target.viewAnimator = null;
    target.flRerecord = null;
    target.ivRecord = null;
    target.tvSave = null;
    target.seekbar = null;
    target.tvTimeCount = null;
    target.flSave = null;

    // The stored views are used for detaching because the activity's fields were nulled above.
    ivRecordClickView.setOnClickListener(null);
    ivRecordClickView = null;
    flSaveClickView.setOnClickListener(null);
    flSaveClickView = null;

    super.unbind();
  }
}
