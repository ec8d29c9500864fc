package com.calnelia.dcpro.view.impl.circle.friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.circle.CircleRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.circle.CircleMessageList;
import com.calnelia.dcpro.bean.circle.CircleUnRead;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;

import java.util.ArrayList;

/**
 * The circle's messages (likes, collects and comments on the user's posts), hosted by
 * SingleFragmentActivity. It opens with the unread ones handed over in "new_message" and marks
 * them read; 查看更早的消息 pages through all messages. A message opens its post. Back closes with
 * RESULT_READ, on which the feed refreshes.
 */
public class CircleMessageFragment extends BaseNoLazyFragment {

    public static final int RESULT_READ = 1222;
    private static final int PAGE_SIZE = 10;

    private Toolbar mToolbar;
    private TextView mToolBarTitle;
    private RecyclerView mRecyclerView;
    private TextView footerView;

    private MessageAdapter adapter;
    private CircleRepository circleApi;
    /**
     * 0 while the unread messages are shown; the last page of all messages loaded after that.
     */
    private int pageIndex = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_circle_message;
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar = mRootView.findViewById(R.id.toolbar_container);
        mToolBarTitle = mRootView.findViewById(R.id.toolbar_title);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        circleApi = new CircleRepository();

        adapter = new MessageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(mRecyclerView);
        ArrayList<CircleUnRead> unread = getArguments() != null
                ? getArguments().<CircleUnRead>getParcelableArrayList("new_message") : null;
        adapter.setNewData(unread != null ? unread : new ArrayList<CircleUnRead>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CircleUnRead message = adapter.getItem(position);
                if (message != null && !TextUtils.isEmpty(message.busId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", message.busId);
                    SingleFragmentActivity.start(getActivity(), CircleMessageDetailFragment2.class.getName(), bundle);
                }
            }
        });

        footerView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_message_footer, mRecyclerView, false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMessages();
            }
        });
        adapter.setFooterView(footerView);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolBarTitle.setText("消息");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // The unread messages are on screen now, so they count as read.
        RxHelper.toSubscribe(circleApi.markMessagesRead(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
            }
        }, false);
    }

    /**
     * The first call replaces the unread messages with the first page of all messages; each
     * further call appends the next page. The footer hides once the last page is in.
     */
    public void loadMessages() {
        RxHelper.toSubscribe(circleApi.fetchMessages(pageIndex + 1, PAGE_SIZE), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                CircleMessageList messages = (CircleMessageList) o;
                ArrayList<CircleUnRead> records = messages.recordList != null
                        ? new ArrayList<>(messages.recordList) : new ArrayList<CircleUnRead>();
                if (pageIndex == 0) {
                    adapter.setNewData(records);
                } else {
                    adapter.addData(records);
                }
                pageIndex++;
                if (records.size() < PAGE_SIZE || pageIndex >= messages.pageCount) {
                    footerView.setVisibility(View.GONE);
                    if (adapter.getData().isEmpty()) {
                        toast("暂无消息");
                    }
                } else {
                    footerView.setText("加载更多");
                }
            }
        }, true);
    }

    @Override
    public void onBackPressed() {
        getActivity().setResult(RESULT_READ);
        super.onBackPressed();
    }

    /**
     * One message: who did it, what (the comment's text, or a like or collect), and when.
     */
    private static class MessageAdapter extends BaseQuickAdapter<CircleUnRead, BaseViewHolder> {

        MessageAdapter() {
            super(R.layout.item_circle_message);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleUnRead item) {
            ImageLoader.getInstance().loadContextWithPlaceholder(mContext, item.userImg,
                    (ImageView) helper.getView(R.id.header_icon), R.drawable.bg_default_header);
            helper.setText(R.id.name, item.nickName);
            helper.setText(R.id.content, describe(item));
            helper.setText(R.id.time, DateHelper.formatDetailTimeData(item.createTime));
        }

        /**
         * A comment carries its text; a like or collect is named by its type, the busType the app
         * sends with it.
         */
        private static String describe(CircleUnRead item) {
            if (!TextUtils.isEmpty(item.content)) {
                return item.content;
            }
            if (CircleFriendFragment.GIVE_UP_ACTION.equals(item.type)) {
                return "赞了你的农圈";
            }
            if (CircleFriendFragment.COLLECT_ACTION.equals(item.type)) {
                return "收藏了你的农圈";
            }
            return "";
        }
    }
}
