package com.dormenix.livebodylibrary.model;

/**
 * 活体校验服务的应答
 */
public class ServerResponse {

    // 0 失败； 1 成功； 其他 不计次数
    private final String resultCode;

    // sent with the next verify request
    private final String token;

    public ServerResponse(String resultCode, String token) {
        this.resultCode = resultCode;
        this.token = token;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }
}
