/*
 * Edits a list of auto-grab product entries. Each row has a product chosen from a bottom wheel
 * picker, an editable price and count, and a delete action behind a confirmation dialog. The
 * picker view is built once in the constructor, filled by updateGoods and shown in a lazily built
 * popup. selectedIndex carries the edited row from the row click to the confirm button. A
 * GoodsTextWatcher writes price and count edits straight into the row's data object, so getData()
 * holds what the user typed.
 */
package com.calnelia.dcpro.adapter.me.auto;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.auto.AutoComm;
import com.calnelia.dcpro.bean.me.auto.AutoGood;
import com.calnelia.dcpro.widget.MessageDialog;
import com.calnelia.dcpro.widget.PopupWindowHelper;

import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoConfigAdapter extends BaseQuickAdapter<AutoComm.AutoGoodList, AutoConfigViewHolder> {

    @Override
    protected void convert(AutoConfigViewHolder helper, AutoComm.AutoGoodList item) {
        bindItem(helper, item);
    }

    private PopupWindowHelper pickerDialog;
    private View pickerView;
    private TextView confirmView;
    private TextView cancelView;
    private WheelPicker wheelPicker;
    //默认选择第一个商品
    private int selectedIndex = 0;
    /**
     * Display names for the wheel. While this list is empty, row clicks refuse to open the picker.
     */
    private List<String> itemNames = new ArrayList<>();

    private MessageDialog deleteDialog;
    private Activity activity;
    private View anchorView;
    /**
     * Selectable products, indexed like itemNames, because confirm reads goods at the wheel's
     * current position.
     */
    private List<AutoGood> goods = new ArrayList<>();

    public AutoConfigAdapter(Activity activity, @LayoutRes int layoutResId, @NonNull List<AutoComm.AutoGoodList> data, View anchor) {
        super(layoutResId, data);
        this.activity = activity;
        this.anchorView = anchor;
        // Called here so that wheelPicker exists before updateGoods calls setData on it.
        initPicker();
    }

    /**
     * Names are always replaced, but a null goods argument keeps the previous goods list. The
     * caller must keep both lists aligned index for index so that confirm picks the product
     * matching the shown name.
     */
    public void updateGoods(List<String> names, List<AutoGood> goods) {

        itemNames.clear();
        itemNames.addAll(names);
        if (goods != null) {
            this.goods.clear();
            this.goods.addAll(goods);
        }
        wheelPicker.setData(itemNames);

    }

    public void initPicker() {
        pickerView = LayoutInflater.from(activity).inflate(R.layout.view_wheelpicker, null);
        cancelView = (TextView) pickerView.findViewById(R.id.cancel);
        confirmView = (TextView) pickerView.findViewById(R.id.confirm);
        wheelPicker = (WheelPicker) pickerView.findViewById(R.id.wheel);
        wheelPicker.setIndicatorColor(activity.getResources().getColor(R.color.app_theme_text_color));
        wheelPicker.setIndicator(true);
        wheelPicker.setCurved(true);
        wheelPicker.setItemTextColor(activity.getResources().getColor(R.color.text_abs_light));
        wheelPicker.setSelectedItemTextColor(activity.getResources().getColor(R.color.text_black));


        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies name, id, buyMainId and spec from the product under the wheel into the
                // row being edited. For example, with selectedIndex 2 and the wheel on position 0,
                // row 2 takes the fields of goods[0]. notifyItemChanged then rebinds only that
                // row.
                getData().get(selectedIndex).commodityName = goods.get(wheelPicker.getCurrentItemPosition()).commodityName;
                getData().get(selectedIndex).commodityId = goods.get(wheelPicker.getCurrentItemPosition()).commodityId;
                getData().get(selectedIndex).buyMainId = goods.get(wheelPicker.getCurrentItemPosition()).buyMainId;
                getData().get(selectedIndex).specName = goods.get(wheelPicker.getCurrentItemPosition()).specName;
                pickerDialog.dismiss();
                notifyItemChanged(selectedIndex);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });

    }

    public void showPicker() {
        // showAtLocation returns the helper, so the first call builds, shows and stores the popup
        // in one chain; later calls reuse it. It opens at the bottom of anchorView with the
        // wheel_picker animation.
        if (pickerDialog == null) {
            pickerDialog = new PopupWindowHelper.Builder(activity)
                    .setOutsideTouchable(true)
                    .setContentView(pickerView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.wheel_picker)
                    .create().showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            pickerDialog.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }

    }

    public void showDeleteDialog(final int position) {
        if (deleteDialog == null) {
            deleteDialog = new MessageDialog.Builder(activity)
                    .setCancelable(true)
                    .setSecondButton(R.id.cancel, activity.getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "确定删除")
                    .setMessage(R.id.content, "")
                    .setTitle(R.id.title, "您确定要删除吗？")
                    .setLayoutId(R.layout.view_dialog)
                    .create();
        } else {
            deleteDialog.showIfHidden();
        }
        // Replaced on every call, so confirming removes the position from this request rather than
        // from an earlier one. remove updates the data list and notifies the list.
        deleteDialog.setListener(new MessageDialog.OnDialogButtonListener() {
            @Override
            public void onSecondButtonClick() {
                deleteDialog.hide();
            }

            @Override
            public void onFirstButtonClick() {
                remove(position);
                deleteDialog.hide();
            }
        });
    }

    protected void bindItem(final AutoConfigViewHolder holder, AutoComm.AutoGoodList item) {
        holder.pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name list means updateGoods has supplied no products, so a toast is
                // shown instead of an empty picker.
                if (itemNames.size() <= 0) {
                    ToastUtils.showToast(activity, "未获取到商品信息", Toast.LENGTH_SHORT);
                    return;
                }
                // Layout position is read at click time because the row may have moved since
                // binding.
                selectedIndex = holder.getLayoutPosition();
                showPicker();
            }
        });

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemNames.size() <= 0) {
                    ToastUtils.showToast(activity, "未获取到商品信息", Toast.LENGTH_SHORT);
                    return;
                }
                selectedIndex = holder.getLayoutPosition();
                showPicker();
            }
        });

        // "---" stands in for a missing spec.
        if (TextUtils.isEmpty(item.specName)) {
            holder.spec.setText("---");
        } else {
            holder.spec.setText(item.specName);
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(holder.getLayoutPosition());
            }
        });


        // Rows are recycled, so the watchers attached for the previous item are found through the
        // view tag and removed first. Otherwise, setting this item's text below would write it
        // into the old item.
        if (holder.price.getTag() instanceof GoodsTextWatcher) {
            holder.price.removeTextChangedListener(((GoodsTextWatcher) holder.price.getTag()));
        }
        if (holder.count.getTag() instanceof GoodsTextWatcher) {
            holder.count.removeTextChangedListener(((GoodsTextWatcher) holder.count.getTag()));
        }

        if (TextUtils.isEmpty(item.price)) {
            holder.price.setText("");
        } else {
            holder.price.setText(item.price);
        }

        if (TextUtils.isEmpty(item.grabNum)) {
            holder.count.setText("");
        } else {
            holder.count.setText(item.grabNum);
        }

        // New watchers are added only after setText, so filling the fields does not write back
        // into the item. Each watcher is stored in the view tag so the next bind can remove it.
        GoodsTextWatcher priceWatcher = new GoodsTextWatcher(R.id.price, item, holder.price, holder);

        holder.price.addTextChangedListener(priceWatcher);
        holder.price.setTag(priceWatcher);

        GoodsTextWatcher countWatcher = new GoodsTextWatcher(R.id.count, item, holder.count, holder);
        holder.count.addTextChangedListener(countWatcher);
        holder.count.setTag(countWatcher);

        holder.price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.price.clearFocus();
                }
            }
        });
        holder.count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.count.clearFocus();
                }
            }
        });

        // The label uses a 1-based number passed through SysUtils.convert; position 0 passes 1.
        holder.number.setText("抢单商品(" + SysUtils.convert(holder.getLayoutPosition() + 1) + ")");
        // Placeholder prompting the user to choose a product while the row has none.
        if (TextUtils.isEmpty(item.commodityName)) {
            holder.name.setText("请选择商品");
        } else {
            holder.name.setText(item.commodityName);
        }
    }

    /**
     * One watcher is made per field per bind, and fieldId decides whether typed text goes to the
     * price or the grabNum of the bound item.
     */
    public class GoodsTextWatcher implements TextWatcher {
        AutoConfigViewHolder holder;
        private int fieldId;
        private EditText editText;
        private AutoComm.AutoGoodList goods;

        public GoodsTextWatcher(int fieldId, AutoComm.AutoGoodList goods, EditText editText, AutoConfigViewHolder holder) {
            this.goods = goods;
            this.editText = editText;
            this.holder = holder;
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimmed text is stored on every change, so " 12 " is saved as "12" and clearing the
            // field stores an empty string. Nothing is parsed or validated here.
            if (fieldId == R.id.price) {
                goods.price = s.toString().trim();
            } else if (fieldId == R.id.count) {
                goods.grabNum = s.toString().trim();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
