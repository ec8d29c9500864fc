/*
 * Downloads the update package named in the start intent to external storage and drives one
 * notification, id 0, that shows progress and then offers installation. onStartCommand reads the
 * title and URL, chooses the target file, builds the notification and starts a worker thread
 * running DownloadTask. The worker writes the response body to the file and posts percentages to
 * progressHandler, which updates the notification on the main thread, where the handler is created
 * with the service. At 100 percent the handler checks that the file is a package with this app's
 * name and signatures, then sets up installation and stops the service. Failures go through
 * downloadFailed.
 */
package com.calnelia.dcpro.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.RemoteViews;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.view.impl.home.HomeActivity;

import dc.framework.utils.SysUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

/**
 * 版本更新下载服务
 *
 */

public class UpdateService extends Service {

    /**
     * Set from the "url" extra on each start and read later by DownloadTask on its worker thread.
     */
    private String downloadUrl;//下载链接地址

    /**
     * Code for every progress message; the handler's case 0 matches this value.
     */
    private final int statusPending = 0; //进度
    private final int statusDownloading = 1;//下载中
    //声明通知栏
    private NotificationManager notificationManager;
    /**
     * One notification object, mutated and reposted under id 0 at each stage: progress, failure or
     * completion.
     */
    private Notification notification;


    /**
     * Replaced by the "title" extra in onStartCommand; if that extra is absent it becomes null,
     * and the file name is then derived from "null.apk".
     */
    private String appTitle = "示例平台";
    //notification点击意图
    private PendingIntent contentIntent;

    private Intent homeIntent;

