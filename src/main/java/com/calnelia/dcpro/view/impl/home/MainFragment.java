/*
 * Drives a home screen of five feature cards from a home list request, and falls back to built-in
 * titles and images when the request fails. initView sizes the card images from the screen width,
 * and initData starts the requests. Each result or failure goes through showHomeData, which fills
 * the cards and sets the homeData and dataLoaded fields. The click handler reads those fields to
 * decide, per card, whether to open a native screen, open a web page, show a toast, or request the
 * call permission and then show a call dialog that opens the phone dialer.
 */
package com.calnelia.dcpro.view.impl.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.main.MainBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.circle.crowd.CrowdEntranceManager;
import com.calnelia.dcpro.view.impl.show.FarmingIndustryCircleActivity;
import com.calnelia.dcpro.view.impl.show.FarmingShowHomeActivity;
import com.calnelia.dcpro.widget.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

public class MainFragment extends BaseNoLazyFragment {

	@BindView(R.id.toolbar_container)
	Toolbar mToolbar;

	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;

	@BindView(R.id.image)
	ImageView mToolBarImage;

	@BindView(R.id.framer_show_title)
	TextView mFramerShowTitle;

	@BindView(R.id.framer_show_desc)
	TextView mFramerShowDesc;

	@BindView(R.id.order_title)
	TextView mOrderTitle;

	@BindView(R.id.order_desc)
	TextView mOrderDesc;

	@BindView(R.id.crowd_title)
	TextView mCrowdTitle;

	@BindView(R.id.crowd_desc)
	TextView mCrowdDesc;

	@BindView(R.id.shop_title)
	TextView mShopTitle;

	@BindView(R.id.shop_desc)
	TextView mShopDesc;

	@BindView(R.id.shop_title2)
	TextView mShopTitle2;

	@BindView(R.id.shop_desc2)
	TextView mShopDesc2;

	@BindView(R.id.framer_manage_title)
	TextView mFramerManageTitle;

	@BindView(R.id.framer_manage_desc)
	TextView mFramerManageDesc;

	@BindView(R.id.bg_farmer_show)
	ImageView mFramerShowBackground;

	@BindView(R.id.bg_order)
	ImageView mOrderBackground;

	@BindView(R.id.bg_crowd)
	ImageView mCrowdBackground;

	@BindView(R.id.bg_shop)
	ImageView mShopBackground;

	@BindView(R.id.bg_shop2)
	ImageView mShopBackground2;

	@BindView(R.id.bg_framer_manage)
	ImageView mFramerManageBackground;

	@BindView(R.id.crowd_and_shop_container)
	LinearLayout mCrowdAndShopContainer;

	@BindView(R.id.farmer_container)
	FrameLayout mFarmerContainer;

	@BindView(R.id.order_container)
	FrameLayout mOrderContainer;

	@BindView(R.id.crowd_container)
	FrameLayout mCrowdContainer;

	@BindView(R.id.shop_container)
	FrameLayout mShopConteiner;

	@BindView(R.id.shop_container2)
	FrameLayout mShopContainer2;

	@BindView(R.id.farmer_manage_container)
	FrameLayout mFarmerManageContainer;


	private static final String HOME_LIST_URL = "app/pro/home/homeList";

	/**
	 * Width-to-height ratio of the three full-width banner images; initView divides the banner
	 * width by it to get the height.
	 */
	private static final float BANNER_ASPECT_RATIO = 2.0588235f;

	/**
	 * Holds the last non-null bean given to showHomeData; the default branch leaves it unchanged,
	 * so earlier server data can survive a later failure.
	 */
	private MainBean homeData;

	private AppApi homeModel;

	/**
	 * True after cards were filled from a server bean, false after the defaults were shown; click
	 * refuses to navigate while it is false.
	 */
	private boolean dataLoaded = true;

	@Override
	protected int setLayoutId() {
		return R.layout.fm_main;
	}

	@Override
	protected void initView() {
		super.initView();
		homeModel = new AppApi();

		int[] screenSize = SysUtils.getScreenSize(getActivity());
		// Banner width is the screen width (index 0 of the array) less 12dp on each side; for a
		// 1080px screen where dip2px returns 36, that is 1080 - 72 = 1008px.
		int actualBannerWidth = screenSize[0] - SysUtils.dip2px(getActivity(), 12) * 2;
		// The int cast truncates: 1008 / 2.0588235 is about 489.6, so the height is 489px.
		int actualBannerHeight = (int) (actualBannerWidth / BANNER_ASPECT_RATIO);
		FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(actualBannerWidth,
				actualBannerHeight);
		mFramerShowBackground.setLayoutParams(bannerLayoutParams);
		mOrderBackground.setLayoutParams(bannerLayoutParams);
		mFramerManageBackground.setLayoutParams(bannerLayoutParams);

		// Two square tiles sit side by side with three 12dp gaps, at both edges and in the middle;
		// with the same numbers, (1080 - 108) / 2 = 486px per side.
		int actualImgWidth = (screenSize[0] - SysUtils.dip2px(getActivity(), 12) * 3) / 2;
		FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(actualImgWidth,
				actualImgWidth);
		mCrowdBackground.setLayoutParams(imgLayoutParams);
		mShopBackground.setLayoutParams(imgLayoutParams);

	}

