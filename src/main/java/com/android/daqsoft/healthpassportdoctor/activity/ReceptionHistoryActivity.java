/*
 * Shows a past consultation as three tabbed pages, each built for the same user id. initView reads
 * the call details from the launching intent, creates the three fragments and wires them with the
 * titles into the sliding tab layout. The options menu offers one text item that opens
 * AddRecordActivity. That item is shown only while iscomplete is 0.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.fragment.CaseFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.PatientInformationFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.SurveyFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class ReceptionHistoryActivity extends ToolbarsBaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    private PatientInformationFragment patientInformationFragment;
    private SurveyFragment surveyFragment;
    private int iscomplete;
    private double minutes;
    private int uid;
    private CaseFragment caseFragment;
    /**
     * The titles are matched by position to the fragments list, so both must keep the same order
     * and count of three.
     */
    private String[] title = {"康养者","问诊记录","体检档案"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int talkId;

    @Override
    protected void initView() {
        // Missing extras fall back to their defaults: 0 for most values, -1 for talkId. Any
        // exception is printed, and setup then continues with those defaults.
        try {
            iscomplete = getIntent().getIntExtra("iscomplete", 0);
            minutes = getIntent().getDoubleExtra("minutes", 0);
            uid = getIntent().getIntExtra("uid", 0);
            talkId = getIntent().getIntExtra("id",-1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        patientInformationFragment = PatientInformationFragment.newInstance(uid);
        surveyFragment = SurveyFragment.newInstance(uid);
        caseFragment = CaseFragment.newInstance(uid);

        tvTime.setText("本次通话：" + minutes + "分");
        fragments.add(patientInformationFragment);
        fragments.add(surveyFragment);
        fragments.add(caseFragment);

        // Hands the tab layout the pager, the titles and the fragments, which it displays in that
        // order.
        tab.setViewPager(viewpager,title,this,fragments);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reception_history;
    }

    @Override
    protected String getSubTitle() {
        return "接诊历史";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text, menu);
        MenuItem item = menu.findItem(R.id.menu_text);
        item.setTitle("添加记录");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu selection starts AddRecordActivity, because this activity does not check the
        // item id.
        Intent intent = new Intent(ReceptionHistoryActivity.this, AddRecordActivity.class);
        intent.putExtra("id", uid);
        // Converts the call length from minutes to milliseconds as a double: for example, 1.5
        // minutes becomes 90000.0.
        intent.putExtra("talktime", minutes * 60 * 1000);
        intent.putExtra("talkID", talkId);
        startActivity(intent);
        return super.onOptionsItemSelected(item);
    }


    /**
     * 隐藏 添加记录按钮
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is hidden whenever iscomplete is non-zero. Its title is set in
        // onCreateOptionsMenu.
        menu.findItem(R.id.menu_text).setVisible(iscomplete == 0);
        return super.onPrepareOptionsMenu(menu);
    }
}
