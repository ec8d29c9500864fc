// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate, served only as an Android AAR with native
// code that cannot run here): an in-memory message store. Each user's conversations are kept for
// the life of the process; loadAllConversations brings the logged-in user's into memory, where
// getAllConversations shows them. deliverMessage is this stand-in's own: it is how a message
// arrives (from the server stand-in or a test), and it tells the message listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    /** Every user's conversations by user name, then by the other side's user name. */
    private final Map<String, Map<String, EMConversation>> stored = new HashMap<>();
    /** The logged-in user's conversations, once loaded. Callers may lock it while iterating. */
    private final Map<String, EMConversation> loaded = new Hashtable<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Brings the logged-in user's stored conversations into memory; nothing without a login.
     */
    public void loadAllConversations() {
        String user = client.getCurrentUser();
        Map<String, EMConversation> mine = user != null
                ? snapshot(user) : new HashMap<String, EMConversation>();
        synchronized (loaded) {
            loaded.clear();
            loaded.putAll(mine);
        }
    }

    /**
     * The loaded conversations by the other side's user name. The same live map on every call.
     */
    public Map<String, EMConversation> getAllConversations() {
        return loaded;
    }

    /**
     * The conversation with username, created when there is none yet.
     */
    public EMConversation getConversation(String username) {
        String user = client.getCurrentUser();
        if (user == null || username == null) {
            return null;
        }
        return conversation(user, username);
    }

    /**
     * Stores a message the logged-in user sends. It does nothing before login.
     */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null || message == null) {
            return;
        }
        conversation(user, message.conversationId()).appendMessage(message);
    }

    /**
     * A message arrives for its addressee: it is stored in the addressee's conversation with the
     * sender and, when the addressee is logged in, the listeners are told.
     */
    public void deliverMessage(EMMessage message) {
        if (message == null || message.getTo() == null) {
            return;
        }
        conversation(message.getTo(), message.getFrom()).appendMessage(message);
        if (message.getTo().equals(client.getCurrentUser())) {
            List<EMMessage> messages = Collections.singletonList(message);
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(messages);
            }
        }
    }

    /** Empties the in-memory view on logout; the stored conversations stay. */
    void clearLoaded() {
        loaded.clear();
    }

    private synchronized Map<String, EMConversation> snapshot(String user) {
        return new HashMap<>(userConversations(user));
    }

    private synchronized Map<String, EMConversation> userConversations(String user) {
        Map<String, EMConversation> map = stored.get(user);
        if (map == null) {
            map = new HashMap<>();
            stored.put(user, map);
        }
        return map;
    }

    private synchronized EMConversation conversation(String user, String other) {
        Map<String, EMConversation> map = userConversations(user);
        EMConversation conversation = map.get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            map.put(other, conversation);
        }
        if (user.equals(client.getCurrentUser())) {
            synchronized (loaded) {
                if (!loaded.containsKey(other)) {
                    loaded.put(other, conversation);
                }
            }
        }
        return conversation;
    }
}
