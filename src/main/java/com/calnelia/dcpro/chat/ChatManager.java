/*
 * Wraps the chat SDK client behind one lazily created instance. It offers account creation, login
 * and logout, and an unread-message total. Login success first loads groups and conversations into
 * memory and then notifies the single registered LoginListener. Unread totals come from
 * getConversations, which lists non-empty conversations sorted by latest message time.
 */
package com.calnelia.dcpro.chat;

import android.util.Log;
import android.util.Pair;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ChatManager {

    private static final String TAG = ChatManager.class.getSimpleName();

    private static ChatManager instance = null;

    /**
     * The instance is created on first use; later calls return the same object.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Failures are caught and only printed, so the caller cannot tell whether the account was
     * created.
     */
    public void createAccount2(String username, String password) {
        try {
            EMClient.getInstance().createAccount(username, password);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous; onError and onProgress are empty, so the listener hears only about success.
     */
    public void login2(String username, String password) {
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loads groups and conversations before notifying the listener, so an unread count
                // read in the callback already includes stored conversations.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // Copying the field to a local keeps a concurrent setLoginListener(null) from
                // turning the null check and the call into a NullPointerException.
                LoginListener listener1 = ChatManager.this.listener;
                        if (listener1 != null) {
                            listener1.onLoginSuccess();
                        }
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public void logout2() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Adds each listed conversation's unread count; for example, counts of 2 and 3 give 5. If an
     * exception occurs, the sum counted so far is returned.
     */
    public int getUnreadCount() {
        int unreadCount = 0;
        try {
            for (EMConversation emConversation : getConversations()) {
                unreadCount += emConversation.getUnreadMsgCount();
            }
        } catch (Exception e) {
            // 出错时返回已统计的数量
        }
        return unreadCount;
    }

    protected List<EMConversation> getConversations() {
        Map<String,EMConversation> conversations1 = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Locks the SDK's map while iterating, so no other code that also locks on it can change
        // it during the loop.
        synchronized (conversations1) {
            for (EMConversation conversation : conversations1.values()) {
                // Conversations with no messages in memory are left out, so they add nothing to
                // the unread total.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));

                }
            }
        }
        // If sorting fails, the list is returned in map order.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> conversations=new ArrayList<>();
        for(Pair<Long,EMConversation> p:sortList){
            conversations.add(p.second);
        }
        Log.e("loadConversationList", "" + conversations.size());
        return conversations;
    }

    // 按最后一条消息时间倒序排列
    private void sortConversations(List<Pair<Long,EMConversation>> conversationList){
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Long values are compared with equals, because == would compare boxed references;
                // otherwise a larger time sorts first, so times 200 and 100 give the order 200,
                // 100.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * Holds one listener; each call to setLoginListener replaces the previous one.
     */
    LoginListener listener;

    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    public interface LoginListener {
        void onLoginSuccess();
    }

}
