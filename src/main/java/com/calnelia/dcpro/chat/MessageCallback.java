/*
 * Callback for a message request: it receives either the content or a numeric code.
 */
package com.calnelia.dcpro.chat;

public interface MessageCallback {
        /**
         * 收到消息
         */
        void onResultMessage(String content);

        /**
         * 没收到消息
         */
        void onResultCode(int code);
    }
