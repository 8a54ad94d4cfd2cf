/*
 * Second step of changing a password. The phone from step one is read from the intent, and two
 * password fields each get a clear icon and a show/hide icon. On commit, if the two entries match
 * and the phone is non-empty, a loading dialog is shown and sendMsg is called through the second
 * service. A response with code 0 opens ForgetPassword3Activity with the password and phone;
 * anything else shows a toast. Every callback path closes the dialog.
 */
package com.android.daqsoft.healthpassportdoctor.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.common.Config;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 描   述：忘记密码第二步
 * <p>
 */
public class ForgetPassword2Activity extends ToolbarsBaseActivity {

    @BindView(R.id.iv_password_clear)
    ImageView ivPasswordClear;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.iv_password_comfirm_clear)
    ImageView ivPasswordComfirmClear;
    @BindView(R.id.iv_password_comfirm_visible)
    ImageView ivPasswordComfirmVisible;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_comfirm)
    EditText etPasswordComfirm;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Set from the "phone" extra in initView; getStringExtra gives null when the extra is absent.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_step_3;
    }

    @Override
    protected String getSubTitle() {
        return "修改密码";
    }

    @Override
    protected void initView() {
        try {
            phone = getIntent().getStringExtra("phone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_password_clear, R.id.iv_password_visible, R.id.iv_password_comfirm_clear, R.id.iv_password_comfirm_visible})
    public void onViewClicked(View view) {
        // The clear icons empty their field and put the cursor at the start. The eye icons switch
        // their field between plain and masked text.
        switch (view.getId()) {
            case R.id.iv_password_clear:
                etPassword.setText("");
                etPassword.setSelection(0);
                break;
            case R.id.iv_password_visible:
                // The eye icon's selected state records whether the password is shown. When it is
                // unselected, it becomes selected and the text is shown plainly; when it is
                // selected, the text is masked again. The cursor is then moved to the end after
                // each switch.
                if (!ivPasswordVisible.isSelected()) {
                    ivPasswordVisible.setSelected(!ivPasswordVisible.isSelected());
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.length());
                } else {
                    ivPasswordVisible.setSelected(!ivPasswordVisible.isSelected());
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.length());
                }
                break;
            case R.id.iv_password_comfirm_clear:
                etPasswordComfirm.setText("");
                etPasswordComfirm.setSelection(0);
                break;
            case R.id.iv_password_comfirm_visible:
                // Same toggle as above, for the confirmation field and its own icon.
                if (!ivPasswordComfirmVisible.isSelected()) {
                    ivPasswordComfirmVisible.setSelected(!ivPasswordComfirmVisible.isSelected());
                    etPasswordComfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPasswordComfirm.setSelection(etPasswordComfirm.length());
                } else {
                    ivPasswordComfirmVisible.setSelected(!ivPasswordComfirmVisible.isSelected());
                    etPasswordComfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPasswordComfirm.setSelection(etPasswordComfirm.length());
                }
                break;
        }
    }

    @OnClick(R.id.tv_commit)
    public void next() {
        // An exact string comparison, so two empty fields count as matching. When the entries
        // differ, the method does nothing and shows no message.
        if (etPassword.getText().toString().equals(etPasswordComfirm.getText().toString())) {
            // Requires phone to be non-null, since equals is called on it.
            if (!phone.equals("")) {
                // Shown before the request; onResponse and onFailure both cancel it first thing.
                LoadingDialog.showDialogForLoading(this, "加载中...", true);
                // Goes to the second service's host. The body comes back as a raw String, and the
                // request type is Config.FIND_PASSWORD.
                RetrofitHelper.getApiService2().sendMsg(Config.FIND_PASSWORD, phone).enqueue(
                        new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                LoadingDialog.cancelDialogForLoading();
                                // Retrofit gives a null body for an unsuccessful HTTP status, so
                                // that case ends here with a toast.
                                if (response.body() == null) {
                                    ToastUtils.showShort("请求失败");
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // optInt returns 0 when "code" is missing, so a JSON object
                                    // with no code is treated as success.
                                    if (jsonObject.optInt("code") == 0) {
                                        Intent intent = new Intent(ForgetPassword2Activity.this, ForgetPassword3Activity.class);
                                        // The password is read when the response arrives, so any
                                        // edit made during the request is what gets passed on.
                                        intent.putExtra("password",etPassword.getText().toString());
                                        intent.putExtra("phone",phone);
                                        startActivity(intent);
                                    } else ToastUtils.showShort(jsonObject.optString("message"));
                                } catch (JSONException e) {
                                    // A body that is not a JSON object lands here, and the user
                                    // sees the same failure toast.
                                    e.printStackTrace();
                                    ToastUtils.showShort("请求失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // Network errors or a failed conversion: the dialog closes and a
                                // generic failure toast is shown.
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtils.showShort("请求失败");
                            }
                        }
                );
            }
        }
    }
}
