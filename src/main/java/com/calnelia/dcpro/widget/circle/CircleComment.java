/*
 * Shows a feed item's likes and its comments inside an inflated layout. Likes are kept as one
 * comma-joined string in a single TextView, built up name by name through setGoodPeople. Comments
 * are rows added to a container; each row is a styled TextView, and clicking it reports the
 * comment to the registered listener. Callers rebuild the whole view with setComments and
 * setGoodPersons, or append with addComment and addGoodPerson, then call updateLineVisibility to
 * decide whether the divider shows.
 */
package com.calnelia.dcpro.widget.circle;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.circle.FriendList;

import dc.framework.utils.SysUtils;
import dc.framework.utils.TvSpannable;

import java.util.List;

public class CircleComment extends LinearLayout {
    private Context context;
    private View rootView;
    private LinearLayout goodContainer;
    private LinearLayout commentContainer;
    private TextView goodNameView;
    private String goodNames;
    public ItemClickListener itemClickListener;
    private View lineView;

    public CircleComment(Context context) {
        this(context, null);
    }

    public CircleComment(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleComment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        this.context = context;
        // Inflating with this view as the root attaches the layout to it, so rootView is this view
        // and the lookups below search its new children.
        rootView = LayoutInflater.from(context).inflate(R.layout.circle_comment, this);
        goodContainer = (LinearLayout) rootView.findViewById(R.id.good_container);
        commentContainer = (LinearLayout) rootView.findViewById(R.id.comment);
        goodNameView = (TextView) rootView.findViewById(R.id.good_name);
        lineView = rootView.findViewById(R.id.line);
    }

    /**
     * Appends one row and leaves existing rows alone; isApply picks the reply format, as in
     * createCommentView.
     */
    public void addComment(final FriendList.RecordList.Comment comment, String isApply) {
        commentContainer.setVisibility(VISIBLE);
        commentContainer.addView(createCommentView(comment, isApply));
    }

    /**
     * Replaces every row. An empty list hides the container, and each comment's own isApply picks
     * its format.
     */
    public void setComments(List<FriendList.RecordList.Comment> data) {
        if (data.size() > 0) {
            commentContainer.setVisibility(VISIBLE);
        } else {
            commentContainer.setVisibility(GONE);
        }
        commentContainer.removeAllViewsInLayout();
        for (FriendList.RecordList.Comment comment : data) {
            commentContainer.addView(createCommentView(comment, comment.isApply));
        }
    }

