/*
 * Shows one friend-circle post in full, loaded by the "id" argument, and lets the current user
 * like or unlike it and post comments or replies. initView reads the stored user and the id and
 * wires the operation button; initData calls loadDetail, whose result goes to showDetail.
 * showDetail fills the header, text, location, link, images, likes and comments, and builds the
 * comment input view. Sending goes to sendComment or sendReply, depending on whether replyComment
 * is set, and each calls appendComment on success to update friendRecord and the comment widget
 * locally. The operation button does nothing until showDetail has set friendRecord, and
 * showInputPopup relies on the inputView that showDetail creates.
 */
package com.calnelia.dcpro.view.impl.circle.friend;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.circle.CircleRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.circle.FriendList;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.home.WebActivity;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.calnelia.dcpro.widget.circle.CircleComment;
import com.calnelia.dcpro.widget.circle.FlowLayout;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.photo.PhotoView;
import dc.framework.utils.DateHelper;
import dc.framework.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleMessageDetailFragment extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;
    @BindView(R.id.header_icon)
    ImageView mHeaderIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.remark)
    TextView mRemark;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.look_link)
    TextView mLookLink;
    @BindView(R.id.look_all_content)
    TextView mLookAllContent;
    @BindView(R.id.oper)
    ImageView mOper;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.comment_container)
    CircleComment mCircleComment;
    @BindView(R.id.content)
    TextView mContent;

    /**
     * Created lazily; each showDetail call appends one new PhotoView per image.
     */
    public List<PhotoView> photoViews;
    private CircleRepository circleService;
    private FriendList.RecordList friendRecord;
    private UserBean currentUser;
    /**
     * Comment being replied to. While non-null, the send button routes to sendReply, otherwise to
     * sendComment; resetInput clears it.
     */
    private FriendList.RecordList.Comment replyComment;
    /**
     * Reused buffer that is rebuilt from the record on every photo click.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private String messageId;
    private View inputView, operMenuView;
    public PopupWindowHelper inputPopup, operPopup;
    private EditText inputEdit;
    private Button sendButton;
    private LinearLayout commentButton, goodButton;
    private TextView goodText;
    /**
     * "0" while writing a top-level comment and "1" while replying; passed unchanged to the
     * repository calls.
     */
    private String commentType = "0";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_circle_message_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        circleService = new CircleRepository();
        // User profile stored in Hawk under this key; its nickName and userInfoDTO.userName label
        // likes and comments added locally.
        currentUser = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        // The arguments must contain "id"; it is the content id passed to fetchFriendByContentId.
        messageId = getArguments().getString("id");
        mOper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before the detail has loaded are ignored, because friendRecord is
                // still null.
                if (friendRecord != null) {
                    // The menu view and its children are inflated once and reused, but the click
                    // listeners below are set again on every open.
                    if (operMenuView == null) {
                        operMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_circle_comment, null);
                        goodButton = (LinearLayout) operMenuView.findViewById(R.id.good);
                        commentButton = (LinearLayout) operMenuView.findViewById(R.id.comment);
                        goodText = (TextView) operMenuView.findViewById(R.id.tv_good);
                    }
                    // isGiveUp "0" means the current user has not liked the post, so the label
                    // offers liking; any other value offers cancelling. isGiveUp must be non-null
                    // here.
                    if (friendRecord.isGiveUp.equals("0")) {
                        goodText.setText(getResources().getString(R.string.circle_good));
                    } else {
                        goodText.setText(getResources().getString(R.string.cancel));
                    }
                    //点赞
                    goodButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Made visible before the request because showDetail hides the widget
                            // when there were no likes and no comments.
                            if (mCircleComment.getVisibility() != View.VISIBLE) {
                                mCircleComment.setVisibility(View.VISIBLE);
                            }
                            // a is the target state, the opposite of the current one: with
                            // isGiveUp "0", a is "1" and a like request is sent; with "1", a is
                            // "0" and the like is withdrawn.
                            String a = "0".equals(friendRecord.isGiveUp) ? "1" : "0";
                            RxHelper.toSubscribe(circleService.likeFriend(friendRecord.contentId, a, "friendCircle_giveUp"),
                                    new LoadingSubscriber<Object>(getActivity()) {
                                        @Override
                                        protected void _onNext(Object o) {
                                            // Local state changes only after the request succeeds,
                                            // with no reload: liking adds one entry with the
                                            // current user's names, and unliking removes every
                                            // entry whose nickname equals the current user's
                                            // nickname.
                                            if ("1".equals(a)) {
                                                friendRecord.isGiveUp = "1";
                                                FriendList.RecordList.GiveUpList giveUpList
                                                        = new FriendList.RecordList.GiveUpList();
                                                giveUpList.giveUpNickName = currentUser.nickName;
                                                giveUpList.giveUpUserName = currentUser.userInfoDTO.userName;
                                                friendRecord.giveUpList.add(giveUpList);
                                            } else {
                                                friendRecord.isGiveUp = "0";
                                                Iterator<FriendList.RecordList.GiveUpList> iterator = friendRecord.giveUpList.iterator();
                                                while (iterator.hasNext()) {
                                                    FriendList.RecordList.GiveUpList giveUpList = iterator.next();
                                                    if (giveUpList.giveUpNickName.equals(currentUser.nickName)) {
                                                        iterator.remove();
                                                    }
                                                }
                                            }
                                            // Cleared and refilled from the whole list so the
                                            // widget mirrors friendRecord.giveUpList.
                                            mCircleComment.clearGoodPersons();
                                            mCircleComment.setGoodPersons(friendRecord.giveUpList);
                                        }
                                    }, true);
                            // The menu closes as soon as the request is started, without waiting
                            // for the response.
                            if (operPopup != null) {
                                operPopup.dismiss();
                            }
                        }
                    });
                    //评论
                    commentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (operPopup != null) {
                                operPopup.dismiss();
                            }
                            showInputPopup();
                            // Switches to top-level comment mode and drops any reply target, so
                            // the next send goes to sendComment.
                            commentType = "0";
                            replyComment = null;
                            KeyboardUtils.showSoftInputFromWindow(getActivity(), inputEdit);
                        }
                    });
                    // Measuring with 0 specs gives the menu's natural size. The offsets place it
                    // to the left of mOper and raise it: a 200x80 menu gives offsetX -210 and
                    // offsetY -70.
                    operMenuView.measure(0, 0);
                    int offsetX = -operMenuView.getMeasuredWidth() - 10, offsetY = -operMenuView.getMeasuredHeight() + 10;
                    // The popup is built on the first open and shown again with the same content
                    // view afterwards.
                    if (operPopup == null) {
                        operPopup = new PopupWindowHelper.Builder(getActivity())
                                .setFocusable(true)
                                .setContentView(operMenuView)
                                .build()
                                .showAsDropDown(mOper, offsetX, offsetY);
                    } else {
                        operPopup.showAsDropDown(mOper, offsetX, offsetY);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadDetail();
    }

    /**
     * Fetches the post by messageId; on success the record is handed to showDetail.
     */
    public void loadDetail() {
        RxHelper.toSubscribe(circleService.fetchFriendByContentId(messageId),
                new LoadingSubscriber<FriendList.RecordList>(getActivity()) {
                    @Override
                    protected void _onNext(FriendList.RecordList s) {
                        showDetail(s);

                    }
                }, true);
    }

    /**
     * Runs on every load. friendRecord is assigned first so that the menu and send handlers work
     * on the record that is shown.
     */
    public void showDetail(FriendList.RecordList record) {
        friendRecord = record;
        // Captured by the photo click listener below.
        final FriendList.RecordList finalRecord = record;
        //图片布局
        mFlowLayout.setVisibility(View.GONE);
        if (record.imgList != null && record.imgList.size() != 0) {
            mFlowLayout.setVisibility(View.VISIBLE);
            mFlowLayout.setHorizontalSpacing(10.0f);
            mFlowLayout.setVerticalSpacing(10.0f);
            // Receives the image count before any photo is added.
            mFlowLayout.setImageSize(record.imgList.size());
            if (photoViews == null) {
                photoViews = new ArrayList<>();
            }
            for (int i = 0; i < record.imgList.size(); i++) {
                PhotoView t = new PhotoView(getActivity());
                photoViews.add(t);
                mFlowLayout.addPhoto(t, record.imgList.get(i).imgUrl);
            }
        }
        mFlowLayout.setOnItemClickListener(new FlowLayout.PhotoClickListener() {
            @Override
            public void onPhotoClick(PhotoView photoView, String url, int position) {
                // Rebuilt from the record on every click, so the preview gets every URL in list
                // order; position indexes into that list. The request code is 1001.
                imageUrls.clear();
                for (FriendList.RecordList.ImageList imageList : finalRecord.imgList) {
                    imageUrls.add(imageList.imgUrl);
                }
                ShowImageActivity.startImagePreviewForResult(getActivity(), imageUrls,
                        mFlowLayout.getInfos(), photoView.getInfo(), position, 1001);
            }
        });
        //评论和点赞布局
        mCircleComment.clearComments();
        mCircleComment.clearGoodPersons();
        if (record.giveUpList != null) {
            mCircleComment.setGoodPersons(record.giveUpList);
        }
        mCircleComment.setOnItemClickListener(new CircleComment.ItemClickListener() {
            @Override
            public void onCommentClick(FriendList.RecordList.Comment comment) {
                // Tapping an existing comment switches to reply mode. sendReply uses the target's
                // commentId, and appendComment uses its userName.
                showInputPopup();
                commentType = "1";
                replyComment = comment;
                KeyboardUtils.showSoftInputFromWindow(getActivity(), inputEdit);
            }
        });
        // The divider line is shown only when there is at least one comment; a null list or an
        // empty list both hide it.
        if (record.commentList != null) {
            if (record.commentList.size() > 0) {
                mCircleComment.updateLineVisibility(true);
            } else {
                mCircleComment.updateLineVisibility(false);
            }
            mCircleComment.setComments(record.commentList);
        } else {
            mCircleComment.updateLineVisibility(false);
        }
        // The whole block is hidden when the post has neither likes nor comments.
        if (!mCircleComment.hasGoodPersons() && !mCircleComment.hasComments()) {
            mCircleComment.setVisibility(View.GONE);
        } else {
            mCircleComment.setVisibility(View.VISIBLE);
        }
        // Falls back to farmerName when nickName is null or empty.
        if (TextUtils.isEmpty(record.nickName)) {
            mName.setText(record.farmerName);
        } else {
            mName.setText(record.nickName);
        }
        mTime.setText(DateHelper.formatDetailTimeData(record.createTime));

        if (TextUtils.isEmpty(record.place)) {
            // INVISIBLE keeps the row's space, whereas the link below uses GONE and collapses.
            mLocation.setVisibility(View.INVISIBLE);
        } else {
            mLocation.setVisibility(View.VISIBLE);
            mLocation.setText(record.place);
        }
        if (!TextUtils.isEmpty(record.url)) {
            mLookLink.setVisibility(View.VISIBLE);
        } else {
            mLookLink.setVisibility(View.GONE);
        }
        // The listener is set in every case, but it can only be reached while the link is visible,
        // which requires a non-empty url.
        mLookLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startWithUrl(getActivity(), record.url);
            }
        });
        mContent.setText(record.content);
        ImageLoader.getInstance().loadWithPlaceholder(getActivity(), record.headImg, mHeaderIcon,
                R.drawable.bg_default_header);
        // The input view and send button are created here, so showInputPopup and the send handlers
        // depend on showDetail having run.
        inputView = LayoutInflater.from(getActivity()).inflate(R.layout.circle_friend_input, null);
        inputEdit = (EditText) inputView.findViewById(R.id.input);
        sendButton = (Button) inputView.findViewById(R.id.send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored. Whitespace-only text passes this length check and is
                // trimmed in the send methods.
                if (inputEdit.getText().toString().length() > 0) {
                    if (replyComment != null) {
                        sendReply();
                    } else {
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
                // The button's style reflects whether there is text: the active style when at
                // least one character is present, the inactive style otherwise.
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
    }

    /**
     * Posts a top-level comment on friendRecord. The String returned on success becomes the new
     * comment's id.
     */
    public void sendComment() {
        final String content = inputEdit.getText().toString().trim();
        RxHelper.toSubscribe(circleService.createReply(content, commentType, friendRecord.contentId),
                new LoadingSubscriber<String>(getActivity()) {
                    @Override
                    protected void _onNext(String s) {
                        // The user is re-read from Hawk before appendComment uses its nickName.
                        currentUser = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        appendComment(content, s, true);
                    }
                }, true);
    }

    /**
     * Needs a non-null replyComment; the send handler only calls this method when it is set.
     */
    public void sendReply() {
        final String content = inputEdit.getText().toString().trim();
        RxHelper.toSubscribe(circleService.createComment(content, commentType, replyComment.commentId, friendRecord.contentId),
                new LoadingSubscriber<String>(getActivity()) {
                    @Override
                    protected void _onNext(String s) {
                        currentUser = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        appendComment(content, s, false);
                    }
                }, true);
    }

    /**
     * Adds the new comment to friendRecord.commentList, which must be non-null, and to the widget
     * without reloading. isComment true targets the post author, farmerName; false targets the
     * author of the replied comment.
     */
    public void appendComment(String content, String commentId, boolean isComment) {
        FriendList.RecordList.Comment comment = new FriendList.RecordList.Comment();
        if (isComment) {
            comment.targetName = friendRecord.farmerName;
        } else {
            comment.targetName = replyComment.userName;
        }
        comment.commentContent = content;
        comment.commentId = commentId;
        comment.userName = currentUser.nickName;
        friendRecord.commentList.add(comment);
        // The block may have been hidden when the post had no likes and no comments.
        if (mCircleComment.getVisibility() != View.VISIBLE) {
            mCircleComment.setVisibility(View.VISIBLE);
        }
        mCircleComment.updateLineVisibility(true);
        // Passes "0" for a top-level comment and "1" for a reply.
        if (isComment) {
            mCircleComment.addComment(comment, "0");
        } else {
            mCircleComment.addComment(comment, "1");
        }
        // Closes the popup and clears the reply target before hiding the keyboard.
        resetInput();
        KeyboardUtils.closeInputMethod(getActivity());
    }

    /**
     * Setting the text to empty also fires onTextChanged, which restores the inactive send-button
     * style.
     */
    public void resetInput() {
        if (inputPopup != null) {
            inputPopup.dismiss();
        }
        inputEdit.setText("");
        replyComment = null;
    }

    /**
     * Built on the first call as a full-width, content-high popup anchored at the bottom of
     * mContainer; later calls show the same popup again.
     */
    public void showInputPopup() {
        if (inputPopup == null) {
            inputPopup = new PopupWindowHelper.Builder(getActivity())
                    .setFocusable(true)
                    .setContentView(inputView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .build()
                    .showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
        } else {
            inputPopup.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolBarTitle.setText("详情");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow delegates to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The system bar is fitted to the toolbar, and keyboard adjustment is enabled so the input
        // stays usable while the keyboard is open.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true, 16)
                .init();
    }
}
