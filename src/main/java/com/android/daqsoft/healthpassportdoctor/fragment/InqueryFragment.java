/*
 * Runs the doctor's consultation home screen, which shows the doctor's name, the call counters and
 * the panel for an incoming patient call. initView builds the three-way status selector and marks
 * the doctor online both on screen and on the server. It also fetches the doctor's info into the
 * shared MyApplication.doctorInfoBean, and onResume refreshes the call counts each time the screen
 * returns. getPatientInfo loads the caller's profile and viewAnimatorSwitch shows the
 * incoming-call panel. The answer and hang-up clicks then post a consult record through
 * subConsultRecords and read profileInfoBean, so getPatientInfo must have completed before either
 * button is pressed.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.MainActivity;
import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.activity.RemoteDiagnosisActivity;
import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.common.CommonUtils;
import com.android.daqsoft.healthpassportdoctor.convert.ICallBack;
import com.android.daqsoft.healthpassportdoctor.domain.DoctorConsultsBean;
import com.android.daqsoft.healthpassportdoctor.domain.DoctorInfoBean;
import com.android.daqsoft.healthpassportdoctor.domain.DoctorNumberBean;
import com.android.daqsoft.healthpassportdoctor.domain.ProfileInfoBean;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.android.daqsoft.healthpassportdoctor.wight.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.LoadingDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问诊首页
 */

