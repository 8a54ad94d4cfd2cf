/*
 * Holds a shared click-debounce check and the call direction codes, CALL_IN being the one
 * CallWindow passes as the "type" extra.
 */
package com.android.daqsoft.healthpassportdoctor.common;

public class CommonUtils {
    private static long timeLast;

    /**
     * Returns true when called within 1500 ms of the previous call and stores the time either way,
     * so taps every 1000 ms keep returning true after the first.
     */
    public static boolean isFastlyClick() {
        if (System.currentTimeMillis() - timeLast < 1500) {
            timeLast = System.currentTimeMillis();
            return true;
        }
        timeLast = System.currentTimeMillis();
        return false;
    }

    public static int CALL_IN = 1;
    public static int CALL_OUT = 2;
}
