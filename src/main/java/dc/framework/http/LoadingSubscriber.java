package dc.framework.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import dc.framework.utils.ToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 请求回调：数据交给 _onNext，错误交给 _onError，默认以 Toast 显示错误文字。
 * A failure answered by the server (ApiException) goes to the most specific _onError the
 * subclass overrides: (message, code, show), else (message, code), else (message). Network and
 * other failures go to _onError(message) with a text for the user. Each failure reaches exactly
 * one of them, so a subclass handling several overloads runs its handling once.
 */
public abstract class LoadingSubscriber<T> extends Subscriber<T> {

    private final Context context;
    private ProgressDialog progressDialog;

    public LoadingSubscriber(Context context) {
        this.context = context;
    }

    protected abstract void _onNext(T t);

    /**
     * 显示错误信息
     */
    protected void _onError(String message) {
        showMessage(message);
    }

    /**
     * A failure answered by the server: its message and its errorCode.
     */
    protected void _onError(String message, String code) {
        showMessage(message);
    }

    /**
     * A failure answered by the server; with showMessage false the message is not shown.
     */
    protected void _onError(String message, String code, boolean showMessage) {
        if (showMessage) {
            showMessage(message);
        }
    }

    private void showMessage(String message) {
        ToastUtils.showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 请求数据开始时显示loading. Only an Activity that is still running can show it.
     */
    public void showProgressDialog() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone, and the dialog with it.
            }
        }
        progressDialog = null;
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if (e instanceof ApiException) {
            String message = e.getMessage();
            String code = ((ApiException) e).getCode();
            if (overrides(String.class, String.class, boolean.class)) {
                _onError(message, code, true);
            } else if (overrides(String.class, String.class)) {
                _onError(message, code);
            } else {
                _onError(message);
            }
        } else {
            _onError(describe(e));
        }
    }

    /**
     * Whether a subclass declares _onError with these parameter types.
     */
    private boolean overrides(Class<?>... parameterTypes) {
        for (Class<?> c = getClass(); c != null && c != LoadingSubscriber.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("_onError", parameterTypes);
                return true;
            } catch (NoSuchMethodException e) {
                // not declared at this level
            }
        }
        return false;
    }

    /**
     * 把网络、解析等错误转换成给用户看的文字
     */
    private static String describe(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof JsonParseException || e instanceof ClassCastException) {
            return "数据解析错误";
        } else if (e instanceof IOException) {
            return "网络异常，请稍后重试";
        }
        return "请求失败，请稍后重试";
    }
}
