/*
 * Adds a fixed set of headers to each outgoing OkHttp request. The Builder fills the map and
 * returns the single instance it created, so headers added after build still reach that
 * interceptor. intercept copies the request and sets each missing header in insertion order.
 */
package dc.framework.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求添加公共请求头
 */
public class HttpCommonInterceptor implements Interceptor {

    /**
     * LinkedHashMap keeps the order in which headers were added; adding a key again replaces its
     * value.
     */
    private final Map<String, String> headerParams = new LinkedHashMap<>();

    private HttpCommonInterceptor() {
    }

    /**
     * A header the request already carries keeps its own value; a null value adds nothing.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            if (entry.getValue() != null && original.header(entry.getKey()) == null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {

        private final HttpCommonInterceptor interceptor = new HttpCommonInterceptor();

        public Builder addHeaderParams(String key, String value) {
            interceptor.headerParams.put(key, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            return interceptor;
        }
    }
}
