package dc.framework.http;

/**
 * 应用配置：服务器地址、网页地址与推送取得的 tokenId
 */
public class AppConfig {

    /**
     * tokenId answered by the server for a tapped push notification (PushService.onGetTokenId).
     */
    public static String mTokenId;

    public static class HttpUrlConfig {

        /**
         * Base URL of every request. The server stand-in runs on this machine; the system property
         * "dcpro.server_url" points the app elsewhere. Retrofit needs the trailing "/", so one is
         * added when the value lacks it.
         */
        public static String server_url = withSlash(System.getProperty("dcpro.server_url", "http://127.0.0.1:8765/"));

        /**
         * 服务协议页面，相对 server_url
         */
        public static String webProtocol = "web/protocol.html";

        /**
         * 隐私协议页面，相对 server_url
         */
        public static String webrivacy = "web/privacy.html";

        /**
         * Reload key of the nick-name screen: the path of the request that sets the nick name.
         */
        public static String updateNickName = "app/pro/user/nickName/set";

        private static String withSlash(String url) {
            return url.endsWith("/") ? url : url + "/";
        }
    }
}
