/*
 * Downloads a file from a URL on a new thread into the cache directory and reports progress to a
 * listener on the main thread. It then opens the system installer for the file through a
 * FileProvider content URI. The volatile downloading flag lets only one download run at a time,
 * and lastCur and lastTotal keep the latest reported progress so resume can resend it. Progress
 * ends with an update whose two values are equal; failures end in a toast instead.
 */
package com.melvozo.zl.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 apk：子线程用 HttpURLConnection 下载到缓存目录，进度在主线程回调 update(已下载, 总大小)，
 * 两者相等表示下载完成，随后打开安装界面。
 */
public class AppDownloadManager {

    /**
     * 与 AndroidManifest 里 FileProvider 的 authorities 一致
     */
    private static final String FILE_PROVIDER = "com.xykj.customview.fileprovider";
    /**
     * Milliseconds, applied both to connecting and to each read.
     */
    private static final int TIMEOUT = 15000;

    public interface OnUpdateListener {
        void update(int curPosition, int fileSize);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnUpdateListener updateListener;
    private volatile boolean downloading;
    /**
     * 最近一次回调的进度，-1 表示还没开始
     */
    private volatile int lastCur = -1;
    private volatile int lastTotal = -1;

    public AppDownloadManager(Activity activity) {
        this.context = activity;
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void downloadApk(String url, String title, String description) {
        // Calls made while a download runs return here; finally clears the flag so a failed
        // download can be retried.
        if (downloading) return;
        downloading = true;
        LogUtil.d("开始下载：" + title + " " + description + " " + url);
        // The name is fixed, so each download overwrites the previous file.
        File apk = new File(context.getCacheDir(), "update.apk");
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(TIMEOUT);
                conn.setReadTimeout(TIMEOUT);
                // Any status other than 200 becomes an IOException and ends in the failure toast.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                // This is -1 when the server sends no length, which turns off the intermediate
                // progress below.
                int total = conn.getContentLength();
                int cur = 0;
                int lastPercent = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        cur += len;
                        // 长度未知时只在结束时回调；已知时每变化 1% 回调一次
                        if (total > 0 && cur < total) {
                            // The long multiply avoids int overflow; for example, 5,000,000 of
                            // 20,000,000 bytes gives 25.
                            int percent = (int) (cur * 100L / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                post(cur, total);
                            }
                        }
                    }
                }
                if (cur == 0) {
                    throw new IOException("empty file");
                }
                // Reported as cur of cur so the listener always sees equal values at the end, even
                // when the length was unknown.
                post(cur, cur);
                handler.post(() -> install(apk));
            } catch (IOException e) {
                LogUtil.e("下载失败：" + e.getMessage());
                handler.post(() -> ToastUtil.showShortToast("下载失败，请稍后重试"));
            } finally {
                if (conn != null) conn.disconnect();
                downloading = false;
            }
        }).start();
    }

    /**
     * 页面回到前台时补发最近一次进度
     */
    public void resume() {
        if (lastCur >= 0) {
            post(lastCur, lastTotal);
        }
    }

    private void post(int cur, int total) {
        lastCur = cur;
        lastTotal = total;
        handler.post(() -> {
            if (updateListener != null) {
                updateListener.update(cur, total);
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // declared and its paths cover the cache directory.
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("无法打开安装程序");
        }
    }
}
