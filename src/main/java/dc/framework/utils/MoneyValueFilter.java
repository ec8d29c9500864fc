/*
 * Input filter for amount fields. It builds the text the edit would produce and lets the edit
 * through only if that text is a valid amount; otherwise it keeps the old characters in place.
 */
package dc.framework.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数位数不超过 digits（默认 2 位）
 */
public class MoneyValueFilter implements InputFilter {

    /**
     * Maximum number of digits after the point.
     */
    private int digits = 2;

    public void setDigits(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null accepts the edit as typed. For example, dest "12.3" plus "4" gives
        // "12.34".
        if (result.isEmpty() || isValid(result)) {
            return null;
        }
        // A leading "." becomes "0." so the amount still reads as a number.
        if (".".equals(result) && dstart == 0) {
            return "0.";
        }
        // Returning the replaced span unchanged cancels the edit. Typing "5" after "12.34" inserts
        // "" instead.
        return dest.subSequence(dstart, dend);
    }

    private boolean isValid(String text) {
        int point = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (point >= 0) {
                    return false;
                }
                point = i;
            } else if (c < '0' || c > '9') {
                return false;
            }
        }
        // A point in first place, as in ".5", is rejected here. A lone "." is handled by the "0."
        // case in filter.
        if (point == 0) {
            return false;
        }
        // No leading zero before another digit: "05" is not an amount, "0.5" is.
        if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            return false;
        }
        // Counts the digits after the point: "1.234" has 3, which is more than 2. "12." has 0 and
        // passes.
        return point < 0 || text.length() - point - 1 <= digits;
    }
}
