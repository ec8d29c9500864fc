/*
 * Shows a paged feed of circle posts under a header with the user's avatar, name and counters. A
 * logged-in user can like, collect, comment on and reply to posts. initView wires the adapter,
 * pull-to-refresh, the shared comment popup and the header; initData then calls loadFriendList,
 * which first runs checkLogin (re-reading the cached user, redrawing the header, fetching
 * counters, prompting login) and then fetches a page. Click callbacks store the comment target in
 * fields that the send button reads later. Server successes patch rows locally, while child
 * screens report back through request codes in onActivityResult, most of which trigger a full
 * refresh.
 */
package com.calnelia.dcpro.view.impl.circle.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.GlideHelper;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.circle.friend.CircleFriendAdapter;
import com.calnelia.dcpro.api.circle.CircleRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.circle.CircleUnRead;
import com.calnelia.dcpro.bean.circle.FriendHeader;
import com.calnelia.dcpro.bean.circle.FriendList;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.calnelia.dcpro.widget.circle.CircleComment;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.calnelia.dcpro.widget.recycler.decoration.DividerDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import dc.framework.event.bus.FramerEvent;
import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.photo.ImageState;
import dc.framework.photo.PhotoView;
import dc.framework.utils.KeyboardUtils;
import dc.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as the adapter's item and item-child click listener, so row taps and the collect,
 * evaluate and like buttons all arrive here together with a data position.
 */
public class CircleFriendFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {



    /**
     * Toolbar text button: a tap opens the image picker and a long press opens the composer
     * without an image (see initToolBar).
     */
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;
    /**
     * Receives the camera icon in initToolBar; no listener is attached to it in this class.
     */
    @BindView(R.id.image)
    ImageView mSendComment;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CircleFriendAdapter adapter;
    private Loading loadingView;
    private CircleRepository circleApi;

    /**
     * Counters from the last fetchFriendHeader response; toggleCollect adjusts its giveUpCount in
     * place so the header updates without a refetch.
     */
    private FriendHeader friendHeader;

    /* Header Views */
    private PhotoView headerIcon;
    /**
     * Header widgets found in the inflated header layout; the three count views are filled from
     * friendHeader in loadFriendHeader.
     */
    private TextView nameView, newMsgCountView, collectCountView, meCountView;
    private LinearLayout newMsgLayout;

    /* 评论输入 */
    public PopupWindowHelper commentPopup;
    /**
     * The comment input is inflated once, and the lazily built commentPopup wraps it, so the same
     * EditText serves both new comments and replies.
     */
    private View inputView;
    private EditText inputEdit;
    private Button sendButton;

    /**
     * Logged-in user read from Hawk, or null when logged out; many handlers read it again before
     * use because login can change while the fragment lives.
     */
    private UserBean user;
    /**
     * currentComment, currentRecord and replyComment are the target of the pending comment, set by
     * the adapter callbacks and read when Send is tapped: a non-null replyComment routes to
     * sendReply, otherwise a non-null currentRecord routes to sendComment.
     */
    private CircleComment currentComment;
    private FriendList.RecordList currentRecord;
    private FriendList.RecordList.Comment replyComment;

    /**
     * One-based page requested next: refresh resets it to 1, load-more increments it, and
     * restoreLoadMoreOnError rolls it back after a failed later page.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer than this many records marks the end of the list.
     */
    private int pageSize = 8;
    /**
     * "0" for a new top-level comment, "1" for a reply; sent to the repository unchanged.
     */
    private String commentType = "0";

    /**
     * Avatar URLs for the header preview; updateHeaderView leaves it with zero entries or one.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Filled from fetchUnreadList each time the new-message row is tapped.
     */
    private ArrayList<CircleUnRead> unreadMessages = new ArrayList<>();

    /**
     * Result of the last image pick; onActivityResult uses only its first entry.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();


    /**
     * Passed as the third argument of likeFriend and collectFriend respectively.
     */
    public static final String GIVE_UP_ACTION = "friendCircle_giveUp";
    public static final String COLLECT_ACTION = "friendCircle_collect";

