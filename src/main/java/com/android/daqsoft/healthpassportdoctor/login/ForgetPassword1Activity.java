/*
 * First step of changing a password. When the next button is tapped, the entered phone number is
 * checked with Utils.isPhone. If it passes, it goes as the "phone" extra to
 * ForgetPassword2Activity; otherwise a toast asks for a valid number. No request is sent at this
 * step.
 */
package com.android.daqsoft.healthpassportdoctor.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.example.tomasyb.baselib.util.ToastUtils;

/**
 * <p>描   述：忘记密码第一步</p>
 */
public class ForgetPassword1Activity extends ToolbarsBaseActivity {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private String verCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected String getSubTitle() {
        return "修改密码";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.tv_next)
    public void next() {
        // The text is read again for the extra, so the same string that passed the check is the
        // one sent on.
        if (Utils.isPhone(etPhoneNumber.getText().toString())) {
            Intent intent = new Intent(this, ForgetPassword2Activity.class);
            intent.putExtra("phone",etPhoneNumber.getText().toString());
            startActivity(intent);
        } else ToastUtils.showShort("请输入正确的手机号");
    }


    private void sendVerCode() {


    }


    private void forgetPassword() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
