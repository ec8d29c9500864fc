// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate, served only as an Android AAR with native
// code that cannot run here): the listener EMChatManager tells about arriving messages.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /** Chat messages arrived for the logged-in user. */
    void onMessageReceived(List<EMMessage> messages);

    /** Command messages arrived; this stand-in has none. */
    void onCmdMessageReceived(List<EMMessage> messages);

    /** The other side read these messages; this stand-in sends no read receipts. */
    void onMessageRead(List<EMMessage> messages);

    /** These messages reached the other side; this stand-in sends no delivery receipts. */
    void onMessageDelivered(List<EMMessage> messages);

    /** A message changed; this stand-in changes none. */
    void onMessageChanged(EMMessage message, Object change);
}
