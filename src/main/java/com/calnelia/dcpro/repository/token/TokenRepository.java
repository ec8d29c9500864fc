/*
 * Wraps the bodyless POST of TokenService in the inherited applySchedulers, using a service proxy
 * created once per instance.
 */
package com.calnelia.dcpro.repository.token;

import com.calnelia.dcpro.api.base.BaseRepository;

import rx.Observable;

import dc.framework.http.RetrofitServiceManager;
import dc.framework.http.RxResponse;

public class TokenRepository extends BaseRepository {
    private TokenService service =
            RetrofitServiceManager.getInstance().create(TokenService.class);

    public Observable<RxResponse<Object>> getTokenId() {
        return applySchedulers(service.getTokenId());
    }
}
