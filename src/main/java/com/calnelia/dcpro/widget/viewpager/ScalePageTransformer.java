/*
 * ViewPager page transformer that shrinks pages as they move away from the centre, never below
 * minScaleX and minScaleY. Between -1 and 1 the scale is 1 - |position|, clamped at the minimum,
 * so a page at 0 keeps full size. Pages further out get the minimum.
 */
package com.calnelia.dcpro.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 按滑动位置缩放页面的翻页效果
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    public float minScaleX = 0.8f;
    public float minScaleY = 0.8f;



    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleX(minScaleX);
        }

        //设置Y缩放时居中显示
        view.setScaleY(minScaleY);
        view.setTranslationX(view.getTranslationX() * minScaleX);
        //设置偏移量，使得在缩放后保证两边的view可是
        if (-1 <= position && position <= 0) {
            // With a minimum of 0.8, position -0.1 gives 0.9 and is used as is. Position -0.5
            // gives 0.5, which is at or below 0.8, so the page stays at 0.8.
            if (1 - Math.abs(position) <= minScaleX) {
                view.setScaleX(minScaleX);
                view.setScaleY(minScaleY);
                view.setTranslationX(view.getTranslationX() * minScaleX);

            } else {
                view.setScaleX(1 - Math.abs(position));
                view.setScaleY(1 - Math.abs(position));
                view.setTranslationX(view.getTranslationX() * (1 - Math.abs(position)));
            }
        } else if (position > 0 && position <= 1) {
            if (1 - position <= minScaleX) {
                view.setScaleX(minScaleX);
                view.setScaleY(minScaleY);
                view.setTranslationX(view.getTranslationX() * minScaleX);

            } else {
                view.setTranslationX(view.getTranslationX() * (1 - position));
                view.setScaleX(1 - position);
                view.setScaleY(1 - position);
            }
        } else {
            view.setScaleX(minScaleX);
            view.setScaleY(minScaleY);
        }
    }
}
