/*
 * Feeds hand-built RxResponse envelopes through RxHelper.toSubscribe and checks what reaches a
 * LoadingSubscriber and the two event buses. The cases are success with a detail, success without
 * one (the message is passed on and a ResponseNullEvent goes to RxBus), and the failure codes
 * 1001, token_001 and any other code. A last case stores a value under a cache key in Hawk and
 * serves it first. Token events from dc.framework EventBus and RxBus events land in one list, so
 * events.get(0) is the first posted.
 */
package dc.framework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnelia.dcpro.Idle;
import com.orhanobut.hawk.Hawk;

import dc.framework.event.TokenEvents;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/** The envelope rules of RxHelper that every request of the app goes through. */
@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    /**
     * Filled by the subscriber; JUnit makes a new instance per test, so each test starts with
     * empty lists.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<String[]> errors = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();
    private Subscription busSubscription;

    public class Recorder {
        @Subscribe
        public void on(TokenEvents.LoginExpiredEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(TokenEvents.TokenExpiredEvent event) {
            events.add(event);
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        dc.framework.event.EventBus.register(recorder);
        busSubscription = RxBus.getDefault().toObservable().subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance's recorder and subscription from collecting events
        // that later tests post.
        dc.framework.event.EventBus.unregister(recorder);
        busSubscription.unsubscribe();
    }

    private static <T> RxResponse<T> response(boolean status, T detail, String code, String message) {
        RxResponse<T> r = new RxResponse<>();
        r.status = status;
        r.detail = detail;
        r.errorCode = code;
        r.errorMessage = message;
        return r;
    }

    private LoadingSubscriber<Object> subscriber() {
        return new LoadingSubscriber<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void _onNext(Object o) {
                results.add(o);
            }

            @Override
            protected void _onError(String message, String code) {
                errors.add(new String[]{message, code});
            }
        };
    }

    private void send(RxResponse<?> response, String key) {
        RxHelper.toSubscribe(Observable.just(response), subscriber(), false, key, false);
        // Waits, up to 5000, only for the first result or error, so a later value can still arrive
        // after send returns.
        Idle.until(() -> !results.isEmpty() || !errors.isEmpty(), 5000);
    }

    @Test
    public void successGivesDetail() {
        send(response(true, "detail", "200", ""), null);
        assertEquals("detail", results.get(0));
    }

    @Test
    public void successWithoutDetailGivesMessageAndTellsTheBus() {
        send(response(true, null, "200", "nothing"), null);
        assertEquals("nothing", results.get(0));
        assertTrue(events.get(0) instanceof ResponseNullEvent);
    }

    @Test
    public void expiredLoginPostsEventAndFails() {
        send(response(false, null, "1001", "expired"), null);
        assertEquals("1001", errors.get(0)[1]);
        assertEquals("登录已过期，请重新登录", errors.get(0)[0]);
        assertTrue(events.get(0) instanceof TokenEvents.LoginExpiredEvent);
    }

    @Test
    public void illegalTokenPostsTokenExpired() {
        send(response(false, null, "token_001", "bad token"), null);
        assertEquals("token_001", errors.get(0)[1]);
        assertTrue(events.get(0) instanceof TokenEvents.TokenExpiredEvent);
    }

    @Test
    public void otherCodeFailsWithServerMessage() {
        send(response(false, null, "500", "服务器忙"), null);
        assertEquals("服务器忙", errors.get(0)[0]);
        assertTrue(events.isEmpty());
    }

    @Test
    public void cacheKeyStoresNetworkValueAndServesItFirst() {
        // Cleared first so the first request finds nothing stored and its network value is written
        // under the key.
        Hawk.delete("test/key");
        send(response(true, "fresh", "200", ""), "test/key");
        assertEquals("fresh", results.get(0));
        assertEquals("fresh", Hawk.get("test/key"));

        results.clear();
        Hawk.put("test/key", "stored");
        send(response(true, "newer", "200", ""), "test/key");
        // With a value already stored, the cached one is delivered first, ahead of the network's
        // newer.
        assertEquals("stored", results.get(0));
        // Passes only when no error arrived; otherwise the failure message is the error's text.
        assertNull(errors.isEmpty() ? null : errors.get(0)[0]);
    }
}
