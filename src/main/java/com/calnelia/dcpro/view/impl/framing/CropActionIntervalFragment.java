/*
 * Lists a plot's farming time intervals in a vertical RecyclerView with dividers. The data comes
 * from the farmingTimes field of the host PlotDetailActivity instead of a network request.
 * initView attaches an adapter over an initially empty list, and initData then reads the
 * activity's list and hands it to the adapter with setNewData. The host must be a
 * PlotDetailActivity, or the cast in bindActivity fails.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.farmer.CropIntervalAdapter;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.farm.FarmLandBean;
import com.calnelia.dcpro.widget.recycler.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CropActionIntervalFragment extends BaseNoLazyFragment {


  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  private CropIntervalAdapter adapter;
  private PlotDetailActivity plotActivity;
  /**
   * Starts as an empty list so the adapter has something to hold before initData supplies the real
   * data.
   */
  List<FarmLandBean.FarmingTimeDTOsBean> cropIntervals = new ArrayList<>();

  @Override
  protected int setLayoutId() {
    return R.layout.recycler_view_layout;
  }

  @Override
  protected void initView() {
    super.initView();
    setupRecycler();
  }

  private void setupRecycler() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // An adapter that already exists is reused rather than replaced.
    if (adapter == null) {
      adapter = new CropIntervalAdapter(cropIntervals);
    }
    mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(),
        LinearLayoutManager.VERTICAL,
        10));
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void initData() {
    super.initData();
    bindActivity();
    loadData();
  }

  private void bindActivity() {
    // Throws ClassCastException if the fragment is hosted by any other activity type.
    plotActivity = (PlotDetailActivity) getActivity();
  }

  private void loadData() {
    // No request is made here; the fragment shows whatever farmingTimes holds at this moment.
    cropIntervals = plotActivity.farmingTimes;
    adapter.setNewData(cropIntervals);
  }
}
