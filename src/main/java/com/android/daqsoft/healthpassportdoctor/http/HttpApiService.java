/*
 * Declares the HTTP endpoints as a Retrofit interface. Methods above the divider call "ky/" paths
 * and return BaseResponse. Those below return the raw body as a String, which callers parse
 * themselves. Relative paths are resolved against the base URL of whichever service RetrofitHelper
 * built, and sendMsg is called through the second service. Calling a method only builds a Call,
 * and nothing is sent until execute or enqueue runs.
 */
package com.android.daqsoft.healthpassportdoctor.http;

import com.example.tomasyb.baselib.net.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HttpApiService {
    /**
     * Interface fields are implicitly public static final, so every caller shares this one mutable
     * map. RetrofitHelper passes it to both services it builds.
     */
    HashMap<String, String> REQUESTMAP = new HashMap<>();

    /*登录*/
    @GET("ky/doctorLogin")
    Call<BaseResponse> login(@Query("account_sign") String account_sign, @Query("account") String account);

    /*修改在线状态*/
    @GET("ky/updateOnlineState")
    Call<BaseResponse> updateOnlineState(@Query("state") Integer state, @Query("uid") Integer uid);

    /*个人信息*/
    @GET("ky/getPersonalInfo")
    Call<BaseResponse> getPersonalInfo(@Query("uid") Integer uid);

    /*咨询记录*/
    @GET("ky/getDoctorConsults")
    Call<BaseResponse> getDoctorConsults(@Query("currPage") Integer currPage, @Query("pageSize") Integer pageSize, @Query("doctor") Integer doctor, @Query("name") String name);

    /*申请用户验证授权*/
    @GET("ky/getAuhtor")
    Call<BaseResponse> getAuhtor(@Query("doctorid") Integer doctorid, @Query("uid") Integer uid);

    /*医生咨询次数*/
    @FormUrlEncoded
    @POST("ky/getDoctorNumber")
    Call<BaseResponse> getDoctorNumber(@Field("doctor") Integer doctor);

    /*获取用户的咨询记录*/
    @FormUrlEncoded
    @POST("ky/getUserConsults")
    Call<BaseResponse> getUserConsults(@Field("uid") Integer uid);

    /*通知状态*/
    @FormUrlEncoded
    @POST("ky/subConsultRecords")
    Call<BaseResponse> subConsultRecords(@Field("state") Integer state, @Field("doctor") Integer doctor, @Field("uid") Integer uid);

    /*获取咨询详情*/
    @GET("ky/getRecords")
    Call<BaseResponse> getRecords(@Query("extype") String extype, @Query("uid") Integer uid);

    /*完成咨询*/
    @FormUrlEncoded
    @POST("ky/saveConsultByDOCTOR")
    Call<BaseResponse> saveConsultByDoctor(@Field("info") String info, @Field("mins") float mins, @Field("docotr") Integer docotr, @Field("dinfo") String dinfo, @Field("dfirst") String dfirst, @Field("dplan") String dplan, @Field("voice") String voice,@Field("consultId")Integer consultId, @Field("uid")Integer uid);

    /*更新咨询*/
    @GET("ky/updateConsultRecords")
    Call<BaseResponse> updateConsultRecords(@Query("minutes") float minutes,@Query("consultId") Integer consultId);

    /*医生信息*/
    @GET("ky/getDoctorInfo")
    Call<BaseResponse> getDoctorInfo(@Query("did")Integer did);

    /*报告*/
    @FormUrlEncoded
    @POST("ky/getreport")
    Call<BaseResponse> getReport(@Field("uid")Integer uid);


    //—————————————————————————————独立的接口————————————————————————————————————//
    /*修改密码——发送验证码*/
    @GET("govapi/api/gov/app/member/sendMsg")
    Call<String> sendMsg(@Query("type") String type, @Query("phone") String phone);

    /*修改密码*/
    @GET("govapi/api/gov/app/member/findPassword")
    Call<String> findPwd(@Query("password") String password, @Query("account") String account, @Query("msgCode") String msgCode, @Query("affirmPassword") String affirmPassword);

    /*上传图片*/
    @Multipart
    @POST("upload")
    Call<String> upImg(@Part List<MultipartBody.Part> file);

    /*版本更新*/
    @GET("http://app.vendor.example/appserives/Services.aspx")
    Call<String> versionUrl(@Query("AppId") String appId, @Query("Method") String method, @Query("token") String token, @Query("AppType") String appType, @Query("VersionCode") String code);
}
