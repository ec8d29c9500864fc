package dc.framework.http;

/**
 * 请求成功但 detail 为空时在 RxBus 上发送的事件
 */
public class ResponseNullEvent {
}
