/*
 * Looks up the time label, tab layout and view pager of the reception history screen by id and
 * stores them on the activity. unbind nulls them again before the toolbar bindings are released.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class ReceptionHistoryActivity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
    private ReceptionHistoryActivity target;

    @UiThread
    public ReceptionHistoryActivity_ViewBinding(ReceptionHistoryActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceptionHistoryActivity_ViewBinding(ReceptionHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or wrong view class throws here, during binding.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ReceptionHistoryActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tab = null;
        target.viewpager = null;

        super.unbind();
    }
}
