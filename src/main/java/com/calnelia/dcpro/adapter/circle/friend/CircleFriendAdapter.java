/*
 * Binds friend-circle posts to rows showing author, time, text, photo grid, optional link and
 * counts for comments, collections and likes. Taps on the count areas are sent as child clicks to
 * the base adapter's listener. Photo and avatar taps open a full-screen preview. The grid last
 * tapped is remembered, so updatePhoto can pass the preview's returned image state back to it.
 * addComment, addReply and refreshLikes update a post's model and its CircleComment widget
 * together. Expand and collapse state lives on each data item, so it survives row recycling.
 */
package com.calnelia.dcpro.adapter.circle.friend;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.circle.FriendList;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.circle.friend.ShowImageActivity;
import com.calnelia.dcpro.view.impl.home.WebActivity;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.calnelia.dcpro.widget.circle.CircleComment;
import com.calnelia.dcpro.widget.circle.FlowLayout;
import com.calnelia.dcpro.widget.text.ExpandTextHelper;

import dc.framework.photo.ImageState;
import dc.framework.photo.PhotoView;
import dc.framework.utils.DateHelper;

import java.util.ArrayList;

public class CircleFriendAdapter extends BaseQuickAdapter<FriendList.RecordList, CircleFriendViewHolder> {

    /**
     * Line limit for a collapsed post; expanding raises the limit to 1000 lines.
     */
    private static final int MAX_COLLAPSED_LINES = 5;

    private Activity activity;
    /**
     * Reused for each photo click and refilled from the clicked post's images before the preview
     * starts.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Holds the single avatar URL passed to the preview.
     */
    private ArrayList<String> headerUrls = new ArrayList<>();

    /**
     * The grid whose photo was last tapped; stays null until the first photo click, so updatePhoto
     * does nothing before then.
     */
    private FlowLayout flowLayout;

    private View panelView;
    private LinearLayout commentLayout;
    private TextView commentText;
    private LinearLayout likeLayout;

    private PopupWindowHelper inputPanel;

    /**
     * Null means the ActionClickListener callbacks are skipped.
     */
    public OnCircleActionListener listener;

    public CircleFriendAdapter(Activity activity) {
        super(R.layout.item_circle_friend2);
        this.activity = activity;
    }