public class InqueryFragment extends BaseFragment {
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.rv_history_diagnosis)
    RecyclerView rvHistoryDiagnosis;
    @BindView(R.id.tv_status_offline)
    TextView tvStatusOffline;
    @BindView(R.id.tv_status_online)
    TextView tvStatusOnline;
    @BindView(R.id.tv_status_busy)
    TextView tvStatusBusy;
    @BindView(R.id.iv_hand_up)
    ImageView ivHandUp;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.tv_call_in)
    TextView tvCallIn;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;

    /**
     * Holds the selector views in index order: 0 offline, 1 online, 2 busy. These are the same
     * codes the click handler passes to updateOnlineState.
     */
    private TextView[] status;
    /**
     * Adapter for the consult history list, created in setAdapter and attached to
     * rvHistoryDiagnosis.
     */
    private BaseQuickAdapter<DoctorConsultsBean, BaseViewHolder> historyAdapter;
    /**
     * Passed to historyAdapter as its data list.
     */
    private List<DoctorConsultsBean> doctorConsultsBeans = new ArrayList<>();
    /**
     * The profile of the patient currently calling, set by getPatientInfo. Hang-up and answer read
     * its uid to build the "user_" peer account, so it is null until a profile has loaded.
     */
    private ProfileInfoBean profileInfoBean;
    /**
     * Patient id saved by getPatientInfo and sent with each consult record.
     */
    private int uid;
    private int page = 1;
    /**
     * Host saved in onAttach, used to check whether the fragment sits in MainActivity before an
     * invite is refused.
     */
    private Activity activity;
    /**
     * Id of the consult record returned by subConsultRecords. It is forwarded to
     * RemoteDiagnosisActivity as "talkID".
     */
    private int talkID;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_inquery;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // Built here rather than at field initialisation because the bound views exist only once
        // the layout has been bound.
        status = new TextView[]{tvStatusOffline, tvStatusOnline, tvStatusBusy};
        setAdapter();
        // Starts on index 1 and sends code 1 to the server, so the highlighted chip and the server
        // state agree as online from the start.
        setStatus(1);
        updateOnlineState(1);
        // setData fills the name only after this asynchronous request returns.
        getDoctorInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the counts on every resume, so totals change after the doctor comes back from
        // another screen.
        getDoctorNumber();
    }

    private void setStatus(int position) {
        // Clears every chip, then selects one, so exactly one status is highlighted. A position
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        for (TextView textView : status
                ) {
            textView.setSelected(false);
        }
        status[position].setSelected(true);
    }

    /**
     * 设置医生信息
     */
    private void setData() {
        // Reads the application-wide bean, so it must run after getDoctorInfo has stored it.
        tvDoctorName.setText(MyApplication.doctorInfoBean.getName());
    }

    /**
     * 获取医生信息
     */
    private void getDoctorInfo() {
        // The doctor id is read from the int stored under key "id" in SPUtils.
        RetrofitHelper.getApiService().getDoctorInfo(SPUtils.getInstance().getInt("id"))
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse returnData) {
                        // The response data is an encrypted string that is decrypted and then
                        // parsed by Gson. It is kept on MyApplication because the online click
                        // later builds the "doctor_" account from its id.
                        MyApplication.doctorInfoBean = new Gson().fromJson(Utils.decrypt((String) returnData.getData()),
                                DoctorInfoBean.class);
                        setData();
                    }
                });
    }

    /**
     * Child 1 of the animator is the incoming-call panel and child 0 is the default view.
     */
    public void viewAnimatorSwitch(boolean isCallIn) {
        if (isCallIn) {
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(0);
        }
    }

    public void getPatientInfo(Integer uid) {
        // Stored before the request so a later consult record targets this patient.
        this.uid = uid;
        // The loading dialog is shown only while an Activity is attached, because getActivity
        // returns null once the fragment is detached.
        if (getActivity() != null) {
            LoadingDialog.showDialogForLoading(getActivity());
        }
        RetrofitHelper.getApiService().getPersonalInfo(uid)
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse returnData) {
                        Gson gson = new Gson();
                        profileInfoBean = gson.fromJson(Utils.decrypt((String) returnData.getData()), ProfileInfoBean.class);

                        Glide.with(getContext())
                                .load(profileInfoBean.getHeadimg())
                                .transform(new GlideCircleTransform(getContext()))
                                .into(ivHeadPortrait);
                        tvName.setText(profileInfoBean.getRealname());
                        // Profile sex codes are 1 for male and 2 for female, and any other value
                        // shows as unknown.
                        if (profileInfoBean.getSex() == 1) {
                            tvGender.setText("（男）");
                        } else if (profileInfoBean.getSex() == 2) {
                            tvGender.setText("（女）");
                        } else {
                            tvGender.setText("（未知）");
                        }
                        // Shows the device's current date in yyyy-MM-dd form, not a value taken
                        // from the profile.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        tvTime.setText(simpleDateFormat.format(new Date()));
                        // The dialog is dismissed here, once the success path has filled every
                        // view.
                        LoadingDialog.cancelDialogForLoading();
                    }
                });

    }

    @OnClick({R.id.tv_status_online, R.id.tv_status_offline, R.id.tv_status_busy,
            R.id.iv_hand_up, R.id.iv_answer})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_status_online:
                setStatus(1);
                updateOnlineState(1);
                // Logs into the signaling service as "doctor_" plus the doctor's id, so
                // MyApplication.doctorInfoBean must already be loaded.
                MyApplication.getInstance().getmAgoraAPI().login2(getResources().getString(R.string.agora_app_id), "doctor_"
                                + MyApplication.doctorInfoBean.getId(),
                        "_no_need_token",
                        0, "",
                        5, 1);
                break;
            case R.id.tv_status_offline:
                setStatus(0);
                updateOnlineState(0);
                // Going offline logs out of signaling and pauses the shared MainActivity.mPlayer.
                MyApplication.getInstance().getmAgoraAPI().logout();
                MainActivity.mPlayer.pause();
                break;
            case R.id.tv_status_busy:
                setStatus(2);
                updateOnlineState(2);
                MainActivity.mPlayer.pause();
                break;
            case R.id.iv_hand_up:
                // Hang-up records the consult with lineType 0. It refuses the channel invite with
                // the {"status":0} payload only when the host is MainActivity, then returns to the
                // default panel.
                MainActivity.mPlayer.pause();
                subConsultRecords(0);
                if (activity instanceof MainActivity) {
                    MyApplication.getInstance().getmAgoraAPI().channelInviteRefuse(MyApplication.channelID, "user_" + profileInfoBean.getUid(), 0, "{\"status\":0}");
                }
                viewAnimatorSwitch(false);
                break;
            case R.id.iv_answer:
                // 接听
                MainActivity.mPlayer.pause();
                // Answering hides the call panel and marks the doctor busy, both on screen and on
                // the server. subConsultRecords(1) then accepts the invite and opens the diagnosis
                // screen.
                viewAnimatorSwitch(false);
                setStatus(2);
                updateOnlineState(2);
                subConsultRecords(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * isOnline 医生状态 0离线 1在线
     */
    public static void updateOnlineState(Integer isOnline) {
        // Static, so it can be called without a fragment instance. Besides the 0 and 1 described
        // above, the click handler also sends 2 for busy, and the success result is ignored.
        RetrofitHelper.getApiService().updateOnlineState(isOnline, SPUtils.getInstance().getInt("id"))
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse returnData) {

                    }
                });
    }

    private void setAdapter() {
        // Shows the history as a vertical, non-reversed list.
        rvHistoryDiagnosis.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        historyAdapter = new BaseQuickAdapter<DoctorConsultsBean, BaseViewHolder>(R.layout.item_consult, doctorConsultsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, DoctorConsultsBean item) {
                helper.setText(R.id.tv_doctor_name, item.getName());
                // History sex codes here are 1 male and 0 female. Other values clear the gender
                // text.
                if (item.getSex() == 1) {
                    helper.setText(R.id.tv_doctor_gender, "(男)");
                } else if (item.getSex() == 0) {
                    helper.setText(R.id.tv_doctor_gender, "(女)");
                } else {
                    helper.setText(R.id.tv_doctor_gender, "");
                }
                // The avatar shows default_img while it loads and when the load fails.
                Glide.with(InqueryFragment.this.getContext())
                        .load(item.getHeadimg())
                        .error(R.mipmap.default_img)
                        .placeholder(R.mipmap.default_img)
                        .into((ImageView) helper.getView(R.id.iv_head_portrait));
                helper.setText(R.id.tv_diagnosis_time, item.getConsulttime());
            }
        };
        historyAdapter.setEnableLoadMore(false);
        historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
            }
        }, rvHistoryDiagnosis);
        rvHistoryDiagnosis.setAdapter(historyAdapter);
    }

    private void subConsultRecords(Integer lineType) {
        // Posts lineType (0 for hang-up, 1 for answer), the doctor id and the uid saved by
        // getPatientInfo.
        RetrofitHelper.getApiService().subConsultRecords(lineType, SPUtils.getInstance().getInt("id"), uid)
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse returnData) {
                        // The decrypted data is JSON text. optInt returns 0 when "id" is absent,
                        // so talkID becomes 0 in that case.
                        String s = Utils.decrypt((String) returnData.getData());
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            talkID = jsonObject.optInt("id");
                            // Only the answer path goes further. It accepts the invite on
                            // MyApplication.channelID for "user_<uid>" and starts
                            // RemoteDiagnosisActivity with the peer account, numeric uid, channel,
                            // CALL_IN type and talkID.
                            if (lineType == 1) {
                                MyApplication.getInstance().getmAgoraAPI().channelInviteAccept(MyApplication.channelID, "user_" + profileInfoBean.getUid(), 0, null);
                                Intent intent = new Intent(getContext(), RemoteDiagnosisActivity.class);
                                intent.putExtra("userId", "user_" + profileInfoBean.getUid());
                                intent.putExtra("uid", profileInfoBean.getUid());
                                intent.putExtra("channelID", MyApplication.channelID);
                                intent.putExtra("type", CommonUtils.CALL_IN);
                                intent.putExtra("talkID", talkID);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed; no invite is accepted and no screen
                            // opens.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getDoctorNumber() {
        RetrofitHelper.getApiService().getDoctorNumber(SPUtils.getInstance().getInt("id"))
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse returnData) {
                        DoctorNumberBean doctorNumberBean = new Gson()
                                .fromJson(Utils.decrypt((String) returnData.getData()), DoctorNumberBean.class);
                        // Minutes get the 分钟 suffix and call totals get 次. For example, times 30
                        // and total 4 show as "30分钟" and "4次".
                        tvTimeCount.setText(doctorNumberBean.getTimes() + "分钟");
                        tvCallIn.setText(doctorNumberBean.getTotal() + "次");
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity. The saved reference is what the
        // hang-up branch checks.
        activity = (Activity) context;
    }

}
