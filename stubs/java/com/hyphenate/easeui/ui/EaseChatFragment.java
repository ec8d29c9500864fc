// Stand-in for EaseUI (com.hyphenate.easeui, the Hyphenate UI kit, not served by any registry):
// the one-to-one chat screen. Arguments: "userId" (the other side's user name). Its view is the
// app's layout "ease_fragment_chat" (the app's copy of the kit layout), which must hold a ListView
// "message_list", an EditText "et_sendmessage" and a clickable "btn_send"; a view "title_bar", when
// present, is hidden by hideTitleBar. Messages are plain text rows, newest last, read from and sent
// through EMClient's chat manager; arriving messages show while the screen is resumed.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseChatFragment extends Fragment {

    /**
     * What the hosting screen adds to the chat: attributes for outgoing messages and its answers to
     * clicks. The stand-in's rows have no avatars and there is no extend menu or details entry, so
     * it calls onSetMessageAttributes and the bubble clicks only.
     */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** Return true when the click was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected String toChatUsername;
    protected EaseChatFragmentHelper chatFragmentHelper;

    private boolean titleBarHidden;
    private ListView messageList;
    private EditText inputView;
    private MessageAdapter adapter;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (TextUtils.equals(message.conversationId(), toChatUsername)) {
                    refreshOnUiThread();
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * Hides the kit's title bar; may be called before the view exists.
     */
    public void hideTitleBar() {
        titleBarHidden = true;
        View view = getView();
        if (view != null) {
            applyTitleBar(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Only the user name is read. The kit also takes a chat type from the arguments and can
        // open group and chat-room conversations, while this stub treats every conversation as
        // one-to-one.
        toChatUsername = args != null ? args.getString("userId") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layout = resourceId(inflater.getContext(), "ease_fragment_chat", "layout");
        if (layout == 0) {
            throw new IllegalStateException("layout ease_fragment_chat is missing");
        }
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        messageList = (ListView) requireView(view, "message_list");
        inputView = (EditText) requireView(view, "et_sendmessage");
        View sendView = requireView(view, "btn_send");
        applyTitleBar(view);

        adapter = new MessageAdapter(context);
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (chatFragmentHelper != null) {
                    // The returned flag is dropped because these plain rows have no click of their
                    // own. The kit's rows run their default bubble action when the helper returns
                    // false.
                    chatFragmentHelper.onMessageBubbleClick(adapter.getItem(position));
                }
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(adapter.getItem(position));
                }
                return true;
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    sendTextMessage(text);
                    inputView.setText("");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onPause();
    }

    protected void sendTextMessage(String content) {
        if (toChatUsername == null) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /**
     * Shows the conversation's messages and marks them read.
     */
    private void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        EMConversation conversation =
                EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            adapter.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (adapter.getCount() > 0) {
            messageList.setSelection(adapter.getCount() - 1);
        }
    }

    private void refreshOnUiThread() {
        View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (isResumed()) {
                        refresh();
                    }
                }
            });
        }
    }

    private void applyTitleBar(View root) {
        int id = resourceId(root.getContext(), "title_bar", "id");
        View titleBar = id != 0 ? root.findViewById(id) : null;
        if (titleBar != null && titleBarHidden) {
            titleBar.setVisibility(View.GONE);
        }
    }

    private static View requireView(View root, String name) {
        int id = resourceId(root.getContext(), name, "id");
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null) {
            throw new IllegalStateException("ease_fragment_chat has no view with id " + name);
        }
        return view;
    }

    /** The app's resource of that name: the app supplies the kit's layout and ids. */
    private static int resourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static class MessageAdapter extends ArrayAdapter<EMMessage> {
        MessageAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView
                    ? (TextView) convertView : new TextView(getContext());
            int padding = (int) (10 * getContext().getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            EMMessage message = getItem(position);
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            row.setGravity(mine ? Gravity.END : Gravity.START);
            row.setText(message.getBody().getMessage());
            return row;
        }
    }
}
