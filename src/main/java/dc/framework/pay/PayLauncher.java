package dc.framework.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import dc.framework.utils.ToastUtils;

/**
 * 支付启动器：把服务器返回的支付报文交给第三方支付界面
 */
public class PayLauncher {

    /**
     * Intent action of a payment screen; it is started for REQUEST_CODE and answers with
     * RESULT_CODE and the extras "code" ("1" = paid) and "message".
     */
    public static final String ACTION_PAY = "dc.framework.pay.action.PAY";
    public static final String EXTRA_MSG_CONTENT = "msgContent";
    public static final int REQUEST_CODE = 1001;
    public static final int RESULT_CODE = 1002;

    /**
     * Starts the payment screen with msgContent; the result comes back to the activity's
     * onActivityResult. When no payment channel is installed the order stays unpaid, and the
     * user is told so.
     */
    public static void paySkipResult(Activity activity, String msgContent) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(msgContent)) {
            ToastUtils.showToast(activity, "支付信息有误，请重试", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(ACTION_PAY);
        intent.setPackage(activity.getPackageName());
        intent.putExtra(EXTRA_MSG_CONTENT, msgContent);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            ToastUtils.showToast(activity, "暂无可用的支付渠道，订单未支付", Toast.LENGTH_SHORT);
        }
    }
}
