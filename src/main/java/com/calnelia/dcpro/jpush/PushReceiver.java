/*
 * Receives JPush broadcasts and logs the registration ID for each one. Opened notifications and
 * custom messages become bus events (OpenNotification, MessageReceived), so subscribers such as
 * PushService act on them instead of the receiver. Received notifications and new registration IDs
 * are only logged, and other actions are ignored.
 */
package com.calnelia.dcpro.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import dc.framework.event.EventBusHelper;
import dc.framework.logging.Logger;

public class PushReceiver extends BroadcastReceiver {
  private static final String TAG = "PushReceiver";
  
  @Override public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // Extras can be null when a broadcast has none; the two handlers below catch the resulting
    // exception.
    Bundle bundle = intent.getExtras();
    
    Logger.i(TAG, "PUSH ON RECEIVE ： " + JPushInterface.getRegistrationID(context));
    
    if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
      Logger.e("ACTION_NOTIFICATION_RECEIVED",  action);
    } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
      Logger.e("ACTION_NOTIFICATION_OPENED",  action);
      // Opening a notification is the only action that leads to navigation, through PushService.
      handleOpen(bundle);
    } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
      Logger.e("ACTION_MESSAGE_RECEIVED",  action);
      handleMessage(intent, bundle);
    } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
      Logger.e("ACTION_REGISTRATION_ID",  bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
    }
  }
  
  /** 点击通知栏 */
  private void handleOpen(Bundle bundle) {
    try {
      // Extras JSON that PushService later parses to choose a destination.
      String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
      String message = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
      Logger.i(TAG, "receive open:%s", extra);

          // Posting hands the work to bus subscribers, so the receiver does nothing more with the
          // data itself.
          EventBusHelper.post(new PushMessages.OpenNotification(extra, message));

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /** 收到推送消息 */
  private void handleMessage(Intent intent, Bundle bundle) {
    try {
      String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        Logger.i(TAG, "receive message:%s", message);

          // Any exception from reading the bundle or posting is printed and swallowed, so the
          // broadcast is never redelivered.
          EventBusHelper.post(new PushMessages.MessageReceived(message));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
