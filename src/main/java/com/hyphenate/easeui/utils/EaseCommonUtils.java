package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Chat helpers shared by the chat screens and services.
 */
public class EaseCommonUtils {

    /**
     * One-line summary of a message for notifications and lists: its text, or "" when it has none.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        EMTextMessageBody body = message.getBody();
        return body != null ? body.getMessage() : "";
    }
}
