/*
 * Sign-in screen. It checks that both fields are filled and sends them to login. On success it
 * decodes and parses the returned doctor, stores id, phone and name, signs in to the call service
 * as "doctor_<id>", and replaces itself with MainActivity. It extends BaseActivity directly, so it
 * has no toolbar and leaves initPresenter and initView empty.
 */
package com.android.daqsoft.healthpassportdoctor.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.MainActivity;
import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.convert.ICallBack;
import com.android.daqsoft.healthpassportdoctor.domain.DoctorInfoBean;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.LoadingDialog;
import com.google.gson.Gson;

/**
 * <p>描   述：登录</p>
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_login)
    public void login() {
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        // If either field is empty, this stops here with a toast and sends no request.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入账号和密码");
            return;
        }
        LoadingDialog.showDialogForLoading(this, "登录中...", true);
        // A wrong password comes back with a non-zero code, which ICallBack shows as a toast.
        RetrofitHelper.getApiService().login(password, account).enqueue(new ICallBack() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The data string goes through Utils.decrypt before Gson maps the resulting JSON
                // onto DoctorInfoBean.
                DoctorInfoBean bean = new Gson().fromJson(Utils.decrypt((String) response.getData()),
                        DoctorInfoBean.class);
                // The rest of the app reads the doctor from these keys.
                SPUtils.getInstance().put("id", bean.getId());
                SPUtils.getInstance().put("phone", bean.getPhone());
                SPUtils.getInstance().put("name", bean.getName());
                // The inquiry tab starts online, so sign in to the call service as its online case does.
                MyApplication.getInstance().getmAgoraAPI().login2(getResources().getString(R.string.agora_app_id),
                        "doctor_" + bean.getId(), "_no_need_token", 0, "", 5, 1);
                // Calling finish() after starting MainActivity takes the sign-in screen off the
                // back stack, so Back from the main screen does not return here.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        // Starts the first reset step without finishing, so Back returns to sign-in.
        startActivity(new Intent(this, ForgetPassword1Activity.class));
    }
}
