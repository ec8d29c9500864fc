// Stand-in for the app's backend (see Server): the user's system messages (circle messages: CircleApi).
package dcserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list is kept per user and starts empty. The endpoint needs a user (1020 without one,
 * 1001 for an expired login, as AccountStore.caller answers).
 */
final class MessageApi {

    /** A system message for the user (消息中心); likewise. */
    static final class Notice {
        boolean read;
    }

    private final Map<Long, List<Notice>> notices = new HashMap<>();

    void register(Server s) {
        // bean/me/information/UnReadMsgBean while something is unread (MeFragment shows its dot for
        // any such detail); otherwise a null detail, which the client receives as the empty
        // errorMessage, hiding the dot.
        s.api("app/pro/center/findByUserIdAndIsRead", r -> {
            List<Notice> list = notices(s.caller(r));
            int unread = 0;
            for (Notice n : list) {
                if (!n.read) {
                    unread++;
                }
            }
            if (unread == 0) {
                return null;
            }
            Map<String, Object> bean = Json.object();
            bean.put("notifyCount", unread);
            bean.put("isRead", "false");
            bean.put("logCount", list.size());
            return bean;
        });
    }

    private List<Notice> notices(AccountStore.User u) {
        return notices.computeIfAbsent(u.id, id -> new ArrayList<>());
    }
}
