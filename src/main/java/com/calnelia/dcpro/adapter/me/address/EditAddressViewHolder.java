/*
 * Row holder for an address item that binds its name, phone, address, more icon, checkbox, edit
 * and delete views by id on construction, so the adapter uses the fields directly.
 */
package com.calnelia.dcpro.adapter.me.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;

public class EditAddressViewHolder extends BaseViewHolder {

    @BindView(R.id.people_name)
    TextView name;
    @BindView(R.id.phone_num)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.more_address)
    ImageView more;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.delete)
    TextView delete;

    public EditAddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
