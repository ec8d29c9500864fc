/*
 * Backs a pager of zoomable PhotoView pages, one per image URL. Each page is created in
 * instantiateItem, loaded through ImageLoader and removed in destroyItem. The page at
 * initialPosition animates from the supplied ImageState only the first time it is built, which
 * pendingInitial tracks. setPrimaryItem keeps currentView pointing at the page the pager marks as
 * primary. Taps on any page go to an optional OnImageClickListener.
 */
package com.calnelia.dcpro.adapter.circle.friend;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.photo.ImageState;
import dc.framework.photo.PhotoView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls = new ArrayList<>();
    private View currentView;
    private Activity activity;
    /**
     * Cleared after the first build of the initial page, so scrolling away and back does not
     * replay the opening animation.
     */
    private boolean pendingInitial = true;
    private int initialPosition;
    private ImageState startInfo;

    public ImagePagerAdapter(Activity activity, ArrayList<String> images, ImageState info, int initialPosition) {
        this.imageUrls = images;
        this.activity = activity;
        this.startInfo = info;
        this.initialPosition = initialPosition;
    }


    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the PhotoView itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        PhotoView photoView = new PhotoView(activity);
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.enableRotate();
        photoView.setAnimaDuring(300);
        // Only the first page opened at the initial position animates from the start state
        if (position == initialPosition && pendingInitial) {
            if (startInfo != null) {
                photoView.animaFrom(startInfo);
            }
            pendingInitial = false;
        }

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Every page reports the same startInfo rather than state of the tapped page;
                    // only position tells pages apart.
                    listener.onImageClick(startInfo, position);
                }
            }
        });
        ImageLoader.getInstance().load(activity, imageUrls.get(position), (photoView));
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Read only when a page is tapped, so it can be set after pages already exist.
     */
    private OnImageClickListener listener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(ImageState imageState, int position);
    }
}
