/*
 * Manages a collapsible text view. It can rewrap the text with explicit line breaks at the view's
 * width, and it collapses long text to five lines with a toggle button whose label follows the
 * record's isShow flag. The line count is cached in recordList.line, so a view bound again to the
 * same record is collapsed in the constructor without waiting for a draw. onPreDraw uses both
 * recordList and expandButton, so it needs the three-argument constructor. Both listener methods
 * unregister themselves, the layout one only from Jelly Bean on.
 */
package com.calnelia.dcpro.widget.text;

import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.circle.FriendList;

public class ExpandTextHelper implements ViewTreeObserver.OnGlobalLayoutListener , ViewTreeObserver.OnPreDrawListener{

    private static final int MAX_LINES = 5;
    private TextView contentView;
    private TextView expandButton;
    FriendList.RecordList recordList;

    public ExpandTextHelper(TextView contentView,TextView expandButton,FriendList.RecordList recordList){
        this.contentView = contentView;
        this.expandButton = expandButton;
        this.recordList = recordList;
        // A cached line count above five collapses the text at once, before any draw.
        if(recordList.line > MAX_LINES){
            expandButton.setText(R.string.circle_look_all);
            contentView.setMaxLines(MAX_LINES);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            expandButton.setVisibility(View.VISIBLE);
        }
    }

    public ExpandTextHelper(TextView contentView,FriendList.RecordList recordList){
        this.contentView = contentView;
        this.recordList = recordList;
    }
    public ExpandTextHelper(TextView contentView){
        this.contentView = contentView;
    }


    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On older versions the listener stays registered, so the text is rewrapped on every
            // later layout pass.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        String newContent = wrapText(contentView);
        // An empty result leaves the current text in place.
        if (!TextUtils.isEmpty(newContent))
            contentView.setText(newContent);
    }

    // 将TextView内容按控件宽度逐行截取
    private String wrapText(TextView text) {
        String content = text.getText().toString();

        Paint paint = text.getPaint();
        // The width comes from the laid-out view, which is why this runs from a global layout
        // callback.
        float width = text.getWidth() - text.getPaddingLeft() - text.getPaddingRight();

        // Carriage returns are dropped and the text split on newlines; split discards trailing
        // empty strings, so trailing newlines are handled after the loop.
        String[] paragraphs = content.replaceAll("\r", "").split("\n");

        StringBuilder sb = new StringBuilder();
        for (String paragraph : paragraphs) {
            if (paint.measureText(paragraph) <= width) {
                sb.append(paragraph);
            } else {
                float lineWidth = 0;
                for (int cnt = 0; cnt != paragraph.length(); ++cnt) {
                    // Steps by code point, so a surrogate pair is measured and appended as one
                    // unit; cnt += len - 1 plus the loop's ++cnt moves past its second half.
                    int len = Character.charCount(paragraph.codePointAt(cnt));
                    String ch = paragraph.substring(cnt, cnt + len);
                    float chWidth = paint.measureText(ch);
                    // The lineWidth == 0 test always places at least one character on a line, so a
                    // character wider than the view still moves forward. With width 100 and 40 px
                    // characters, "abc" becomes "ab", a break, then "c".
                    if (lineWidth == 0 || lineWidth + chWidth <= width) {
                        lineWidth += chWidth;
                        sb.append(ch);
                        cnt += len - 1;
                    } else {
                        sb.append("\n");
                        lineWidth = 0;
                        // Undoes the loop increment so the same character is tried again on the
                        // new line.
                        --cnt;
                    }

                }
            }
            // Every paragraph gets a newline, the last one included.
            sb.append("\n");
        }


        // Removes that final newline unless the source ended with one; "a\nb" stays without a
        // trailing break, while "a\n\n" keeps just one.
        if (!content.endsWith("\n")) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    // 根据TextView行数更新展开收起按钮
    @Override
    public boolean onPreDraw() {
        contentView.getViewTreeObserver().removeOnPreDrawListener(this);

        // Lines are counted only while the cache is at most five; once it is above five it stays,
        // since a collapsed view reports only five lines.
        if (recordList.line <= MAX_LINES) {
            recordList.line = contentView.getLineCount();
        }
        if (recordList.line > MAX_LINES) {
            if (recordList.isShow){
                // 1000 serves as an effectively unlimited line count for the expanded state.
                contentView.setMaxLines(1000);
                expandButton.setText(R.string.circle_look_stop);
            }else{
                expandButton.setText(R.string.circle_look_all);
                contentView.setMaxLines(MAX_LINES);
                contentView.setEllipsize(TextUtils.TruncateAt.END);
                expandButton.setVisibility(View.VISIBLE);
            }

        }

        // Returning false cancels this drawing pass, so the view is drawn again with the new line
        // limit and label.
        return false;
    }
}
