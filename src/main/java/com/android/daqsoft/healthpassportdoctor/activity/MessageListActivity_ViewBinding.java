/*
 * Binds the message list screen's views onto its activity fields and clears them again.
 * Construction looks up each view by id in the given root, on top of the toolbar bindings set up
 * by the superclass. unbind must be called at most once, and must come after construction.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity_ViewBinding;

public class MessageListActivity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
    private MessageListActivity target;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        // With no root given, the window's decor view is used, so every id is searched in the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class throws at bind time,
        // not later when the field is used.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
        target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
        target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
        target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        // A second unbind call finds target already null and throws, so cleanup cannot run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.ibLoadError = null;
        target.includeNoDataName = null;
        target.llWebActivityAnim = null;
        target.frameNoData = null;
        target.viewAnimator = null;
        target.swiperefreshlayout = null;

        // The superclass is unbound last, after this class has cleared its own fields.
        super.unbind();
    }
}
