/*
 * Fills one list row per project record: the date, name, amounts and deadline go into format
 * strings from the app's resources, an image is loaded with a placeholder, and a status icon is
 * picked from the record's status string. The library calls convert for each visible row; it hands
 * the row to bindItem, which ends by calling setStatusIcon. Taps on the grey label and on the row
 * both go to the adapter's item click listener, so that listener must be set before a row is
 * tapped.
 */
package com.calnelia.dcpro.adapter.me.strict;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.ProjectItem;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

public class ProjectItemAdapter extends BaseQuickAdapter<ProjectItem.RecordList, ProjectItemViewHolder> {

    /**
     * Source of the resources for the format strings and the context for image loading; it is set
     * once, in the constructor.
     */
    private Activity activity;

    @Override
    protected void convert(ProjectItemViewHolder baseViewHolder, ProjectItem.RecordList item) {
        // Items are ProjectItem.RecordList and holders ProjectItemViewHolder, as the type
        // arguments name them.
        bindItem((ProjectItemViewHolder) baseViewHolder, (ProjectItem.RecordList) item);
    }

    public ProjectItemAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.activity = context;
    }

    /**
     * Sets every view each time it is called, because the library reuses holders for other records
     * as the list scrolls.
     */
    protected void bindItem(final ProjectItemViewHolder holder, ProjectItem.RecordList recordList) {
        // The project_time resource has a placeholder, and the date from
        // DateHelper.formatDataToYMD(applyTime) is put into it; the money, deadline and order
        // amount lines below fill their own resources the same way.
        holder.projectTime.setText(String.format(activity.getResources().getString(R.string.project_time), DateHelper.formatDataToYMD(recordList.applyTime)));
        ImageLoader.getInstance().loadWithPlaceholder(activity, recordList.orderImg, holder.image, R.drawable.bg_default_home_order);
        holder.mProjectName.setText(recordList.orderName);
        holder.projectMoney.setText(String.format(activity.getResources().getString(R.string.apply_money), SysUtils.getTwoPoint(recordList.applyAmount)));
        // The deadline goes into the format string as it stands, with no conversion.
        holder.projectDeadline.setText(String.format(activity.getResources().getString(R.string.project_deadline_month), recordList.deadline));
        holder.money.setText(String.format(activity.getResources().getString(R.string.order_money), SysUtils.getTwoPoint(recordList.orderAmount)));
        setStatusIcon(holder, recordList);

        // Both listeners read getLayoutPosition when tapped, not when bound, so the position stays
        // right after rows shift.
        holder.grey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemClickListener().onItemClick(ProjectItemAdapter.this, holder.itemView, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemClickListener().onItemClick(ProjectItemAdapter.this, holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    /**
     * The status string must not be null, since a switch on a null String throws
     * NullPointerException. A status that no case lists leaves the ImageView unchanged.
     */
    public void setStatusIcon(ProjectItemViewHolder projectItemViewHolder, ProjectItem.RecordList recordList) {
        switch (recordList.status) {

            case "GRAB_WAIT_AUDIT":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_first_audit_ing);
                break;
            // GRAB_AUDIT_FAIL and REPEAT_AUDIT_FAIL share the same icon, ic_status_no_pass.
            case "GRAB_AUDIT_FAIL":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_no_pass);
                break;
            case "GRAB_AUDIT_SUCCESS":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_data);
                break;
            case "REPEAT_AUDIT":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_again_audit);
                break;
            case "REPEAT_AUDIT_FAIL":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_no_pass);
                break;
            case "WAIT_CONFIRM":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_wait_confirm);
                break;
            case "CONTRACT_INVALID":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_fail);
                break;
            case "REPEAT_TRANSFER":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_wait_pay);
                break;
            case "PAY_BACK_ING":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_ing);
                break;
            case "PAY_LATE":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_late);
                break;
            case "PAY_BACK_SUCCESS":
                projectItemViewHolder.status.setImageResource(R.drawable.ic_status_complete);
                break;
        }
    }
}
