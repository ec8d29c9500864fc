/*
 * Forwards message-centre requests to MessageService, passing arguments unchanged and returning
 * each Observable through applySchedulers from BaseRepository.
 */
package com.calnelia.dcpro.message;

import com.calnelia.dcpro.api.base.BaseRepository;
import com.calnelia.dcpro.bean.me.information.MsgInformBean;
import com.calnelia.dcpro.bean.me.information.UnReadMsgBean;

import rx.Observable;

import dc.framework.http.RetrofitServiceManager;
import dc.framework.http.RxResponse;

public class MessageApi extends BaseRepository {
    private MessageService service = RetrofitServiceManager.getInstance().create(MessageService.class);

    public Observable<RxResponse<MsgInformBean>> getMessages(int page, int size, String type) {
        return applySchedulers(service.getMessages(page, size, type));
    }

    public Observable<RxResponse<UnReadMsgBean>> getUnreadMessages() {
        return applySchedulers(service.getUnreadMessages());
    }


    /**
     * Returns the raw RxResponse type, so callers get the status without a typed body; id is a
     * primitive long and is always sent.
     */
    public Observable<RxResponse> markRead(long id) {
        return applySchedulers(service.markRead(id));
    }

}