	@Override
	protected void initData() {
		super.initData();
		// Both requests are started here and each can call showHomeData, so whichever delivers
		// last decides what the cards show.
		loadHomeList();
		loadHomeListWithFallback();
	}

	/**
	 * Shows the home list on success; it has no _onError override, so a failure is left to
	 * LoadingSubscriber's own handling. The boolean flags passed to RxHelper are the reverse of
	 * those in loadHomeListWithFallback.
	 */
	public void loadHomeList() {
		RxHelper.toSubscribe(
				homeModel.getHomeList(),
				new LoadingSubscriber(getActivity()) {
					@Override
					protected void _onNext(Object o) {
						showHomeData((MainBean) o);
					}
				},
				true,
				HOME_LIST_URL,
				false
		);
	}


	/**
	 * Any error message leads to showHomeData(null), which fills the cards with built-in defaults
	 * and clears dataLoaded.
	 */
	public void loadHomeListWithFallback() {
		RxHelper.toSubscribe(
				homeModel.getHomeList(),
				new LoadingSubscriber(getActivity()) {
					@Override
					protected void _onNext(Object o) {
						showHomeData((MainBean) o);
					}

					@Override
					protected void _onError(String message) {
						showHomeData(null);
					}
				},
				false,
				HOME_LIST_URL,
				true
		);
	}

