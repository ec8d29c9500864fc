package com.calnelia.dcpro.view.impl.circle.friend;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.circle.friend.ImagePagerAdapter;
import com.calnelia.dcpro.base.BaseActivity;

import dc.framework.photo.ImageState;
import dc.framework.photo.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen preview of a list of images (URLs or local paths), one page each, opening at "index"
 * with the page animating out of the tapped thumbnail, whose state comes in "info". A tap on the
 * image or back closes it. The result is RESULT_OK with the state of the image on screen in
 * "info" (its rotation is what the thumbnail takes over) and its index in "current".
 */
public class ShowImageActivity extends BaseActivity {

    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_INFO = "info";
    public static final String RESULT_CURRENT = "current";

    private ViewPager mViewPager;
    private TextView mIndicator;
    private ImagePagerAdapter adapter;
    private ArrayList<String> images;

    /**
     * Opens the preview at index; info is the state of the tapped thumbnail.
     */
    public static void startImagePreview(Activity activity, ArrayList<String> images, ImageState info, int index) {
        activity.startActivity(buildIntent(activity, images, info, index));
        activity.overridePendingTransition(0, 0);
    }

    /**
     * As startImagePreview, with the result under requestCode. infos are the states of all the
     * thumbnails of the list; the preview needs only the tapped one, info, because the caller
     * applies the returned state to the thumbnail at "current" itself.
     */
    public static void startImagePreviewForResult(Activity activity, ArrayList<String> images, ArrayList<ImageState> infos,
                                                  ImageState info, int index, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, images, info, index), requestCode);
        activity.overridePendingTransition(0, 0);
    }

    private static Intent buildIntent(Activity activity, ArrayList<String> images, ImageState info, int index) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_INFO, info);
        return intent;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mIndicator = (TextView) findViewById(R.id.indicator);

        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        if (index < 0 || index >= images.size()) {
            index = 0;
        }
        ImageState startInfo = getIntent().getParcelableExtra(EXTRA_INFO);

        adapter = new ImagePagerAdapter(this, images, startInfo, index);
        adapter.setOnImageClickListener(new ImagePagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(ImageState imageState, int position) {
                onBackPressed();
            }
        });
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(index, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        updateIndicator(index);
    }

    @Override
    protected void initData() {
        super.initData();
        if (images.isEmpty()) {
            finish();
        }
    }

    /**
     * "2/5" under the image; hidden for a single image.
     */
    private void updateIndicator(int position) {
        if (images.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setText((position + 1) + "/" + images.size());
        } else {
            mIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        View current = adapter.getCurrentView();
        if (current instanceof PhotoView) {
            result.putExtra(EXTRA_INFO, ((PhotoView) current).getInfo());
        }
        result.putExtra(RESULT_CURRENT, mViewPager.getCurrentItem());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
