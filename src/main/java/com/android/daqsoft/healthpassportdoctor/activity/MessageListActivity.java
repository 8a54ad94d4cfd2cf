/*
 * Message list screen that binds a refreshable RecyclerView and the no-data and error views but
 * loads nothing. initView switches the ViewAnimator to its second child, and initData is empty.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;

public class MessageListActivity extends ToolbarsBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @Override
    protected void initView() {
        // Shows child index 1 of the ViewAnimator; which panel that is depends on the child order
        // in layout_swiperefresh_recyclerview.
        viewAnimator.setDisplayedChild(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_swiperefresh_recyclerview;
    }

    @Override
    protected String getSubTitle() {
        return "我的消息";
    }

    @Override
    protected void initData() {
    }
}
