/*
 * Opens a one-to-one chat screen with an expert. startChat passes the expert as a serializable
 * extra, and initView reads it and uses its realName as both the chat user id and the nickname. A
 * ChatFragment is then configured through an arguments bundle and added to the container. The
 * base-class toolbar is disabled here, and the fragment draws its own.
 */
package com.calnelia.dcpro.view.impl.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.circle.ExpertLocation;

public class ChatActivity extends BaseActivity {

    private String userId;
    private String nickName;
    private ExpertLocation.ExpertList expert;
    private FrameLayout chatContainer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        chatContainer = (FrameLayout) findViewById(R.id.container);
        // startChat sets the "expert" extra; the next lines dereference the result, so any other
        // launch must supply it too.
        expert = (ExpertLocation.ExpertList) getIntent().getSerializableExtra("expert");
        userId = expert.realName;
        nickName = expert.realName;
        initChatFragment();
    }

    /**
     * init fragment
     */
    private void initChatFragment() {
        ChatFragment chatFragment = new ChatFragment();
        // pass parameters to chat fragment
        Bundle args = new Bundle();
        args.putInt("chatType", 1);
        // An empty realName cannot identify a chat partner, so the user gets a toast and the
        // activity closes without adding a fragment.
        if (TextUtils.isEmpty(userId)) {
            toast("用户名为空");
            finish();
            return;
        } else {
            args.putString("userId", userId);
        }
        // nickName falls back to userId when null; both come from realName here.
        if (nickName != null) {
            args.putString("nickName", nickName);
        } else {
            args.putString("nickName", userId);
        }
        // The whole expert object goes to the fragment, which fills its header from it.
        args.putSerializable("expert", expert);
        chatFragment.setArguments(args);
        chatFragment.hideTitleBar();
        // commitAllowingStateLoss lets the add proceed even after the activity has saved its
        // state, at the cost of the fragment not being restored from that state.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Builds the intent with the "expert" extra that initView requires and starts the activity
     * from the given context.
     */
    public static void startChat(Context context, ExpertLocation.ExpertList expert) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("expert", expert);
        context.startActivity(intent);
    }

}
