/*
 * Lays out material images plus an add tile inside a fragment, binding each MaterialItem by type
 * through convert and bindItem. The add tile opens CommonAddPicActivity while fewer than 21 items
 * are shown. Image tiles load through the fragment and show a delete button when editable. When
 * not editable, they open ShowImageActivity with every image path, and long presses are forwarded.
 * Both activities are started from the fragment, so their results reach the fragment's
 * onActivityResult under codes 2002 and 1001.
 */
package com.calnelia.dcpro.adapter.crowd;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.circle.friend.CommonAddPicActivity;
import com.calnelia.dcpro.view.impl.circle.friend.ShowImageActivity;

import dc.framework.photo.PhotoView;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CrowdMaterialAdapter extends BaseMultiItemQuickAdapter {

    private Fragment fragment;

    /**
     * Reused on every collectSelectedPaths call: it is cleared and refilled, so earlier returned
     * references see the new contents.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MaterialItem) item);
    }


    public CrowdMaterialAdapter(Fragment fragment) {
        // No initial data; the two item types each get a layout so rows bind as add or image
        // tiles.
        super(null);
        this.fragment = fragment;
        addItemType(MaterialItem.TYPE_IMAGE, R.layout.item_crowd_material_image);
        addItemType(MaterialItem.TYPE_ADD, R.layout.item_crowd_material_add);
    }

    protected void bindItem(final BaseViewHolder holder, final MaterialItem item) {
        if (MaterialItem.TYPE_ADD == holder.getItemViewType()) {
            holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single entry or none opens the add screen directly; with more, it opens
                    // only for a non-editable item while the count is below 21, e.g. 21 items show
                    // the limit toast instead.
                    if (getData().size() > 1) {
                        if (!item.editable) {
                            if (getItemCount() >= 21) {
                                ToastUtils.showToast(fragment.getActivity(), "最多上传20张图片", 0);
                            } else {
                                Intent intent = new Intent(fragment.getActivity(), CommonAddPicActivity.class);
                                // Request code 2002 identifies the add-picture result in the
                                // fragment's onActivityResult.
                                fragment.startActivityForResult(intent, 2002);
                            }
                        }
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), CommonAddPicActivity.class);
                        fragment.startActivityForResult(intent, 2002);
                    }
                }
            });
        } else if (MaterialItem.TYPE_IMAGE == holder.getItemViewType()) {
            if (item.editable) {
                ((ImageView) holder.getView(R.id.delete)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) holder.getView(R.id.delete)).setVisibility(View.GONE);
            }

            ((ImageView) holder.getView(R.id.delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time rather than bind time, so the right row is
                    // removed after earlier deletions.
                    remove(holder.getLayoutPosition());
                }
            });

            ImageLoader.getInstance().loadFragment(fragment, item.path, ((PhotoView) holder.getView(R.id.image)));

            ((PhotoView) holder.getView(R.id.image)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.editable) {
                        Intent intent = new Intent(fragment.getActivity(), ShowImageActivity.class);
                        intent.putStringArrayListExtra("images", collectSelectedPaths(getData()));
                        intent.putExtra("index", holder.getLayoutPosition());
                        intent.putExtra("info", ((PhotoView) holder.getView(R.id.image)).getInfo());
                        fragment.startActivityForResult(intent, 1001);
                    }
                }
            });

            ((PhotoView) holder.getView(R.id.image)).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true so the long press is consumed and no click follows it.
                    getOnItemLongClickListener().onItemLongClick(CrowdMaterialAdapter.this, holder.getView(R.id.image), holder.getLayoutPosition());
                    return true;
                }
            });

        }
    }

    public ArrayList<String> collectSelectedPaths(List<MaterialItem> data) {
        selectedPaths.clear();
        for (MaterialItem image : data) {
            // Add tiles are filtered out, keeping image paths in data order.
            if (MaterialItem.TYPE_IMAGE == image.itemType) {
                selectedPaths.add(image.path);
            }
        }
        return selectedPaths;
    }

    /**
     * Grid entry whose itemType picks the add or image layout; editable turns on the delete button
     * and stops tap-to-view.
     */
    public static class MaterialItem implements MultiItemEntity {

        public static final int TYPE_ADD = 1;
        public static final int TYPE_IMAGE = 2;

        public MaterialItem(int itemType, String path) {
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
}
