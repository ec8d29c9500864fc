/*
 * Server reply shape: success flag, payload and error fields.
 */
package dc.framework.http;

/**
 * 标准返回格式
 */
public class RxResponse<T>{

    public boolean status;
    public T detail;
    public String errorCode;
    public String errorMessage;

    public boolean isSuccess() {
        return status;
    }
}
