/*
 * Intent action and extra key names that message senders and receivers must share.
 */
package com.calnelia.dcpro.chat;

public class MessageConstants {
    public static final String ACTION_MESSAGE = "com.intent.hy.message";
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public static final String EXTRA_MESSAGE_CONTENT="EXTRA_MESSAGE_CONTENT";

}
