/*
 * Draws a filled circle with a number over its first child and lets the user drag it, with a
 * second circle following the finger and, within the stretch limit, a curved bridge joining them
 * whose fixed end shrinks with distance. onSizeChanged captures the child, the size and the view's
 * position once, then reset centres both circles. Touch-down expands the layout to its parent and
 * shifts the circles by the saved position; moves update the drag circle, the child and the fixed
 * radius. On release the drag springs back with a bounce and then resets, or, once snapped, the
 * listener is notified.
 */
package com.calnelia.dcpro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

public class AdherentLayout extends RelativeLayout{

    /**
     * Mutable centre and radius in this layout's own coordinates; both instances are changed in
     * place by touch handling, animation and reset.
     */
    private class Circle {

        public float x;

        public float y;

        public float radius;

    }

    /**
     * Anchor circle. Its centre moves only on touch-down and reset, and its drawn size comes from
     * currentRadius; its own radius is the base that updateRadius shrinks from.
     */
    private Circle fixedCircle;

    private Circle dragCircle;

    /**
     * Radius actually drawn for the fixed circle: shrinks from fixedCircle.radius toward
     * minHeaderRadius as the drag lengthens, and is 0 once snapped.
     */
    private float currentRadius;

    private Paint paint;

    private Paint textPaint;

    private int color;

    /**
     * First child, moved so its centre tracks the drag circle; null when the layout has no
     * children, which every use checks.
     */
    private View content;

    /**
     * Size captured at first layout, so reset can restore it after touch-down expands the layout
     * to MATCH_PARENT.
     */
    private int width;
    private int height;

    /**
     * Touch-down point shifted by the initial position, the same frame as the shifted circles.
     */
    float downX;
    float downY;
    /**
     * Where the view sits in its parent at first layout; adding it keeps the circles in their
     * screen place while the layout is expanded.
     */
    private float initialX;
    private float initialY;

    /**
     * Drag circle centre at touch-down; each move adds the finger's travel to it.
     */
    float startCircleX;

    float startCircleY;

    /**
     * 最大粘性长度
     */
    private float maxAdherentLength;

    /**
     * Floor for the shrinking fixed circle while the bridge is still drawn.
     */
    private float minHeaderRadius;

    /**
     * True while the drag is within maxAdherentLength or snapping is off; decides both whether the
     * bridge is drawn and, on release, whether to spring back or notify the listener.
     */
    private boolean drawAdherent;

    /**
     * Reused for every bridge draw and cleared each time.
     */
    private Path path;

    /**
     * Limits the capture in onSizeChanged to the first non-zero size, so the size changes made by
     * setSize do not overwrite it.
     */
    private boolean needsInit;

    /**
     * Set on up or cancel; while true, touch events are consumed without effect until reset clears
     * it.
     */
    private boolean released;

    /**
     * When false, the bridge never breaks however far the circle is dragged.
     */
    private boolean snapEnable;

    /**
     * All constructors share initPaints, so defaults are the same however the view is created.
     */
    public AdherentLayout(Context context) {

        super(context);

        initPaints();

    }

