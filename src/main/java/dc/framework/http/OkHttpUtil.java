/*
 * Downloads a URL into a file on one of OkHttp's worker threads and tells the user the outcome
 * with a toast on the activity's UI thread. getInstance builds one shared client on first use.
 * download builds the request, copies the response body into saveDir and closes the response on
 * every path.
 */
package dc.framework.http;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import dc.framework.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载
 */
public class OkHttpUtil {

    private static OkHttpUtil instance;

    private final OkHttpClient client;

    private OkHttpUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The context argument is not used; the first call builds the client and every later call
     * returns that same instance.
     */
    public static OkHttpUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (OkHttpUtil.class) {
                if (instance == null) {
                    instance = new OkHttpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads url into the directory saveDir, under the last segment of the URL's path, in the
     * background. The activity tells the user where the file went, or that the download failed.
     */
    public void download(final Activity activity, final String url, final String saveDir) {
        final Request request;
        try {
            // OkHttp's builder throws IllegalArgumentException for a malformed or non-http(s) URL,
            // so the user gets a message instead of a crash.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            showOnUi(activity, "下载地址有误");
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showOnUi(activity, "下载失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-2xx answer or a missing body is closed at once to free the connection, and
                // no file is created.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    showOnUi(activity, "下载失败");
                    return;
                }
                File file = new File(saveDir, fileName(url));
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    showOnUi(activity, "下载完成，文件已保存到" + file.getAbsolutePath());
                } catch (IOException e) {
                    // A partly written file is removed so a failed download leaves no truncated
                    // file behind.
                    file.delete();
                    showOnUi(activity, "下载失败");
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                    // Closing the response hands the connection back to the client's pool.
                    response.close();
                }
            }
        });
    }

    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? "download_" + System.currentTimeMillis() : name;
    }

    private static void showOnUi(final Activity activity, final String text) {
        if (activity == null) {
            return;
        }
        // Toasts must be shown on the main thread, while OkHttp runs these callbacks on its own
        // worker threads.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(activity, text, Toast.LENGTH_LONG);
            }
        });
    }
}
