package dc.framework.http;

/**
 * Token非法错误请求错误参数事件
 */
public class TokenIllegalEvent {
}
