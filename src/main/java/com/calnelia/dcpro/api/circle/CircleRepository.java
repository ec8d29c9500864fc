/*
 * Gives the friend-circle calls the same threading as the farm calls: each method forwards to
 * CircleApi through applySchedulers, so the request runs on the IO scheduler and results arrive on
 * the Android main thread. The api field is private, so every circle request made through this
 * class gets those schedulers.
 */
package com.calnelia.dcpro.api.circle;

import com.calnelia.dcpro.bean.circle.CircleMessageList;
import com.calnelia.dcpro.bean.circle.CircleUnRead;
import com.calnelia.dcpro.bean.circle.FriendHeader;
import com.calnelia.dcpro.bean.circle.FriendList;

import com.calnelia.dcpro.api.base.BaseRepository;

import rx.Observable;

import dc.framework.http.RetrofitServiceManager;
import dc.framework.http.RxResponse;

import java.util.List;

public class CircleRepository extends BaseRepository {
  private CircleApi api = RetrofitServiceManager.getInstance().create(CircleApi.class);

  /**
   * page and size become the pageNum and numPerPage query parameters.
   */
  public Observable<RxResponse<FriendList>> fetchFriendList(int page, int size) {
    return applySchedulers(api.fetchFriendList(page, size));
  }

  public Observable<RxResponse<Object>> likeFriend(String busId, String isGiveUp, String busType) {
    return applySchedulers(api.likeFriend(busId, isGiveUp, busType));
  }

  public Observable<RxResponse<Object>> collectFriend(String busId, String isGiveUp, String busType) {
    return applySchedulers(api.collectFriend(busId, isGiveUp, busType));
  }

  /**
   * busId here feeds the api's parentId parameter, which is sent under the busId form field; no
   * targetId is sent.
   */
  public Observable<RxResponse<Object>> createReply(String content, String isReply, String busId) {
    return applySchedulers(api.createReply(content, isReply, busId));
  }

  /**
   * Arguments keep the api order: content, isReply, targetId, busId.
   */
  public Observable<RxResponse<Object>> createComment(String content, String isReply, String targetId, String busId) {
    return applySchedulers(api.createComment(content, isReply, targetId, busId));
  }

  /**
   * friendReq is sent as the publishFriendCircleVo form field, so it must already be in the string
   * form the server expects.
   */
  public Observable<RxResponse<Object>> publishFriendCircle(String content, String friendReq) {
    return applySchedulers(api.publishFriendCircle(content, friendReq));
  }

  public Observable<RxResponse<FriendList.RecordList>> fetchFriendByContentId(String contentId) {
    return applySchedulers(api.fetchFriendByContentId(contentId));
  }

  public Observable<RxResponse<CircleMessageList>> fetchMessages(int page, int size) {
    return applySchedulers(api.fetchMessages(page, size));
  }

  public Observable<RxResponse<List<CircleUnRead>>> fetchUnreadList() {
    return applySchedulers(api.fetchUnreadList());
  }

  public Observable<RxResponse<Object>> markMessagesRead() {
    return applySchedulers(api.markMessagesRead());
  }

  public Observable<RxResponse<FriendHeader>> fetchFriendHeader() {
    return applySchedulers(api.fetchFriendHeader());
  }
}
