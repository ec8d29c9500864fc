/*
 * Shows one friend-circle post in detail: it loads the post by the "id" argument, fills the
 * author, text, images, link, comments, likes and collect state into views, and lets the user
 * comment, reply and collect. initView reads the arguments and the stored current user, initData
 * calls loadDetail, and the loaded record goes to bindData. bindData also inflates the input view,
 * so the popup and both send paths need bindData to have run first. Each successful comment, reply
 * or collect changes friendRecord in place and sets dataChanged. onBackPressed then hands the
 * updated record and list position back to the host activity.
 */
package com.calnelia.dcpro.view.impl.circle.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import java.util.List;

public class CircleMessageDetailFragment2 extends BaseNoLazyFragment {
    /**
     * Sent as the type argument on every collectFriend call.
     */
    public static final String COLLECT_TYPE = "friendCircle_collect";
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;
    @BindView(R.id.header_icon)
    ImageView mHeaderIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.look_link)
    TextView mLookLink;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.comment_container)
    CircleComment mCircleComment;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.tv_evaluate_num)
    TextView mCommentCount;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.tv_zan_person)
    TextView tvZanPerson;
    @BindView(R.id.comment)
    TextView mTvComment;
    public PopupWindowHelper popup;
    public PopupWindowHelper commentPopup;
    /**
     * Holds one PhotoView for each image added in bindData; the list is created on first use.
     */
    public List<PhotoView> photoViews;
    private String messageId;
    private CircleRepository repository;
    private UserBean currentUser;
    private View inputView;
    private EditText commentInput;
    private Button sendButton;
    /**
     * "0" means a top-level comment and "1" means a reply to a comment; the value goes to the
     * server with the text.
     */
    private String replyType = "0";
    /**
     * The comment being replied to; when it is non-null, the send button routes to sendReply
     * instead of sendComment.
     */
    private FriendList.RecordList.Comment replyTarget;
    private LinearLayout footerLayout;
    private TextView footerText;
    private LinearLayout bottomContainer;
    private FriendList.RecordList friendRecord;
    /**
     * A buffer that is cleared and refilled with the post's image URLs on each photo tap.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Set by every successful collect, comment or reply; onBackPressed returns a result only when
     * it is true.
     */
    private boolean dataChanged = false;
    /**
     * Stays -1 when the caller passed no "position" argument, and then it is left out of the
     * result intent.
     */
    private int position = -1;
    private View contentView;
    /**
     * Holds the state requested by the last toggle, so the success callback knows which way to
     * update the record.
     */
    private String collectFlag;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_circle_message_detail2;
    }

    @Override
    protected void initView() {
        super.initView();
        repository = new CircleRepository();
        // The current user's nickName becomes the author of comments added locally after a send.
        currentUser = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        messageId = getArguments().getString("id");
        Bundle arguments = getArguments();
        if (arguments.containsKey("position")) {
            position = arguments.getInt("position");
        }
        // Opening the input from here switches to top-level comment mode and clears any hint left
        // by an earlier reply.
        mTvComment.setOnClickListener(view -> {
            showInputPopup();
            replyType = "0";
            replyTarget = null;
            KeyboardUtils.showSoftInputFromWindow(getActivity(), commentInput);
            commentInput.setHint("");
        });

    }



    @Override
    protected void initData() {
        super.initData();
        loadDetail();
    }

    public void loadDetail() {
        // The emitted object is cast to RecordList and passed to bindData; the loading UI is tied
        // to the hosting activity.
        RxHelper.toSubscribe(repository.fetchFriendByContentId(messageId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                bindData((FriendList.RecordList) o);
            }
        }, true);
    }

    public void bindData(FriendList.RecordList record) {
        friendRecord = record;
        // Images are hidden by default and shown only when imgList is non-null and non-empty.
        mFlowLayout.setVisibility(View.GONE);
        if (record.imgList != null && record.imgList.size() != 0) {
            mFlowLayout.setVisibility(View.VISIBLE);

            mFlowLayout.setHorizontalSpacing(10);
            mFlowLayout.setVerticalSpacing(10);
            // The image count is passed on so FlowLayout can size its grid to that number of
            // photos.
            mFlowLayout.setImageSize(record.imgList.size());
            if (photoViews == null) {
                photoViews = new ArrayList<>();
            }
            for (int i = 0; i < record.imgList.size(); i++) {
                PhotoView photoView = new PhotoView(getActivity());
                photoViews.add(photoView);
                mFlowLayout.addPhoto(photoView, record.imgList.get(i).imgUrl);
            }
        }
        mFlowLayout.setOnItemClickListener(new FlowLayout.PhotoClickListener() {
            @Override
            public void onPhotoClick(PhotoView view, String photoUrl, int index) {
                // The URL list is rebuilt from record.imgList on each tap, then the preview opens
                // with request code 1001, every photo's info and the tapped index.
                imageUrls.clear();
                for (FriendList.RecordList.ImageList imageList : record.imgList) {
                    imageUrls.add(imageList.imgUrl);
                }
                ShowImageActivity.startImagePreviewForResult(getActivity(), imageUrls, mFlowLayout.getInfos(), view.getInfo(), index, 1001);
            }
        });
        // Clears existing comments and liker names so that binding again does not stack new rows
        // on the old ones.
        mCircleComment.clearComments();
        mCircleComment.clearGoodPersons();
        mCircleComment.setOnItemClickListener(new CircleComment.ItemClickListener() {
            @Override
            public void onCommentClick(FriendList.RecordList.Comment comment) {
                // Tapping a comment switches to reply mode; replyTarget supplies the reply's
                // target name and commentId later.
                replyType = "1";
                replyTarget = comment;
                KeyboardUtils.showSoftInputFromWindow(getActivity(), commentInput);
                commentInput.setHint("回复 " + comment.userName + ":");
                showInputPopup();
            }
        });
        // The divider line shows only when there is at least one comment; a null list also hides
        // it and is never passed to setComments.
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
        mCommentCount.setText(String.format(getString(R.string.circle_comment_count), record.commentCount));
        // Falls back to farmerName when nickName is null or empty.
        if (TextUtils.isEmpty(record.nickName)) {
            mName.setText(record.farmerName);
        } else {
            mName.setText(record.nickName);
        }
        mTime.setText(DateHelper.formatDetailTimeData(record.createTime));
        // The link entry is shown only for a non-empty url; the click listener opens it in
        // WebActivity.
        if (!TextUtils.isEmpty(record.url)) {
            mLookLink.setVisibility(View.VISIBLE);
        } else {
            mLookLink.setVisibility(View.GONE);
        }
        mLookLink.setOnClickListener(v -> {
            WebActivity.startWithUrl(getActivity(), record.url);
        });
        mContent.setText(record.content);
        ImageLoader.getInstance().loadWithPlaceholder(getActivity(), record.headImg, mHeaderIcon, R.drawable.bg_default_header);
        //输入回复评论
        inputView = LayoutInflater.from(getActivity()).inflate(R.layout.circle_friend_input, null);
        // The input view exists only after bindData, so commentInput and sendButton are null until
        // the post has loaded.
        commentInput = (EditText) inputView.findViewById(R.id.input);
        sendButton = (Button) inputView.findViewById(R.id.send);
        sendButton.setOnClickListener(v -> {
            // Empty input is ignored; otherwise the presence of replyTarget decides between a
            // reply and a top-level comment.
            if (commentInput.getText().toString().length() > 0) {
                if (replyTarget != null) {
                    sendReply();
                } else {
                    sendComment();
                }
            }
        });
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only restyles the button between active and inactive looks; sending is
                // still gated by the click handler's length check.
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
        updateCollectState(record);
        llCollect.setOnClickListener(v -> toggleCollect());
        tvZanNum.setText(String.valueOf(record.likeCount));
        List<FriendList.RecordList.GiveUpList> giveUpList = record.giveUpList;
        if (giveUpList.size() == 0) {
            tvZanPerson.setVisibility(View.GONE);
        } else {
            // Nicknames are joined with " , " and null or empty ones are skipped, so ["A", "",
            // "B"] gives "A , B".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < giveUpList.size(); i++) {
                FriendList.RecordList.GiveUpList giveUpPerson = giveUpList.get(i);
                if (giveUpPerson != null && !TextUtils.isEmpty(giveUpPerson.giveUpNickName)) {
                    builder.append(builder.length() > 0 ? " , " + giveUpPerson.giveUpNickName : giveUpPerson.giveUpNickName);
                }
            }
            tvZanPerson.setVisibility(View.VISIBLE);
            tvZanPerson.setText(builder.toString());
        }
    }

    private void updateCollectState(FriendList.RecordList record) {
        // The post counts as collected only when isCollection equals "1"; null, empty or any other
        // value shows it as not collected.
        ivCollect.setSelected(!TextUtils.isEmpty(record.isCollection) && record.isCollection.equals("1"));
        tvCollect.setText((!TextUtils.isEmpty(record.isCollection) && record.isCollection.equals("1")) ? "已收藏" : "收藏");
    }

    private void toggleCollect() {
        // Flips "0" to "1" and any other non-empty value to "0", so "1" becomes "0"; a null or
        // empty flag is sent unchanged.
        collectFlag = friendRecord.isCollection;
        if (!TextUtils.isEmpty(collectFlag)) {
            collectFlag = collectFlag.equals("0") ? "1" : "0";
        }
        RxHelper.toSubscribe(repository.collectFriend(friendRecord.contentId,
                collectFlag, COLLECT_TYPE),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // On success the local record follows the requested flag: "1" adds one to
                        // collectionCount and anything else sets "0" and subtracts one.
                        if ("1".equals(collectFlag)) {
                            friendRecord.isCollection = "1";
                            friendRecord.collectionCount = friendRecord.collectionCount + 1;
                        } else {
                            friendRecord.isCollection = "0";
                            friendRecord.collectionCount = friendRecord.collectionCount - 1;
                        }
                        updateCollectState(friendRecord);
                        dataChanged = true;
                    }
                }, true);
    }

    /**
     * 发表评论，成功后返回 commentId
     */
    public void sendComment() {
        // The text is trimmed before sending; replyType is normally "0" here, because the comment
        // button resets it.
        String content = commentInput.getText().toString().trim();
        RxHelper.toSubscribe(repository.createReply(content, replyType, friendRecord.contentId),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // The server's result is the new comment's id as a String; the user is
                        // read again from the store before the comment is added locally.
                        String commentId = (String) o;
                        currentUser = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        addCommentToList(content, commentId, true);
                        friendRecord.commentCount = friendRecord.commentCount + 1;
                        mCommentCount.setText(String.format(getString(R.string.circle_comment_count), friendRecord.commentCount));
                        dataChanged = true;
                    }
                }, true);


    }

    public void sendReply() {
        String content = commentInput.getText().toString().trim();
        // A reply sends both the target comment's commentId and the post's contentId.
        RxHelper.toSubscribe(repository.createComment(content, replyType, replyTarget.commentId, friendRecord.contentId),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        String commentId = (String) o;
                        currentUser = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        addCommentToList(content, commentId, false);
                        friendRecord.commentCount = friendRecord.commentCount + 1;
                        mCommentCount.setText(String.format(getString(R.string.circle_comment_count), friendRecord.commentCount));
                        dataChanged = true;
                    }
                }, true);
    }

    /**
     * Builds the new comment locally instead of reloading the post: a top-level comment targets
     * the post author's farmerName, and a reply targets replyTarget.userName. It appends to
     * friendRecord.commentList and shows it in CircleComment with "0" for a comment or "1" for a
     * reply.
     */
    public void addCommentToList(String commentContent, String commentId, boolean isComment) {
        FriendList.RecordList.Comment newComment = new FriendList.RecordList.Comment();
        if (isComment) {
            //评论
            newComment.targetName = friendRecord.farmerName;
        } else {
            newComment.targetName = replyTarget.userName;
        }
        newComment.commentContent = commentContent;
        newComment.commentId = commentId;
        newComment.userName = currentUser.nickName;
        friendRecord.commentList.add(newComment);
        if (mCircleComment.getVisibility() != View.VISIBLE) {
            mCircleComment.setVisibility(View.VISIBLE);
        }
        mCircleComment.updateLineVisibility(true);
        if (isComment) {
            mCircleComment.addComment(newComment, "0");
        } else {
            mCircleComment.addComment(newComment, "1");
        }
        // Must come after the targetName lookup above, because resetInput sets replyTarget to
        // null.
        resetInput();
        KeyboardUtils.closeInputMethod(getActivity());
    }

    /**
     * Dismisses the popup, clears the text and drops the reply target; replyType is left as is and
     * is set again the next time input opens.
     */
    public void resetInput() {
        if (commentPopup != null) {
            commentPopup.dismiss();
        }
        commentInput.setText("");
        replyTarget = null;
    }

    public void showInputPopup() {
        // The popup is built on first use around the inputView that exists at that moment; later
        // calls reshow the same popup at the bottom of mContainer.
        if (commentPopup == null) {
            commentPopup = new PopupWindowHelper.Builder(getActivity())
                    .setOutsideTouchable(true)
                    .setContentView(inputView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create().showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
        } else {
            commentPopup.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolBarTitle.setText("详情");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adjust-resize keyboard handling lets the window shrink so the bottom input stays visible
        // above the soft keyboard.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    public void onBackPressed() {
        // Without changes, no result is set, so the caller gets its default result and no record.
        if (dataChanged) {
            Intent result = new Intent();
            result.putExtra("friendList", friendRecord);
            if (position != -1) {
                result.putExtra("position", position);
            }
            getActivity().setResult(Activity.RESULT_OK, result);
        }
        super.onBackPressed();
    }
}
