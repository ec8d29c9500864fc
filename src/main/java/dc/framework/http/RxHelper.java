/*
 * Wraps Retrofit observables of RxResponse so that callers receive the payload or an ApiException,
 * with an optional Hawk cache keyed by a string. toSubscribe composes handleResult, which unwraps
 * each response, may store the payload and posts token events for some error codes. It then adds a
 * loading-dialog hook and passes the stream to load, which tries the cache before the network
 * unless a refresh is forced. Results are observed on the Android main thread.
 */
package dc.framework.http;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

import dc.framework.event.TokenEvents;
import dc.framework.event.EventBus;

/**
 * RxHelper辅助类
 */
public class RxHelper {

    /**
     * Turns each RxResponse into its detail or an ApiException error. A non-empty key is passed
     * on, so the detail goes through Hawk.put(key, detail) before it is emitted.
     */
    private static <T> Observable.Transformer<RxResponse<T>, T> handleResult(final String key) {
        return new Observable.Transformer<RxResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<RxResponse<T>> tObservable) {

                // In RxJava 1 the subscribeOn nearest the source takes effect, so the response
                // stream is subscribed on io, while items reach subscribers on the main thread.
                return tObservable.flatMap(new Func1<RxResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(RxResponse<T> rxResponse) {

                        Observable returnValue;

                        if (rxResponse.isSuccess()) {

                            // A success with null detail posts ResponseNullEvent. It then emits
                            // errorMessage in place of detail, without the key, so Hawk.put is not
                            // called.
                            if (rxResponse.detail == null) {
                                RxBus.getDefault().send(new ResponseNullEvent());
                                returnValue = transformData(rxResponse.errorMessage);
                            } else {
                                returnValue = transformData(rxResponse.detail, key);
                            }

                        } else {

                            // Failures are mapped by errorCode. Three codes get fixed messages,
                            // and two of them also post a token event on EventBus before the error
                            // is emitted; any other code keeps the server's errorMessage. A null
                            // errorCode throws from equals, and flatMap delivers that as onError.
                            if (rxResponse.errorCode.equals("1001")) {
                                EventBus.post(new TokenEvents.LoginExpiredEvent());
                                returnValue = Observable.error(new ApiException("登录已过期，请重新登录", rxResponse.errorCode));
                            } else if (rxResponse.errorCode.equals("1020")) {
                                returnValue = Observable.error(new ApiException("无登录信息，请登录", rxResponse.errorCode));
                            } else if (rxResponse.errorCode.equals("token_001")) {
                                EventBus.post(new TokenEvents.TokenExpiredEvent());
                                returnValue = Observable.error(new ApiException("登录已过期，请重新登录", rxResponse.errorCode));
                            } else {
                                returnValue = Observable.error(new ApiException(rxResponse.errorMessage, rxResponse.errorCode));
                            }
                        }

                        return returnValue;
                    }
                }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits data without storing it in Hawk.
     */
    private static <T> Observable<T> transformData(final T data) {
        return transformData(data, null);
    }

    /**
     * Hawk.put runs before onNext; if it throws, the subscriber gets onError and never receives the
     * data.
     */
    private static <T> Observable<T> transformData(final T data, final String key) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    if (!TextUtils.isEmpty(key)) {
                        Hawk.put(key, data);
                    }

                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * No cache key and no forced refresh, so the result is not stored.
     */
    public static void toSubscribe(Observable observable, final LoadingSubscriber subscriber, final boolean isShowLoading) {
        toSubscribe(observable, subscriber, isShowLoading, null, false);
    }

    public static void toSubscribe(Observable observable, final LoadingSubscriber subscriber, final boolean isShowLoading,
                                   final String key, final boolean isNeedRefresh) {

        // doOnSubscribe fires only when this network stream is subscribed. Under load's concat
        // that happens after the cache stream completes empty, so a cache hit shows no loading
        // dialog.
        Observable transforms = observable.compose(handleResult(key))
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (isShowLoading) {      //请求数据开始时显示loading
                            subscriber.showProgressDialog();
                        }
                    }
                });


        // Without a key, load is told not to store, and handleResult has already skipped Hawk.put.
        if (TextUtils.isEmpty(key)) {
            load("", transforms, false, false).subscribe(subscriber);
        } else {
            load(key, transforms, true, isNeedRefresh).subscribe(subscriber);
        }
    }

    /**
     * 需要先查询本地缓存，如果有本地缓存，而且不是要实时获取数据，则直接返回本地数据
     * 否则，再需要查询网络数据
     */
    public static <T> Observable<T> load(final String key, Observable fromNetwork,
                                  final boolean isSave, final boolean isNeedRefresh) {

        //从缓存读取
        Observable<T> fromCache = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // The cast is unchecked, so a stored value of another type surfaces as
                // ClassCastException where the subscriber uses it.
                T result = (T) Hawk.get(key);
                // A hit emits without completing; takeFirst takes it and unsubscribes, so the
                // network stream is never subscribed. A miss completes, which lets concat move on
                // to the network.
                if (result != null) {
                    subscriber.onNext(result);
                } else {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        //缓存数据的处理
        if (!isNeedRefresh) {
            //只要不是需要实时的，都需要读取缓存
            return Observable.concat(fromCache, fromNetwork)
                    .takeFirst(new Func1<T, Boolean>() {
                        @Override
                        public Boolean call(T result) {
                            // Runs for every candidate. A cached hit is written back under the
                            // same key, and a network value already stored by transformData is
                            // written again.
                            if (isSave) {
                                Hawk.put(key, result);//保存新数据
                            }
                            // A null item, such as a null errorMessage emitted for a success with
                            // null detail, fails the test and is skipped, so the stream may
                            // complete with no value.
                            return result != null;
                        }
                    });
        }
        // With isNeedRefresh the Hawk.get(key) read is skipped and the network stream is returned as
        // is; handleResult has still passed the key on.
        return fromNetwork;
    }
}
