/*
 * Drives the forgotten-password flow through the login screen, the phone step, the new-password
 * step and the code step, then back to login. The first test checks that a server error and a
 * wrong code both leave the old password working, and that after the change only the new password
 * signs in. The second test runs both step-one screens through the same phone check, then confirms
 * they pass the number on to step two.
 */
package com.android.daqsoft.healthpassportdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.daqsoft.healthpassportdoctor.activity.ForgetPasswordActivity;
import com.android.daqsoft.healthpassportdoctor.login.ForgetPassword1Activity;
import com.android.daqsoft.healthpassportdoctor.login.ForgetPassword2Activity;
import com.android.daqsoft.healthpassportdoctor.login.ForgetPassword3Activity;
import com.android.daqsoft.healthpassportdoctor.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPasswordTest extends AppTest {
    /**
     * The account whose password starts as "123456", which the check after the wrong code relies
     * on.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void changePasswordThenOnlyTheNewOneSignsIn() {
        LoginActivity login = start();
        click(login, R.id.tv_forget_password);
        ForgetPassword1Activity step1 = next(ForgetPassword1Activity.class);
        type(step1, R.id.et_phone_number, PHONE);
        click(step1, R.id.tv_next);
        ForgetPassword2Activity step2 = next(ForgetPassword2Activity.class);
        type(step2, R.id.et_password, "abc789");
        type(step2, R.id.et_password_comfirm, "abc789");
        servers.failNext(500); // the server answers with an error: a message, and the user may try again
        click(step2, R.id.tv_commit);
        waitForToast("请求失败");
        // The second tap must reach step three, so the failed request left the screen usable for a
        // retry.
        click(step2, R.id.tv_commit);
        ForgetPassword3Activity step3 = next(ForgetPassword3Activity.class);

        String code = servers.lastCode(PHONE);
        // Picks a code that can never match the real one: a real code starting with 1 gets 000000,
        // and any other gets 111111. For example, 123456 gives 000000 and 654321 gives 111111.
        type(step3, R.id.et_code, code.startsWith("1") ? "000000" : "111111");
        click(step3, R.id.btn_commit);
        waitForToast("验证码错误");
        // The rejected code must not have changed the password on the server.
        assertTrue(servers.checkPassword(PHONE, "123456"));

        type(step3, R.id.et_code, code);
        click(step3, R.id.btn_commit);
        waitForToast("密码修改成功");
        login = next(LoginActivity.class);
        // A successful change finishes all three step screens, so back cannot return into the
        // flow.
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());

        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The old password is now refused, while the new one below signs in.
        waitForToast("账号或密码错误");
        type(login, R.id.et_password, "abc789");
        click(login, R.id.btn_login);
        next(MainActivity.class);
    }

    @Test
    public void bothStepOneScreensCheckThePhoneNumber() {
        // The raw Class array is used because Java cannot create an array of Class<? extends
        // Activity>.
        for (Class<? extends Activity> cls : new Class[]{ForgetPassword1Activity.class, ForgetPasswordActivity.class}) {
            Activity step1 = Robolectric.buildActivity(cls).setup().get();
            assertEquals("修改密码", text(step1.getWindow().getDecorView(), R.id.title_text));
            // Ten digits, one short of PHONE's eleven, must be refused with a toast.
            type(step1, R.id.et_phone_number, "1380000000");
            click(step1, R.id.tv_next);
            waitForToast("请输入正确的手机号");
            // getNextStartedActivity takes the next recorded start, so null shows the refusal
            // started nothing.
            assertNull(shadowOf(app()).getNextStartedActivity());
            type(step1, R.id.et_phone_number, PHONE);
            click(step1, R.id.tv_next);
            assertEquals(PHONE, next(ForgetPassword2Activity.class).getIntent().getStringExtra("phone"));
        }
    }
}
