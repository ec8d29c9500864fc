// Stand-in for the app's backend (see Server): the province / city / area tree of the region pickers.
package dcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * seed.json "regions": provinces, each {name, code, children} with its cities, each with its areas.
 * app/product/address/queryRegion?parentId answers the children of a region as bean/me/address/Region
 * (regionId is the code); parentId "1" is the root, whose children are the provinces. A region
 * without children answers an empty list.
 */
final class RegionApi {

    static final String ROOT = "1";

    private final JsonArray provinces;

    RegionApi(Seed seed) {
        provinces = seed.array("regions");
    }

    void register(Server s) {
        s.api("app/product/address/queryRegion", r -> {
            String parentId = r.require("parentId", "缺少上级地区");
            JsonArray children = ROOT.equals(parentId) ? provinces : childrenOf(provinces, parentId);
            if (children == null) {
                throw Json.ApiError.bad("地区不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : children) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> region = Json.object();
                region.put("id", Seed.integer(o, "code", 0));
                region.put("regionId", Seed.string(o, "code", ""));
                region.put("regionName", Seed.string(o, "name", ""));
                region.put("parentId", parentId);
                region.put("regionType", String.valueOf(level(parentId)));
                list.add(region);
            }
            return list;
        });
    }

    /** The children of the region with this code (empty when it has none), or null when unknown. */
    private static JsonArray childrenOf(JsonArray regions, String code) {
        for (JsonElement e : regions) {
            JsonObject o = e.getAsJsonObject();
            JsonArray children = o.has("children") ? o.getAsJsonArray("children") : new JsonArray();
            if (code.equals(Seed.string(o, "code", ""))) {
                return children;
            }
            JsonArray found = childrenOf(children, code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 1 for provinces, 2 for cities, 3 for areas. */
    private int level(String parentId) {
        if (ROOT.equals(parentId)) {
            return 1;
        }
        for (JsonElement e : provinces) {
            if (parentId.equals(Seed.string(e.getAsJsonObject(), "code", ""))) {
                return 2;
            }
        }
        return 3;
    }
}
