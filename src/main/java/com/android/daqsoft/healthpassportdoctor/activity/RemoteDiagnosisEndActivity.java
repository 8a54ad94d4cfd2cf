/*
 * Shows the screen after a remote video consultation ends. It reads the patient uid, call length
 * and call ID from the launching Intent, builds three patient tabs in a ViewPager, and reports the
 * call length in minutes to the server. A menu entry passes the same three values on to
 * AddRecordActivity so a consultation record can be written. initView sets the fields that
 * onOptionsItemSelected later reads, while updateConsultRecords reads the duration and ID from the
 * Intent again itself.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.convert.ICallBack;
import com.android.daqsoft.healthpassportdoctor.fragment.CaseFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.PatientInformationFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.SurveyFragment;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import retrofit2.Call;

public class RemoteDiagnosisEndActivity extends ToolbarsBaseActivity{

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab)
    SlidingTabLayout tab;

    /**
     * Tab titles (patient info, consultation records, checkup file) are matched to fragments by
     * position, so this order must stay in step with the add calls in initView.
     */
    private String[] title = {"患者信息", "问诊记录", "体检档案"};
    private PatientInformationFragment patientInformationFragment;
    private SurveyFragment surveyFragment;
    private CaseFragment caseFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.remote_diagnosis_end;
    }

    @Override
    protected String getSubTitle() {
        return "远程诊疗";
    }

    /**
     * When an extra is absent these default to uid -1, talktime 0 and talkID 0, and in that case
     * the fragments receive -1 unchanged.
     */
    private Integer uid;
    private long talktime;
    private int talkID;

    @Override
    protected void initView() {
        uid = getIntent().getIntExtra("uid",-1);
        talktime = getIntent().getLongExtra("talktime",0);
        talkID = getIntent().getIntExtra("talkID",0);
        patientInformationFragment = PatientInformationFragment.newInstance(uid);
        surveyFragment = SurveyFragment.newInstance(uid);
        caseFragment = CaseFragment.newInstance(uid);
        fragments.add(patientInformationFragment);
        fragments.add(surveyFragment);
        fragments.add(caseFragment);

        // The notice says the video call has ended, shows its length as formatted by
        // Utils.getFormatHMS, and reminds the doctor to write up the consultation.
        tvTime.setText("提示：视频通话已结束，本次通话：" + Utils.getFormatHMS(talktime) + "，别忘了写问诊哦。");
        tab.setViewPager(viewpager, title, this, fragments);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text, menu);
        // The inflated item is retitled "add record", and selecting it opens AddRecordActivity in
        // onOptionsItemSelected.
        menu.findItem(R.id.menu_text).setTitle("添加记录");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void initData() {
        updateConsultRecords();
    }

    /**
     * 更新通话时长（分钟）
     */
    private void updateConsultRecords() {
        talktime = getIntent().getLongExtra("talktime", 0);
        Log.d("更新会话时长:", "talktime :" + talktime);
        talkID = getIntent().getIntExtra("talkID", 0);
        Log.d("更新会话时长:", "talkID:" + talkID);
        Log.d("更新会话时长:", "开始");
        Log.d("更新会话时长:", "talktime: " + talktime / 60000.0F);
        // Treating talktime as milliseconds, dividing by 60000 gives minutes, so 90000 becomes
        // 1.5. The outcome is only logged, and on failure ICallBack's own onFailure handling runs
        // before the log line.
        RetrofitHelper.getApiService().updateConsultRecords(talktime / 60000.0F, talkID)
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Log.d("更新会话时长:", "成功");
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable e) {
                        super.onFailure(call,e);
                        Log.d("更新会话时长:", "失败");
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = new Intent(this, AddRecordActivity.class);
        // The patient uid is sent under the key "id", not "uid".
        intent.putExtra("id",uid);
        // talktime goes out as a double (read with getDoubleExtra), talkID as an int.
        intent.putExtra("talktime", (double)talktime);
        intent.putExtra("talkID", talkID);
        startActivity(intent);

        return super.onOptionsItemSelected(item);
    }
}
