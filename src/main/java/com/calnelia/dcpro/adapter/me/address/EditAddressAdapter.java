/*
 * Binds saved shipping addresses into editable rows and passes row actions outward. Delete goes
 * through a confirmation dialog to the AddressActionListener, the default checkbox reports its
 * requested state to that listener, and edit opens FragmentCompileAddress for a result. One lazily
 * built dialog and one listener serve all rows, and the listener is read at click time, so it may
 * be set after binding.
 */
package com.calnelia.dcpro.adapter.me.address;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.address.Address;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.me.address.FragmentCompileAddress;
import com.calnelia.dcpro.widget.MessageDialog;

public class EditAddressAdapter extends BaseQuickAdapter<Address, EditAddressViewHolder> {

    @Override
    protected void convert(EditAddressViewHolder helper, Address item) {
        bindAddress(helper, item);
    }


    /**
     * These are flag values for Address.flag. Only FLAG_DEFAULT is compared here, and a row's box
     * is checked only when its flag equals it.
     */
    private static final String FLAG_NONE = "0";
    private static final String FLAG_SECONDARY = "1";
    private static final String FLAG_DEFAULT = "2";
    /**
     * Built on the first delete request and reused afterwards.
     */
    private MessageDialog dialog;
    public AddressActionListener listener;
    private Activity activity;

    public EditAddressAdapter(Activity activity, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * Builds the dialog on first use and otherwise re-shows it. The button listener is replaced on
     * every call, so confirming acts on the address passed this time rather than one captured for
     * an earlier row.
     */
    public void showDeleteDialog(final int position, final Address address) {
        if (dialog == null) {
            dialog = new MessageDialog.Builder(activity)
                    .setCancelable(true)
                    .setSecondButton(R.id.cancel, activity.getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "确定删除")
                    .setMessage(R.id.content, "")
                    .setTitle(R.id.title, "您确定要删除该收货地址吗？")
                    .setLayoutId(R.layout.view_dialog)
                    .create();
        } else {
            dialog.showIfHidden();
        }
        dialog.setListener(new MessageDialog.OnDialogButtonListener() {
            @Override
            public void onSecondButtonClick() {
                dialog.hide();
            }

            @Override
            public void onFirstButtonClick() {
                dialog.hide();
                // Removing the address is left to the listener; with no listener set, confirming
                // only hides the dialog.
                if (listener != null) {
                    listener.onDelete(address);
                }

            }
        });
    }

    protected void bindAddress(EditAddressViewHolder holder, final Address address) {

        /** 初始化数据 */
        holder.name.setText(address.userName);
        holder.phone.setText(address.phone);
        // Parts are joined with no separator: province, city, area and street become one string.
        holder.address.setText(address.provinceName + address.cityName + address.areaName + address.address);
        holder.more.setVisibility(View.GONE);

        /** 初始化按钮 */
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(holder.getLayoutPosition(), address);
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packs the row's Address as a Parcelable under the key "address" and starts
                // FragmentCompileAddress with request code 1010.
                Bundle bundle = new Bundle();
                bundle.putParcelable("address", address);
                SingleFragmentActivity.startForResult(activity, FragmentCompileAddress.class.getName(), bundle, 1010);
            }
        });

        /** 根据原地址初始化Flag */
        if (FLAG_DEFAULT.equals(address.flag)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        /** 勾选框点击 */
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When onClick runs, the CheckBox has already toggled, so isChecked is the state
                // the user asked for. The box is then flipped back, so its display changes only on
                // rebind. For example, clicking an unchecked box reports true, then shows
                // unchecked again.
                if (listener != null) {
                    listener.onCheckedChange(holder.checkBox.isChecked(), address);
                }
                if (!holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        });

    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    public interface AddressActionListener {
        void onDelete(Address address);

        void onCheckedChange(boolean isChecked, Address address);

        void onEdit(Address address);
    }
}
