package com.android.daqsoft.healthpassportdoctor.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.healthpassportdoctor.R;
import com.example.tomasyb.baselib.base.BaseActivity;

/**
 * Base of the screens that include layout_toolbar: the toolbar's text shows getSubTitle(), its
 * navigation button closes the screen, and initData runs after initView.
 */
public abstract class ToolbarsBaseActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.title_text)
    protected TextView mTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * BaseActivity calls this after binding and before initView, so subclasses find the toolbar
     * and its text already set there.
     */
    @Override
    public void initPresenter() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set after setSupportActionBar, so the back button calls finish() directly and never
        // reaches the subclasses' onOptionsItemSelected.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleName.setText(getSubTitle());
    }

    protected abstract String getSubTitle();

    protected abstract void initData();
}