    public AdherentLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        initPaints();

    }

    public AdherentLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initPaints();

    }

    /**
     * Defaults: stretch limit 200 and minimum radius 4, in the view's pixel coordinates used by
     * updateRadius, snapping on, and a white centre-aligned 24-pixel text paint for the count.
     */
    private void initPaints() {

        this.setBackgroundColor(Color.TRANSPARENT);//设置背景透明

        this.fixedCircle = new Circle();

        this.dragCircle = new Circle();

        this.paint = new Paint();

        this.path = new Path();

        this.maxAdherentLength = 200;

        this.minHeaderRadius = 4;

        this.drawAdherent = true;

        this.needsInit = true;

        this.released = false;

        this.snapEnable = true;

        this.color = Color.rgb(247,82,49);

        this.paint.setColor(color);

        this.paint.setAntiAlias(true);

        this.textPaint = new Paint();

        this.textPaint.setColor(Color.parseColor("#ffffffff"));

        this.textPaint.setAntiAlias(true);

        this.textPaint.setTextAlign(Paint.Align.CENTER);

        this.textPaint.setTextSize(24);

    }



    /**
     * 大小改变时回调
     *
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);


        // Runs once, on the first real size; later changes from setSize on touch-down and reset
        // are ignored so the captured values stay those of the resting layout.
        if (this.needsInit && w > 0 && h > 0) {
            this.needsInit = false;

            this.content = this.getChildAt(0);

            this.width = w;
            this.height = h;

            // getX/getY include any translation, so this is the view's drawn place in its parent.
            this.initialX = this.getX();
            this.initialY = this.getY();

            this.reset();

        }

    }

    /**
     * Restores the resting state: captured size, both centres at the middle with radius two pixels
     * under half the shorter side, child at the origin, touches accepted again. For a 60x40 view,
     * both centres become (30,20) and min(60,40)/2 - 2 = 18.
     */
    public void reset() {

        // Undoes the MATCH_PARENT size set on touch-down.
        this.setSize(this.width, this.height);

        this.dragCircle.radius = this.fixedCircle.radius = (Math.min(this.width, this.height) / 2) - 2f;

        this.currentRadius = this.fixedCircle.radius;

        this.dragCircle.x = this.fixedCircle.x = this.width / 2;

        this.dragCircle.y = this.fixedCircle.y = this.height / 2;

        if (this.content != null) {

            this.content.setX(0);
            this.content.setY(0);

        }

        this.released = false;

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);


        // The fixed circle uses currentRadius so it shrinks as the drag lengthens.
        canvas.drawCircle(this.fixedCircle.x, this.fixedCircle.y, this.currentRadius, this.paint);
        canvas.drawCircle(this.dragCircle.x, this.dragCircle.y, this.dragCircle.radius, this.paint);


        if (this.drawAdherent) {

            this.drawAdherentPath(canvas);

        }

        // Draws the number 12 centred on the drag circle, so the label travels with it.
        drawCount(canvas,12, this.dragCircle.x, this.dragCircle.y);

    }


    /**
     * Centres mCount horizontally at x through the CENTER-aligned paint and vertically on y. The
     * baseline is y plus half the text box height minus its bottom extent: with top -22 and bottom
     * 6 it is y + 14 - 6 = y + 8, putting the box centre at y.
     */
    public void drawCount(Canvas canvas, int mCount, float x, float y) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + y;
        canvas.drawText(String.valueOf(mCount), x, baseline, textPaint);
    }



    /**
     * Offsets each centre by its own radius along the perpendicular of the centre line, (-sin,
     * cos) and its negative, to get two side points per circle, then joins the sides with
     * quadratic curves pulled toward the midpoint, giving a waist that narrows as the circles
     * separate.
     */
    private void drawAdherentPath(Canvas canvas) {

        float distanceX = this.dragCircle.x - this.fixedCircle.x;

        float distanceY = this.dragCircle.y - this.fixedCircle.y;

        // atan gives an angle in (-pi/2, pi/2); since both perpendicular signs are used, a
        // direction and its opposite yield the same point pairs, so the quadrant is not needed.
        float angle = (float) Math.atan(distanceY / distanceX);

        float ax1 = (float) (this.fixedCircle.x - this.currentRadius * (float) Math.sin(angle));

        float ay1 = (float) (this.fixedCircle.y + this.currentRadius
                * (float) Math.cos(angle));

        float bx1 = (float) (this.fixedCircle.x + this.currentRadius * (float) Math.sin(angle));

        float by1 = (float) (this.fixedCircle.y - this.currentRadius
                * (float) Math.cos(angle));

        float bx2 = (float) (this.dragCircle.x - this.dragCircle.radius * (float) Math.sin(angle));

        float by2 = (float) (this.dragCircle.y + this.dragCircle.radius
                * (float) Math.cos(angle));

        float ax2 = (float) (this.dragCircle.x + this.dragCircle.radius
                * (float) Math.sin(angle));

        float ay2 = (float) (this.dragCircle.y - this.dragCircle.radius
                * (float) Math.cos(angle));

        // Midpoint of the two centres, the control point for both curves.
        float anchorX = (this.fixedCircle.x + this.dragCircle.x) / 2;

        float anchorY = (this.fixedCircle.y + this.dragCircle.y) / 2;

        this.path.reset();

        // Outline: from one side of the fixed circle, curve to the same side of the drag circle,
        // straight across to its other side, curve back to the fixed circle's other side, then
        // straight to the start.
        this.path.moveTo(ax1, ay1);

        this.path.quadTo(anchorX, anchorY, bx2, by2);

        this.path.lineTo(ax2, ay2);

        this.path.quadTo(anchorX, anchorY, bx1, by1);

        this.path.lineTo(ax1, ay1);

        canvas.drawPath(this.path, this.paint);

    }

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Every event is consumed so the rest of the gesture keeps coming to this view.
        super.onTouchEvent(ev);

        if (!this.released) {

            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // Fills the parent so the circle can be drawn anywhere; the circle coordinates
                    // below are shifted by the initial position to keep them in place in that
                    // larger frame.
                    this.setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    this.fixedCircle.x += this.initialX;
                    this.fixedCircle.y += this.initialY;

                    this.dragCircle.x += this.initialX;
                    this.dragCircle.y += this.initialY;

                    // ev.getX() here is still relative to the bounds before the resize, hence the
                    // added offset.
                    this.downX = this.initialX + ev.getX();

                    this.downY = this.initialY + ev.getY();

                    this.startCircleX = this.dragCircle.x;

                    this.startCircleY = this.dragCircle.y;

                    // Puts the child's centre on the drag circle, which at this moment is the
                    // initial position.
                    if (this.content != null) {

                        this.content.setX(this.dragCircle.x - (this.width / 2));
                        this.content.setY(this.dragCircle.y - (this.height / 2));

                    }

                    break;

                case MotionEvent.ACTION_CANCEL:

                case MotionEvent.ACTION_UP:

                    // Later events are ignored until reset.
                    this.released = true;

                    if (this.drawAdherent) {

                        this.springBack();

                    } else {

                        if (this.adherentListener != null) {

                            // The drag circle is hidden and the listener called only when a
                            // listener is set.
                            this.dragCircle.radius = 0;

                            this.adherentListener.onAdherent();

                        }

                    }

                    break;

                case MotionEvent.ACTION_MOVE:

                    this.dragCircle.x = this.startCircleX + (ev.getX() - this.downX);

                    this.dragCircle.y = this.startCircleY + (ev.getY() - this.downY);

                    if (this.content != null) {

                        this.content.setX(this.dragCircle.x - (this.width / 2));
                        this.content.setY(this.dragCircle.y - (this.height / 2));

                    }

                    // Recomputes the fixed radius and whether the bridge still holds.
                    this.updateRadius();

                    break;

            }

            this.invalidate();

        }

        return true;

    }

    /**
     * Shrinks the fixed radius linearly with centre distance, never below minHeaderRadius: with
     * radius 18, limit 200 and distance 100, (1 - 0.5) * 18 = 9. Past the limit with snapping on,
     * the bridge and fixed circle vanish; otherwise the bridge is drawn, so moving back within the
     * limit restores it.
     */
    private void updateRadius() {

        float distance = (float) Math.sqrt(
                Math.pow((this.dragCircle.x - this.fixedCircle.x), 2)
                        + Math.pow((this.dragCircle.y - this.fixedCircle.y), 2));

        this.currentRadius = Math
                .max((1 - (distance / this.maxAdherentLength)) * this.fixedCircle.radius, this.minHeaderRadius);

        if (distance > this.maxAdherentLength && this.snapEnable) {

            this.drawAdherent = false;
            this.currentRadius = 0;

        } else {

            this.drawAdherent = true;

        }
    }

    /**
     * Animates the drag circle to the initial position plus half the size, which is where the
     * fixed circle sits in the expanded frame, and the child back to the initial position,
     * together over 400 ms with a bounce; reset then restores size and local coordinates.
     */
    private void springBack() {

       ValueAnimator animator1 = ValueAnimator.ofFloat(this.dragCircle.x, this.initialX + (this.width / 2));

        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                AdherentLayout.this.dragCircle.x = (Float) anim.getAnimatedValue();

                AdherentLayout.this.invalidate();

            }

        });

       ValueAnimator animator2 = ValueAnimator.ofFloat(this.dragCircle.y, this.initialY + (this.height / 2));

        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                AdherentLayout.this.dragCircle.y = (Float) anim.getAnimatedValue();

                AdherentLayout.this.invalidate();

            }

        });

        ObjectAnimator animator3 = null;

        if (this.content != null) {

            // ObjectAnimator drives the child's X and Y properties, starting from where the move
            // handler left it.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("X", this.dragCircle.x - (this.width / 2), this.initialX);

            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", this.dragCircle.y - (this.height / 2), this.initialY);

            animator3 = ObjectAnimator.ofPropertyValuesHolder(
                    this.content, pvhX, pvhY);

        }


        // Without a child only the two circle animators are played, so the null animator3 never
        // reaches the set.
        AnimatorSet set = new AnimatorSet();

        if (this.content != null) {

            set.play(animator1).with(animator2).with(animator3);

        } else {

            set.play(animator1).with(animator2);

        }

        set.setInterpolator(new BounceInterpolator());
        set.setDuration(400);
        set.start();

        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);

                // Returns the circles to the layout's own coordinates, matching the smaller size
                // that reset restores.
                AdherentLayout.this.reset();

            }

        });

    }


    /**
     * 设置控件的宽高
     *
     * @param w 宽度
     * @param h 高度
     */
    private void setSize(int w, int h) {

        // Writes into the existing layout params, so the view must already have them, as it does
        // once laid out.
        ViewGroup.LayoutParams vlp = this.getLayoutParams();
        vlp.width = w;
        vlp.height = h;
        this.setLayoutParams(vlp);

    }


    /**
     * 设置颜色
     *
     * @param color
     */
    public void setColor(int color) {

        // Affects circles and bridge from the next redraw; the count text stays white.
        this.color = color;

        this.paint.setColor(this.color);
    }

    /**
     * 设置超过最大距离时是否断开
     *
     * @param snap
     */
    public void setSnapEnable(boolean snap) {

        this.snapEnable = snap;

    }

    /**
     * 设置最大粘性距离
     *
     * @param max 最大距离
     */
    public void setMaxAdherentLength(int max) {

        // Read by updateRadius on each move; without the minimum, the fixed radius would reach
        // zero at this distance.
        this.maxAdherentLength = max;

    }

    /**
     * 固定圆的最小半径
     *
     * @param min 最小半径
     */
    public void setMinHeaderCircleRadius(int min) {

        // Floor for the fixed radius while the bridge holds; not applied once it snaps.
        this.minHeaderRadius = min;

    }

    /**
     * When null, a release after snapping neither hides the circle nor calls anything.
     */
    private AdherentLayout.OnAdherentListener adherentListener;

    /**
     * 设置断开后释放事件监听器
     *
     * @param listener
     */
    public void setOnAdherentListener(AdherentLayout.OnAdherentListener listener) {

        this.adherentListener = listener;

    }

    /**
     * 断开后释放事件监听器
     */
    public interface OnAdherentListener {

        /**
         * Called on release after the bridge has snapped, after the drag circle is hidden.
         */
        void onAdherent();

    }


}
