/*
 * Adapts the library chat fragment for expert consultation. onCreate registers the fragment as its
 * own helper. onViewCreated runs after the base class has built the view: it wires a toolbar with
 * a back button, sets up immersive status-bar handling and fills a header from the "expert"
 * argument. Every helper callback is left empty or returns false or null, so each of them adds
 * nothing to the base fragment's own handling.
 */
package com.calnelia.dcpro.view.impl.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.circle.ExpertLocation;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    protected ImmersionBar immersionBar;
    private Toolbar toolbar;
    private TextView nameView;
    private TextView fromView;
    private TextView locationView;
    private TextView descView;
    private ExpertLocation.ExpertList expert;
    private TextView titleView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is registered in onCreate, before any view exists, so it is in place before
        // the base fragment builds its view.
        setChatFragmentHelper(this);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_container);
        titleView = (TextView) view.findViewById(R.id.toolbar_title);
        // Must follow the toolbar lookup, because initImmersionBar passes toolbar to titleBar.
        initImmersionBar();


        // ChatActivity always puts "expert" into the arguments; the header lines below dereference
        // it without a null check.
        expert = (ExpertLocation.ExpertList) getArguments().getSerializable("expert");

        nameView = (TextView) view.findViewById(R.id.name);
        fromView = (TextView) view.findViewById(R.id.from);
        descView = (TextView) view.findViewById(R.id.desc);
        locationView = (TextView) view.findViewById(R.id.location);
        nameView.setText(expert.realName);
        // An empty province leaves the view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(expert.provinceName)) {
            fromView.setText(expert.provinceName);
        }
        descView.setText(expert.workUnit);
        locationView.setText(expert.beGoodAt);
        titleView.setText("专家咨询");
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through the activity's normal back handling, which with only
                // this fragment added normally closes the chat.
                getActivity().onBackPressed();
            }
        });
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Two separate init calls: the first turns off navigation-bar handling on KitKat, the
        // second adds the toolbar as the title bar and resizes the layout when the soft keyboard
        // opens.
        immersionBar.navigationBarWithKitkatEnable(false).init();
        immersionBar.titleBar(toolbar)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }


    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }
}
