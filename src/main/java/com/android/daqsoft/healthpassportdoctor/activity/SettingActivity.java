/*
 * A settings screen with three tappable rows: clearing the Glide image cache, checking for a new
 * app version, and logging out. initView fills in the current cache size and the installed version
 * name. click dispatches on the tapped view ID, and the two destructive actions first ask for
 * confirmation in an IOSStyleDialog. cacheUtil is created in initView and reused by the
 * clear-cache action, so click relies on initView having run.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.common.CommonRequest;
import com.android.daqsoft.healthpassportdoctor.login.LoginActivity;
import com.android.daqsoft.healthpassportdoctor.utils.GlideCacheUtil;
import com.android.daqsoft.healthpassportdoctor.view.IOSStyleDialog;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.util.ToastUtils;

public class SettingActivity extends ToolbarsBaseActivity {

    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;

    private GlideCacheUtil cacheUtil;
    private String cacheSize;

    @Override
    protected void initView() {
        cacheUtil = new GlideCacheUtil();
        // cacheSize must not be null, since equals is called on it directly.
        cacheSize = cacheUtil.getCacheSize(MyApplication.getInstance());
        // An empty cache reported as "0.0Byte" is shown as "0M", matching the text set after
        // clearing.
        if (cacheSize.equals("0.0Byte")) {
            tvCache.setText("0M");
        } else {
            tvCache.setText(cacheSize);
        }

        PackageInfo info;
        try {
            // Flag 0 requests no extra package details, since only versionName is used. If the
            // lookup fails, the version label keeps its layout text.
            info = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            tvVersion.setText("当前版本V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_cache, R.id.tv_version, R.id.tv_log_out})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cache://清除缓存
                new IOSStyleDialog(this).setPositiveButton("确定", new IOSStyleDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {
                        cacheUtil.clearImageAllCache(MyApplication.getInstance());
                        // After clearing, the size is set to "0M" directly instead of being
                        // measured again.
                        cacheSize = "0M";
                        tvCache.setText(cacheSize);
                        ToastUtils.showShort("清除成功");
                    }
                }).setNegativeButton("取消", new IOSStyleDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {
                    }
                }).setTitle("清除缓存").setMessage("您确定要清除缓存吗？").show();
                break;
            case R.id.tv_version://版本检查
                // Version checking, and any prompt it shows, is left to CommonRequest with this
                // activity as context.
                CommonRequest.checkVersion(this);
                break;
            case R.id.tv_log_out:
                new IOSStyleDialog(this).setPositiveButton("确定", new IOSStyleDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {
                        // The login screen is started first, and then AppManager.finishAllActivity
                        // runs.
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        AppManager.getAppManager().finishAllActivity();
                    }
                }).setNegativeButton("取消", new IOSStyleDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {
                    }
                }).setTitle("退出登录").setMessage("您确定要退出登录吗？").show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getSubTitle() {
        return "设置";
    }
}
