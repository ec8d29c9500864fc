/*
 * Declares the Retrofit endpoints for the farmer friend circle: the paged feed, single posts,
 * likes, collects, comments, replies, publishing and the message inbox. Paging uses pageNum and
 * numPerPage query parameters for both the feed and the messages. Likes and collects are POSTs
 * whose values ride in the URL query, while comments and posts go as form-encoded bodies. All
 * responses come wrapped in RxResponse; the write calls use Object as the payload type, so their
 * body is not mapped to a specific class.
 */
package com.calnelia.dcpro.api.circle;

import com.calnelia.dcpro.bean.circle.CircleMessageList;
import com.calnelia.dcpro.bean.circle.CircleUnRead;
import com.calnelia.dcpro.bean.circle.FriendHeader;
import com.calnelia.dcpro.bean.circle.FriendList;

import rx.Observable;

import dc.framework.http.RxResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CircleApi {
  @GET("app/prod/farmerFriend/all")
  Observable<RxResponse<FriendList>> fetchFriendList(
      @Query("pageNum") int pageNum,
      @Query("numPerPage") int numPerPage);

  @GET("app/prod/farmerFriend/findByContentId")
  Observable<RxResponse<FriendList.RecordList>> fetchFriendByContentId(
      @Query("contentId") String contentId);

  /**
   * isGiveUp is a String, not a boolean, so callers pass its text value; collectFriend takes the
   * same three parameters.
   */
  @POST("app/prod/farmerFriend/like")
  Observable<RxResponse<Object>> likeFriend(
      @Query("busId") String busId,
      @Query("isGiveUp") String isGiveUp,
      @Query("busType") String busType);

  @POST("app/prod/farmerFriend/collect")
  Observable<RxResponse<Object>> collectFriend(
      @Query("busId") String busId,
      @Query("isGiveUp") String isGiveUp,
      @Query("busType") String busType);

  /**
   * Form fields here are URL-encoded by Retrofit.
   */
  @FormUrlEncoded
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/prod/farmerFriend/createComment")
  Observable<RxResponse<Object>> createComment(
      @Field("content") String content,
      @Field("isReply") String isReply,
      @Field("targetId") String targetId,
      @Field("busId") String busId);

  /**
   * Same endpoint as createComment but without targetId.
   */
  @FormUrlEncoded
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/prod/farmerFriend/createComment")
  Observable<RxResponse<Object>> createReply(
      @Field("content") String content,
      @Field("isReply") String isReply,
      @Field("busId") String parentId);

  /**
   * The post text and the publishFriendCircleVo string go as two separate form fields.
   */
  @FormUrlEncoded
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/prod/farmerFriend/publishFriendCircle")
  Observable<RxResponse<Object>> publishFriendCircle(
      @Field("content") String content,
      @Field("publishFriendCircleVo") String publishFriendCircleVo);

  @POST("app/prod/farmerFriendMessage/all")
  Observable<RxResponse<CircleMessageList>> fetchMessages(
      @Query("pageNum") int pageNum,
      @Query("numPerPage") int numPerPage);

  @POST("app/prod/farmerFriendMessage/findUnreadList")
  Observable<RxResponse<List<CircleUnRead>>> fetchUnreadList();

  /**
   * No arguments: the request names no message ids.
   */
  @POST("app/prod/farmerFriendMessage/read")
  Observable<RxResponse<Object>> markMessagesRead();

  @POST("app/prod/farmerFriendMessage/findNewBan")
  Observable<RxResponse<FriendHeader>> fetchFriendHeader();
}
