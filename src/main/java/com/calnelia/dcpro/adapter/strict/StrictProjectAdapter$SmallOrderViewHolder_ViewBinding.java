/*
 * Wires a StrictProjectAdapter.SmallOrderViewHolder to its row view, storing seven views looked up
 * by id in the holder's fields and clearing them in unbind. Six lookups are optional and leave
 * their field null when the id is absent. Price alone is required, matching the holder's only
 * field without @Nullable.
 */
package com.calnelia.dcpro.adapter.strict;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class StrictProjectAdapter$SmallOrderViewHolder_ViewBinding implements Unbinder {
	private StrictProjectAdapter.SmallOrderViewHolder target;

	@UiThread
	public StrictProjectAdapter$SmallOrderViewHolder_ViewBinding(StrictProjectAdapter.SmallOrderViewHolder target,
			View source) {
		this.target = target;

		target.spec = Utils.findOptionalViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
		target.specName = Utils.findOptionalViewAsType(source, R.id.spec_name, "field 'specName'", TextView.class);
		target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
		target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
		// Throws if the layout lacks R.id.price, so every row layout used with this holder must
		// contain it.
		target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
		target.priceName = Utils.findOptionalViewAsType(source, R.id.price_name, "field 'priceName'", TextView.class);
		target.buy = Utils.findOptionalViewAsType(source, R.id.buy, "field 'buy'", ImageButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Clearing target before the fields makes a repeated unbind throw rather than run twice.
		StrictProjectAdapter.SmallOrderViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.spec = null;
		target.specName = null;
		target.image = null;
		target.name = null;
		target.price = null;
		target.priceName = null;
		target.buy = null;
	}
}
