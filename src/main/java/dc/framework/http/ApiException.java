/*
 * Unchecked exception that carries the server's errorCode beside the user-facing message;
 * LoadingSubscriber passes both to _onError.
 */
package dc.framework.http;

/**
 * 服务器返回失败时的异常：message 为提示给用户的文字，code 为服务器的 errorCode
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
