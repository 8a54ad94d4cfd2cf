/*
 * Started service that, for each start, downloads on its own thread into the app's external files.
 * It then opens the package installer through a FileProvider content URI and stops itself whether
 * or not the download worked.
 */
package com.android.daqsoft.healthpassportdoctor.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.android.daqsoft.healthpassportdoctor.common.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK named by the "updatepath" extra to Downloads/<app_name>.apk, hands it to the
 * installer and stops.
 */
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra("updatepath");
        // A missing app_name extra turns into the text null, giving null.apk.
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                intent.getStringExtra("app_name") + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file);
                    // The authority in Config.AUTHORITIED must match a provider declared in the
                    // manifest; otherwise getUriForFile throws and the failure is only logged.
                    Uri uri = FileProvider.getUriForFile(UpdateService.this, Config.AUTHORITIED, file);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK is required to start an activity from a service, and the read grant
                    // lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                } catch (Exception e) {
                    Log.e("UpdateService", "download failed", e);
                }
                stopSelf();
            }
        }).start();
        // With NOT_STICKY, the download is not retried if the process is killed.
        return START_NOT_STICKY;
    }

    private void download(String url, File file) throws Exception {
        file.getParentFile().mkdirs();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Both streams close even if a read or write throws, and the connection is released in
        // finally.
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            conn.disconnect();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
