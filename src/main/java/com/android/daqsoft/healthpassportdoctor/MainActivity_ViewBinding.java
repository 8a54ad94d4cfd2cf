/*
 * Connects MainActivity's layout views to its fields and sends clicks on the inquiry, me, find and
 * settings views to onViewClicked. unbind undoes all of it. The clickable views are also kept in
 * fields here so that unbind can detach their listeners.
 */
package com.android.daqsoft.healthpassportdoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private MainActivity target;

  private View inquiryView;
  private View tabMeView;
  private View tabFindView;
  private View settingView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched, so the binding covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or has the wrong type.
    target.mainFrameContent = Utils.findRequiredViewAsType(source, R.id.main_frame_content, "field 'mainFrameContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_inquiry, "field 'tvInquiry' and method 'onViewClicked'");
    target.tvInquiry = Utils.castView(view, R.id.tv_inquiry, "field 'tvInquiry'", TextView.class);
    inquiryView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, so a double
    // tap cannot switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_me, "field 'tvTabMe' and method 'onViewClicked'");
    target.tvTabMe = Utils.castView(view, R.id.tv_tab_me, "field 'tvTabMe'", TextView.class);
    tabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_find, "field 'tvTabFind' and method 'onViewClicked'");
    target.tvTabFind = Utils.castView(view, R.id.tv_tab_find, "field 'tvTabFind'", TextView.class);
    tabFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFrameContent = null;
    target.tvInquiry = null;
    target.tvTabMe = null;
    target.tvTabFind = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSetting = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // back into the activity.
    inquiryView.setOnClickListener(null);
    inquiryView = null;
    tabMeView.setOnClickListener(null);
    tabMeView = null;
    tabFindView.setOnClickListener(null);
    tabFindView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
