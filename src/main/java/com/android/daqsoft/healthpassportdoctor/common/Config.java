/*
 * Holds app-wide constant keys: the application id sent with version checks, suffixes and type
 * keys used as identifiers, and a file provider authority string.
 */
package com.android.daqsoft.healthpassportdoctor.common;

public class Config {

    /**
     * Sent as the first argument of the version check request in CommonRequest.
     */
    public static final String APPID = "YOUR_APP_ID";
    public static final String FIND_PASSWORD = "_findPassword";
    public static final String MSG_REGISTER = "_register";
    public static final String SURGERY_TYPE = "surgery_type";
    public static final String CASE_TYPE = "case_type";
    public static final String ALLERGY_TYPE = "allergy_type";
    public static final String FAMILY_TYPE = "family_type";
    public static final String TRAUMA_TYPE = "trauma_type";
    public static final String EXTYPE_MARRIAGE_HISTORY = "marriage_history";
    public static final String BLOOD_TYPE = "blood_type";

    public final static String AUTHORITIED = "com.example.daqsoft.healthpassport.fileprovider";

}
