package dc.framework.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

/**
 * 可分段设置文字样式的文本
 */
public class TvSpannable extends SpannableString {

    public TvSpannable(String text) {
        super(text);
    }

    /**
     * Gives the characters from start (inclusive) to end (exclusive) the text appearance style.
     */
    public void setText(Context context, int style, int start, int end) {
        setSpan(new TextAppearanceSpan(context, style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
