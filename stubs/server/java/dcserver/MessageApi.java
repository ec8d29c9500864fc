// Stand-in for the app's backend (see Server): the user's new circle messages and system messages.
package dcserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both lists are kept per user and start empty. Both endpoints need a user (1020 without one,
 * 1001 for an expired login, as AccountStore.caller answers).
 */
final class MessageApi {

    /**
     * A circle message to the user (a like, comment or reply on the user's post); the endpoints
     * that create and list them add what they need.
     */
    static final class CircleMessage {
        boolean read;
    }

    /** A system message for the user (消息中心); likewise. */
    static final class Notice {
        boolean read;
    }

    private final Map<Long, List<CircleMessage>> circleMessages = new HashMap<>();
    private final Map<Long, List<Notice>> notices = new HashMap<>();

    void register(Server s) {
        // bean/circle/FriendHeader. The server keeps no circle posts or collections yet, so
        // sendCount and giveUpCount are those of a user who has none.
        s.api("app/prod/farmerFriendMessage/findNewBan", r -> {
            int unread = 0;
            for (CircleMessage m : circleMessages(s.caller(r))) {
                if (!m.read) {
                    unread++;
                }
            }
            Map<String, Object> header = Json.object();
            header.put("unreadCount", unread);
            header.put("sendCount", 0);
            header.put("giveUpCount", 0);
            return header;
        });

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

    private List<CircleMessage> circleMessages(AccountStore.User u) {
        return circleMessages.computeIfAbsent(u.id, id -> new ArrayList<>());
    }

    private List<Notice> notices(AccountStore.User u) {
        return notices.computeIfAbsent(u.id, id -> new ArrayList<>());
    }
}
