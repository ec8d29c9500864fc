// Stand-in for the app's backend (see Server): the user's system messages (circle messages: CircleApi).
package dcserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list is kept per user and starts empty; Server.notice sends a system message. Every
 * endpoint needs a user (1020 without one, 1001 for an expired login, as AccountStore.caller
 * answers).
 */
final class MessageApi {

    /** A system message for the user (消息中心); likewise. */
    static final class Notice {
        boolean read;
        long id;
        String type;
        String title;
        String content;
        long date;
    }

    private final Map<Long, List<Notice>> notices = new HashMap<>();
    private long nextNoticeId = 1;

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

        // bean/me/information/MsgInformBean: one page (pageNum from 1) of the user's system
        // messages of the type ("ALL": every type), newest first.
        s.api("app/pro/center/getMessage", r -> {
            List<Notice> list = notices(s.caller(r));
            int page = integer(r, "pageNum", 1);
            int size = integer(r, "numPerPage", 10);
            if (page < 1 || size < 1) {
                throw Json.ApiError.bad("分页参数错误");
            }
            String type = r.param("type");
            List<Map<String, Object>> records = new ArrayList<>();
            int skip = (page - 1) * size;
            for (int i = list.size() - 1; i >= 0 && records.size() < size; i--) {
                Notice n = list.get(i);
                if (type == null || type.isEmpty() || "ALL".equals(type) || type.equals(n.type)) {
                    if (skip > 0) {
                        skip--;
                        continue;
                    }
                    Map<String, Object> record = Json.object();
                    record.put("id", n.id);
                    record.put("title", n.title);
                    record.put("content", n.content);
                    record.put("date", n.date);
                    records.add(record);
                }
            }
            Map<String, Object> bean = Json.object();
            bean.put("recordList", records);
            return bean;
        });
        s.api("app/pro/center/setRead", r -> {
            String id = r.require("id", "缺少消息");
            for (Notice n : notices(s.caller(r))) {
                if (id.equals(String.valueOf(n.id))) {
                    n.read = true;
                    return "已读";
                }
            }
            throw Json.ApiError.bad("消息不存在");
        });
    }

    /** Sends the user a system message of the type (e.g. "MESSAGE_SYSTEM"), unread. */
    void notice(AccountStore.User u, String type, String title, String content, long date) {
        Notice n = new Notice();
        n.id = nextNoticeId++;
        n.type = type;
        n.title = title;
        n.content = content;
        n.date = date;
        notices(u).add(n);
    }

    private List<Notice> notices(AccountStore.User u) {
        return notices.computeIfAbsent(u.id, id -> new ArrayList<>());
    }

    private static int integer(Request r, String name, int fallback) {
        String v = r.param(name);
        try {
            return v == null || v.trim().isEmpty() ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Json.ApiError.bad("分页参数错误");
        }
    }
}
