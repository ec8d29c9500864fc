/*
 * Lays out photo views from left to right, starting a new row when the next view would pass the
 * right edge, and loads each photo URL into its view. onMeasure and onLayout walk the children
 * with the same wrap rule, so the measured height matches where the children end up. addPhoto
 * keeps photoUrls in child order so that a click can report the photo's position, and clearPhotos
 * resets both. setPhotoInfo and getInfos move ImageState values to and from the PhotoView children
 * by index.
 */
package com.calnelia.dcpro.widget.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.photo.ImageState;
import dc.framework.photo.PhotoView;
import dc.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private float horizontalSpacing;
    private float verticalSpacing;
    private Context context;
    private ViewGroup.LayoutParams imageLayoutParams;
    private PhotoClickListener itemClickListener;
    private List<String> photoUrls = new ArrayList<>();
    private ArrayList<ImageState> photoInfos = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
        initContext(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    public void setHorizontalSpacing(float horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(float verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    /**
     * The width is resolved from a desired size of 0, so it equals the spec size only under an
     * exact spec and is 0 under at-most or unspecified specs. Rows therefore wrap as intended only
     * when the parent gives an exact width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取当前容器的宽度
        int selfWidth = resolveSize(0, widthMeasureSpec);
        //每一行的高度
        int lineHeight = 0;
        //当前容器的测量高度
        int height = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rigth = getPaddingRight();
        int bottom = getPaddingBottom();

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            //测量childView
            childView.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + rigth, layoutParams.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + bottom, layoutParams.height));
            int cWidth = childView.getMeasuredWidth();
            int cHeight = childView.getMeasuredHeight();
            // A row's height is the height of the first child placed in that row, not the tallest
            // one; the same holds after each wrap.
            if (i==0){
                lineHeight = cHeight;
            }
            // The wrap test adds the child's own right padding and the container's right padding
            // to the child's right edge. With width 300, no padding and spacing 10, 92-pixel
            // photos sit at 0, 102 and 204 (ending at 296). The fourth would end at 398, so three
            // fit per row.
            if (childView.getPaddingRight() + left + rigth + cWidth > selfWidth) {
                //如果越界，则换行
                left = getPaddingLeft();
                top +=  lineHeight + verticalSpacing;
                lineHeight = cHeight;
            }
            left = (int) (left + (cWidth + horizontalSpacing));
        }
        // The height is the top of the last row, plus that row's height, plus the bottom padding.
        height = lineHeight + top + bottom;
        setMeasuredDimension(selfWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int nowLeft;
        int nowTop;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();

        nowLeft = paddingLeft;
        nowTop = paddingTop;
        int lineHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            // A child marked GONE gets no position here, although onMeasure still advances past
            // it.
            if (childView.getVisibility() == View.GONE) {
                continue;
            }

            int cWidth = childView.getMeasuredWidth();
            int cHeight = childView.getMeasuredHeight();
            if (i==0){
                lineHeight = cHeight;
            }
            // same wrap rule as onMeasure
            if (childView.getPaddingRight() + nowLeft + paddingRight + cWidth > width){
                nowLeft =paddingLeft;
                nowTop = (int)(lineHeight + verticalSpacing + nowTop);
                lineHeight = cHeight;
            }
            childView.layout(nowLeft, nowTop, nowLeft + cWidth, nowTop + cHeight);
            nowLeft = (int)(nowLeft + (cWidth + horizontalSpacing));
        }
    }

    /**
     * Chooses one shared size, from the photo count, for photos added afterwards: 1 gives 140dp, 2
     * gives 100dp and more gives 92dp. A count of 0 or less keeps the previous size.
     */
    public void setImageSize(int photoSize) {
        if (photoSize == 1) {
            imageLayoutParams = new ViewGroup.LayoutParams(SysUtils.dip2px(context, 140), SysUtils.dip2px(context, 140));
        } else if (photoSize == 2) {
            imageLayoutParams = new ViewGroup.LayoutParams(SysUtils.dip2px(context, 100), SysUtils.dip2px(context, 100));
        } else if (photoSize > 2) {
            imageLayoutParams = new ViewGroup.LayoutParams(SysUtils.dip2px(context, 92), SysUtils.dip2px(context, 92));
        }
    }

    /**
     * Every photo gets the same LayoutParams object, so setImageSize must run before photos are
     * added for them to get its size. Without it, 92dp is used.
     */
    public void addPhoto(final PhotoView photoView, final String photoUrl) {
        if (imageLayoutParams == null) {
            imageLayoutParams = new ViewGroup.LayoutParams(SysUtils.dip2px(context, 92), SysUtils.dip2px(context, 92));
        }
        photoView.setLayoutParams(imageLayoutParams);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setAnimaDuring(500);
        photoUrls.add(photoUrl);
        ImageLoader.getInstance().loadContextWithPlaceholder(context, photoUrl, photoView, R.drawable.bg_default_friend_image);
        photoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // indexOf returns the first match, so a repeated URL reports the position of
                    // its first copy.
                    itemClickListener.onPhotoClick(photoView, photoUrl, photoUrls.indexOf(photoUrl));
                }
            }
        });
        // This removes every child of the old parent, not just this view, before the view is added
        // here.
        if (photoView.getParent() != null) {
            ((ViewGroup) photoView.getParent()).removeAllViews();
        }
        addView(photoView);
    }

    public void clearPhotos() {
        photoUrls.clear();
        photoInfos.clear();
        removeAllViews();
    }

    public void setPhotoInfo(ImageState info, final int position) {
        // Any failure, such as no child at that position or a child that is not a PhotoView, is
        // ignored and nothing is applied.
        try {
            ((PhotoView) getChildAt(position)).applyInfo(info);
        } catch (Exception e) {

        }
    }

    public void setOnItemClickListener(PhotoClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface PhotoClickListener {
        void onPhotoClick(PhotoView photoView, String url, int position);
    }

    /**
     * Rebuilds and returns the same internal list each time, so a later call or clearPhotos
     * changes a list that an earlier caller still holds. Every child must be a PhotoView.
     */
    public ArrayList<ImageState> getInfos() {
        photoInfos.clear();
        for (int i = 0; i < getChildCount(); i++) {
            PhotoView temp = (PhotoView) getChildAt(i);
            photoInfos.add(temp.getInfo());
        }
        return photoInfos;
    }
}