    public LinearLayout createCommentView(final FriendList.RecordList.Comment comment, String isApply) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setBackgroundResource(R.drawable.bg_circle_comment_item);
        layout.setOrientation(HORIZONTAL);
        layout.setPadding(0, SysUtils.dip2px(context, 2), 0, SysUtils.dip2px(context, 2));
        TextView nameView = new TextView(context);
        // The reply format is user + " 回复 " + target + ":" + content, and the separator is four
        // characters long, which is the 4 in the span offsets. With userName "Ann", targetName
        // "Bo" and content "hi", the text is 12 characters: name style covers 0-3, reply style
        // 3-7, name style 7-9 and content style 9-12, so the colon takes the content style. An
        // empty name counts as length 0.
        if ("1".equals(isApply)) {
            String commentContent = (TextUtils.isEmpty(comment.userName) ? ""
                    : comment.userName) + " 回复 " +
                    (TextUtils.isEmpty(comment.targetName) ? ""
                            : comment.targetName) + ":"
                    + comment.commentContent;
            TvSpannable tvSpannable = new TvSpannable(commentContent);
            //        回复的人
            tvSpannable.setText(context, R.style.circle_comment_name, 0,
                    TextUtils.isEmpty(comment.userName) ? 0 : comment.userName.length());
//        回复
            tvSpannable.setText(context, R.style.circle_comment_reply, TextUtils.isEmpty(comment.userName) ? 0 : comment.userName.length(),
                    4 + (TextUtils.isEmpty(comment.userName) ? 0 : comment.userName.length()));
//        被回复的人的名字
            tvSpannable.setText(context, R.style.circle_comment_name, 4 + (TextUtils.isEmpty(comment.userName) ? 0 : comment.userName.length()),
                    4 + (TextUtils.isEmpty(comment.userName) ? 0 : comment.userName.length())
                            + (TextUtils.isEmpty(comment.targetName) ? 0 : comment.targetName.length()));
//        评论的内容
            tvSpannable.setText(context, R.style.circle_comment_content, 4 + (TextUtils.isEmpty(comment.userName) ? 0 : comment.userName.length()) +
                            (TextUtils.isEmpty(comment.targetName) ? 0 : comment.targetName.length())
                    , commentContent.length());
            nameView.setText(tvSpannable);
        } else {
            // The plain format comes from the circle_comment_name string resource. Only the first
            // userName characters get the name style; everything after them gets the reply style.
            String commentContent = String.format(getResources().getString(R.string.circle_comment_name),
                    TextUtils.isEmpty(comment.userName) ? "" : comment.userName, comment.commentContent);
            TvSpannable tvSpannable = new TvSpannable(commentContent);
            //        回复的人
            tvSpannable.setText(context, R.style.circle_comment_name, 0,
                    TextUtils.isEmpty(comment.userName) ? 0 : comment.userName.length());

            tvSpannable.setText(context, R.style.circle_comment_reply, TextUtils.isEmpty(comment.userName) ? 0 : comment.userName.length(), commentContent.length());
            nameView.setText(tvSpannable);
        }
        layout.addView(nameView);
        // The listener field is read at click time, so a listener set after the rows were built
        // still receives clicks.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCommentClick(comment);
                }
            }
        });
        return layout;
    }

    /**
     * Appends a single name after the names already shown.
     */
    public void addGoodPerson(FriendList.RecordList.GiveUpList giveUpList) {
        if (goodContainer.getVisibility() != VISIBLE) {
            goodContainer.setVisibility(VISIBLE);
        }
        setGoodPeople(giveUpList.giveUpNickName);
    }

    /**
     * An empty list hides the container but leaves both the shown text and goodNames unchanged.
     * Because setGoodPeople appends to the TextView's current text, names shown earlier stay
     * unless clearGoodPersons ran first.
     */
    public void setGoodPersons(List<FriendList.RecordList.GiveUpList> data) {
        if (data.size() == 0) {
            goodContainer.setVisibility(GONE);
        } else {
            goodNames = "";
            goodContainer.setVisibility(VISIBLE);
            for (FriendList.RecordList.GiveUpList giveUp : data) {
                setGoodPeople(giveUp.giveUpNickName);
            }
        }
    }

    /**
     * The joined text is read back from the TextView rather than from goodNames, so the view holds
     * the real list. A name goes in directly when the text is empty and after " , " otherwise, so
     * "Ann" then "Bo" gives "Ann , Bo".
     */
    public void setGoodPeople(String name) {
        if (TextUtils.isEmpty(goodNames)) {
            goodNames = "";
        }
        goodNames = goodNameView.getText().toString();
        if (TextUtils.isEmpty(goodNames)) {
            goodNames += name;
        } else {
            goodNames += " , " + name;
        }
        goodNameView.setText(goodNames);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onCommentClick(FriendList.RecordList.Comment commentBody);
    }

    /**
     * Removes the rows without asking for a layout pass, and leaves the container's visibility as
     * it was.
     */
    public void clearComments() {
        commentContainer.removeAllViewsInLayout();
    }

    public void clearGoodPersons() {
        goodNames = "";
        goodNameView.setText(goodNames);
        goodContainer.setVisibility(GONE);
    }

    /**
     * The divider shows only when the caller reports comments and hasGoodPersons is true;
     * otherwise it is hidden.
     */
    public void updateLineVisibility(boolean withComments) {
        if (withComments) {
            lineView.setVisibility(hasGoodPersons() ? VISIBLE : GONE);
        } else {
            if (lineView.getVisibility() != GONE) {
                lineView.setVisibility(GONE);
            }
        }
    }

    /**
     * The answer comes from goodNames, which only setGoodPeople, setGoodPersons and
     * clearGoodPersons change.
     */
    public boolean hasGoodPersons() {
        return !TextUtils.isEmpty(goodNames);
    }

    public boolean hasComments() {
        return commentContainer.getChildCount() > 0;
    }
}
