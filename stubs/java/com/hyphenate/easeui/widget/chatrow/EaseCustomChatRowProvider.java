// Stand-in for EaseUI (com.hyphenate.easeui, the Hyphenate UI kit, not served by any registry):
// the provider of custom message rows. The stand-in chat list draws plain text rows only, so it
// asks nothing of a provider.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
