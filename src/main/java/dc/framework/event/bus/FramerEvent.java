package dc.framework.event.bus;

/**
 * 农圈数据已更新的事件
 */
public class FramerEvent {
}
