/*
 * Declares one Retrofit endpoint, a bodyless POST to app/user/getTokenId.
 */
package com.calnelia.dcpro.repository.token;

import dc.framework.http.RxResponse;

import retrofit2.http.POST;

public interface TokenService {

    @POST("app/user/getTokenId")
    rx.Observable<RxResponse<Object>> getTokenId();
}
