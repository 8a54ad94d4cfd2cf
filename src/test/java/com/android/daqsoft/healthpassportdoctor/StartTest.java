/*
 * Checks that the running application is MyApplication and that start() opens the sign-in screen
 * with its button and account field shown; isShown needs every ancestor visible too.
 */
package com.android.daqsoft.healthpassportdoctor;

import static org.junit.Assert.assertTrue;

import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.login.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void appStartsToSignIn() {
        assertTrue(app() instanceof MyApplication);
        LoginActivity login = start();
        assertTrue(login.findViewById(R.id.btn_login).isShown());
        assertTrue(login.findViewById(R.id.et_account).isShown());
    }
}
