/*
 * Compound view that inflates a badge layout into itself and shows a count in that layout's text
 * view, capped at a fixed label.
 */
package com.calnelia.dcpro.widget.badge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelia.dcpro.R;

import dc.framework.utils.SysUtils;

public class CountBadgeView extends LinearLayout{

    private View badgeView;

    private TextView countText;

    public CountBadgeView(@NonNull Context context) {
        this(context, null);
    }

    public CountBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        // Inflated with attachToRoot false so the layout params are built for this parent, then
        // added explicitly.
        badgeView = LayoutInflater.from(context).inflate(R.layout.map_overlay, this, false);
        addView(badgeView);
        // setCount relies on this lookup, so the layout must contain a view with this id.
        countText = (TextView)badgeView.findViewById(R.id.count);
    }

    public void setCount(int count){
        // Values of 99 and up show as "99+", so exactly 99 also gets the plus; lower values, zero
        // and negatives included, go through SysUtils.goToString.
        if(count >= 99){
            countText.setText("99+");
        }else{
            countText.setText(SysUtils.goToString(count));
        }
    }

}
