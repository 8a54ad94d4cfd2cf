/*
 * First step of password reset. It checks the typed phone number with Utils.isPhone and, if the
 * check passes, opens ForgetPassword2Activity with the number as the phone extra; otherwise it
 * shows a toast.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.login.ForgetPassword2Activity;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.example.tomasyb.baselib.util.ToastUtils;

public class ForgetPasswordActivity extends ToolbarsBaseActivity {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private String verCode;

    @Override
    protected String getSubTitle() {
        return "修改密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // Input that fails Utils.isPhone keeps the user on this screen with a toast. Input that
        // passes starts the next step without finishing this one, so back returns here.
        if (Utils.isPhone(etPhoneNumber.getText().toString())) {
            Intent intent = new Intent(this, ForgetPassword2Activity.class);
            intent.putExtra("phone", etPhoneNumber.getText().toString());
            startActivity(intent);
        } else {
            ToastUtils.showShort("请输入正确的手机号");
        }
    }


}
