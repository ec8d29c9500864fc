package dc.framework.event;

/**
 * 登录与 token 相关的事件
 */
public class TokenEvents {

    /**
     * 登录已过期（服务器 errorCode "1001"）；info 为随事件带上的说明，可为空
     */
    public static class LoginExpiredEvent {

        public final String info;

        public LoginExpiredEvent() {
            this(null);
        }

        public LoginExpiredEvent(String info) {
            this.info = info;
        }
    }

    /**
     * token 已过期（服务器 errorCode "token_001"）
     */
    public static class TokenExpiredEvent {
    }

    /**
     * 未登录时 tokenId 非法
     */
    public static class UnLoginTokenIdIllegalEvent {
    }
}
