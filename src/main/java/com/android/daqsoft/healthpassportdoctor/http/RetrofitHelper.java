package com.android.daqsoft.healthpassportdoctor.http;

import com.example.tomasyb.baselib.net.Api;

public class RetrofitHelper {
    private static HttpApiService httpApiService = Api.getApiService(HttpApiService.class, "http://203.0.113.10:8080/", HttpApiService.REQUESTMAP);
    private static HttpApiService httpApiService2 = Api.getApiService2(HttpApiService.class, "http://ptisp.vendor.example/", HttpApiService.REQUESTMAP);

    public static HttpApiService getApiService() {
        return httpApiService;
    }
    public static HttpApiService getApiService2() {
        return httpApiService2;
    }
}
