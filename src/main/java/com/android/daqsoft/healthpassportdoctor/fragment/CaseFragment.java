/*
 * Shows a health report for one uid, but only while the logged-in account is authorized to see it.
 * Each time the view is made, a Handler loop starts that asks the server every 10 seconds whether
 * access is granted. The decrypted answer switches the ViewAnimator between child 0 (not
 * authorized) and child 1 (report). The first authorized answer after the tag flag is set starts
 * one report fetch. Gson maps that decrypted report onto MedicalReportBean, and setData writes it
 * into the bound text views. The loop keeps running until onDestroy removes it.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.convert.ICallBack;
import com.android.daqsoft.healthpassportdoctor.domain.MedicalReportBean;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseFragment extends BaseFragment {
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_temperature_time)
    TextView tvTemperatureTime;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_heart_rate_time)
    TextView tvHeartRateTime;
    @BindView(R.id.tv_blood_oxygen)
    TextView tvBloodOxygen;
    @BindView(R.id.tv_blood_oxygen2)
    TextView tvBloodOxygen2;
    @BindView(R.id.tv_blood_oxygen_time)
    TextView tvBloodOxygenTime;
    @BindView(R.id.tv_blood_pressure)
    TextView tvBloodPressure;
    @BindView(R.id.tv_blood_pressure_time)
    TextView tvBloodPressureTime;
    @BindView(R.id.tv_blood_sugar)
    TextView tvBloodSugar;
    @BindView(R.id.tv_blood_sugar_time)
    TextView tvBloodSugarTime;
    @BindView(R.id.tv_urine_routine)
    TextView tvUrineRoutine;
    @BindView(R.id.tv_urine_routine_time)
    TextView tvUrineRoutineTime;
    @BindView(R.id.tv_pulmonary_function)
    TextView tvPulmonaryFunction;
    @BindView(R.id.tv_pulmonary_function_time)
    TextView tvPulmonaryFunctionTime;
    @BindView(R.id.tv_alorie)
    TextView tvAlorie;
    @BindView(R.id.tv_alorie_time)
    TextView tvAlorieTime;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_step2)
    TextView tvStep2;
    @BindView(R.id.tv_step_time)
    TextView tvStepTime;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_weight_time)
    TextView tvWeightTime;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_height_time)
    TextView tvHeightTime;
    @BindView(R.id.tv_BMI)
    TextView tvBMI;
    @BindView(R.id.tv_BMI_time)
    TextView tvBMITime;
    @BindView(R.id.tv_blood_routine)
    TextView tvBloodRoutine;
    @BindView(R.id.tv_blood_routine_time)
    TextView tvBloodRoutineTime;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.ll_body_temperature)
    LinearLayout llBodyTemperature;
    @BindView(R.id.ll_heart)
    LinearLayout llHeart;
    @BindView(R.id.ll_oxygen)
    LinearLayout llOxygen;
    @BindView(R.id.ll_blood_pressure)
    LinearLayout llBloodPressure;
    @BindView(R.id.ll_blood_sugar)
    LinearLayout llBloodSugar;
    @BindView(R.id.ll_urine_routine)
    LinearLayout llUrineRoutine;
    @BindView(R.id.ll_pulmonary_function)
    LinearLayout llPulmonaryFunction;
    @BindView(R.id.ll_calorie)
    LinearLayout llCalorie;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.ll_height)
    LinearLayout llHeight;
    @BindView(R.id.ll_BMI)
    LinearLayout llBMI;
    @BindView(R.id.ll_pillow)
    LinearLayout llPillow;
    @BindView(R.id.ll_blood_routine)
    LinearLayout llBloodRoutine;

    /**
     * True means the next authorized poll should fetch the report. It is cleared when a fetch
     * starts and set again whenever authorization is lost or the view is made again, so the report
     * loads once per authorized period and view.
     */
    private boolean tag = true;
    /**
     * Created with the fragment, so it posts onto the looper of the thread that constructs the
     * fragment; both the polling chain and its removal go through this one instance.
     */
    private Handler handler = new Handler();
    /**
     * Read from the arguments in initView and sent with both the authorization request and the
     * report request; it stays null if the arguments cannot be read.
     */
    private Integer uid;

    /**
     * Each run sends one authorization request without waiting for its answer, then schedules
     * itself again after 10000 ms. The chain therefore continues after the view is gone, until
     * onDestroy or the next initView removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            getAuthor();
            //如果还需继续轮训，需在最后重新调用postDelayed()
            handler.postDelayed(this, 10000);
        }
    };

    /**
     * The uid is unboxed by putInt, so a null uid throws here; a non-null value is later read back
     * in initView.
     */
    public static CaseFragment newInstance(Integer uid) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        CaseFragment fragment = new CaseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Asks whether the account stored under "id" in SPUtils may see this uid. Only code-0 answers
     * reach onSuccess; failures and other codes leave the displayed child and the tag flag
     * unchanged.
     */
    private void getAuthor() {
        RetrofitHelper.getApiService().getAuhtor(SPUtils.getInstance().getInt("id"), uid)
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        String decrypt = Utils.decrypt((String) data.getData());
                        //0 未授权 1已授权
                        try {
                            JSONObject jsonObject = new JSONObject(decrypt);
                            // optInt gives 0 when "state" is missing or not a number, so such an
                            // answer is treated as not authorized.
                            int state = jsonObject.optInt("state");
                            if (state == 1) {
                                // The answer arrives asynchronously while polling continues, so
                                // the bound view may already be null; the child is switched only
                                // when it is still there.
                                if (viewAnimator != null) {
                                    viewAnimator.setDisplayedChild(1);
                                }
                                if (tag)
                                    getReport();
                            } else {
                                tag = true;
                                if (viewAnimator != null) {
                                    viewAnimator.setDisplayedChild(0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending poll so the chain does not keep calling the server after the fragment
        // is destroyed.
        handler.removeCallbacks(runnable);
    }

    private void getReport() {
        // Cleared before the request so that polls arriving during the fetch do not start another
        // one. It is not reset on failure, so a failed fetch is not repeated until authorization
        // drops and returns, or the view is made again.
        tag = false;
        // ICallBack closes this dialog on every outcome, including failures and answers with no
        // body.
        LoadingDialog.showDialogForLoading(getActivity());
        RetrofitHelper.getApiService()
                .getReport(uid).enqueue(new ICallBack() {
            @Override
            public void onSuccess(BaseResponse data) {
                LoadingDialog.cancelDialogForLoading();
                // The report also arrives as an encrypted string; after decryption its JSON is
                // mapped by Gson onto MedicalReportBean and passed to setData.
                MedicalReportBean medicalReportBean = new Gson().fromJson(Utils.decrypt((String) data.getData()),
                        new TypeToken<MedicalReportBean>() {
                        }.getType());
                setData(medicalReportBean);
            }
        });
    }

    private void setData(MedicalReportBean bean) {
        // A missing section reads as empty. One try covers every field, so a bad value throws and
        // leaves all later fields unfilled.
        try {
            tvTemperature.setText(bean.getTemperature().getValue());
            tvTemperatureTime.setText(bean.getTemperature().getDate());

            tvHeartRate.setText(bean.getHeart().getValue());
            tvHeartRateTime.setText(bean.getHeart().getDate());

            tvBloodOxygen.setText(bean.getBloodOxygen().getValue());
            tvBloodOxygen2.setText(bean.getBloodOxygen().getResult());
            tvBloodOxygenTime.setText(bean.getBloodOxygen().getDate());

            tvBloodPressure.setText(bean.getBloodPress().getValue());
            tvBloodPressureTime.setText(bean.getBloodPress().getDate());

            tvBloodSugar.setText(bean.getBloodGlucose().getValue());
            tvBloodSugarTime.setText(bean.getBloodGlucose().getDate());

            // A result of "-" is shown as "-（阴性）" (negative) and "+" as "+（阳性）" (positive); any
            // other result is shown unchanged.
            if ("-".equals(bean.getUrineRoutine().getResult())) {
                tvUrineRoutine.setText(bean.getUrineRoutine().getResult() + "（阴性）");
            } else if ("+".equals(bean.getUrineRoutine().getResult())) {
                tvUrineRoutine.setText(bean.getUrineRoutine().getResult() + "（阳性）");
            } else {
                tvUrineRoutine.setText(bean.getUrineRoutine().getResult());
            }
            tvUrineRoutineTime.setText(bean.getUrineRoutine().getDate());

            tvPulmonaryFunction.setText(bean.getLungFunction().getValue());
            tvPulmonaryFunctionTime.setText(bean.getLungFunction().getDate());

            tvAlorie.setText(bean.getCal().getValue());
            tvAlorieTime.setText(bean.getCal().getDate());

            tvStep.setText(bean.getFoot().getValue());
            // Shows steps as a percentage of 10000. For example "6500" gives 6500 / 10000 = 0.65,
            // times 100 is "65.00". A non-numeric value throws here, so the step date, weight,
            // height and BMI stay unfilled.
            String format = String.format("%.2f", (Integer.parseInt(bean.getFoot().getValue()) / 10000f) * 100f);
            tvStep2.setText(format);
            tvStepTime.setText(bean.getFoot().getDate());

            // Weight and height come from the same section: weight is its value, height is its
            // other field, and both show that section's single date.
            tvWeight.setText(bean.getHeightWeight().getValue());
            tvWeightTime.setText(bean.getHeightWeight().getDate());

            tvHeight.setText(bean.getHeightWeight().getOther());
            tvHeightTime.setText(bean.getHeightWeight().getDate());

            tvBMI.setText(bean.getBmi().getValue());
            tvBMITime.setText(bean.getBmi().getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout whose ids the bindings above resolve against.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_examnination_file;
    }

    @Override
    protected void initView() {
        try {
            Bundle arguments = getArguments();
            // If there are no arguments, the exception is caught and uid stays as it was, null on
            // a fresh instance, so polling still starts.
            uid = arguments.getInt("uid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A view made again (the tab shown anew) gets the report again. The first poll runs
        // immediately, later ones follow every 10 seconds, and one chain of polls runs at a time.
        tag = true;
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.ll_body_temperature, R.id.ll_heart, R.id.ll_oxygen,
            R.id.ll_blood_pressure, R.id.ll_blood_sugar, R.id.ll_urine_routine, R.id.ll_pulmonary_function,
            R.id.ll_calorie, R.id.ll_step, R.id.ll_pillow})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_body_temperature:
                break;

        }
    }
}
