// Stand-in for the app's backend (see Server): what a share shows (about/pro/share/shareJump).
package dcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * bean/show/ShowingShareBean {title, content, url, pic} for each share "type": share_grab (the
 * strict-selection list, no businessId), share_smallDetail (a small order's id), share_bigDetail
 * (a project's id). Other areas register their own types on the same path. The link is a page on
 * this server, the picture the goods' or project's image; an unknown id is refused.
 */
final class ShareApi {

    static final String PATH = "about/pro/share/shareJump";

    private final Seed seed;

    ShareApi(Seed seed) {
        this.seed = seed;
    }

    void register(Server s) {
        s.api(PATH, "share_grab", r -> share("严选订单", "优质农产品订单，报价即可抢单",
                s.baseUrl(r) + "web/share/grab.html", ContentApi.absolute(s.baseUrl(r), "img/home/order.png")));
        s.api(PATH, "share_smallDetail", r -> {
            JsonObject o = entry("strictOrders", r.require("businessId", "缺少分享内容"));
            return share(Seed.string(o, "goodsName", ""),
                    Seed.string(o, "goodsSpec", "") + " " + Seed.string(o, "productPlace", ""),
                    s.baseUrl(r) + "web/share/order.html?id=" + Seed.string(o, "id", ""),
                    ContentApi.absolute(s.baseUrl(r), Seed.string(o, "goodsImg", "")));
        });
        s.api(PATH, "share_bigDetail", r -> {
            JsonObject p = entry("strictProjects", r.require("businessId", "缺少分享内容"));
            return share(Seed.string(p, "projectName", ""),
                    "严选项目，期限" + Seed.string(p, "deadline", "") + "个月",
                    s.baseUrl(r) + "web/share/project.html?id=" + Seed.string(p, "id", ""),
                    ContentApi.absolute(s.baseUrl(r), Seed.string(p, "projectImg", "")));
        });
    }

    private JsonObject entry(String list, String id) {
        for (JsonElement e : seed.array(list)) {
            if (id.equals(Seed.string(e.getAsJsonObject(), "id", ""))) {
                return e.getAsJsonObject();
            }
        }
        throw Json.ApiError.bad("分享内容不存在");
    }

    private static Map<String, Object> share(String title, String content, String url, String pic) {
        Map<String, Object> m = Json.object();
        m.put("title", title);
        m.put("content", content);
        m.put("url", url);
        m.put("pic", pic);
        return m;
    }
}
