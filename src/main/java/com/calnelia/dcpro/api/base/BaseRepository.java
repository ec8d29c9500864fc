package com.calnelia.dcpro.api.base;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseRepository {

  // Runs the request on the IO scheduler and delivers results on the main thread.
  protected <T> Observable<T> applySchedulers(Observable<T> upstream) {
    // unsubscribeOn(io) keeps cancellation of the network call off the main thread.
    return upstream
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
