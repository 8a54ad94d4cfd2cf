/*
 * Screen where a doctor writes a consultation record for one patient and submits it. initView
 * reads the patient id, talk id and call duration from the Intent and registers with EventBus.
 * initData asks the server for the patient profile, which fills the name, age and avatar and
 * stamps the current time. The voice row opens the recorder, or it opens playback once a
 * VoiceEvent has supplied a file URL and a length. The save menu item checks the four text fields
 * and sends them with the duration, doctor id, file URL and both ids, then finishes the screen on
 * success.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.convert.ICallBack;
import com.android.daqsoft.healthpassportdoctor.domain.ProfileInfoBean;
import com.android.daqsoft.healthpassportdoctor.event.VoiceEvent;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.LoadingDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddRecordActivity extends ToolbarsBaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_long)
    TextView tvTimeLong;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.et_user_said)
    EditText etUserSaid;
    @BindView(R.id.et_initial_diagnosis)
    EditText etInitialDiagnosis;
    @BindView(R.id.et_medical_plan)
    EditText etMedicalPlan;
    @BindView(R.id.et_medical_details)
    EditText etMedicalDetails;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    /**
     * Patient id from the Intent, or -1 when the extra is absent. Both the profile request and the
     * save request use it.
     */
    private Integer id;
    /**
     * Call duration from the Intent, or 0.0 when absent. It is formatted into tvTimeLong and
     * converted to minutes in save.
     */
    private double talktime;
    /**
     * Voice file URL and formatted length. Both stay empty until voiceEvent sets them, and the
     * voice row's click branch depends on both being non-empty.
     */
    private String fileUrl = "";
    private String strLength = "";

    /**
     * Talk id from the Intent, or -1 if missing. It is sent unchanged with the saved record.
     */
    private int talkID;
    private ProfileInfoBean profileInfoBean;

    @Override
    protected String getSubTitle() {
        return "新增问诊记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_record;
    }

    @Override
    protected void initView() {
        // Registration makes voiceEvent receive VoiceEvents while this screen exists; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // An exception while reading extras is printed and swallowed. Fields assigned before the
        // failure keep their values and the rest keep their defaults.
        try {
            Intent intent = getIntent();
            id = intent.getIntExtra("id", -1);
            talktime = intent.getDoubleExtra("talktime", 0.0);
            talkID = intent.getIntExtra("talkID", -1);
            tvTimeLong.setText(Utils.getFormatHMS(talktime));
        } catch (Exception E) {
            E.printStackTrace();
        }


    }
    /**
     * Runs on the main thread, so it can write to tvVoice directly. Each event overwrites the
     * previous URL and length, so the latest one wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceEvent(VoiceEvent event){
        this.fileUrl=event.getFileUrl();
        this.strLength=event.getStrLength();
        tvVoice.setText("语音时长  "+strLength);

    }



    @Override
    protected void initData() {

        // Passes the id read from the Intent, which is -1 if the extra was missing.
        getPatientInfo(id);

    }


    public void getPatientInfo(Integer patientId) {
        RetrofitHelper.getApiService().getPersonalInfo(patientId).enqueue(new ICallBack() {
            @Override
            public void onSuccess(BaseResponse response) {

                Gson gson = new Gson();

                // The response data is cast to String and passed through Utils.decrypt. Gson then
                // parses the result into ProfileInfoBean, which is kept in a field.
                profileInfoBean = gson.fromJson(Utils.decrypt((String) response.getData()), ProfileInfoBean.class);
                // Age and avatar are set only when present, so a null leaves the layout's own
                // content. default_img serves as both the placeholder and the error image.
                if (profileInfoBean.getAge() != null) {
                    tvAge.setText(profileInfoBean.getAge());
                }
                if (profileInfoBean.getHeadimg() != null) {
                    Glide.with(AddRecordActivity.this).load(profileInfoBean.getHeadimg())
                            .error(R.mipmap.default_img).placeholder(R.mipmap.default_img).into(ivHeadPortrait);
                }
                tvName.setText(profileInfoBean.getRealname());

                // The time shown comes from the device clock when the profile response arrives,
                // not from the server. It has minute precision and no seconds.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tvTime.setText(format.format(new Date()));

            }
        });
    }


    @OnClick(R.id.ll_voice)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_voice:
                // When a VoiceEvent has supplied both a URL and a length, the existing recording
                // opens in RecordCompleteActivity. Otherwise the recorder screen starts with
                // request code 0.
                if(!TextUtils.isEmpty(strLength)&&!TextUtils.isEmpty(fileUrl)){
                    Intent intent = new Intent(AddRecordActivity.this, RecordCompleteActivity.class);
                    intent.putExtra("path", fileUrl);
                    intent.putExtra("strLength", strLength);
                    startActivity(intent);

                }else {
                    Intent intent = new Intent(AddRecordActivity.this, AddVoiceRecordingActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for any selected menu item. The save request goes out only when all four text
        // fields are non-empty; otherwise a toast asks for complete input.
        if (!TextUtils.isEmpty(etUserSaid.getText().toString()) &&
                !TextUtils.isEmpty(etInitialDiagnosis.getText().toString()) &&
                !TextUtils.isEmpty(etMedicalPlan.getText().toString()) &&
                !TextUtils.isEmpty(etMedicalDetails.getText().toString())) {
            save();
        } else {
            ToastUtils.showShort("请填写完整信息");
        }
        return super.onOptionsItemSelected(item);
    }

    public void save() {
        // The loading dialog stays up until onSuccess below cancels it.
        LoadingDialog.showDialogForLoading(AddRecordActivity.this);
        // Here and in the request, minutes = talktime / 60000. For example, 90000 ms gives 1.5.
        // Only the length is logged: the record's text and ids stay out of the system log.
        Log.d("AddRecordActivity", "save: "+((float)talktime/60000.0F));
        // talktime is in milliseconds, the server expects minutes
        RetrofitHelper.getApiService().saveConsultByDoctor(etMedicalDetails.getText().toString(),
                ((float)talktime/60000.0F),
                MyApplication.doctorInfoBean.getId(),
                etUserSaid.getText().toString(),
                etInitialDiagnosis.getText().toString(),
                etMedicalPlan.getText().toString(),
                fileUrl, talkID, id).enqueue(new ICallBack() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success the dialog is dismissed, a toast confirms the save and the activity
                // finishes, returning to the previous screen.
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showShort("添加成功");
                AddRecordActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text, menu);
        // The single item inflated from menu_text is retitled as the save action; tapping it goes
        // through onOptionsItemSelected.
        menu.findItem(R.id.menu_text).setTitle("保存");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when this instance is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
