/*
 * Final step of the password reset. It reads the new password and the phone handed over in the
 * intent, checks that a code was typed, and posts them to findPwd. When the JSON reply carries a
 * zero code, it opens sign-in and closes every tracked screen. Any other outcome shows a toast and
 * leaves the screen open for another try.
 */
package com.android.daqsoft.healthpassportdoctor.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>描   述：忘记密码第三步，输入短信验证码并提交新密码</p>
 */
public class ForgetPassword3Activity extends ToolbarsBaseActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    private String password;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password3;
    }

    @Override
    protected String getSubTitle() {
        return "修改密码";
    }

    @Override
    protected void initView() {
        // Read here because BaseActivity calls initView during creation; an absent extra leaves
        // the field null.
        password = getIntent().getStringExtra("password");
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * Left empty; ToolbarsBaseActivity calls it after super.onCreate, and this screen loads
     * nothing.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        LoadingDialog.showDialogForLoading(this, "加载中...", true);
        // The new password fills both the first and the fourth argument.
        RetrofitHelper.getApiService2().findPwd(password, phone, code, password).enqueue(
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Dismissed first in both callbacks, so the dialog closes whether or not
                        // the reply parses.
                        LoadingDialog.cancelDialogForLoading();
                        if (response.body() == null) {
                            ToastUtils.showShort("请求失败");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt returns 0 for a missing or non-numeric code, so a reply
                            // without code is taken as success.
                            if (jsonObject.optInt("code") == 0) {
                                ToastUtils.showShort("密码修改成功");
                                // As on log out: sign-in is started first, then every open
                                // screen of the flow is closed.
                                startActivity(new Intent(ForgetPassword3Activity.this, LoginActivity.class));
                                AppManager.getAppManager().finishAllActivity();
                            } else ToastUtils.showShort(jsonObject.optString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("请求失败");
                    }
                }
        );
    }
}
