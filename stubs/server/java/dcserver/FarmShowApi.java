// Stand-in for the app's backend (see Server): the farm shows (农企秀): banners, the paged list,
// publishing, and what sharing one shows.
package dcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shows are answered newest first (bean/farm/FarmingShowHomeBean); each has a detail page
 * web/farmShow/detail.html?id=N on this server. Banners come from the seed's "farmShowBanners",
 * shows from "farmShows". Publishing needs a user, a cover, a title and one to five images in each
 * of at least one section. about/pro/share/shareJump answers type share_farmShowDetail with the
 * show's title, text, page and cover (bean/show/ShowingShareBean).
 */
public final class FarmShowApi {

    static final int MAX_SECTION_IMAGES = 5;

    private static final class Show {
        final String id;
        final String title;
        final String desc;
        final String cover;
        final String city;
        final String date;
        final String lunarDay;
        final String lunarYear;
        final String weather;
        final AccountStore.User author;

        Show(String id, String title, String desc, String cover, String city, String date, String lunarDay,
             String lunarYear, String weather, AccountStore.User author) {
            this.id = id;
            this.title = title;
            this.desc = desc;
            this.cover = cover;
            this.city = city;
            this.date = date;
            this.lunarDay = lunarDay;
            this.lunarYear = lunarYear;
            this.weather = weather;
            this.author = author;
        }
    }

    private final Seed seed;
    private final AccountStore accounts;
    private final List<Show> shows = new ArrayList<>();

    FarmShowApi(Seed seed, AccountStore accounts) {
        this.seed = seed;
        this.accounts = accounts;
        for (JsonElement e : seed.array("farmShows")) {
            JsonObject x = e.getAsJsonObject();
            shows.add(new Show(String.valueOf(shows.size() + 1), Seed.string(x, "showName", ""),
                    Seed.string(x, "showDesc", ""), Seed.string(x, "showImg", ""), Seed.string(x, "city", ""),
                    Seed.string(x, "date", ""), Seed.string(x, "lunarDay", ""), Seed.string(x, "lunarYear", ""),
                    Seed.string(x, "weather", ""), null));
        }
    }

    void register(Server s) {
        s.api("app/prod/farmShow/banner", r -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (JsonElement e : seed.array("farmShowBanners")) {
                JsonObject x = e.getAsJsonObject();
                Map<String, Object> banner = Json.object();
                banner.put("img", ContentApi.absolute(s.baseUrl(r), Seed.string(x, "img", "")));
                banner.put("link", ContentApi.absolute(s.baseUrl(r), Seed.string(x, "link", "")));
                banners.add(banner);
            }
            return banners;
        });

        s.api("app/prod/farmShow/homeList", r -> {
            int page = OrderApi.positive(r, "pageNum");
            int size = OrderApi.positive(r, "numPerPage");
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (this) {
                for (int i = shows.size() - 1; i >= 0; i--) {
                    all.add(record(s.baseUrl(r), shows.get(i)));
                }
            }
            return OrderApi.page(all, page, size);
        });

        // publishFarmShowVo: bean/show/FarmingShowPublicBean {city, showTitle, showImg,
        // publishFarmShowDetailVoList[{desc, imgList[{imgUrl}]}]}; the detail is the new show's id.
        s.api("app/prod/farmShow/publish", r -> {
            AccountStore.User me = s.caller(r);
            JsonObject vo;
            try {
                vo = Json.GSON.fromJson(r.require("publishFarmShowVo", "缺少发布内容"), JsonObject.class);
            } catch (JsonParseException | IllegalStateException e) {
                throw Json.ApiError.bad("发布内容格式错误");
            }
            if (vo == null) {
                throw Json.ApiError.bad("缺少发布内容");
            }
            String title = Seed.string(vo, "showTitle", "").trim();
            String cover = Seed.string(vo, "showImg", "").trim();
            if (cover.isEmpty() || title.isEmpty()) {
                throw Json.ApiError.bad("请上传封面并填写标题");
            }
            JsonArray sections = vo.has("publishFarmShowDetailVoList") && vo.get("publishFarmShowDetailVoList").isJsonArray()
                    ? vo.getAsJsonArray("publishFarmShowDetailVoList") : new JsonArray();
            if (sections.size() == 0) {
                throw Json.ApiError.bad("请至少添加一段内容");
            }
            String desc = "";
            for (JsonElement e : sections) {
                JsonObject section = e.getAsJsonObject();
                JsonArray images = section.has("imgList") && section.get("imgList").isJsonArray()
                        ? section.getAsJsonArray("imgList") : new JsonArray();
                if (images.size() == 0 || images.size() > MAX_SECTION_IMAGES) {
                    throw Json.ApiError.bad("每段内容需上传1至5张图片");
                }
                for (JsonElement img : images) {
                    if (!img.isJsonObject() || Seed.string(img.getAsJsonObject(), "imgUrl", "").isEmpty()) {
                        throw Json.ApiError.bad("图片地址不能为空");
                    }
                }
                if (desc.isEmpty()) {
                    desc = Seed.string(section, "desc", "").trim();
                }
            }
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(accounts.now()));
            synchronized (this) {
                Show show = new Show(String.valueOf(shows.size() + 1), title, desc, cover,
                        Seed.string(vo, "city", ""), date, "", "", "", me);
                shows.add(show);
                return show.id;
            }
        });

        s.api("about/pro/share/shareJump", "share_farmShowDetail", r -> {
            Show show = show(r.require("businessId", "缺少分享的农企秀"));
            Map<String, Object> share = Json.object();
            share.put("title", show.title);
            share.put("content", show.desc.isEmpty() ? "农企秀" : show.desc);
            share.put("url", page(s.baseUrl(r), show));
            share.put("pic", ContentApi.absolute(s.baseUrl(r), show.cover));
            return share;
        });
    }

    // ---- state for tests ---------------------------------------------------------------------

    /** The title of the show with the id, and its author's phone when a user published it. */
    public synchronized String describe(String id) {
        Show show = show(id);
        return show.title + (show.author == null ? "" : " by " + show.author.phone);
    }

    // ---- rules -------------------------------------------------------------------------------

    private synchronized Show show(String id) {
        for (Show show : shows) {
            if (show.id.equals(id.trim())) {
                return show;
            }
        }
        throw Json.ApiError.bad("该农企秀不存在");
    }

    private static String page(String base, Show show) {
        return base + "web/farmShow/detail.html?id=" + show.id;
    }

    private static Map<String, Object> record(String base, Show show) {
        Map<String, Object> rec = Json.object();
        rec.put("id", show.id);
        rec.put("showImg", ContentApi.absolute(base, show.cover));
        rec.put("showName", show.title);
        rec.put("showDesc", show.desc);
        rec.put("lunarDay", show.lunarDay);
        rec.put("lunarYear", show.lunarYear);
        rec.put("weather", show.weather);
        rec.put("date", show.date);
        rec.put("h5Url", page(base, show));
        return rec;
    }
}
