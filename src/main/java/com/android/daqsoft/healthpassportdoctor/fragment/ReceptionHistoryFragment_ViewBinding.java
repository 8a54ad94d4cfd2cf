/*
 * Fills the fragment's list, search box and pull-to-refresh fields from an inflated view, and
 * empties them again on unbind. Unlike the activity bindings, there is no one-argument
 * constructor, because a fragment has no window; the caller passes the view it inflated.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;

public class ReceptionHistoryFragment_ViewBinding implements Unbinder {
  private ReceptionHistoryFragment target;

  @UiThread
  public ReceptionHistoryFragment_ViewBinding(ReceptionHistoryFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceptionHistoryFragment target = this.target;
    // A second unbind throws instead of passing silently, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.etSearch = null;
    target.swiperefreshlayout = null;
  }
}
