/*
 * Shows a full list of experts passed in the fragment arguments under "expert", with a toolbar
 * whose title comes from "ACT_TITLE" and whose back icon pops the activity. initView creates the
 * RecyclerView's layout manager and adapter, and initData then fills it, so the adapter must exist
 * before initData runs.
 */
package com.calnelia.dcpro.view.impl.circle.expert;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.circle.expert.MapExpertAdapter;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.circle.ExpertLocation;

import java.util.ArrayList;
import java.util.List;

public class ExpertListFragment extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MapExpertAdapter adapter;
    /**
     * initData replaces this wholesale with the list from the arguments, so the initial empty list
     * is only a placeholder.
     */
    private List<ExpertLocation.ExpertList> experts = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_expert_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MapExpertAdapter(getActivity(), R.layout.item_map_expert, true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // This needs non-null arguments. The cast assumes the serialized value is a list of
        // ExpertList items, as MapPopActivity supplies.
        experts = (List<ExpertLocation.ExpertList>) getArguments().getSerializable("expert");
        adapter.addData(experts);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // An empty or absent "ACT_TITLE" falls back to the default title.
        mToolbarTitle.setText(TextUtils.isEmpty(getArguments().getString("ACT_TITLE")) ? "专家咨询" : getArguments().getString("ACT_TITLE"));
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
        // Pads the toolbar under the status bar for the immersive layout.
        mImmersionBar.titleBar(mToolbar).init();
    }


}
