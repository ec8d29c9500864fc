/*
 * Shows a grid of picked images. While fewer than maxCount images are held, one more cell follows
 * them; it shows an add picture and calls AddClickListener when tapped. Every image cell has a
 * delete button that removes the image from the held list and tells the RecyclerView which cells
 * moved, including the return of the add cell. getItemCount, getItemViewType and isAddPosition all
 * read the current list size, so each list change must be followed by a notify call.
 */
package com.calnelia.dcpro.adapter.show;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.page.FarmingIndustryBean;

import dc.framework.photo.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter {

    /**
     * Only getItemViewType and bindItem use these view types; every cell is inflated from the same
     * layout.
     */
    public final static int TYPE_ADD = 1;
    public final static int TYPE_IMAGE = 2;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list passed to setImages is used as it is, so deleting here also removes the item from
     * the caller's list.
     */
    private List<FarmingIndustryBean.FarmingImgUrl> images = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * The default is nine images. When the list reaches this many, the add cell is no longer
     * counted.
     */
    private int maxCount = 9;
    private AddClickListener addClickListener;

    public interface AddClickListener {
        void onAddClick();
    }

    public PhotoGridAdapter(Context context, AddClickListener addClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Neither this setter nor setMaxCount calls a notify method, so the caller refreshes the grid
     * afterwards.
     */
    public void setImages(List<FarmingIndustryBean.FarmingImgUrl> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, four images give five cells, and position 4 is the add cell; nine
        // images give nine cells and no add cell.
        if (images.size() < maxCount) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder viewHolder = createItemHolder(parent, viewType);
        return viewHolder;
    }

    /**
     * viewType is ignored here; bindItem shows the add cell or an image in the same holder.
     */
    public PhotoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_edit_picture, parent, false);
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((PhotoViewHolder) viewHolder, position);
    }

    // The last slot is the "add image" cell
    private boolean isAddPosition(int position) {
        return position == images.size();
    }

    public void bindItem(final PhotoViewHolder holder,final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.photo.setImageResource(R.drawable.bg_add_image);
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
            // INVISIBLE, not GONE, keeps the add cell the same size as an image cell.
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is read at tap time, because earlier deletions shift
                    // the cells after the position this cell was bound at. NO_POSITION means the
                    // holder has no current position, so the tap is ignored.
                    int position =holder.getAdapterPosition();
                    if(position  != RecyclerView.NO_POSITION){
                        images.remove(position);
                        notifyItemRemoved(position);
                        if (images.size() == maxCount - 1) {
                            // The grid was full: the add cell comes back at the end.
                            notifyItemInserted(images.size());
                        }
                        // Rebinds the cells from the removed position onward so that their bound
                        // positions match again. Example: maxCount 9, nine images, delete at index
                        // 2 leaves eight; index 2 is removed, the add cell comes back at 8, and
                        // cells from 2 are refreshed.
                        notifyItemRangeChanged(position,images.size());
                    }
                }
            });
            String path = images.get(position).getImgUrl();
            // The cell shows the theme colour until the image arrives, crops it to fill the cell,
            // and caches the image on disk.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.app_theme_color)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.photo);
        }
        // The row listener is set only if a listener is present when the cell is bound. A listener
        // added later reaches only cells bound after that, and the position passed is read at tap
        // time.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(position, view);
                }
            });

        }
    }

    /**
     * Looks up the picture and delete views once per holder, so that bindItem does not search the
     * layout again.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        PhotoView photo;
        LinearLayout deleteButton;


        PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (PhotoView) itemView.findViewById(R.id.iv_img);
            deleteButton = (LinearLayout) itemView.findViewById(R.id.ll_del);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

}
