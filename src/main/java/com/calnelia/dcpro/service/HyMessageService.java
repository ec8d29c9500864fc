/*
 * Forwards every incoming chat message to the rest of the app as a broadcast, for as long as this
 * unbound service is alive. onCreate builds one message listener and registers it with the chat
 * client's chat manager. onDestroy removes that same instance, so the field must keep the object
 * created in onCreate. Each received message becomes its own intent carrying the message object
 * and a text digest. The other listener callbacks (command, read, delivered, changed) do nothing.
 */
package com.calnelia.dcpro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.List;

public class HyMessageService extends Service {
    private EMMessageListener messageListener;

    private static final String TAG = HyMessageService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                for (EMMessage message : list) {
                    // The digest is the readable summary the library builds for this message, sent
                    // alongside the message object so receivers need not build it themselves.
                    String digest = EaseCommonUtils.getMessageDigest(message, HyMessageService.this);
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_MESSAGE", message);
                    intent.putExtra("EXTRA_MESSAGE_CONTENT", digest);
                    intent.setAction("com.intent.hy.message");
                    // Restricting the intent to this app's own package keeps the broadcast from
                    // reaching receivers in other apps.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal needs the exact listener reference stored in onCreate; without it the chat
        // manager would keep calling a destroyed service.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }


}
