/*
 * Shows a grid of chosen images plus a camera tile, binding each ImageItem by its type through
 * convert and bindItem. The camera tile opens a multi-select gallery picker sized to the room
 * left. Image tiles load a thumbnail and show a delete button when editable. When not editable,
 * they open ShowImageActivity with all image paths, and long presses go to the adapter's
 * long-click listener. collectSelectedPaths builds the path list handed to the viewer, and
 * openPicker starts the picker, whose result returns to the activity's onActivityResult.
 */
package com.calnelia.dcpro.adapter.circle.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.circle.friend.ShowImageActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import dc.framework.photo.PhotoView;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectImageAdapter extends BaseMultiItemQuickAdapter {


    /**
     * Reused buffer: each collectSelectedPaths call clears and refills this same list, so a list
     * returned earlier changes too.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ImageItem) item);
    }

    public SelectImageAdapter(Activity activity) {
        // Starts with no data; each item type is mapped to its own layout, so getItemViewType
        // picks the camera or image row.
        super(null);
        this.activity = activity;
        addItemType(ImageItem.TYPE_IMAGE, R.layout.item_image_comment);
        addItemType(ImageItem.TYPE_CAMERA, R.layout.item_image_camera);
    }

    protected void bindItem(final BaseViewHolder holder, final ImageItem item) {
        if (ImageItem.TYPE_CAMERA == holder.getItemViewType()) {
            holder.getView(R.id.camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With one entry or fewer the picker opens right away; otherwise it opens only
                    // while the tapped item is not editable and the item count is under 10.
                    if (getData().size() > 1) {
                        if (!item.editable) {
                            if (getItemCount() >= 10) {
                                ToastUtils.showToast(activity, "最多上传9张图片", 0);
                            } else {
                                // Allows 10 minus the current entries, e.g. 4 entries leave room
                                // for 6.
                                openPicker(activity, 10 - (getData().size()));
                            }
                        }
                    } else {
                        openPicker(activity, 10 - (getData().size()));
                    }
                }
            });
        } else if (ImageItem.TYPE_IMAGE == holder.getItemViewType()) {
            if (item.editable) {
                ((ImageView) holder.getView(R.id.delete)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) holder.getView(R.id.delete)).setVisibility(View.GONE);
            }

            ((ImageView) holder.getView(R.id.delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's layout position at tap time, since the position seen at
                    // bind time can be stale after earlier removals.
                    remove(holder.getLayoutPosition());
                }
            });

            ImageLoader.getInstance().loadThumbnail(activity, item.path, ((PhotoView) holder.getView(R.id.image)));

            ((PhotoView) holder.getView(R.id.image)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.editable) {
                        Intent intent = new Intent(activity, ShowImageActivity.class);
                        intent.putStringArrayListExtra("images", collectSelectedPaths(getData()));
                        intent.putExtra("index", holder.getLayoutPosition());
                        intent.putExtra("info", ((PhotoView) holder.getView(R.id.image)).getInfo());
                        // The result is requested with code 1001, so the hosting activity's
                        // onActivityResult receives it.
                        activity.startActivityForResult(intent, 1001);
                    }
                }
            });

            ((PhotoView) holder.getView(R.id.image)).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    getOnItemLongClickListener().onItemLongClick(SelectImageAdapter.this, holder.getView(R.id.image), holder.getLayoutPosition());
                    return true;
                }
            });

        }
    }

    public ArrayList<String> collectSelectedPaths(List<ImageItem> data) {
        selectedImages.clear();
        for (ImageItem image : data) {
            // Entries of the camera type are skipped, so the list holds only image paths, in data
            // order.
            if (ImageItem.TYPE_IMAGE == image.itemType) {
                selectedImages.add(image.path);
            }
        }
        return selectedImages;
    }

    /**
     * One grid entry: itemType chooses the camera or image layout, path is the image location, and
     * editable switches the tile into delete mode.
     */
    public static class ImageItem implements MultiItemEntity {

        public static final int TYPE_CAMERA = 1;
        public static final int TYPE_IMAGE = 2;

        public ImageItem(int itemType, String path) {
            this.itemType = itemType;
            this.path = path;
        }

        private int itemType;

        public String path;

        public boolean editable = false;

        @Override
        public int getItemType() {
            return itemType;
        }


    }

    public void openPicker(Activity activity, int maxNum) {
        // Multi-select, images only, at least 1 and at most maxNum, with the picker's own camera
        // entry and compression on; the result comes back under PictureConfig.CHOOSE_REQUEST.
        PictureSelector
                .create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .cropCompressQuality(60)
                .minimumCompressSize(80)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
