/*
 * Shows one patient's profile and allergy record, keyed by a uid passed in the fragment's
 * arguments. newInstance stores the uid, and initView reads it back and starts two asynchronous
 * requests that do not wait for each other. Each response payload is a string that goes through
 * Utils.decrypt and is then parsed with Gson before it fills the bound views. Only the profile
 * request shows a loading dialog, and its success callback dismisses it. The two responses may
 * arrive in either order, but they write to different views.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.common.Config;
import com.android.daqsoft.healthpassportdoctor.convert.ICallBack;
import com.android.daqsoft.healthpassportdoctor.domain.DiseaseListBean;
import com.android.daqsoft.healthpassportdoctor.domain.ProfileInfoBean;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PatientInformationFragment extends BaseFragment {
    /**
     * The view fields below are filled by PatientInformationFragment_ViewBinding and cleared again
     * when it unbinds.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_live_type)
    TextView tvLiveType;
    @BindView(R.id.tv_blood_group)
    TextView tvBloodGroup;
    @BindView(R.id.tv_rh_blood_group)
    TextView tvRhBloodGroup;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_drug_allergy_history)
    TextView tvDrugAllergyHistory;
    @BindView(R.id.tv_family_allergy_history)
    TextView tvFamilyAllergyHistory;
    @BindView(R.id.tv_genetic_disease)
    TextView tvGeneticDisease;
    /**
     * Read from the arguments in initView; it is left unchanged if reading them throws.
     */
    private Integer uid;
    /**
     * Replaced by each successful profile response.
     */
    private ProfileInfoBean profileInfoBean;

    /**
     * putInt unboxes uid, so the caller must pass a non-null value.
     */
    public static PatientInformationFragment newInstance(Integer uid) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        PatientInformationFragment fragment = new PatientInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

        // getArguments is null when the fragment was not created through newInstance; the catch
        // then only logs the trace.
        try {
            uid = getArguments().getInt("uid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getPatientInfo takes the uid as an argument, while getRecord reads the uid field
        // directly.
        getPatientInfo(uid);
        getRecord();
    }

    public void getPatientInfo(Integer uid) {
        // Only the onSuccess callback below cancels this dialog; any other outcome is left to
        // ICallBack.
        LoadingDialog.showDialogForLoading(getActivity());
        RetrofitHelper.getApiService()
                .getPersonalInfo(uid)
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        LoadingDialog.cancelDialogForLoading();
                        Gson gson = new Gson();
                        // getData holds a single encrypted object string here; it is decrypted
                        // before Gson maps it onto ProfileInfoBean.
                        profileInfoBean = gson.fromJson(Utils.decrypt(((String) baseResponse.getData())), ProfileInfoBean.class);
                        // The real name is always written, but the fields below are written only
                        // when non-null, so a missing value keeps the layout's own text.
                        tvName.setText(profileInfoBean.getRealname());
                        if (profileInfoBean.getRh() != null) {
                            tvRhBloodGroup.setText(profileInfoBean.getRh());
                        }
                        if (profileInfoBean.getBlood() != null) {
                            tvBloodGroup.setText(profileInfoBean.getBlood());
                        }
                        if (profileInfoBean.getStaytype() != null) {
                            tvLiveType.setText(profileInfoBean.getStaytype());
                        }
                        if (profileInfoBean.getAge() != null) {
                            tvAge.setText(profileInfoBean.getAge());
                        }
                        // Glide shows default_img while the image loads and also if loading fails.
                        if (profileInfoBean.getHeadimg() != null) {
                            Glide.with(getContext())
                                    .load(profileInfoBean.getHeadimg())
                                    .error(R.mipmap.default_img)
                                    .placeholder(R.mipmap.default_img).into(ivHeadPortrait);
                        }

                    }
                });
    }

    /**
     * Requests this uid's records of type Config.ALLERGY_TYPE.
     */
    private void getRecord() {
        RetrofitHelper.getApiService()
                .getRecords(Config.ALLERGY_TYPE, uid)
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        Gson gson = new Gson();
                        // The list comes in getDatas rather than getData; the TypeToken supplies
                        // the List<DiseaseListBean> type that erasure would otherwise lose.
                        List<DiseaseListBean> personalBean = gson.fromJson(Utils.decrypt(((String) baseResponse.getDatas())),
                                new TypeToken<List<DiseaseListBean>>() {
                                }.getType());
                        // Only the first record's info is shown; an empty list leaves the view's
                        // text as it was.
                        if (personalBean.size() > 0) {
                            String info = personalBean.get(0).getInfo();
                            tvDrugAllergyHistory.setText(info);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        // Layout id handed to BaseFragment for this screen.
        return R.layout.fragment_patient_information;
    }

    @Override
    public void initPresenter() {

    }
}
