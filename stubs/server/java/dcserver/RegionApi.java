// Stand-in for the app's backend (see Server): the region tree (province, city, area).
package dcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * bean/address/Region rows from the seed's "regions" ({regionId, regionName, parentId}); the
 * provinces have parentId "1". id is the number of regionId, so a child query by either works.
 * A region without children answers an empty list.
 */
final class RegionApi {

    private final Seed seed;

    RegionApi(Seed seed) {
        this.seed = seed;
    }

    void register(Server s) {
        s.api("app/product/address/queryRegion", r -> {
            String parentId = r.require("parentId", "缺少上级区域").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : seed.array("regions")) {
                JsonObject o = e.getAsJsonObject();
                if (parentId.equals(Seed.string(o, "parentId", ""))) {
                    String regionId = Seed.string(o, "regionId", "");
                    Map<String, Object> row = Json.object();
                    row.put("id", Integer.parseInt(regionId));
                    row.put("regionId", regionId);
                    row.put("regionName", Seed.string(o, "regionName", ""));
                    row.put("parentId", parentId);
                    row.put("regionType", String.valueOf(regionId.endsWith("0000") ? 1 : regionId.endsWith("00") ? 2 : 3));
                    rows.add(row);
                }
            }
            return rows;
        });
    }
}
