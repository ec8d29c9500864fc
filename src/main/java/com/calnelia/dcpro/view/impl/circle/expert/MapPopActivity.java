/*
 * Acts as a popup that shows up to three experts of one region, with a close button and a button
 * that opens the full list in ExpertListFragment. start packs the region name and expert list into
 * the intent. initView sizes and centers the window and plays an enter animation, and initData
 * fills the adapter. Every exit goes through onBackPressed, which plays the exit animation and
 * finishes only when it ends.
 */
package com.calnelia.dcpro.view.impl.circle.expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.circle.expert.MapExpertAdapter;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.circle.ExpertLocation;
import com.calnelia.dcpro.core.SingleFragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapPopActivity extends BaseActivity {
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.look_more)
    Button mMore;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.container)
    LinearLayout mContainer;
    private MapExpertAdapter adapter;
    private Animation exitAnimation;
    List<ExpertLocation.ExpertList> expertList = new ArrayList<>();
    private String province;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.expert_map_window;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The window is full width, content height and centered, and touches outside do not close
        // it, so only its buttons or back close the popup.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);
        exitAnimation = (Animation) AnimationUtils.loadAnimation(this, R.anim.map_pop_exit);
        // Holds the container at the exit animation's last frame until finish runs, so it does not
        // flash back into view.
        exitAnimation.setFillAfter(true);
        mContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.map_pop_enter));
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }
        });
        adapter = new MapExpertAdapter(this, R.layout.item_map_expert, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        province = getIntent().getStringExtra("province");
    }

    /**
     * look_more has no break. After opening the full list it falls through to the close case and
     * plays the exit animation as well.
     */
    @OnClick({R.id.close, R.id.look_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.look_more:
                Bundle bundle = new Bundle();
                // Passes the complete list, not the three-item preview. Five experts show three
                // here and five on the next screen.
                bundle.putSerializable("expert", (Serializable) expertList);
                SingleFragmentActivity.start(this, ExpertListFragment.class.getName(), bundle);
            case R.id.close:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        expertList = (List<ExpertLocation.ExpertList>) getIntent().getSerializableExtra("expert");
        // subList is a view of the first three items, so a list of five shows items 0 to 2. The
        // intent must carry a list, because a missing extra makes size() throw.
        if (expertList.size() > 3) {
            List<ExpertLocation.ExpertList> data = expertList.subList(0, 3);
            adapter.addData(data);
        } else {
            adapter.addData(expertList);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish with the exit animation, and finish happens in its end
        // listener.
        mContainer.startAnimation(exitAnimation);
    }

    public static void start(Context context, List<ExpertLocation.ExpertList> expertList, String province) {
        Intent intent = new Intent(context, MapPopActivity.class);
        intent.putExtra("province", province);
        // The list must be Serializable to go in as an extra, or the cast fails.
        intent.putExtra("expert", (Serializable) expertList);
        context.startActivity(intent);
    }

}
