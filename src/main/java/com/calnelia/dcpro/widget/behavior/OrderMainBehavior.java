/*
 * Moves and resizes a TextView inside a CoordinatorLayout so that it follows the vertical motion
 * of a sibling TextView. CoordinatorLayout calls layoutDependsOn to link the two views, then calls
 * onDependentViewChanged whenever the sibling moves. The first such call records starting
 * positions and a starting size, and every later call scales against them.
 */
package com.calnelia.dcpro.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

public class OrderMainBehavior extends CoordinatorLayout.Behavior<TextView> {
    private Context context;
    private float startX, minSize, dependencyHalfHeight;
    private BounceInterpolator interpolator = new BounceInterpolator();
    private int originalHeight;
    private float dependencyStartY;

    public OrderMainBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        Log.e("layoutDependsOn", "layoutDependsOn");
        return dependency instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        dependencyHalfHeight = dependency.getHeight() / 2;
        // Zero means a value has not been recorded yet. Each starting value is captured on the
        // first call that sees a non-zero value and is kept after that.
        if (dependencyStartY == 0) {
            dependencyStartY = dependency.getY();
        }
        if (startX == 0) {
            startX = child.getX();
        }
        if (originalHeight == 0) {
            originalHeight = child.getHeight();
        }
        child.setY(dependency.getY() + dependency.getHeight() / 2 - minSize / 2);
        // The scale factor comes from how far the sibling has travelled. If it started at Y 400
        // and is now at 200, the factor is 0.5, so width and height land halfway between minSize
        // and originalHeight. A starting Y of 0 fixes the factor at 1.
        float ratio = dependencyStartY == 0 ? 1F : dependency.getY() / dependencyStartY;
        float newX = startX * (1 + interpolator.getInterpolation(ratio));
        if (dependency.getY() > dependency.getHeight() / 2) {
            child.setX(newX);
        } else {
            child.setX(startX + (originalHeight - minSize) / 2.0F);
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.height = (int) (minSize + (originalHeight - minSize) * ratio);
        layoutParams.width = (int) (minSize + (originalHeight - minSize) * ratio);
        child.setLayoutParams(layoutParams);
        return true;
    }
}