	/**
	 * With a bean, copies proHomeList entries 0 to 4 into the card slots in a fixed order, with
	 * entry 3 feeding both shop cards, then applies the isShow flags; with null, writes fixed
	 * texts and local drawables.
	 */
	public void showHomeData(MainBean bean) {
		if (bean != null) {//拿到数据
			try {
				dataLoaded = true;
				homeData = bean;
				// A null list or one with fewer than five entries throws inside this try. The
				// catch shows a toast, and cards filled before the failing index keep their new
				// values, as do dataLoaded and homeData.
				mFramerShowTitle.setText(bean.proHomeList.get(0).title);
				mFramerShowDesc.setText(bean.proHomeList.get(0).remark);
				ImageLoader.getInstance()
						.loadRoundedPlaceholderFragment(this, bean.proHomeList.get(0).img, mFramerShowBackground, 6, R.drawable.bg_main_farmer);

				mOrderTitle.setText(bean.proHomeList.get(1).title);
				mOrderDesc.setText(bean.proHomeList.get(1).remark);
				ImageLoader.getInstance()
						.loadRoundedPlaceholderFragment(this, bean.proHomeList.get(1).img, mOrderBackground, 6, R.drawable.bg_main_order);

				mCrowdTitle.setText(bean.proHomeList.get(2).title);
				mCrowdDesc.setText(bean.proHomeList.get(2).remark);
				ImageLoader.getInstance()
						.loadRoundedPlaceholderFragment(this, bean.proHomeList.get(2).img, mCrowdBackground, 6, R.drawable.bg_main_crowd);

				mShopTitle.setText(bean.proHomeList.get(3).title);
				mShopDesc.setText(bean.proHomeList.get(3).remark);
				ImageLoader.getInstance()
						.loadRoundedPlaceholderFragment(this, bean.proHomeList.get(3).img, mShopBackground, 6, R.drawable.bg_main_shop);

				mShopTitle2.setText(bean.proHomeList.get(3).title);
				mShopDesc2.setText(bean.proHomeList.get(3).remark);
				ImageLoader.getInstance()
						.loadRoundedPlaceholderFragment(this, bean.proHomeList.get(3).img, mShopBackground2, 6, R.drawable.bg_main_shop2);

				mFramerManageTitle.setText(bean.proHomeList.get(4).title);
				mFramerManageDesc.setText(bean.proHomeList.get(4).remark);
				ImageLoader.getInstance()
						.loadRoundedPlaceholderFragment(this, bean.proHomeList.get(4).img, mFramerManageBackground, 6, R.drawable.bg_main_farmer_manage);


				// Only the exact string "0" hides a card; null, empty or any other value leaves
				// its visibility as it was.
				if (!TextUtils.isEmpty(bean.proHomeList.get(0).isShow) && "0".equals(bean.proHomeList.get(0).isShow)) {
					mFarmerContainer.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(bean.proHomeList.get(1).isShow) && "0".equals(bean.proHomeList.get(1).isShow)) {
					mOrderContainer.setVisibility(View.GONE);
				}

				// Hiding the crowd entry removes the whole row that holds the crowd tile and the
				// first shop tile, and shows the second shop card in its place.
				if (!TextUtils.isEmpty(bean.proHomeList.get(2).isShow) && "0".equals(bean.proHomeList.get(2).isShow)) {
					mCrowdAndShopContainer.setVisibility(View.GONE);
					mShopContainer2.setVisibility(View.VISIBLE);
				}

				if (!TextUtils.isEmpty(bean.proHomeList.get(4).isShow) && "0".equals(bean.proHomeList.get(4).isShow)) {
					mFarmerManageContainer.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				toast("数据异常");
			}

		} else {//显示默认数据
			// homeData is kept here, so later taps stop at the dataLoaded check if server data was
			// shown before, or at the homeData null check if none ever arrived.
			dataLoaded = false;
			mFramerShowTitle.setText("农企秀");
			mFramerShowDesc.setText("全方位了解农企");
			ImageLoader.getInstance()
					.loadRoundedResourceFragment(this, R.drawable.bg_main_farmer, mFramerShowBackground, 6, R.drawable.bg_main_farmer);

			mOrderTitle.setText("抢单");
			mOrderDesc.setText("全新的购物模式");
			ImageLoader.getInstance()
					.loadRoundedResourceFragment(this, R.drawable.bg_main_order, mOrderBackground, 6, R.drawable.bg_main_order);

			mCrowdTitle.setText(getString(R.string.crowd));
			mCrowdDesc.setText("全新的体验");
			ImageLoader.getInstance()
					.loadRoundedResourceFragment(this, R.drawable.bg_main_crowd, mCrowdBackground, 6, R.drawable.bg_main_crowd);

			mShopTitle.setText("农资市场");
			mShopDesc.setText("农资产品一应俱全");
			ImageLoader.getInstance()
					.loadRoundedResourceFragment(this, R.drawable.bg_main_shop, mShopBackground, 6, R.drawable.bg_main_shop);

			mShopTitle2.setText("农资市场");
			mShopDesc2.setText("农资产品一应俱全");
			ImageLoader.getInstance()
					.loadRoundedResourceFragment(this, R.drawable.bg_main_shop2, mShopBackground2, 6, R.drawable.bg_main_shop2);

			mFramerManageTitle.setText("农场管理");
			mFramerManageDesc.setText("全新的农业管理模式");
			ImageLoader.getInstance()
					.loadRoundedResourceFragment(this, R.drawable.bg_main_farmer_manage, mFramerManageBackground, 6, R.drawable.bg_main_farmer_manage);

		}

	}
	/**
	 * Handles taps on the six card containers. isOpen "1" opens a native screen, "2" opens the
	 * entry's url in WebActivity, and any other value toasts the entry's tips text.
	 */
	@OnClick({R.id.farmer_container,R.id.order_container,
			R.id.crowd_container, R.id.shop_container,R.id.shop_container2,R.id.farmer_manage_container})
	public void click(View v) {
		// No server data has been shown yet, so a tap does nothing, not even a toast.
		if (homeData == null) {
			return;
		}

		// The last display used the defaults, so the user is asked to reconnect and the older
		// entries are not acted on.
		if (!dataLoaded) {
			toast("请连接网络后重试");
			return;
		}
		switch (v.getId()) {
			case R.id.farmer_container:
				if ("1".equals(homeData.proHomeList.get(0).isOpen)) {
					showActivity(FarmingShowHomeActivity.class);
				} else if ("2".equals(homeData.proHomeList.get(0).isOpen)) {
					WebActivity.startWithUrl(getActivity(), homeData.proHomeList.get(0).url);
				} else {
					toast(homeData.proHomeList.get(0).tips);
				}
				break;
			case R.id.order_container:
				if ("1".equals(homeData.proHomeList.get(1).isOpen)) {
					SingleFragmentActivity.start(getActivity(), StrictOrderFragment.class.getName(), null);
				} else if ("2".equals(homeData.proHomeList.get(1).isOpen)) {
					WebActivity.startWithUrl(getActivity(), homeData.proHomeList.get(1).url);
				} else {
					toast(homeData.proHomeList.get(1).tips);
				}
				break;
			case R.id.crowd_container:
				if ("1".equals(homeData.proHomeList.get(2).isOpen)) {
					CrowdEntranceManager.getInstance().openCrowd(getActivity());

				} else if ("2".equals(homeData.proHomeList.get(2).isOpen)) {
					WebActivity.startWithUrl(getActivity(), homeData.proHomeList.get(2).url);
				} else {
					toast(homeData.proHomeList.get(2).tips);
				}
				break;
			// Both shop cards read entry 3 and have no native branch; isOpen "1" shows the tips
			// toast like any value other than "2".
			case R.id.shop_container:
			case R.id.shop_container2:
				if ("2".equals(homeData.proHomeList.get(3).isOpen)) {
					WebActivity.startWithUrl(getActivity(), homeData.proHomeList.get(3).url);
				} else {
					toast(homeData.proHomeList.get(3).tips);
				}
				break;
			case R.id.farmer_manage_container:
				if ("1".equals(homeData.proHomeList.get(4).isOpen)) {
					// The entry's remark, also shown as the card's description, is used as the
					// phone number.
					requestCallPermission(homeData.proHomeList.get(4).remark);
				} else if ("2".equals(homeData.proHomeList.get(4).isOpen)) {
					WebActivity.startWithUrl(getActivity(), homeData.proHomeList.get(4).url);
				} else {
					toast(homeData.proHomeList.get(4).tips);

					break;
				}
		}
	}

	/**
	 * Reused across calls while the parsed number stays the same.
	 */
	MessageDialog callDialog;

	/**
	 * The confirm listener reads this field when the button is pressed, not when the listener is
	 * set.
	 */
	String phoneNumber;

	/**
	 * Number the current callDialog was built with; a different parsed number causes a rebuild.
	 */
	private String dialogNumber;

	public void showCallDialog(String phone) {
		try {
			// Keeps the text before the first '('. For example, "12345(day)" becomes "12345", text
			// with no '(' is kept whole, and "(x" gives an empty number.
			phoneNumber = phone.split("\\(")[0];
		} catch (Exception e) {
			// Reached when phone is null or consists only of '(' characters, for which split
			// returns an empty array; a fixed number is used instead.
			phoneNumber = "4001234567";
		}

		// The dialog is rebuilt whenever the parsed number changes, so its message shows the
		// number that is dialled. The listener is replaced each time and dials the phoneNumber
		// field, which holds the latest parsed number.
		if (callDialog == null || !phoneNumber.equals(dialogNumber)) {
			dialogNumber = phoneNumber;
			callDialog = new MessageDialog.Builder(getActivity())
					.setCancelable(false)
					.setSecondButton(R.id.cancel, getResources().getString(R.string.cancel))
					.setFirstButton(R.id.confirm, "确定")
					.setMessage(R.id.content, phoneNumber)
					.setTitle(R.id.title, "是否拨打客服电话？")
					.setLayoutId(R.layout.view_dialog)
					.create();
		} else {
			// A dialog already built for this number is redisplayed through showIfHidden.
			callDialog.showIfHidden();
		}
		// Set on every call, for a new or a reused dialog. Cancel only hides the dialog, and
		// confirm hides it and then passes phoneNumber to dialPhone.
		callDialog.setListener(new MessageDialog.OnDialogButtonListener() {
			@Override
			public void onSecondButtonClick() {
				callDialog.hide();
			}

			@Override
			public void onFirstButtonClick() {
				callDialog.hide();
				dialPhone(phoneNumber);
			}
		});
	}

	/**
	 * 请求拨打电话的权限
	 */
	private void requestCallPermission(final String phone) {
		// The single CALL_PHONE request yields a Boolean result; errors and completion are
		// ignored.
		new RxPermissions(getActivity())
				.request(Manifest.permission.CALL_PHONE)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean aBoolean) {
						grantResult(aBoolean);
					}

					@Override
					public void onError(Throwable throwable) {

					}

					@Override
					public void onComplete() {

					}

					public void grantResult(Boolean granted) {
						if (granted) {
							// The captured phone argument is used only when permission is granted;
							// a refusal shows a short toast instead.
							showCallDialog(phone);
						} else {
							ToastUtils.showNormalShort(getActivity(), "请求拨打电话被拒");
						}
					}
				});
	}
	public void dialPhone(String phone) {
		// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
		// the user.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		startActivity(intent);
	}
	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// Passes the toolbar to the inherited mImmersionBar as its title bar, after super has run.
		mImmersionBar.titleBar(mToolbar).init();
	}

	@Override
	protected void initToolBar() {
		super.initToolBar();
		mToolbarTitle.setText(R.string.main_farmer);
		mToolBarImage.setVisibility(View.VISIBLE);
		mToolBarImage.setImageResource(R.drawable.ic_circle_camera);
		// The camera icon opens FarmingIndustryCircleActivity.
		mToolBarImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showActivity(FarmingIndustryCircleActivity.class);
			}
		});
	}

	public void refreshHomeList() {
		// Reloads only through the request whose failure shows the default cards.
		loadHomeListWithFallback();
	}

}
