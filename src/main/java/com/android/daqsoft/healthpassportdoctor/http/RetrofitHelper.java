/*
 * Builds two shared HttpApiService instances when the class loads, one for URLConstants.BASE_URL
 * and one for a second host, both given REQUESTMAP. Each getter returns the same instance on every
 * call.
 */
package com.android.daqsoft.healthpassportdoctor.http;

import com.android.daqsoft.healthpassportdoctor.common.URLConstants;
import com.example.tomasyb.baselib.net.Api;

public class RetrofitHelper {
    private static HttpApiService httpApiService = Api.getApiService(HttpApiService.class, URLConstants.BASE_URL, HttpApiService.REQUESTMAP);
    private static HttpApiService httpApiService2 = Api.getApiService2(HttpApiService.class, "http://ptisp.vendor.example/", HttpApiService.REQUESTMAP);

    public static HttpApiService getApiService() {
        return httpApiService;
    }
    public static HttpApiService getApiService2() {
        return httpApiService2;
    }
}
