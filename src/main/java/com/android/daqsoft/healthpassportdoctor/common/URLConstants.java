/*
 * Collects the server addresses and request paths used by the HTTP layer. Paths under TAG are
 * short, for example LOGIN_URL becomes "ky/doctorLogin", while TAG2 paths add the "/api" and
 * ACTION_TAG segments. LANG and SITE_CODE are not final, so other code may change them at run
 * time.
 */
package com.android.daqsoft.healthpassportdoctor.common;

public class URLConstants {
    public static String LANG = "cn";
    public static String SITE_CODE = "pzhkywgw";

    public static final String BASE_URL = "http://203.0.113.10:8080/";
    public static final String BASE_URL2 = "http://api.example/";
    private static final String ACTION_TAG = "/gov/app";
    public static final String TAG = "ky";
    public static final String TAG2 = "govapi";
    //医生登录
    public static final String LOGIN_URL = TAG+"/doctorLogin";
    /**
     * Expands to "govapi/api/gov/app/member/findPassword"; these paths carry no leading slash, so
     * they join a base URL that already ends in one.
     */
    public static final String FIND_PWD = TAG2+"/api"+ACTION_TAG+"/member/findPassword";
    public static final String SEND_MSG = TAG2+"/api"+ACTION_TAG+"/member/sendMsg";
    public static final String GET_AUHTOR = TAG+"/getAuhtor";
    //医生咨询列表
    public static final String GET_DOCTOR_CONSULTS = TAG+"/getDoctorConsults";
    //提交待接诊列表
    public static final String UPDATE_CONSULT_RECORDS = TAG+"/updateConsultRecords";
    //已接约区分类型
    public static  final String GET_DOCTOR_NUMBER = TAG+"/getDoctorNumber";
    //已接诊问诊详情
    public static final String GET_USER_CONSULTS = TAG+"/getUserConsults";
    //获取患者信息
    public static final String GET_PERSONAL_INFO = TAG+"/getPersonalInfo";
    //获取我的个人信息
    public static final String GET_DOCTOR_INFO = TAG+"/getDoctorInfo";
    //修改在线状态
    public static final String UPDATE_ONLINE_STATE = TAG+"/updateOnlineState";
    //保存诊断记录
    public static final String GET_REPORT = TAG+"/getreport";
    //保存诊断报告
    public static final String SAVE_CONSULT_BY_DOCTOR = TAG+"/saveConsultByDOCTOR";
    //病情记录
    public static final String GET_RECORDS = TAG+"/getRecords";
    //保存病情、开处方单、开化验单、转诊单、手术记录
    public static final String SUB_CONSULT_RECORDS = TAG+"/subConsultRecords";



    
    /**
     * Unlike the relative paths above, this is a complete address that names the page itself.
     */
    public static final String VERSION_URL = "http://app.example/appserives/Services.aspx";
}