    private File downloadDir = null;
    /**
     * Both files are set in onStartCommand only when storage is mounted; DownloadTask dereferences
     * them without checks.
     */
    private File apkFile = null;// 下载文件路径


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Posting to progressHandler makes the notification update and stopSelf run on the main thread
     * even when called from the worker. FLAG_AUTO_CANCEL replaces the ongoing flag so the user can
     * dismiss the failure notice.
     */
    private void downloadFailed() {
        progressHandler.post(new Runnable() {
            @Override
            public void run() {
                notification.contentView.setTextViewText(R.id.content_view_text1, getString(R.string.app_name) + "下载失败");
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                stopSelf();
            }
        });
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, so this start is stopped without downloading.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        appTitle = intent.getStringExtra("title");
        downloadUrl = intent.getStringExtra("url");
        // Without mounted external storage there is nowhere to write, so the service stops before
        // posting any notification.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            downloadDir = new File(Environment.getExternalStorageDirectory(), "dcjr/download/");
            apkFile = new File(downloadDir.getPath(), SysUtils.getMD5(appTitle + ".apk"));
        } else {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        //更新通知栏样式
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.mipmap.ic_launcher;
        notification.tickerText = getString(R.string.app_name) + "开始下载";
        // Ongoing while downloading so it cannot be swiped away; the completion and failure paths
        // switch it to auto-cancel.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.view_dl_version_notifiction);
        remoteViews.setTextViewText(R.id.content_view_text1, getString(R.string.app_name));
        notification.contentView = remoteViews;

        //设置点击通知栏后intent
        homeIntent = new Intent(this, HomeActivity.class);
        contentIntent = PendingIntent.getActivity(this, 0, homeIntent, 0);
        //通知栏显示
        notificationManager.notify(0, notification);
        // Network and file I/O must stay off the main thread; the worker reports back only through
        // progressHandler.
        new Thread(new DownloadTask()).start();//開啟线程下載
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Creates the download directory and file if needed, then streams into it; an IOException
     * while creating them is reported through downloadFailed.
     */
    private class DownloadTask implements Runnable {

        @Override
        public void run() {
            try {
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
                // 下载
                download(apkFile);

            } catch (IOException e) {
                e.printStackTrace();
                downloadFailed();
            }
        }

        /**
         * Returns the number of bytes written. Every failure path, including a 404, ends in
         * downloadFailed, and the connection and streams are released in finally.
         */
        public long download(File file) {
            long totalSize = 0;
            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;
            try {

                URL url = new URL(downloadUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("User-Agent", "PacificHttpClient");
                // Ten seconds to connect and twenty per read; a timeout raises an IOException,
                // which is reported as a failure.
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(20 * 1000);
                int contentLength = conn.getContentLength();
                int tmpPercent = 0;
                // Only 404 is rejected here. For other error statuses getInputStream itself throws
                // an IOException, which reaches the same failure path.
                if (conn.getResponseCode() == 404) {
                    throw new Exception("fail!");
                }
                is = conn.getInputStream();
                // Opened with append false, so any earlier content of the file is discarded.
                fos = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                    totalSize += len;
                    // 首次或进度有推进时才通知更新
                    if (contentLength > 0 && (tmpPercent == 0 || (int) (totalSize * 100 / contentLength) - 1 > tmpPercent)) {
                        Message message = progressHandler.obtainMessage();
                        tmpPercent += 1;
                        message.what = statusPending;
                        message.obj = (int) (totalSize * 100 / contentLength);
                        progressHandler.sendMessage(message);
                    }
                }
                // For an unknown length (contentLength -1), no progress is shown during the
                // transfer. An empty body is then a failure, and any data at all is reported as a
                // single 100.
                if (contentLength <= 0) {
                    if (totalSize == 0) {
                        throw new IOException("fail!");
                    }
                    Message message = progressHandler.obtainMessage();
                    message.what = statusPending;
                    message.obj = 100;
                    progressHandler.sendMessage(message);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                downloadFailed();
            } catch (IOException e) {
                e.printStackTrace();
                downloadFailed();
            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed();
            } finally {
                // Runs on success and failure alike, so the connection and both streams are always
                // released.
                if (conn != null) {
                    conn.disconnect();
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException x) {
                    x.printStackTrace();
                }
            }
            return totalSize;
        }

    }

    /**
     * Created with the service on the main thread, so handleMessage runs there and may touch the
     * notification and stop the service.
     */
    private Handler progressHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Logs each reported percentage under the tag "fff".
                    Log.e("fff", "" + msg.obj);
                    //下载完毕后变换通知形式
                    if ((Integer) msg.obj == 100) {
                        // The file is offered for installation only after it matches this app. On
                        // mismatch it is deleted, the notification removed and the service
                        // stopped.
                        if (!isSignedLikeThisApp(apkFile)) {
                            apkFile.delete();
                            notificationManager.cancel(0);
                            stopSelf();
                            break;
                        }
                        notification.contentView.setTextViewText(R.id.content_view_text1, msg.obj + "%");
                        // The URI comes from SysUtils.getApkUri, and the read-permission flag lets
                        // the receiving installer open it.
                        Uri uri = SysUtils.getApkUri(apkFile, UpdateService.this);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Replaces the home-screen intent so a tap on the finished notification
                        // opens the package for installation.
                        contentIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
                        notification.contentView.setTextViewText(R.id.content_view_text1, "示例平台 下载完成,点击安装");
                        notification.contentIntent = contentIntent;
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(0, notification);
                        // Installation is also launched right away through SysUtils, besides the
                        // tap target set above.
                        SysUtils.normalInstallItem(apkFile, UpdateService.this);
                        //关闭服务
                        stopSelf();
                    } else {
                        notification.contentView.setTextViewText(R.id.content_view_text1, "正在下载中… " + msg.obj + "%");
                        // The progress bar runs from 0 to 100, matching the percentages the worker
                        // computes.
                        notification.contentView.setProgressBar(R.id.content_view_progress, 100, (Integer) msg.obj, false);
                        notificationManager.notify(0, notification);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Returns false if the archive cannot be parsed, has no signatures, or declares a different
     * package name. Otherwise its signature array must equal the installed app's, compared element
     * by element and in order. If this app's own package info cannot be found, it also returns
     * false.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
