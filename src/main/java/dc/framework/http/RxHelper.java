package dc.framework.http;

import android.text.TextUtils;

import com.d.a.h;

import d.a.b.a_2;
import d.d.o;
import d.d_2;
import d.i.c_2;
import d.j_2;

import dc.framework.event.AuthEvents;
import dc.framework.event.EventBus;

/**
 * RxHelper辅助类
 */
public class RxHelper {

    /**
     * Turns each RxResponse into its detail or an ApiException error. A non-empty key is passed
     * on, so the detail goes through h.a(key, detail) before it is emitted.
     */
    private static <T> d_2.d_3<RxResponse<T>, T> handleResult(final String key) {
        return new d_2.d_3<RxResponse<T>, T>() {
            @Override
            public d_2<T> call(d_2<RxResponse<T>> tObservable) {

                return tObservable.n(new o<RxResponse<T>, d_2<T>>() {
                    @Override
                    public d_2<T> call(RxResponse<T> rxResponse) {

                        d_2 returnValue;

                        if (rxResponse.isSuccess()) {

                            // A success with null detail posts ResponseNullEvent. It then emits
                            // errorMessage in place of detail, without the key, so h.a is not
                            // called.
                            if (rxResponse.detail == null) {
                                RxBus.getDefault().send(new ResponseNullEvent());
                                returnValue = transformData(rxResponse.errorMessage);
                            } else {
                                returnValue = transformData(rxResponse.detail, key);
                            }

                        } else {

                            // Only "1001" and "token_001" post an auth event before failing;
                            // "1020" just fails.
                            if (rxResponse.errorCode.equals("1001")) {
                                EventBus.post(new AuthEvents.LoginExpiredEvent());
                                returnValue = d_2.a(new ApiException("登录已过期，请重新登录", rxResponse.errorCode));
                            } else if (rxResponse.errorCode.equals("1020")) {
                                returnValue = d_2.a(new ApiException("无登录信息，请登录", rxResponse.errorCode));
                            } else if (rxResponse.errorCode.equals("token_001")) {
                                EventBus.post(new AuthEvents.TokenExpiredEvent());
                                returnValue = d_2.a(new ApiException("登录已过期，请重新登录", rxResponse.errorCode));
                            } else {
                                returnValue = d_2.a(new ApiException(rxResponse.errorMessage, rxResponse.errorCode));
                            }
                        }

                        return returnValue;
                    }
                }).d(c_2.e()).g(c_2.e()).d(a_2.a()).a(a_2.a());
            }
        };
    }

    private static <T> d_2<T> transformData(final T data) {
        return transformData(data, null);
    }

    /**
     * h.a runs before onNext; if it throws, the subscriber gets onError and never receives the
     * data.
     */
    private static <T> d_2<T> transformData(final T data, final String key) {
        return d_2.a(new d_2.a_2<T>() {
            @Override
            public void call(j_2<? super T> subscriber) {
                try {
                    if (!TextUtils.isEmpty(key)) {
                        h.a(key, data);
                    }

                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static void toSubscribe(d_2 observable, final LoadingSubscriber subscriber, final boolean isShowLoading) {
        toSubscribe(observable, subscriber, isShowLoading, null, false);
    }

    public static void toSubscribe(d_2 observable, final LoadingSubscriber subscriber, final boolean isShowLoading,
                                   final String key, final boolean isNeedRefresh) {

        d_2 transforms = observable.a(handleResult(key))
                .b(new d.d.b_2() {
                    @Override
                    public void call() {
                        if (isShowLoading) {      //请求数据开始时显示loading
                            subscriber.showProgressDialog();
                        }
                    }
                });


        // Without a key, load is told not to store, and handleResult has already skipped h.a.
        if (TextUtils.isEmpty(key)) {
            load("", transforms, false, false).b(subscriber);
        } else {
            load(key, transforms, true, isNeedRefresh).b(subscriber);
        }
    }

    /**
     * 需要先查询本地缓存，如果有本地缓存，而且不是要实时获取数据，则直接返回本地数据
     * 否则，再需要查询网络数据
     */
    public static <T> d_2<T> load(final String key, d_2 fromNetwork,
                                  final boolean isSave, final boolean isNeedRefresh) {

        //从缓存读取
        d_2<T> fromCache = d_2.a(new d_2.a_2<T>() {
            @Override
            public void call(j_2<? super T> subscriber) {
                // A hit only calls onNext; a miss completes empty so the following source can run.
                T result = (T) h.a(key);
                if (result != null) {
                    subscriber.onNext(result);
                } else {
                    subscriber.onCompleted();
                }
            }
        }).d(c_2.e()).a(a_2.a());

        //缓存数据的处理
        if (!isNeedRefresh) {
            //只要不是需要实时的，都需要读取缓存
            return d_2.b(fromCache, fromNetwork)
                    .C(new o<T, Boolean>() {
                        @Override
                        public Boolean call(T result) {
                            // Runs for every item that passes, cached ones included, and stores it
                            // before the non-null test.
                            if (isSave) {
                                h.a(key, result);//保存新数据
                            }
                            return result != null;
                        }
                    });
        }
        // With isNeedRefresh the h.a(key) read is skipped and the network stream is returned as
        // is; handleResult has still passed the key on.
        return fromNetwork;
    }
}
