/*
 * Row holder for an auto-grab product entry. Its constructor binds the name, number, spec, price
 * and count fields and the pop and delete icons by id, so AutoConfigAdapter uses them directly.
 */
package com.calnelia.dcpro.adapter.me.auto;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;

public class AutoConfigViewHolder extends BaseViewHolder {
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.spec)
    TextView spec;

    @BindView(R.id.price)
    EditText price;

    @BindView(R.id.count)
    EditText count;

    @BindView(R.id.pop)
    ImageView pop;

    @BindView(R.id.delete)
    ImageView delete;

    public AutoConfigViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }
}
