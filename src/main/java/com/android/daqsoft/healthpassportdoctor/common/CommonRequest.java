/*
 * Asks the server whether a newer app version exists and, when one is offered, shows an update
 * dialog that can start UpdateService to download it. checkVersion reads the installed version
 * name and sends it with fixed query values through the second API service. It then reads the
 * plain-text reply, and only a JSON reply with IsUpdate equal to "1" leads on to alertUserDown2.
 * Each outcome is shown as a short toast, except a network failure, which shows nothing.
 */
package com.android.daqsoft.healthpassportdoctor.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.service.UpdateService;
import com.example.tomasyb.baselib.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonRequest {

    /**
     * Installed version name; kept across calls, so a failed lookup sends the previous value, or
     * null the first time.
     */
    private static String localVersion;

    public static void checkVersion(final Activity context) {
        try {
            localVersion = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RetrofitHelper.getApiService2().versionUrl(Config.APPID, "AppVersion", "daqsoft", "1", localVersion).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Reply codes: a null body, "2" or "3" count as a failed check and "0" as already
                // current. Any other body is parsed as JSON, where IsUpdate "1" opens the dialog
                // and any other IsUpdate value reports up to date.
                if (response.body() == null || response.body().equals("3") || response.body().equals("2")) {
                    ToastUtils.showShort("新版本检测失败！");
                } else {
                    if (response.body().equals("0")) {
                        ToastUtils.showShort("已是最新版本！");
                    } else {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.get("IsUpdate").toString().equals("1")) {
                                // AppUpdateInfo is passed on as HTML text, and DownPath is trimmed
                                // of surrounding spaces before it is used as the download address.
                                alertUserDown2(context, object.get("AppUpdateInfo") +"", object.get("DownPath").toString().trim());
                            } else {
                                ToastUtils.showShort("已是最新版本！");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showShort("新版本检测失败！");
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Shows a custom update dialog: value is HTML shown in a WebView, and url goes to
     * UpdateService when the user confirms.
     */
    public static void alertUserDown2(final Activity context, String value, final String url) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() comes first so that the setContentView below replaces the layout the dialog
        // installs when it is created.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.z_system_of_dialog_page);
        TextView tvValue = window.findViewById(R.id.z_system_dialog_tv_dialog_title);
        tvValue.setText("系统更新");
        //展示html
        WebView tvContent = window.findViewById(R.id.z_system_dialog_tv_dialog_description);
        // With null base and history URLs, the HTML is rendered without a page address of its own.
        tvContent.loadDataWithBaseURL(null, value,"text/html","utf-8",null);
        WebSettings webSettings = tvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js的交互
        final Button btnCancel = window.findViewById(R.id.z_system_dialog_btn_dialog_cancel);
        Button btnSure = window.findViewById(R.id.z_system_dialog_btn_dialog_sure);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, UpdateService.class);
                //给下载的apk命名
                intent.putExtra("app_name", context.getResources().getString(R.string.app_name));
                //升级地址
                intent.putExtra("updatepath", url);
                context.startService(intent);
                // The dialog closes right after the service starts, so the download carries on
                // without it.
                dialog.dismiss();
            }
        });
    }
}