    @Override
    protected void convert(CircleFriendViewHolder holder, FriendList.RecordList data) {
        // Registering these ids routes taps on the comment, collect and like areas to the base
        // adapter's item-child click listener rather than handling them here.
        holder.addOnClickListener(R.id.ll_evaluate)
                .addOnClickListener(R.id.tv_evaluate)
                .addOnClickListener(R.id.ll_collect)
                .addOnClickListener(R.id.tv_collect)
                .addOnClickListener(R.id.ll_zan)
                .addOnClickListener(R.id.tv_zan);

        holder.tvCollect.setText(String.valueOf(data.collectionCount));
        String collection = data.isCollection;
        // Only the exact string "1" marks the post as collected; null, empty or any other value
        // shows it unselected.
        holder.ivClollect.setSelected(!TextUtils.isEmpty(collection) && collection.equals("1"));

        holder.tvEvaluate.setText(String.valueOf(data.commentCount));

        holder.tvZan.setText(String.valueOf(data.likeCount));
        String giveUp = data.isGiveUp;
        holder.ivZan.setSelected(!TextUtils.isEmpty(giveUp) && giveUp.equals("1"));

        // Hidden first so a recycled row for a post without images doesn't keep the previous
        // post's photos; the grid is cleared before refilling.
        holder.flowLayout.setVisibility(View.GONE);
        if(data.imgList != null && data.imgList.size() != 0) {
            holder.flowLayout.setVisibility(View.VISIBLE);
            holder.flowLayout.clearPhotos();
            holder.flowLayout.setHorizontalSpacing(20.0F);
            holder.flowLayout.setVerticalSpacing(20.0F);
            holder.flowLayout.setImageSize(data.imgList.size());

            if(holder.photoViews == null) {
                holder.photoViews = new ArrayList<>();
            }

            // Because the list was just cleared, its size at the check below equals i, which stays
            // under imgList.size(), so each pass makes a new PhotoView; three images give sizes 0,
            // 1 and 2 there.
            holder.photoViews.clear();
            for(int i=0; i<data.imgList.size(); i++) {
                PhotoView photoView;
                if(holder.photoViews.size() != data.imgList.size()) {
                    photoView = new PhotoView(activity);
                } else {
                    photoView = holder.photoViews.get(i);
                }
                holder.photoViews.add(photoView);
                holder.flowLayout.addPhoto(photoView, data.imgList.get(i).imgUrl);
            }
        }

        // The URL list is rebuilt from this post's images at click time, so the preview always
        // matches the post that was tapped.
        holder.flowLayout.setOnItemClickListener(new FlowLayout.PhotoClickListener() {
            @Override
            public void onPhotoClick(PhotoView sharedImageView, String url, int position) {
                imageUrls.clear();
                for(FriendList.RecordList.ImageList imageList : data.imgList) {
                    imageUrls.add(imageList.imgUrl);
                }
                // Request code 1001 identifies this preview's result in the hosting activity,
                // which can then call updatePhoto.
                ShowImageActivity.startImagePreviewForResult(activity,
                        imageUrls,
                        holder.flowLayout.getInfos(),
                        sharedImageView.getInfo(),
                        position,
                        1001);
                // Saved after the preview starts so updatePhoto targets the grid the user came
                // from.
                flowLayout = holder.flowLayout;
            }
        });

        /*******************加载名称*******************/
        if(TextUtils.isEmpty(data.nickName)) {
            // The nickname takes precedence; farmerName is shown only when the nickname is null or
            // empty.
            holder.tvName.setText(data.farmerName);
        } else {
            holder.tvName.setText(data.nickName);
        }

        /*******************加载发布时间******************/
        holder.time.setText(DateHelper.formatDetailTimeData(data.createTime));

        // The link row appears only when the post has a non-empty URL.
        if(!TextUtils.isEmpty(data.url)) {
            holder.link.setVisibility(View.VISIBLE);
        } else {
            holder.link.setVisibility(View.GONE);
        }

        holder.link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWithUrlAndTitle(activity, data.url, activity.getString(R.string.farming_show_text));
            }
        });

        /******************加载说说部分文字*****************/
        holder.content.setText(data.content);

        // The avatar preview opens only when the post has an avatar URL, so the placeholder image
        // is never previewed.
        ImageLoader.getInstance().loadWithPlaceholder(activity, data.headImg, (PhotoView) holder.getView(R.id.header_icon), R.drawable.bg_default_header);
        ((PhotoView) holder.getView(R.id.header_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(data.headImg)) {
                    headerUrls.clear();
                    headerUrls.add(data.headImg);
                    ShowImageActivity.startImagePreview(activity, headerUrls, ((PhotoView) holder.getView(R.id.header_icon)).getInfo(), 0);
                }
            }
        });

        /**************************执行全文展开和收起*********************/
        if(holder.lineCounter == null) {
            // Created once per holder, so the same helper isn't added again to the content's
            // ViewTreeObserver on each rebind; it is registered for both layout and pre-draw
            // callbacks.
            holder.lineCounter = new ExpandTextHelper((TextView) holder.getView(R.id.content), holder.lookMore, data);
            holder.content.getViewTreeObserver().addOnGlobalLayoutListener(holder.lineCounter);
            holder.content.getViewTreeObserver().addOnPreDrawListener(holder.lineCounter);
        }

        holder.lookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShow on the data item records whether the post is expanded; collapsing
                // restores the 5-line limit with an end ellipsis.
                if(!data.isShow) {
                    data.isShow = true;
                    holder.content.setMaxLines(1000);
                    holder.lookMore.setText(R.string.circle_look_stop);
                } else {
                    data.isShow = false;
                    holder.lookMore.setText(R.string.circle_look_all);
                    holder.content.setMaxLines(MAX_COLLAPSED_LINES);
                    holder.content.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
    }

    /**
     * Appends the comment to the post's model and to its widget with flag "1". The widget is made
     * visible first, in case the post had no comments.
     */
    public void addComment(CircleComment circleComment, FriendList.RecordList recordList, FriendList.RecordList.Comment comment) {
        recordList.commentList.add(comment);
        if(circleComment.getVisibility() != View.VISIBLE) {
            circleComment.setVisibility(View.VISIBLE);
        }
        circleComment.updateLineVisibility(true);
        circleComment.addComment(comment, "1");
    }

    /**
     * Like addComment, but passes flag "0" to the widget.
     */
    public void addReply(CircleComment circleComment, FriendList.RecordList recordList, FriendList.RecordList.Comment comment) {
        recordList.commentList.add(comment);
        if(circleComment.getVisibility() != View.VISIBLE) {
            circleComment.setVisibility(View.VISIBLE);
        }
        circleComment.updateLineVisibility(true);
        circleComment.addComment(comment, "0");
    }

    /**
     * Forwards the returned image state to the grid last tapped; it does nothing if no photo has
     * been tapped yet.
     */
    public void updatePhoto(ImageState state, int type) {
        if(flowLayout != null) {
            flowLayout.setPhotoInfo(state, type);
        }
    }

    /**
     * Clears the shown likers before setting them from the post's giveUpList, so the widget shows
     * that list alone.
     */
    public void refreshLikes(FriendList.RecordList recordList, CircleComment circleComment) {
        circleComment.clearGoodPersons();
        circleComment.setGoodPersons(recordList.giveUpList);
    }

    public void setListener(OnCircleActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to handle comment, reply and like requests for a post and its
     * comment widget.
     */
    public interface OnCircleActionListener {
        void onCommentClick(CircleComment circleComment,FriendList.RecordList data);
        void onReplyClick(CircleComment circleComment, FriendList.RecordList data, FriendList.RecordList.Comment comment);
        void onLikeClick(CircleComment circleComment, FriendList.RecordList data);
    }

    /**
     * Handles a panel button for one post: "good" reveals the comment widget and reports a like,
     * "comment" reports a comment request. Any action then dismisses inputPanel, including an
     * unmatched one.
     */
    public class ActionClickListener implements View.OnClickListener {
        private FriendList.RecordList data;
        private String action;
        private CircleComment circleComment;
        private int position;

        public ActionClickListener(FriendList.RecordList data, String action, CircleComment circleComment, int position) {
            this.data = data;
            this.action = action;
            this.circleComment = circleComment;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if("good".equals(action)) {
                if(circleComment.getVisibility() != View.VISIBLE) {
                    circleComment.setVisibility(View.VISIBLE);
                }
                if(listener != null) {
                    listener.onLikeClick(circleComment, data);
                }
            }else if("comment".equals(action)) {
                Log.e("mComment", "评论"+data.nickName);
                if(listener != null) {
                    listener.onCommentClick(circleComment, data);
                }
            }
            inputPanel.dismiss();
        }
    }


}
