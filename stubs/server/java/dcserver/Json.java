// Stand-in for the app's backend (see Server): the JSON envelope every endpoint answers with.
package dcserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The envelope dc.framework.http.RxResponse reads: {status, errorCode, errorMessage, detail}.
 * A success carries errorCode "200", an empty errorMessage and the detail; for a null detail RxHelper
 * hands the screen the empty errorMessage instead, which only an answer meaning "nothing" may use.
 * A failure always carries a non-null errorCode (RxHelper calls equals on it).
 */
final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final String OK = "200";
    static final String BAD_REQUEST = "400";
    static final String NOT_FOUND = "404";
    static final String SERVER_ERROR = "500";
    /** RxHelper: login expired, the client refreshes its token with the stored phone and password. */
    static final String LOGIN_EXPIRED = "1001";
    /** RxHelper: no login information, the client shows "无登录信息，请登录". */
    static final String NO_LOGIN = "1020";

    private Json() {
    }

    static String ok(Object detail) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", true);
        envelope.put("errorCode", OK);
        envelope.put("errorMessage", "");
        envelope.put("detail", detail);
        return GSON.toJson(envelope);
    }

    static String fail(String errorCode, String errorMessage) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", false);
        envelope.put("errorCode", errorCode);
        envelope.put("errorMessage", errorMessage);
        return GSON.toJson(envelope);
    }

    /** A JSON object built in field order, for answers shaped like the app's beans. */
    static Map<String, Object> object() {
        return new LinkedHashMap<>();
    }

    /** A refusal the client shows: errorMessage is the text the user sees. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }

        static ApiError bad(String message) {
            return new ApiError(BAD_REQUEST, message);
        }
    }
}
