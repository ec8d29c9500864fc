// Stand-in for the app's backend (see Server): the farmers' circle (posts, likes, collections,
// comments and the messages they leave for a post's author) and the experts on the map.
package dcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Posts are answered newest first, each as bean/circle/FriendList.RecordList seen by the caller
 * (isGiveUp, isCollection). Every endpoint needs a user (1020 without one, 1001 for an expired
 * login). A like, collect or comment on another user's post, and a reply to another user's
 * comment, leaves that user an unread message (bean/circle/CircleUnRead); reading the unread list
 * is followed by farmerFriendMessage/read, which marks them all read. Seed posts come from
 * "circlePosts" (author by phone, text, images, an optional farm-show link), experts from
 * "experts".
 */
public final class CircleApi {

    static final String GIVE_UP = "friendCircle_giveUp";
    static final String COLLECT = "friendCircle_collect";
    static final String COMMENT = "friendCircle_comment";
    static final int MAX_IMAGES = 9;

    private static final class Post {
        final String id;
        final AccountStore.User author;
        final String content;
        final List<String> images;
        final String url;
        final long createTime;
        /** User ids in the order they liked. */
        final Set<Long> likes = new LinkedHashSet<>();
        final Set<Long> collects = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();

        Post(String id, AccountStore.User author, String content, List<String> images, String url, long createTime) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.images = images;
            this.url = url;
            this.createTime = createTime;
        }
    }

    private static final class Comment {
        final String id;
        final AccountStore.User user;
        final String content;
        /** The author of the comment replied to; null for a comment on the post. */
        final AccountStore.User target;

        Comment(String id, AccountStore.User user, String content, AccountStore.User target) {
            this.id = id;
            this.user = user;
            this.content = content;
            this.target = target;
        }
    }

    private static final class Message {
        final long id;
        final AccountStore.User from;
        final AccountStore.User to;
        final String type;
        final String content;
        final String busId;
        final long createTime;
        boolean read;

        Message(long id, AccountStore.User from, AccountStore.User to, String type, String content, String busId,
                long createTime) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.content = content;
            this.busId = busId;
            this.createTime = createTime;
        }
    }

    private final Seed seed;
    private final AccountStore accounts;
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private long nextPostId = 1;
    private long nextCommentId = 1;
    private long nextMessageId = 1;

    CircleApi(Seed seed, AccountStore accounts) {
        this.seed = seed;
        this.accounts = accounts;
        for (JsonElement e : seed.array("circlePosts")) {
            JsonObject p = e.getAsJsonObject();
            AccountStore.User author = accounts.user(Seed.string(p, "phone", ""));
            List<String> images = new ArrayList<>();
            for (JsonElement img : p.has("images") ? p.getAsJsonArray("images") : new JsonArray()) {
                images.add(img.getAsString());
            }
            if (author != null) {
                addPost(author, Seed.string(p, "content", ""), images, Seed.string(p, "url", ""));
            }
        }
    }

    void register(Server s) {
        // bean/circle/FriendList, pageNum from 1.
        s.api("app/prod/farmerFriend/all", r -> feed(s, r, s.caller(r)));
        s.api("app/prod/farmerFriend/findByContentId", r -> {
            AccountStore.User me = s.caller(r);
            synchronized (this) {
                return record(s.baseUrl(r), post(r.require("contentId", "缺少农圈编号")), me);
            }
        });
        // isGiveUp is the state asked for: "1" like, "0" take the like back.
        s.api("app/prod/farmerFriend/like", r -> {
            toggle(s.caller(r), r, GIVE_UP);
            return "";
        });
        // The same parameters; isGiveUp carries the collect state.
        s.api("app/prod/farmerFriend/collect", r -> {
            toggle(s.caller(r), r, COLLECT);
            return "";
        });
        // A comment (isReply "0") or a reply to targetId (isReply "1") on busId; the detail is the
        // new comment's id.
        s.api("app/prod/farmerFriend/createComment", r -> {
            AccountStore.User me = s.caller(r);
            String content = r.require("content", "评论内容不能为空");
            String isReply = r.param("isReply");
            if (!"0".equals(isReply) && !"1".equals(isReply)) {
                throw Json.ApiError.bad("评论类型错误");
            }
            return comment(me, r.require("busId", "缺少农圈编号"), "1".equals(isReply)
                    ? r.require("targetId", "缺少回复的评论") : null, content);
        });
        // publishFriendCircleVo: bean/circle/CompileImage {publishType "0" text / "1" pictures,
        // content, imgList[{imgUrl}]}; the detail is the new post's id.
        s.api("app/prod/farmerFriend/publishFriendCircle", r -> {
            AccountStore.User me = s.caller(r);
            JsonObject vo;
            try {
                vo = Json.GSON.fromJson(r.require("publishFriendCircleVo", "缺少发布内容"), JsonObject.class);
            } catch (JsonParseException | IllegalStateException e) {
                throw Json.ApiError.bad("发布内容格式错误");
            }
            if (vo == null) {
                throw Json.ApiError.bad("缺少发布内容");
            }
            String content = r.param("content") != null ? r.param("content").trim() : Seed.string(vo, "content", "").trim();
            List<String> images = new ArrayList<>();
            for (JsonElement e : vo.has("imgList") && vo.get("imgList").isJsonArray()
                    ? vo.getAsJsonArray("imgList") : new JsonArray()) {
                String url = e.isJsonObject() ? Seed.string(e.getAsJsonObject(), "imgUrl", "") : "";
                if (url.isEmpty()) {
                    throw Json.ApiError.bad("图片地址不能为空");
                }
                images.add(url);
            }
            String type = Seed.string(vo, "publishType", "");
            if ("1".equals(type) ? images.isEmpty() : !"0".equals(type) || !images.isEmpty()) {
                throw Json.ApiError.bad("发布类型错误");
            }
            if (images.isEmpty() && content.isEmpty()) {
                throw Json.ApiError.bad("请输入要发布的内容");
            }
            if (images.size() > MAX_IMAGES) {
                throw Json.ApiError.bad("最多发布9张图片");
            }
            synchronized (this) {
                return addPost(me, content, images, "").id;
            }
        });

        // bean/circle/FriendHeader: unread messages, the posts the user collected, the user's posts.
        s.api("app/prod/farmerFriendMessage/findNewBan", r -> {
            AccountStore.User me = s.caller(r);
            Map<String, Object> header = Json.object();
            synchronized (this) {
                int collected = 0;
                int sent = 0;
                for (Post p : posts.values()) {
                    collected += p.collects.contains(me.id) ? 1 : 0;
                    sent += p.author == me ? 1 : 0;
                }
                header.put("unreadCount", messagesTo(me, true).size());
                header.put("sendCount", sent);
                header.put("giveUpCount", collected);
            }
            return header;
        });
        s.api("app/prod/farmerFriendMessage/findUnreadList", r -> {
            AccountStore.User me = s.caller(r);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (Message m : messagesTo(me, true)) {
                    list.add(message(s.baseUrl(r), m));
                }
            }
            return list;
        });
        s.api("app/prod/farmerFriendMessage/read", r -> {
            AccountStore.User me = s.caller(r);
            synchronized (this) {
                for (Message m : messagesTo(me, true)) {
                    m.read = true;
                }
            }
            return "";
        });
        // bean/circle/CircleMessageList: all of the user's messages, newest first, paged.
        s.api("app/prod/farmerFriendMessage/all", r -> {
            AccountStore.User me = s.caller(r);
            int page = OrderApi.positive(r, "pageNum");
            int size = OrderApi.positive(r, "numPerPage");
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (this) {
                for (Message m : messagesTo(me, false)) {
                    all.add(message(s.baseUrl(r), m));
                }
            }
            Map<String, Object> list = OrderApi.page(all, page, size);
            list.put("countResultMap", null);
            return list;
        });

        // List<bean/circle/ExpertLocation>: the seed's experts by province, in seed order.
        s.api("app/prod/expertCircle/all", r -> {
            Map<String, Map<String, Object>> provinces = new LinkedHashMap<>();
            int index = 0;
            for (JsonElement e : seed.array("experts")) {
                JsonObject x = e.getAsJsonObject();
                index++;
                Map<String, Object> expert = Json.object();
                expert.put("id", String.valueOf(index));
                expert.put("version", "0");
                expert.put("userId", Seed.string(x, "userId", "expert" + index));
                expert.put("headImg", ContentApi.absolute(s.baseUrl(r), Seed.string(x, "headImg", "")));
                for (String field : new String[]{"realName", "workUnit", "position", "beGoodAt", "lng", "lat",
                        "province", "provinceName"}) {
                    expert.put(field, Seed.string(x, field, ""));
                }
                Map<String, Object> province = provinces.computeIfAbsent(Seed.string(x, "province", ""), code -> {
                    Map<String, Object> p = Json.object();
                    p.put("lng", Seed.string(x, "lng", ""));
                    p.put("lat", Seed.string(x, "lat", ""));
                    p.put("province", code);
                    p.put("provinceName", Seed.string(x, "provinceName", ""));
                    p.put("count", 0);
                    p.put("expertList", new ArrayList<Map<String, Object>>());
                    return p;
                });
                province.put("count", (Integer) province.get("count") + 1);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> experts = (List<Map<String, Object>>) province.get("expertList");
                experts.add(expert);
            }
            return new ArrayList<>(provinces.values());
        });
    }

    // ---- state for tests ---------------------------------------------------------------------

    /** Another user likes the post, as farmerFriend/like does. */
    public synchronized void like(String phone, String contentId) {
        toggle(user(phone), contentId, "1", GIVE_UP);
    }

    /** Another user comments on the post, as farmerFriend/createComment does; the comment's id. */
    public synchronized String comment(String phone, String contentId, String content) {
        return comment(user(phone), contentId, null, content);
    }

    /** The id of the user's latest post, or null. */
    public synchronized String latestPost(String phone) {
        String id = null;
        for (Post p : posts.values()) {
            if (p.author.phone.equals(phone)) {
                id = p.id;
            }
        }
        return id;
    }

    /** The post's text, its image URLs and its like, collect and comment counts. */
    public synchronized String describe(String contentId) {
        Post p = posts.get(contentId);
        return p == null ? null : p.content + " " + p.images + " likes=" + p.likes.size()
                + " collects=" + p.collects.size() + " comments=" + p.comments.size();
    }

    /** The post's comments as "name: text" or "name 回复 target: text". */
    public synchronized List<String> comments(String contentId) {
        List<String> list = new ArrayList<>();
        for (Comment c : post(contentId).comments) {
            list.add(c.user.nickName + (c.target == null ? "" : " 回复 " + c.target.nickName) + ": " + c.content);
        }
        return list;
    }

    // ---- rules -------------------------------------------------------------------------------

    private AccountStore.User user(String phone) {
        AccountStore.User u = accounts.user(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        return u;
    }

    private synchronized Post addPost(AccountStore.User author, String content, List<String> images, String url) {
        Post p = new Post(String.valueOf(nextPostId++), author, content, images, url, accounts.now());
        posts.put(p.id, p);
        return p;
    }

    private Post post(String contentId) {
        Post p = contentId == null ? null : posts.get(contentId.trim());
        if (p == null) {
            throw Json.ApiError.bad("该农圈不存在或已删除");
        }
        return p;
    }

    private void toggle(AccountStore.User me, Request r, String busType) {
        if (!busType.equals(r.param("busType"))) {
            throw Json.ApiError.bad("业务类型错误");
        }
        synchronized (this) {
            toggle(me, r.require("busId", "缺少农圈编号"), r.param("isGiveUp"), busType);
        }
    }

    private void toggle(AccountStore.User me, String contentId, String state, String busType) {
        Post p = post(contentId);
        Set<Long> set = GIVE_UP.equals(busType) ? p.likes : p.collects;
        boolean like = GIVE_UP.equals(busType);
        if ("1".equals(state)) {
            if (!set.add(me.id)) {
                throw Json.ApiError.bad(like ? "您已经赞过了" : "您已经收藏过了");
            }
            notify(me, p.author, busType, "", p.id);
        } else if ("0".equals(state)) {
            if (!set.remove(me.id)) {
                throw Json.ApiError.bad(like ? "您还没有赞过" : "您还没有收藏");
            }
        } else {
            throw Json.ApiError.bad(like ? "点赞状态错误" : "收藏状态错误");
        }
    }

    private synchronized String comment(AccountStore.User me, String contentId, String targetId, String content) {
        Post p = post(contentId);
        AccountStore.User target = null;
        if (targetId != null) {
            for (Comment c : p.comments) {
                if (c.id.equals(targetId.trim())) {
                    target = c.user;
                }
            }
            if (target == null) {
                throw Json.ApiError.bad("回复的评论不存在");
            }
        }
        Comment c = new Comment(String.valueOf(nextCommentId++), me, content.trim(), target);
        p.comments.add(c);
        notify(me, target != null ? target : p.author, COMMENT, c.content, p.id);
        return c.id;
    }

    private void notify(AccountStore.User from, AccountStore.User to, String type, String content, String busId) {
        if (from != to) {
            messages.add(new Message(nextMessageId++, from, to, type, content, busId, accounts.now()));
        }
    }

    /** The user's messages, newest first; only the unread ones when unreadOnly. */
    private List<Message> messagesTo(AccountStore.User me, boolean unreadOnly) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.to == me && !(unreadOnly && m.read)) {
                list.add(m);
            }
        }
        return list;
    }

    private Object feed(Server s, Request r, AccountStore.User me) {
        int page = OrderApi.positive(r, "pageNum");
        int size = OrderApi.positive(r, "numPerPage");
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (this) {
            List<Post> list = new ArrayList<>(posts.values());
            for (int i = list.size() - 1; i >= 0; i--) {
                all.add(record(s.baseUrl(r), list.get(i), me));
            }
        }
        return OrderApi.page(all, page, size);
    }

    private Map<String, Object> record(String base, Post p, AccountStore.User me) {
        Map<String, Object> rec = Json.object();
        rec.put("type", 0);
        rec.put("contentId", p.id);
        rec.put("nickName", p.author.nickName);
        rec.put("farmerName", p.author.nickName);
        rec.put("farmerPhone", p.author.phone);
        rec.put("headImg", ContentApi.absolute(base, p.author.headImg));
        rec.put("place", p.author.location);
        rec.put("content", p.content);
        rec.put("createTime", p.createTime);
        rec.put("url", ContentApi.absolute(base, p.url));
        rec.put("isGiveUp", p.likes.contains(me.id) ? "1" : "0");
        rec.put("isCollection", p.collects.contains(me.id) ? "1" : "0");
        rec.put("likeCount", p.likes.size());
        rec.put("collectionCount", p.collects.size());
        rec.put("commentCount", p.comments.size());
        List<Map<String, Object>> images = new ArrayList<>();
        for (String url : p.images) {
            Map<String, Object> img = Json.object();
            img.put("imgUrl", ContentApi.absolute(base, url));
            images.add(img);
        }
        rec.put("imgList", images);
        List<Map<String, Object>> likes = new ArrayList<>();
        for (AccountStore.User u : accounts.users()) {
            if (p.likes.contains(u.id)) {
                Map<String, Object> like = Json.object();
                like.put("giveUpUserName", u.phone);
                like.put("giveUpNickName", u.nickName);
                like.put("giveUpUserPhone", u.phone);
                likes.add(like);
            }
        }
        rec.put("giveUpList", likes);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Comment c : p.comments) {
            Map<String, Object> comment = Json.object();
            comment.put("commentId", c.id);
            comment.put("userName", c.user.nickName);
            comment.put("commentContent", c.content);
            comment.put("targetName", c.target == null ? p.author.nickName : c.target.nickName);
            comment.put("isApply", c.target == null ? "0" : "1");
            comments.add(comment);
        }
        rec.put("commentList", comments);
        return rec;
    }

    private static Map<String, Object> message(String base, Message m) {
        Map<String, Object> msg = Json.object();
        msg.put("id", String.valueOf(m.id));
        msg.put("version", "0");
        msg.put("createTime", m.createTime);
        msg.put("updateTime", m.createTime);
        msg.put("userImg", ContentApi.absolute(base, m.from.headImg));
        msg.put("userId", String.valueOf(m.from.id));
        msg.put("nickName", m.from.nickName);
        msg.put("targetUserId", String.valueOf(m.to.id));
        msg.put("targetNickName", m.to.nickName);
        msg.put("status", m.read ? "1" : "0");
        msg.put("type", m.type);
        msg.put("content", m.content);
        msg.put("busId", m.busId);
        return msg;
    }
}
