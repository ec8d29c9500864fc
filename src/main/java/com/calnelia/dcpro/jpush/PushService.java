/*
 * Turns a tapped push notification into navigation. receiveMessageOpen takes OpenNotification
 * events from the bus, and dispatchOpen parses the extra JSON into a PushPayload and switches on
 * its type to start the matching screen from the stored context. One lazily created instance keeps
 * that context. onGetTokenId replays a pending notification through dispatchOpen once a
 * TokenResult with status true supplies AppConfig.mTokenId.
 */
package com.calnelia.dcpro.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.circle.crowd.CrowdEntranceManager;
import com.calnelia.dcpro.view.impl.home.MsgCenterActivity;
import com.calnelia.dcpro.view.impl.me.capital.WithdrawHistoryFragment;
import com.calnelia.dcpro.view.impl.me.order.StrictOrderListActivity;
import com.calnelia.dcpro.view.impl.me.project.StrictProjectListActivity;

import dc.framework.event.BaseEventService;
import dc.framework.http.AppConfig;
import dc.framework.logging.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushService extends BaseEventService{
  private static final String TAG = "PushService";
  /**
   * Notification waiting for a token. While it is non-null, onGetTokenId acts on TokenResult
   * events, and it is cleared after a successful replay.
   */
  private PushMessages.OpenNotification pendingMessage;
  /**
   * putId clears this before adding, so it holds at most one entry, keyed "id".
   */
  private HashMap<String, String> params = new HashMap<>();
  /**
   * Counts failed token results, and goes back to 0 only after a successful replay.
   */
  private int retryCount = 0;
  private Context context;

  private PushService() {
  }

  public PushService(Context context) {
  	this.context = context;
  }

	private static PushService instance;
	/**
	 * Double-checked creation: the context from the first call is kept, and contexts passed on
	 * later calls are ignored.
	 */
	public static PushService getInstance(Context context){
			if(instance ==null){
				synchronized (PushService.class){
					if (instance == null){
						instance = new PushService(context);
					}
				}
			}
		return instance;
	}

  @Override public void register() {
    super.register();

  }

  @Override public void unregister() {
    super.unregister();

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveMessage(PushMessages.MessageReceived event) {
    String msg = event.message;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) 
  /** 点击通知栏事件处理 */
  public void receiveMessageOpen(PushMessages.OpenNotification event) {
    dispatchOpen(event);
  }

  /**
   * Public, so it can also be called without the bus.
   */
  public void dispatchOpen(PushMessages.OpenNotification event) {
  	String extra = event.extra;
  	String title = event.title;
    // This parse runs before the try, so malformed extra JSON throws to the caller instead of
    // being logged here.
    PushPayload payload = JSON.parseObject(extra, PushPayload.class);

    try {
      // A null payload or null type throws inside the try and is logged. Types without a case, and
      // the cases with an empty body, open nothing.
      switch (payload.getType()) {
        case "MESSAGE_SYSTEM":
          Intent intent = new Intent(context,MsgCenterActivity.class);
          // Needed because context may not be an Activity, and Android requires a new task when
          // starting an activity from a non-Activity context.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);

          break;
        case "MESSAGE_INVEST_DETAIL":
          CrowdEntranceManager.getInstance().loadCrowdEntrance(context, true);
          break;
        //充值
        case "MESSAGE_RECHARGE":
          Bundle bundle = new Bundle();
          // The same fragment serves recharge and withdraw; this "type" extra selects the recharge
          // history.
          bundle.putString("type", "recharge");
          SingleFragmentActivity.start(context, WithdrawHistoryFragment.class.getName(), bundle);
          break;
        //提现
        case "MESSAGE_WITHDRAW":
          Bundle bundle1 = new Bundle();
          bundle1.putString("type", "withdraw");
          SingleFragmentActivity.start(context, WithdrawHistoryFragment.class.getName(), bundle1);
          break;
        case "MESSAGE_PROMOTE":
          break;
        case "MESSAGE_ORDER_DETAIL":
          break;
        case "MESSAGE_GROUP_DETAIL":
          break;
        case "MESSAGE_XIAODIZHU":
          break;
        case "MESSAGE_CUSTOMER":
          break;
        case "MESSAGE_SMALLORDER_REFUND":
          break;
        //确认收货
        case "MESSAGE_SMALLORDER_CONFIRMRECIEVE":
          // The string argument selects the list shown. Confirm-receipt opens SUCCESS, send-goods
          // and audit-fail open ALL, and audit-success opens HAVE_GRAB.
          StrictOrderListActivity.start(context, "SUCCESS");

          break;
        //待发货
        case "MESSAGE_SMALLORDER_SENDGOODS":
          StrictOrderListActivity.start(context, "ALL");

          break;
        //大额订单_审核不通过
        case "MESSAGE_BIGORDER_AUDITFAIL":
          StrictProjectListActivity.launch(context, "ALL");

          break;
        //大额订单_审核成功
        case "MESSAGE_BIGORDER_AUDITSUCCESS":
          StrictProjectListActivity.launch(context, "GRAB_WAIT_AUDIT");

          break;
        //小额订单_审核不通过
        case "MESSAGE_SMALLORDER_AUDITFAIL":
          StrictOrderListActivity.start(context, "ALL");

          break;
        //小额订单_审核成功
        case "MESSAGE_SMALLORDER_AUDITSUCCESS":
          StrictOrderListActivity.start(context, "HAVE_GRAB");

          break;
        //快速申请回款成功
        case "MESSAGE_FASTAPPLY_PAY_BACK_SUCCESS":
          // All the fast-apply cases share the invest-detail behaviour and reload the crowd
          // entrance.
          CrowdEntranceManager.getInstance().loadCrowdEntrance(context, true);
          break;
        //快速申请逾期
        case "MESSAGE_FASTAPPLY_LATE":
          CrowdEntranceManager.getInstance().loadCrowdEntrance(context, true);
          break;
        //快速申请还款成功
        case "MESSAGE_FASTAPPLY_PAYOFF":
          CrowdEntranceManager.getInstance().loadCrowdEntrance(context, true);
          break;
        //快速申请待签收
        case "MESSAGE_FASTAPPLY_CONFIRM":
          CrowdEntranceManager.getInstance().loadCrowdEntrance(context, true);
          break;
        //快速申请审核不通过
        case "MESSAGE_FASTAPPLY_AUDIT_FAIL":
          CrowdEntranceManager.getInstance().loadCrowdEntrance(context, true);
          break;
        //快速申请审核通过
        case "MESSAGE_FASTAPPLY_AUDIT_SUCCESS":
          CrowdEntranceManager.getInstance().loadCrowdEntrance(context, true);
          break;
        case "MESSAGE_SHOP_DETAIL":
          break;
        //卡券
        case "MESSAGE_COUPON":
          break;
        //签到
        case "MESSAGE_SIGN":
          break;
        case "MESSAGE_PREHEAT_PROJECT":
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e2(e.toString());
    }
  }

  public void putId(String id) {
    params.clear();
    params.put("id", id);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  /** tokenId生成结果 */
  public void onGetTokenId(PushMessages.TokenResult event) {
    // Token results are ignored unless a notification is waiting.
    if (pendingMessage != null) {
		    Logger.i(TAG, "get token result");
		    try {
			    JSONObject object = JSON.parseObject(event.result);
			    // Example: {"status":true,"detail":"abc"} sets mTokenId to "abc", replays the
			    // notification, then resets state. A missing status unboxes null and throws, so it
			    // is handled like a failure.
			    if (object.getBoolean("status")) {
				    AppConfig.mTokenId = object.getString("detail");
				    // The token is stored before the replay so the opened screen can use it, and
				    // pendingMessage is cleared only after the replay.
				    dispatchOpen(pendingMessage);
				    retryCount = 0;
				    pendingMessage = null;
				    return;
			    }
		    } catch (Exception e) {
		    	Logger.i(TAG, e);
		    }
      // Reached on status false or after an exception.
      retryCount++;
      // Failures 1, 2 and 3 pass this check, and later failures skip it.
      if(retryCount <= 3){
	      // Handler() binds to the current thread's looper, which is the main thread because the
	      // subscription uses ThreadMode.MAIN.
	      new Handler().postDelayed(new Runnable() {
		      @Override public void run() {
		      }
	      }, 5000);
      }
    }
  }
}
