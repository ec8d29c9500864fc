package com.dormenix.livebodylibrary.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import dc.framework.http.AppConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 活体校验：经应用服务器转发到活体校验服务
 */
public final class ApiClient {

    /** Relative to AppConfig.HttpUrlConfig.server_url. */
    private static final String VERIFY_PATH = "app/pro/user/faceVerify";

    // The whole check has 20 s, so a request may not take longer than that.
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private ApiClient() {
    }

    /**
     * Sends one face image for verification; blocking, call it off the UI thread.
     *
     * @param token the token of the previous answer, null for the first request
     * @return the answer's body (see CameraUtils.parseServerResponse)
     */
    public static String verify(String base64Image, String username, String password, String token)
            throws IOException {
        FormBody.Builder form = new FormBody.Builder()
                .add("image", base64Image)
                .add("username", username)
                .add("password", password);
        if (token != null) {
            form.add("token", token);
        }
        Request request = new Request.Builder()
                .url(AppConfig.HttpUrlConfig.server_url + VERIFY_PATH)
                .post(form.build())
                .build();
        Response response = CLIENT.newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("verify failed: HTTP " + response.code());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
