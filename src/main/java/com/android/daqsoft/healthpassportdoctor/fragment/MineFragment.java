/*
 * Shows the signed-in doctor's profile card and consult statistics, and opens the appointment and
 * message screens. initView requests both the doctor info and the counts, and onResume requests
 * the counts again whenever the fragment resumes. Each request sends the doctor id read from
 * SPUtils key "id", decrypts the response's data string and parses it with Gson. setData then
 * fills the profile views from doctorInfoBean, which this fragment keeps in its own field rather
 * than on MyApplication.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.activity.MessageListActivity;
import com.android.daqsoft.healthpassportdoctor.activity.MyAppointmentActivity;
import com.android.daqsoft.healthpassportdoctor.convert.ICallBack;
import com.android.daqsoft.healthpassportdoctor.domain.DoctorInfoBean;
import com.android.daqsoft.healthpassportdoctor.domain.DoctorNumberBean;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.SPUtils;
import com.google.gson.Gson;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_work_nubmer)
    TextView tvWorkNubmer;
    @BindView(R.id.tv_work_phone)
    TextView tvWorkPhone;
    @BindView(R.id.tv_outpatient_level)
    TextView tvOutpatientLevel;
    @BindView(R.id.tv_outpatient_level_2)
    TextView tvOutpatientLevel2;
    @BindView(R.id.tv_my_appoinment)
    TextView tvMyAppoinment;
    @BindView(R.id.tv_my_message)
    TextView tvMyMessage;
    @BindView(R.id.tv_total_times)
    TextView tvTotalTimes;
    @BindView(R.id.tv_appointmen_times)
    TextView tvAppointmenTimes;
    @BindView(R.id.tv_man_num)
    TextView tvManNum;
    @BindView(R.id.tv_woman_num)
    TextView tvWomanNum;

    /**
     * Set only by getDoctorInfo's callback, so setData can run only after that response has
     * arrived.
     */
    private DoctorInfoBean doctorInfoBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        getDoctorInfo();
        getDoctorNumber();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counters each time the fragment resumes, so they update after returning
        // from another screen.
        getDoctorNumber();
    }

    private void getDoctorInfo() {
        RetrofitHelper.getApiService().getDoctorInfo(SPUtils.getInstance().getInt("id"))
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse returnData) {
                        Gson gson = new Gson();
                        doctorInfoBean = gson.fromJson(Utils.decrypt((String) returnData.getData()),
                                DoctorInfoBean.class);
                        setData();
                    }
                });
    }

    @OnClick({R.id.tv_my_appoinment, R.id.tv_my_message})
    public void click(View view) {
        switch (view.getId()) {
            // Each entry opens its screen with a plain Intent carrying no extras.
            case R.id.tv_my_appoinment:
                startActivity(new Intent(getContext(), MyAppointmentActivity.class));
                break;
            case R.id.tv_my_message:
                startActivity(new Intent(getContext(), MessageListActivity.class));
                break;
            default:
                break;
        }
    }

    private void setData() {
        // The avatar shows default_img while loading and when the load fails.
        Glide.with(getContext())
                .load(doctorInfoBean.getHeadimg())
                .error(R.mipmap.default_img)
                .placeholder(R.mipmap.default_img)
                .into(ivHeadPortrait);
        tvDoctorName.setText(doctorInfoBean.getName());
        tvGrade.setText(doctorInfoBean.getGrade());
        tvHospitalName.setText(doctorInfoBean.getHospitalname());
        // String concatenation turns the section into text, so a null section displays as "null".
        tvDepartment.setText("" + doctorInfoBean.getSection());
        // The phone number passes through Utils.settingPhone before it is displayed.
        tvWorkPhone.setText(Utils.settingPhone(doctorInfoBean.getPhone()));
        // The title is split on commas, with trailing empty pieces dropped by split. "A,B" fills
        // and styles both labels, while "A" or "A," gives one piece and styles only the first.
        // Three or more pieces match neither branch, so both labels keep their layout values.
        String[] title = doctorInfoBean.getTitle().split("[,]");
        if (title.length == 2) {
            tvOutpatientLevel.setText(title[0]);
            tvOutpatientLevel2.setText(title[1]);
            tvOutpatientLevel.setTextColor(getResources().getColor(R.color.text_blue));
            tvOutpatientLevel.setBackgroundColor(getResources().getColor(R.color.text_blue_bg));
            tvOutpatientLevel2.setTextColor(getResources().getColor(R.color.label_color));
            tvOutpatientLevel2.setBackgroundColor(getResources().getColor(R.color.light_yellow));
        } else if (title.length == 1) {
            tvOutpatientLevel.setText(title[0]);
            tvOutpatientLevel.setTextColor(getResources().getColor(R.color.text_blue));
            tvOutpatientLevel.setBackgroundColor(getResources().getColor(R.color.text_blue_bg));
        }
    }

    private void getDoctorNumber() {
        RetrofitHelper.getApiService().getDoctorNumber(SPUtils.getInstance().getInt("id"))
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse returnData) {
                        DoctorNumberBean doctorNumberBean = new Gson()
                                .fromJson(Utils.decrypt((String) returnData.getData()), DoctorNumberBean.class);
                        // All four counts are shown as bare numbers, without the unit suffixes
                        // InqueryFragment adds.
                        tvTotalTimes.setText("" + doctorNumberBean.getTimes());
                        tvAppointmenTimes.setText("" + doctorNumberBean.getTotal());
                        tvManNum.setText("" + doctorNumberBean.getMales());
                        tvWomanNum.setText("" + doctorNumberBean.getFemales());
                    }
                });
    }
}
