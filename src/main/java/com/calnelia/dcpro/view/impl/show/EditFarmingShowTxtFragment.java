/*
 * Screen fragment for editing one piece of text: it fills the input from the host activity's
 * "value" extra, and Save accepts the text only if it is not empty. The text is then returned as
 * "showTitle" with RESULT_OK to whoever started the host activity, and the host is finished. The
 * Save tap arrives through onViewClicked, which the view binding wires to the menu view.
 */
package com.calnelia.dcpro.view.impl.show;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.farmshow.FarmShowApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;

import dc.framework.utils.KeyboardUtils;
import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

public class EditFarmingShowTxtFragment extends BaseNoLazyFragment {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.et_input)
    EditText etInput;

    /**
     * Set by checkInput from the input field on each Save tap, and read by finishWithResult.
     */
    private String text;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_edit_farming_show_txt;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before going back, while the host activity is still
                // attached.
                KeyboardUtils.closeInputMethod(getActivity());
                getActivity().onBackPressed();
            }
        });
        mToolbarTitle.setText(R.string.edit_txt_text);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black_one_color));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));

        mMenu.setTextColor(getResources().getColor(R.color.black_one_color));
        mMenu.setVisibility(View.VISIBLE);
        // No click listener is set here; the Save tap is wired through the @OnClick method below.
        mMenu.setText(R.string.save);
    }

    @Override
    protected void initView() {
        super.initView();
        loadText();
    }

    private void loadText() {
        Intent intent = getActivity().getIntent();
        // Without a "value" extra the field starts empty; the extra is read as a Serializable and
        // cast to String.
        if (intent.getExtras() != null && intent.getExtras().containsKey("value")) {
            String desc = (String) intent.getExtras().getSerializable("value");
            etInput.setText(desc);
            // Puts the cursor after the loaded text.
            etInput.setSelection(desc.length());
        }
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInputFromInputMethod(etInput.getWindowToken(), 0);
    }

    @OnClick(R.id.menu)
    public void onViewClicked() {
        if (checkInput())
            finishWithResult();
    }

    /**
     * Reads the current text and shows a hint toast when StringUtils.isEmpty reports it empty,
     * which blocks the save.
     */
    private boolean checkInput() {
        boolean enableSubmit = true;
        text = etInput.getText().toString();
        if (StringUtils.isEmpty(text)) {
            enableSubmit = false;
            ToastUtils.showNormalShort(getActivity(), R.string.et_hint_text);
        }
        return enableSubmit;
    }

    @Override
    protected void initData() {
        super.initData();
        initPresenter();
    }

    private FarmShowApi presenter;

    /**
     * Creates the API object once; later calls keep the existing instance.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new FarmShowApi();
        }
    }

    /**
     * The result is set on the host activity, so the caller of that activity receives "showTitle",
     * not a parent fragment.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("showTitle", text);
        getActivity().setResult(Activity.RESULT_OK, intent);
        KeyboardUtils.closeInputMethod(getActivity());
        getActivity().finish();
    }
}
