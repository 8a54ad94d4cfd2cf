/*
 * Binds the record-complete screen's views to fields of its activity and wires three clickable
 * views to the activity's single click method, which unbind later reverses. The one-argument
 * constructor searches from the window's decor view, and the other searches from any given root.
 * Both let the parent binding handle its own views first. Each lookup throws if the id is absent
 * or the view has another type, so the layout must contain every view named here. unbind may run
 * once per binding, and a second call throws.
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

public class RecordCompleteActivity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields. It becomes null in unbind, and that is
   * how a repeated unbind is detected.
   */
  private RecordCompleteActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners, each of which holds a
   * reference to the activity.
   */
  private View viewFlReRecord;
  private View viewIvRecord;
  private View viewFlSave;

  @UiThread
  public RecordCompleteActivity_ViewBinding(RecordCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordCompleteActivity_ViewBinding(final RecordCompleteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    // The view is fetched untyped first so the same reference can fill the typed field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.fl_re_record, "field 'flReRecord' and method 'click'");
    target.flReRecord = Utils.castView(view, R.id.fl_re_record, "field 'flReRecord'", FrameLayout.class);
    viewFlReRecord = view;
    // All three listeners forward to the same click method and pass the tapped view, which is the
    // only thing that tells the three apart. The debouncing base class ignores taps that arrive
    // before the re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'click'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // tvSave only gets a field and no listener; taps are handled by the surrounding flSave.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_save, "field 'flSave' and method 'click'");
    target.flSave = Utils.castView(view, R.id.fl_save, "field 'flSave'", FrameLayout.class);
    viewFlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step throws, another unbind call
    // fails fast rather than clearing again.
    this.target = null;

    target.tvStatus = null;
    target.tvTime = null;
    target.seekbar = null;
    target.tvTimeCount = null;
    target.viewAnimator = null;
    target.flReRecord = null;
    target.ivRecord = null;
    target.tvSave = null;
    target.flSave = null;
    target.tvStartTime = null;

    // Listeners are removed after the fields are nulled, so the views no longer keep the activity
    // reachable through the anonymous listeners.
    viewFlReRecord.setOnClickListener(null);
    viewFlReRecord = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewFlSave.setOnClickListener(null);
    viewFlSave = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
