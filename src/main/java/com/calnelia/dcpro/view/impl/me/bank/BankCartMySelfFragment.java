/*
 * Shows the user's bank card and offers a way to add one. initView reads the "cardId" argument,
 * creates the API client, wires the add-card and update buttons, then calls loadBankCard. If the
 * response holds any records, the first one fills the card container with bank name, branch and
 * icon. If the list is empty, or the server answers with error code "101", the add-card row is
 * made visible instead. The toolbar gets a back icon that forwards to the host activity's back
 * press.
 */
package com.calnelia.dcpro.view.impl.me.bank;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.BankList;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

/**
 * Description:银行卡管理
 */

public class BankCartMySelfFragment extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.add_bank)
    LinearLayout mAddBankCart;
    @BindView(R.id.bang_icon)
    ImageView mBankIcon;
    @BindView(R.id.bank)
    TextView mCartName;
    @BindView(R.id.address)
    TextView mBankAddress;
    @BindView(R.id.bank_container)
    LinearLayout mBankContainer;
    @BindView(R.id.update)
    TextView mUpdateBank;

    /**
     * Read from the fragment arguments and passed on to the add-card screen only when it is
     * non-empty.
     */
    private String cardId;
    private AppApi bankApiClient;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_bank_myself;
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment must be created with an arguments Bundle, since getArguments() is
        // dereferenced directly here.
        cardId = getArguments().getString("cardId");
        // Must be assigned before loadBankCard below, which builds its request from this client.
        bankApiClient = new AppApi();
        mAddBankCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // A null or empty cardId leaves the Bundle without a "cardId" key, so
                // BankCartFragment receives no card id.
                if (!TextUtils.isEmpty(cardId)) {
                    mBundle.putString("cardId", cardId);
                }
                SingleFragmentActivity.start(getActivity(), BankCartFragment.class.getName(), mBundle);
            }
        });
        mUpdateBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updating a card is not done in the app; the button only shows a toast telling
                // the user to contact customer service.
                toast("请联系客服");
            }
        });
        // The request starts from initView, after the client and listeners exist, rather than from
        // initData.
        loadBankCard();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Subscribes to getBankCards through a LoadingSubscriber bound to the host activity; results
     * come back through the overridden callbacks below, which toggle the two layouts.
     */
    public void loadBankCard() {
        RxHelper.toSubscribe(bankApiClient.getBankCards(), new LoadingSubscriber<BankList>(getActivity()) {
            @Override
            protected void _onNext(BankList mBankList) {
                // Only index 0 is shown; a response with three cards displays the first and
                // ignores the other two.
                if (mBankList.recordList.size() > 0) {
                    BankList.RecordListBean mRecord = mBankList.recordList.get(0);
                    mBankContainer.setVisibility(View.VISIBLE);
                    mCartName.setText(mRecord.bankName);
                    mBankAddress.setText(mRecord.bankBranch);
                    // The icon loads through the fragment, with bg_default_home_order as the
                    // placeholder until the image arrives.
                    ImageLoader.getInstance().loadFragmentWithPlaceholder(BankCartMySelfFragment.this, mRecord.bankIcon, mBankIcon, R.drawable.bg_default_home_order);
                } else {
                    mAddBankCart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String header, String code) {
                super._onError(header, code);
                // Code "101" is handled like an empty list and reveals the add-card row; other
                // codes change no visibility here.
                if (code.equals("101")) {
                    mAddBankCart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String header, String code, boolean isShowToast) {
                super._onError(header, code, isShowToast);
                if (code.equals("101")) {
                    mAddBankCart.setVisibility(View.VISIBLE);
                }
            }
        }, true);
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.bank_cart);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Ties the immersion bar's status-bar handling to the toolbar so the title bar sits below
        // the status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }
}
