/*
 * Shows the user's saved addresses in a list, with a Loading view covering the loading, empty and
 * error states. The list comes from UserRepository.getAddressList. Setting a default or deleting
 * goes through the adapter's listener, and the list returned by those calls replaces the adapter's
 * data. The add button opens FragmentCompileAddress for request 1010, and result 1100 or 1101
 * triggers a fresh load. initView must run before initData, because loadAddresses uses the
 * repository and adapter that initView creates.
 */
package com.calnelia.dcpro.view.impl.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.address.EditAddressAdapter;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.address.Address;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

import java.util.List;

public class FragmentEditAddress extends BaseNoLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_address)
    LinearLayout mAddAddress;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.load_view)
    Loading mLoadingView;

    private EditAddressAdapter addressAdapter;

    private UserRepository addressRepository;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_edit_address;
    }

    @Override
    protected void initView() {
        super.initView();

        // Retry after an error reloads with the same false flag as the first load. onLoaded swaps
        // the Loading view for the list.
        mLoadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRetry() {
                loadAddresses(false);
            }

            @Override
            public void onLoaded() {
                mLoadingView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEmpty() {

            }
        });
        // The loading state is shown before the first request is sent. That request passes false
        // as the last argument of toSubscribe.
        mLoadingView.showLoading();

        addressAdapter = new EditAddressAdapter(getActivity(), R.layout.item_edit_address);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // bindToRecyclerView attaches the adapter to the list as well as linking the two.
        addressAdapter.bindToRecyclerView(mRecyclerView);

        addressRepository = new UserRepository();
        // 地址item操作
        addressAdapter.setListener(new EditAddressAdapter.AddressActionListener() {
            @Override
            public void onCheckedChange(boolean isChecked, Address address) {
                // Only a true isChecked sends a request; false just shows a toast and leaves the
                // list unchanged.
                if (isChecked) {
                    RxHelper.toSubscribe(addressRepository.setDefaultAddress(SysUtils.goToString(address.id)),
                            new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object o) {
                            // The response is expected to be the full updated list, and it
                            // replaces the shown data.
                            List<Address> addresses = (List<Address>)o;
                            addressAdapter.setNewData(addresses);
                        }
                    }, true);
                } else {
                    toast("已经是默认地址");
                }
            }

            @Override
            public void onDelete(Address address) {
                // Delete also answers with the remaining list, which replaces the shown data. An
                // empty answer here does not switch the Loading view to its empty state.
                RxHelper.toSubscribe(addressRepository.deleteAddress(SysUtils.goToString(address.id)),
                        new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        List<Address> addresses = (List<Address>)o;
                        addressAdapter.setNewData(addresses);
                    }
                }, true);
            }

            @Override
            public void onEdit(Address address) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        loadAddresses(false);
    }

    /**
     * showLoading is passed unchanged to RxHelper.toSubscribe. An empty result shows the empty
     * state with its image and message; otherwise the content is shown. The adapter receives the
     * list in both cases.
     */
    public void loadAddresses(boolean showLoading) {
        RxHelper.toSubscribe(addressRepository.getAddressList(),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        List<Address> addresses = (List<Address>)o;
                        if (addresses.size() <= 0) {
                            mLoadingView.showEmpty(R.drawable.bg_no_address, "暂无收货地址");
                        } else {
                            mLoadingView.showContent();
                        }
                        addressAdapter.setNewData(addresses);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // The error state offers retry, which calls back into onRetry above.
                        mLoadingView.showError();
                    }
                }, showLoading);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the edit result (1100) and the add result (1101) from FragmentCompileAddress reload
        // the list. Any other result leaves the list as it is.
        if (requestCode == 1010 && resultCode == 1100) {
            loadAddresses(true);
        }

        if (requestCode == 1010 && resultCode == 1101) {
            loadAddresses(true);
        }
    }

    @OnClick(R.id.add_address)
    public void click() {
        Bundle args = new Bundle();
        SingleFragmentActivity.startForResult(mActivity, FragmentCompileAddress.class.getName(), args, 1010);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.add_address);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }
}
