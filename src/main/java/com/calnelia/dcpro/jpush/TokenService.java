/*
 * Restores a session when token events arrive. A LoginExpiredEvent runs refreshToken. With a saved
 * user, it fetches a new token and private key using the stored phone and password; without one,
 * it opens login and fetches a token id with no credentials. Results are written to Hawk and then
 * announced with RefreshTokenEvent. TokenExpiredEvent deletes the saved user and private token,
 * and UnLoginTokenIdIllegalEvent opens the login screen. One instance keeps the context and
 * retryCount across refreshes.
 */
package com.calnelia.dcpro.jpush;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.banner.ActivityStack;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.bean.user.UserInfoDto;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;

import dc.framework.event.BaseEventService;
import dc.framework.event.TokenEvents;
import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxBus;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TokenService extends BaseEventService{
	private static final String TAG = "TokenEventService";
	/**
	 * Once retryCount reaches this value, refreshToken returns without doing anything. The count
	 * goes back to 0 only in a success callback.
	 */
	private static final int MAX_RETRY = 3;
	private int retryCount = 0;
	private Context context;
	/**
	 * Loaded from Hawk on each credentialed refresh, then updated in place by the success
	 * callback.
	 */
	private UserBean userBean;
	public TokenService(Context context) {
		this.context = context;
	}

	private static TokenService instance;
	/**
	 * Double-checked creation: the first caller's context is kept for every later login launch.
	 */
	public static TokenService getInstance(Context context){
		if(instance ==null){
			synchronized (TokenService.class){
				if (instance == null){
					instance = new TokenService(context);
				}
			}
		}
		return instance;
	}
	@Override
	public void register() {
		super.register();

	}

	@Override
	public void unregister() {
		super.unregister();

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void tokenIdIllegal(TokenEvents.LoginExpiredEvent event){
		refreshToken();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void userPwdError(TokenEvents.TokenExpiredEvent event){
		// Both keys are deleted only when a saved user exists; otherwise the private token key is
		// left as it is.
		if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
			Hawk.delete("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
			Hawk.delete("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void unLoginTokenIdIllegal(TokenEvents.UnLoginTokenIdIllegalEvent event){
		Intent intent = new Intent(context, ActivityLogin.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	private void refreshToken(){
		if (retryCount < MAX_RETRY) {
			// The presence of a saved user decides between a credentialed refresh and a fetch with
			// no credentials.
			if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
				userBean = Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
				if (userBean == null || userBean.userInfoDTO == null) {
					return;
				}
				UserInfoDto dto = userBean.userInfoDTO;
				// Without both a phone number and a password nothing is requested, and retryCount
				// does not change.
				if (StringUtils.isEmpty(dto.phoneNo) || StringUtils.isEmpty(dto.password)) {
					return;
				}
				String phone = dto.phoneNo;
				String pwd = dto.password;

				RxHelper.toSubscribe(new UserRepository().getTokenIdAndPrivateKey( phone, pwd), new LoadingSubscriber(context) {
					@Override
					protected void _onNext(Object o) {
						// Results of any other type are ignored, leaving retryCount unchanged.
						if (o instanceof UserBean) {
							UserBean bean = (UserBean) o;
							userBean.tokenId = bean.tokenId;
							userBean.privateKey = bean.privateKey;
							// The whole saved bean is rewritten, with its other fields unchanged.
							Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
							if(!StringUtils.isEmpty(userBean.tokenId)) {
								// An empty token leaves the previous private token key in place.
								Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", userBean.tokenId);
							}
							// Sent after the writes so listeners read the new values from Hawk.
							RxBus.getDefault().send(new RefreshTokenEvent());
							retryCount = 0;
						}
					}

					@Override
					protected void _onError(String message) {
						super._onError(message);
						// Every failure counts toward MAX_RETRY and opens the login screen.
						retryCount++;


						Intent intent = new Intent(context, ActivityLogin.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}

					@Override
					protected void _onError(String status, String message, boolean onlyOK) {
						super._onError(status, message, onlyOK);
						retryCount++;
						Intent intent = new Intent(context, ActivityLogin.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}, false);
			} else {
				// Skips starting the login screen when it is already on top, to avoid stacking a
				// duplicate; the token fetch below runs either way.
				if(ActivityStack.getTopActivity()==null || !(ActivityStack.getTopActivity() instanceof ActivityLogin)) {
					Intent intent = new Intent(context, ActivityLogin.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

				RxHelper.toSubscribe(new UserRepository().getTokenId(), new LoadingSubscriber(context) {
					@Override
					protected void _onNext(Object o) {
						if (!StringUtils.isEmpty(o.toString())) {
							// Stored under the plain token key, not the private one used for
							// logged-in users.
							Hawk.put("com.calnelia.dcpro.utils.Constants_TokenId_Key", o.toString());
							RxBus.getDefault().send(new RefreshTokenEvent());
							retryCount = 0;
						}
					}
					@Override
					protected void _onError(String message) {
						super._onError(message);
						// Failures here only count; unlike the credentialed path, no login screen
						// opens.
						retryCount++;
					}

					@Override
					protected void _onError(String status, String message, boolean onlyOK) {
						super._onError(status, message, onlyOK);
						retryCount++;
					}
					}, false);
				}
			}
		}
	}
