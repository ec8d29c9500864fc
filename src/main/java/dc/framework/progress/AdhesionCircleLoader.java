/*
 * Draws a loading spinner: eight fixed dots sit on a ring while a smaller orbiter circles it
 * endlessly. A dot near the orbiter swells and is joined to it by a filled bridge from
 * AdhesionPathBuilder. initialize, run by every constructor, sets size, positions and the
 * animator. Each animation update moves the orbiter and invalidates, onDraw checks every dot's
 * distance to the orbiter, and attaching to or detaching from the window starts or cancels the
 * animator.
 */
package dc.framework.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class AdhesionCircleLoader extends View {

    private static int DOT_COUNT = 8;

    private class Circle {
        public float centerX;
        public float centerY;
        public float radius;
    }

    private int width;
    private int height;
    private Circle center = new Circle();
    private int ringRadius = 40;
    /**
     * Integer division makes this 8, so maxDistance is 20; isDotAttached later overwrites
     * dotRadius, but maxDistance stays 20.
     */
    private float dotRadius = ringRadius / 5;
    private float tailRatio = 0.4f;
    private float maxDistance = 2.5f * dotRadius;

    private Circle orbiter = new Circle();

    private List<Circle> dots = new ArrayList<>();
    private Circle currentDot;

    private Paint paint = new Paint();
    private Path path = new Path();
    private ValueAnimator ringAnim;

    private int color = 0xff734BD8;

    public AdhesionCircleLoader(Context context) {
        super(context);
        initialize();
    }

    public AdhesionCircleLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AdhesionCircleLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        //init paint
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        //init view size
        width = height = (int) (2 * (ringRadius + dotRadius * (tailRatio + 1)));

        //init ring and orbiter
        center.centerX = width / 2;
        center.centerY = height / 2;
        center.radius = ringRadius;
        orbiter.radius = dotRadius * 3 / 4;
        orbiter.centerX = center.centerX;//运动小圆初始位置应当位于最初的点的位置
        // 8 * 1.4 = 11.2, close to the ring's top at 51 - 40 = 11; the first animation frame at
        // -90 degrees moves it to 11.
        orbiter.centerY = dotRadius * (tailRatio + 1);

        for (int i = 0; i < DOT_COUNT; i++) {
            //当前点的属性
            currentDot = new Circle();
            currentDot.radius = dotRadius;
            // Dots sit at 0, 45, ..., 315 degrees; with y growing downward, 90 degrees is the
            // bottom of the ring.
            currentDot.centerX = (float) (center.centerX + ringRadius * Math.cos(Math.toRadians(i * 45)));
            currentDot.centerY = (float) (center.centerY + ringRadius * Math.sin(Math.toRadians(i * 45)));
            dots.add(currentDot);
        }

        startRingAnimation();   //自定义环绕动画
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measuredWidth = resolveSizeAndState(width, widthMeasureSpec, 0);
        int measuredHeight = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(orbiter.centerX, orbiter.centerY, orbiter.radius, paint);

        for (int i = 0; i < DOT_COUNT; i++) {
            //绘制固定的点
            currentDot = dots.get(i);
            // isDotAttached also sets dotRadius, which this branch uses for both the dot and the
            // bridge. That radius, above 8, exceeds the orbiter's 6, so the builder's radius1 >
            // radius2 branch is the one taken.
            if (isDotAttached(i)) {
                canvas.drawCircle(currentDot.centerX, currentDot.centerY, dotRadius, paint);

                //绘制贝塞尔曲线位于两个圆之间
                canvas.drawPath(AdhesionPathBuilder.buildAdhesionPath(
                        currentDot.centerX, currentDot.centerY, dotRadius, 45,
                        orbiter.centerX, orbiter.centerY, orbiter.radius, 45), paint);

            } else {
                // Detached dots keep their stored radius of 8.
                canvas.drawCircle(currentDot.centerX, currentDot.centerY, currentDot.radius, paint);
            }
        }
    }

    private boolean isDotAttached(int i) {
        currentDot = dots.get(i);
        // Distance 0 gives a factor of 1.4 and radius 11.2; distance 10 gives 1.2 and radius 9.6;
        // at 20 the factor reaches 1 and the dot counts as detached.
        float distance = (float) Math.sqrt(
                Math.pow(orbiter.centerX - currentDot.centerX, 2) +
                        Math.pow(orbiter.centerY - currentDot.centerY, 2));
        // shrink the dot's drawn radius as the orbiter moves away from it
        dotRadius = (tailRatio - tailRatio * (distance / maxDistance) + 1) * currentDot.radius;
        return distance < maxDistance;
    }

    /**
     * 启动环绕动画
     */
    private void startRingAnimation() {

        // -90 to 270 starts the orbiter at the top and takes it once around per 2.5-second cycle,
        // easing in and out on each lap.
        ringAnim = ValueAnimator.ofFloat(-90, 270);
        ringAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        ringAnim.setDuration(2500);
        ringAnim.setRepeatCount(ValueAnimator.INFINITE);
        ringAnim.start();
        ringAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (float) animation.getAnimatedValue();
                orbiter.centerX = (float) (center.centerX + ringRadius * Math.cos(Math.toRadians(angle)));
                orbiter.centerY = (float) (center.centerY + ringRadius * Math.sin(Math.toRadians(angle)));
                invalidate();
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A canceled animator reports not started, so re-attaching restarts it, while the check
        // skips the one initialize already started.
        if (ringAnim != null && !ringAnim.isStarted()) {
            ringAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (ringAnim != null) {
            ringAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setColor(int color) {
        // Takes effect on the next draw, since every shape uses this paint.
        this.color = color;
        paint.setColor(this.color);
    }

}
