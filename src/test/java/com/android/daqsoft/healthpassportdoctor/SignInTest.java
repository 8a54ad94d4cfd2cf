/*
 * Drives the sign-in screen through AppTest's helpers. A full sign-in must store the doctor's id,
 * phone and name in SPUtils and set an account on the signalling object. An empty password, a
 * wrong password, an error reply or a lost network must each show a toast and start no screen.
 */
package com.android.daqsoft.healthpassportdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.login.LoginActivity;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
    @Test
    public void signInReachesMainAndStoresDoctor() {
        signIn();
        assertEquals(1, SPUtils.getInstance().getInt("id"));
        assertEquals("13800000001", SPUtils.getInstance().getString("phone"));
        assertEquals("王建国", SPUtils.getInstance().getString("name"));
        // The signalling stub sets account in login2 and puts it back to null in logout, so this
        // value means login2 was the last of the two to run.
        assertEquals("signed in to the call service", "doctor_1", MyApplication.getInstance().getmAgoraAPI().account);
    }

    @Test
    public void emptyFieldWrongPasswordOrFailedRequestStaysOnSignIn() throws Exception {
        LoginActivity login = start();
        type(login, R.id.et_account, "13800000001");
        click(login, R.id.btn_login);
        waitForToast("请输入账号和密码");
        assertNull("no request (no loading dialog)", ShadowDialog.getLatestDialog());

        type(login, R.id.et_password, "000000");
        click(login, R.id.btn_login);
        waitForToast("账号或密码错误");
        assertNull(shadowOf(app()).getNextStartedActivity());

        servers.failNext(500); // the server answers with an error, then can't be reached
        click(login, R.id.btn_login);
        waitForToast("请求失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clears the toasts seen so far, so the next wait can't pass on the toast from the 500
        // reply, which has the same text.
        ShadowToast.reset();
        noNetwork();
        click(login, R.id.btn_login);
        waitForToast("请求失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Robolectric's getNextStartedActivity takes intents off its queue, so null here covers
        // both failures since the check after the wrong password.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