    /**
     * These hold the value most recently sent. Each callback reads a copy taken when its own
     * request was made.
     */
    private String giveUpState,collectState;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI(view);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_circle_friend;
    }

    @Override
    protected void initView() {
        super.initView();

        circleApi = new CircleRepository();

        mToolBarTitle.setText(getResources().getString(R.string.main_circle));

        // Five dp converted to pixels and passed as both arguments of the divider.
        int space = SysUtils.dip2px(getActivity(),5);
        DividerDecoration divider = new DividerDecoration(space,space);
        mRecyclerView.addItemDecoration(divider);



        adapter = new CircleFriendAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter.bindToRecyclerView(mRecyclerView);
        // Load-more starts switched off and is enabled once page 1 arrives in loadFriendList, so
        // scrolling cannot ask for page 2 before page 1 exists.
        adapter.setEnableLoadMore(false);

        /* 设置全局刷新事件 */
        mRefreshLayout.setEnableLoadmore(false);
        // Paging is driven by the adapter's load-more, not by the refresh layout, whose own
        // load-more is disabled just above.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turning load-more off during a refresh stops a scroll from incrementing
                // pageIndex while page 1 is loading.
                adapter.setEnableLoadMore(false);
                pageIndex = 1;
                loadFriendList();
            }
        });

        /* 设置加载更多 */
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment happens before the request; if the request fails,
                // restoreLoadMoreOnError decrements it so the same page is asked for again.
                pageIndex++;
                loadFriendList();
            }
        }, mRecyclerView);


        /* 设置每条记录的子view点击事件 */
        adapter.setOnItemChildClickListener(this);


        /* 设置列表点击事件 */
        adapter.setOnItemClickListener(this);

        /* 设置评论、点赞和回复回调 */
        adapter.setListener(new CircleFriendAdapter.OnCircleActionListener() {
            @Override
            public void onCommentClick(CircleComment mCircleComment, FriendList.RecordList record) {
                // Prepares a top-level comment: type "0", an empty hint, and replyComment cleared
                // so the send button takes the sendComment path for this record.
                commentType = "0";
                inputEdit.setHint("");
                showCommentPopup();
                currentComment = mCircleComment;
                currentRecord = record;
                replyComment = null;
                KeyboardUtils.showSoftInputFromWindow(getActivity(),inputEdit);
            }

            @Override
            public void onLikeClick(final CircleComment mCircleComment, final FriendList.RecordList record) {
                final String action;

                // Only "0" counts as not liked; any other value, including null or empty, sends
                // "0" to unlike.
                if ("0".equals(record.isGiveUp)) {
                    action = "1";
                } else {
                    action = "0";
                }

                RxHelper.toSubscribe(circleApi.likeFriend(record.contentId, action, GIVE_UP_ACTION), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // Success updates the flag and the likers list but leaves likeCount as it
                        // is, then refreshLikes redraws that record's likes area.
                        if ("1".equals(action)) {
                            record.isGiveUp = "1";
                            FriendList.RecordList.GiveUpList giveUpList = new FriendList.RecordList.GiveUpList();
                            giveUpList.giveUpNickName = user.nickName;
                            giveUpList.giveUpUserName = user.userInfoDTO.userName;
                            giveUpList.giveUpUserPhone = user.userInfoDTO.phoneNo;
                            record.giveUpList.add(giveUpList);
                        } else {
                            record.isGiveUp = "0";
                            // Every liker entry whose phone equals the current user's phone is
                            // removed, so duplicate entries go too.
                            Iterator<FriendList.RecordList.GiveUpList> iterator = record.giveUpList.iterator();
                            while (iterator.hasNext()) {
                                FriendList.RecordList.GiveUpList item = iterator.next();
                                if (item.giveUpUserPhone.equals(user.userInfoDTO.phoneNo)) {
                                    iterator.remove();
                                }
                            }
                        }
                        adapter.refreshLikes(record,mCircleComment);
                    }
                },true);
            }

            @Override
            public void onReplyClick(CircleComment circleComment, FriendList.RecordList record, FriendList.RecordList.Comment comment) {
                // Prepares a reply: type "1", a hint naming the comment's author, and replyComment
                // set so Send routes to sendReply.
                commentType = "1";
                inputEdit.setHint("回复 " + comment.userName + ":");
                showCommentPopup();
                currentComment = circleComment;
                replyComment = comment;
                currentRecord = record;
                KeyboardUtils.showSoftInputFromWindow(getActivity(),inputEdit);
            }
        });


        /* 初始化评论输入框 */
        inputView = LayoutInflater.from(getActivity()).inflate(R.layout.circle_friend_input, null);
        inputEdit = inputView.findViewById(R.id.input);
        sendButton = inputView.findViewById(R.id.send);
        // Empty input is ignored, but the check uses the untrimmed text, so whitespace-only input
        // is still sent after sendComment or sendReply trims it to an empty string.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEdit.getText().toString().length() > 0) {
                    if (replyComment != null) {
                        sendReply();
                    } else if (currentRecord != null) {
                        sendComment();
                    }
                }
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button's look follows whether there is any text, matching the length check
                // in the click handler.
                if (s.length() > 0) {
                    sendButton.setBackgroundResource(R.drawable.btn_circle_send);
                    sendButton.setTextColor(getResources().getColor(R.color.text_white));
                } else {
                    sendButton.setBackgroundResource(R.drawable.btn_circle_not_send);
                    sendButton.setTextColor(getResources().getColor(R.color.text_abs));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /* 初始化Header View */
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_circle_friend2, null);


        // The header is inflated without a parent and attached as the adapter's header view below.
        headerIcon = headerView.findViewById(R.id.header_icon);
        nameView = headerView.findViewById(R.id.name);
        newMsgCountView = headerView.findViewById(R.id.new_msg_count);
        collectCountView = headerView.findViewById(R.id.collect_count);
        meCountView = headerView.findViewById(R.id.me_count);
        newMsgLayout = headerView.findViewById(R.id.new_msg);

        adapter.addHeaderView(headerView);

        headerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens only when exactly one URL is held, which updateHeaderView
                // arranges only for a logged-in user with a non-empty avatar; index 0 is that URL.
                if (imageUrls.size() == 1) {
                    ShowImageActivity.startImagePreview(getActivity(), imageUrls, headerIcon.getInfo(), 0);
                }
            }
        });

        newMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMessageList();
            }
        });

        /* 空数据/加载状态视图 */
        loadingView = new Loading(getActivity());

        /* 设置错误视图就会的处理事件 */
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onReload() {
                //重新加载
                if (mRefreshLayout.getState() != com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
                    // Reload is skipped while a pull-to-refresh is running, so the two do not both
                    // reset pageIndex and fetch page 1.
                    pageIndex = 1;
                    loadFriendList();
                }
            }

            @Override
            public void onError() {

            }

            // Request code 4132 is the one every login launch here uses; onActivityResult
            // refreshes when it comes back with result 4133.
            @Override
            public void onLogin() {
                //未登录跳转
                ActivityLogin.startForResult(getActivity(),4132);
            }
        });

        adapter.setEmptyView(loadingView);
        // Keeps the header visible above the loading or empty view instead of the empty view
        // replacing it.
        adapter.setHeaderAndEmpty(true);

        // 读取本地缓存的登录用户
        user = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        // Draws the header from the cached user before any network call so the name and avatar
        // appear at once.
        updateHeaderView();
    }

    /**
     * Fetches unread messages on each tap instead of trusting the header count; a non-empty list
     * goes to CircleMessageFragment under "new_message" with request code 1204, and result 1222
     * later refreshes the feed.
     */
    public void openMessageList() {
        RxHelper.toSubscribe(circleApi.fetchUnreadList(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                unreadMessages = (ArrayList<CircleUnRead>) o;
                if (unreadMessages.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("new_message",unreadMessages);
                    SingleFragmentActivity.startForResult(getActivity(), CircleMessageFragment.class.getName(),bundle,1204);
                } else {
                    toast("暂无新消息");
                }
            }
        },true);
    }


    /**
     * Loads the header counters: unread, collect and sent come from unreadCount, giveUpCount and
     * sendCount. Unlike the user actions in this class, it passes false as the subscribe call's
     * last argument.
     */
    public void loadFriendHeader() {
        RxHelper.toSubscribe(circleApi.fetchFriendHeader(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                friendHeader = (FriendHeader) o;

                newMsgCountView.setText(SysUtils.goToString(friendHeader.unreadCount));
                collectCountView.setText(SysUtils.goToString(friendHeader.giveUpCount));
                meCountView.setText(SysUtils.goToString(friendHeader.sendCount));
            }
        },false);
    }

    /**
     * Creates the popup on first use around inputView, full width and anchored to the bottom of
     * the activity's decor view; later calls only show the same popup again.
     */
    public void showCommentPopup() {


        if (commentPopup == null) {
            commentPopup = new PopupWindowHelper.Builder(getActivity())
                    .setOutsideTouchable(true)
                    .setContentView(inputView)
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(getActivity().getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
        } else {
            commentPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Posts a top-level comment on currentRecord through createReply; the response is taken as the
     * new comment's id and the comment is added locally rather than by reloading the post.
     */
    public void sendComment() {
        final String content = inputEdit.getText().toString().trim();

        RxHelper.toSubscribe(circleApi.createReply(content, commentType, currentRecord.contentId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                String commentId = (String) o;
                // The user is read again so addComment writes the current nick name into the new
                // entry.
                user = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                addComment(content, commentId, true);
            }
        },true);
    }

    /**
     * Posts a reply through createComment with the replied-to comment's id and the post's id;
     * replyComment must still be set when the response arrives because addComment reads its
     * userName.
     */
    public void sendReply() {
        final String content = inputEdit.getText().toString().trim();

        RxHelper.toSubscribe(circleApi.createComment(content, commentType, replyComment.commentId, currentRecord.contentId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                String commentId = (String) o;
                user = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                addComment(content, commentId, false);
            }
        },true);
    }

    /**
     * Builds the local entry from the sent text and the returned id, then resets the input and
     * closes the keyboard.
     */
    public void addComment(String content, String commentId, boolean isComment) {
        FriendList.RecordList.Comment comment = new FriendList.RecordList.Comment();
        if (isComment) {
            // A top-level comment is addressed to the post's farmerName; a reply is addressed to
            // the replied-to comment's userName.
            comment.targetName = currentRecord.farmerName;
        } else {
            comment.targetName = replyComment.userName;
        }

        comment.commentContent = content;
        comment.commentId = commentId;
        comment.userName = user.nickName;

        // Top-level comments go through adapter.addReply and replies through adapter.addComment,
        // mirroring the repository calls in sendComment and sendReply.
        if (isComment) {
            /* 新增评论 */
            adapter.addReply(currentComment, currentRecord, comment);
        } else {
            /* 回复 */
            adapter.addComment(currentComment, currentRecord, comment);
        }

        resetCommentInput();
        KeyboardUtils.closeInputMethod(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        // First load of page 1; this also runs the login check and header fetch inside
        // loadFriendList.
        loadFriendList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-checks login whenever the fragment becomes visible again, since the user may have
        // logged in or out on another screen.
        if (!hidden) {
            checkLogin();
        }
    }

    /**
     * Side effects come before the result: it reads the user again, redraws the header, requests
     * header counters even when logged out, and shows the login dialog when no user is cached.
     * Returns true only when a user is cached.
     */
    public boolean checkLogin() {
        user = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        updateHeaderView();
        loadFriendHeader();
        if (user == null) {
            //未登录
            showLoginDialog();
            return false;
        } else{
            return true;
        }
    }

    public void showLoginDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.login_dialog, null);

        TextView cancelView = view.findViewById(R.id.cancel);
        TextView confirmView = view.findViewById(R.id.confirm);

        // Not cancelable, so only the two buttons close it.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view)
                .create();

        dialog.show();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog first and then opens login with request code 4132.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //未登录跳转
                ActivityLogin.startForResult(getActivity(),4132);
            }
        });
    }

    /**
     * Redraws the avatar, name and preview list from the user field without any network call.
     */
    public void updateHeaderView() {
        if (user == null) {
            // Logged out: the list shows the empty state with -1 as its image argument, the avatar
            // falls back to the placeholder, and imageUrls is emptied so tapping the avatar does
            // nothing.
            loadingView.showEmpty(-1,"暂无农圈记录");
            GlideHelper.with(this).load("").apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(getActivity(),6),0))).into(headerIcon);
            ImageLoader.getInstance().loadFragmentWithPlaceholder(this,"",headerIcon,R.drawable.bg_default_header);

            imageUrls.clear();
            nameView.setText("未登录");
        } else {
            ImageLoader.getInstance().loadFragmentWithPlaceholder(this,user.userInfoDTO.headImg,headerIcon,R.drawable.bg_default_header);

            imageUrls.clear();

            // Only a non-empty avatar URL is stored, which keeps the preview list at zero entries
            // or one.
            if (!TextUtils.isEmpty(user.userInfoDTO.headImg)) {
                imageUrls.add(user.userInfoDTO.headImg);
            }

            nameView.setText(user.nickName);
        }
    }

    /**
     * Loads pageIndex only after checkLogin passes, showing the loading view; page 1 replaces the
     * list, later pages append, and responses for a page that is no longer current are dropped.
     */
    public void loadFriendList() {
        if (checkLogin()) {
            updateHeaderView();
            loadingView.showLoading();
            // The page number is captured so each response can tell whether it is still current.
            // Example: page 2 is loading, the user pulls to refresh and pageIndex becomes 1; when
            // page 2 answers, 2 != 1 and the result is ignored.
            final int page = pageIndex;
            RxHelper.toSubscribe(circleApi.fetchFriendList(page,pageSize), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    if (page != pageIndex) {
                        return;
                    }
                    FriendList friendList = (FriendList) o;
                    // Both the refresh and load-more indicators are stopped, whichever one started
                    // this load.
                    mRefreshLayout.finishRefresh();
                    adapter.loadMoreComplete();

                    // A short page ends paging: with pageSize 8, a page of 5 records calls
                    // loadMoreEnd.
                    if (friendList.recordList.size() < pageSize) {
                        adapter.loadMoreEnd();
                    }

                    // Page 1 replaces the data and turns load-more back on after the refresh
                    // disabled it; an empty first page switches the loading view to its empty
                    // state.
                    if (page == 1) {
                        adapter.setEnableLoadMore(true);
                        if (friendList.recordList.size() == 0) {
                            loadingView.showEmpty(R.drawable.bg_default_no_order,"暂无农圈记录");
                        }
                        adapter.setNewData(friendList.recordList);
                    } else {
                        // Later pages are appended after the rows already shown.
                        adapter.addData(friendList.recordList);
                    }
                }

                // The three error overloads behave the same: ignore stale pages, roll back paging,
                // stop the refresh and show the error view, whose reload calls onReload.
                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    if (page != pageIndex) {
                        return;
                    }
                    restoreLoadMoreOnError();
                    mRefreshLayout.finishRefresh();
                    loadingView.showError();
                }

                @Override
                protected void _onError(String code, String message) {
                    super._onError(code, message);
                    if (page != pageIndex) {
                        return;
                    }
                    restoreLoadMoreOnError();
                    mRefreshLayout.finishRefresh();
                    loadingView.showError();
                }

                @Override
                protected void _onError(String code, String apiName, boolean isShow) {
                    super._onError(code, apiName, isShow);
                    if (page != pageIndex) {
                        return;
                    }
                    restoreLoadMoreOnError();
                    mRefreshLayout.finishRefresh();
                    loadingView.showError();
                }
            },false);
        } else {
            // Logged out: only the refresh spinner is stopped, because checkLogin has already
            // shown the login dialog.
            mRefreshLayout.finishRefresh();
        }

    }

    /**
     * Undoes the increment from onLoadMoreRequested so the same page is retried: if page 3 fails,
     * pageIndex returns to 2 and the next load-more asks for 3 again. On page 1 there is nothing
     * to roll back, so load-more is re-enabled after the refresh turned it off.
     */
    private void restoreLoadMoreOnError() {
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The menu text becomes visible here and carries both the tap and the long-press actions
        // set below.
        mMenu.setText(R.string.public_text);
        mMenu.setVisibility(View.VISIBLE);
        mSendComment.setImageResource(R.drawable.ic_circle_camera);


        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read fresh from Hawk on each tap; a logged-out user goes to login
                // with request code 4132.
                user = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                if (user != null) {
                    //打开图片选择
                    openImagePicker(getActivity());
                } else {
                    //未登录跳转
                    ActivityLogin.startForResult(getActivity(),4132);
                }
            }
        });

        mMenu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                user = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                if (user != null) {
                    // A long press opens the composer with no bundle, so no image path is given; a
                    // result of 1117 on request 1017 refreshes the feed.
                    SingleFragmentActivity.startForResult(getActivity(), CircleCompileFragment.class.getName(),null,1017);
                } else {
                    //未登录跳转
                    ActivityLogin.startForResult(getActivity(),4132);
                }
                // Returning true consumes the long press so the tap handler does not also run.
                return true;
            }
        });


    }

    /**
     * Opens the gallery for exactly one image (minimum and maximum 1) with the camera allowed,
     * cropping off and compression on; the pick is handled under request code 188 in
     * onActivityResult.
     */
    public void openImagePicker(Activity context) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160,160)
                .previewEggs(true)
                .withAspectRatio(1,1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .forResult(188);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is treated as the title bar, and keyboard handling uses adjust-resize so the
        // window resizes when the soft keyboard opens.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    /**
     * Dismisses the popup and clears the text and both comment targets; currentRecord is kept, and
     * with the text emptied the send button does nothing until new input arrives.
     */
    public void resetCommentInput() {
        if (commentPopup != null) {
            commentPopup.dismiss();
        }
        inputEdit.setText("");
        currentComment = null;
        replyComment = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo preview result (request 1001, RESULT_OK): the image state returned with "current"
        // is handed to the adapter; a null intent here returns from the whole method.
        if (requestCode == 1001 && resultCode == -1) {
            if (data == null) return;
            ImageState o = data.getParcelableExtra("info");
            int position = data.getIntExtra("current", 0);
            if (o != null) {
                adapter.updatePhoto(o, position);
            }
        }

        // Only the picker result (188) is handled inside this switch; the other request codes are
        // checked by the separate ifs below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);


                    // Only the first entry is used, matching the one-image limit set in
                    // openImagePicker.
                    LocalMedia media = selectedMedia.get(0);

                    // Path choice: a cut and compressed image uses the compressed path, a cut-only
                    // image uses the cut path, and an uncut image uses the original path even if
                    // it was compressed.
                    String path = "";
                    if (media.isCut()) {
                        // 裁剪过
                        if (media.isCompressed()) {
                            // 压缩过,此时返回最终压缩后的图片路径
                            path = media.getCompressPath();
                        } else {
                            path = media.getCutPath();
                        }

                    } else {
                        path = media.getPath();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("filepath",path);

                    // The composer receives the path under "filepath" and reports success with
                    // result 1117 on request 1017.
                    SingleFragmentActivity.startForResult(getActivity(), CircleCompileFragment.class.getName(),bundle,1017);
                    break;
            }
        }

        /* 发布成功，刷新列表 */
        if (requestCode == 1017 && resultCode == 1117) {
            // autoRefresh runs the refresh listener, which resets pageIndex to 1 and reloads.
            mRefreshLayout.autoRefresh();
        }

        // Login finished: the feed reloads, and the header counters are fetched for the new user.
        if(requestCode == 4132 && resultCode == 4133){
            /* 登录成功，刷新列表 */
            mRefreshLayout.autoRefresh();
            loadFriendHeader();
        }

        // Returning from the unread-message list with 1222 reloads the feed.
        if(requestCode == 1204 && resultCode == 1222){
            /* 查看完未读信息，刷新列表 */
            mRefreshLayout.autoRefresh();
        }

        /* 查看完列表详情，刷新列表 */
        if(requestCode == 1203 && resultCode == -1){
            // Returning from a post's detail (1203, RESULT_OK): the row at the returned position
            // is replaced by the record sent back under "friendList", and the header counters are
            // fetched again.
            FriendList.RecordList recordList = data.getParcelableExtra("friendList");
            int position = data.getIntExtra("position",-1);

            if(position != -1){
                adapter.getData().remove(position);
                adapter.getData().add(position,recordList);
                adapter.notifyDataSetChanged();
            }

            loadFriendHeader();
        }
    }

    /**
     * Any FramerEvent delivered to this subscriber is handled on the main thread by refreshing the
     * feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFramerSuccess(FramerEvent event) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Opens the post's detail with its contentId and list position; the position comes back with
     * request 1203 so onActivityResult can replace that row.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id",((FriendList.RecordList)(this.adapter.getData()).get(position)).contentId);
        bundle.putInt("position",position);
        SingleFragmentActivity.startForResult(getActivity(), CircleMessageDetailFragment2.class.getName(),bundle,1203);
    }

    /**
     * Row buttons need a logged-in user, otherwise login opens. ll_collect toggles collect,
     * ll_evaluate opens the detail just like a row tap, and ll_zan toggles like.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        user = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (user == null) {
            //未登录跳转
            ActivityLogin.startForResult(getActivity(),4132);
        } else {
            switch (view.getId()) {
                case R.id.ll_collect:
                    toggleCollect(position);
                    break;
                case R.id.ll_evaluate: {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",((FriendList.RecordList)(this.adapter.getData()).get(position)).contentId);
                    bundle.putInt("position",position);

                    SingleFragmentActivity.startForResult(getActivity(), CircleMessageDetailFragment2.class.getName(),bundle,1203);
                    break;
                }
                case R.id.ll_zan:
                    toggleGiveUp(position);
                    break;
            }
        }
    }

    /**
     * 收藏
     */
    private void toggleCollect(final int position) {
        // Flips "0" to "1" and any other non-empty value to "0"; a null or empty flag is sent
        // unchanged, and since it is not "1" the success handler then takes the un-collect branch.
        final FriendList.RecordList recordList = (FriendList.RecordList) adapter.getData().get(position);
        collectState = recordList.isCollection;
        if(!TextUtils.isEmpty(collectState)){
            collectState = collectState.equals("0") ? "1" : "0";
        }
        final String sentCollectState = collectState;

        RxHelper.toSubscribe(circleApi.collectFriend(recordList.contentId,collectState,COLLECT_ACTION), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                FriendList.RecordList item = (FriendList.RecordList) adapter.getData().get(position);
                if ("1".equals(sentCollectState)) {
                    item.isCollection = "1";
                    // The post's collectionCount and the header's collect counter
                    // (friendHeader.giveUpCount, shown in collectCountView) change together by
                    // one.
                    item.collectionCount += 1;

                    friendHeader.giveUpCount += 1;
                    collectCountView.setText(SysUtils.goToString(friendHeader.giveUpCount));

                } else {
                    item.isCollection = "0";
                    item.collectionCount -= 1;

                    friendHeader.giveUpCount -= 1;
                    collectCountView.setText(SysUtils.goToString(friendHeader.giveUpCount));

                }
                // Removing and reinserting the same item at its position, then notifying, redraws
                // the whole list with the updated row.
                adapter.getData().remove(position);
                adapter.getData().add(position, item);
                adapter.notifyDataSetChanged();
            }
        },true);
    }

    /**
     * 点赞
     */
    private void toggleGiveUp(final int position) {
        FriendList.RecordList recordList = (FriendList.RecordList) adapter.getData().get(position);
        // Same flip rule as toggleCollect: "0" becomes "1", other non-empty values become "0", and
        // a null or empty flag is sent unchanged. Unlike the adapter's onLikeClick path, success
        // here also changes likeCount.
        giveUpState = recordList.isGiveUp;
        if(!TextUtils.isEmpty(giveUpState)){
            giveUpState = giveUpState.equals("0") ? "1" : "0";
        }
        final String sentGiveUpState = giveUpState;

        RxHelper.toSubscribe(circleApi.likeFriend(recordList.contentId,giveUpState,GIVE_UP_ACTION), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                FriendList.RecordList item = (FriendList.RecordList) adapter.getData().get(position);
                if ("1".equals(sentGiveUpState)) {
                    item.isGiveUp = "1";
                    FriendList.RecordList.GiveUpList giveUpList = new FriendList.RecordList.GiveUpList();
                    giveUpList.giveUpNickName = user.nickName;
                    giveUpList.giveUpUserName = user.userInfoDTO.userName;
                    giveUpList.giveUpUserPhone = user.userInfoDTO.phoneNo;

                    // Liking adds one to the count and appends the current user. Unliking lowers
                    // the count, clears the flag and removes the current user.
                    item.likeCount += 1;
                    item.giveUpList.add(giveUpList);
                } else {
                    item.isGiveUp = "0";
                    item.likeCount -= 1;
                    // All liker entries carrying the current user's phone number are removed.
                    Iterator<FriendList.RecordList.GiveUpList> iterator = item.giveUpList.iterator();
                    while (iterator.hasNext()) {
                        FriendList.RecordList.GiveUpList entry = iterator.next();
                        if (entry.giveUpUserPhone.equals(user.userInfoDTO.phoneNo)) {
                            iterator.remove();
                        }
                    }
                }

                // Same reinsert-and-notify step as in toggleCollect, redrawing the list with the
                // updated row.
                adapter.getData().remove(position);
                adapter.getData().add(position, item);
                adapter.notifyDataSetChanged();
            }
        },true);
    }
}
