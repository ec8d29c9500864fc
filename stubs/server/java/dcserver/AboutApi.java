// Stand-in for the app's backend (see Server): app update (release per platform, APK download) and feedback.
package dcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The latest release of each platform comes from the seed's "appUpdate" (version, apk, forceUpdate);
 * the APK files are read from stubs/server/apk beside seed.json and served under download/.
 * Feedback is kept per user.
 */
public final class AboutApi {

    /** One feedback as the server keeps it. */
    public static final class Feedback {
        public final String phone;
        public final String type;
        public final String content;

        Feedback(String phone, String type, String content) {
            this.phone = phone;
            this.type = type;
            this.content = content;
        }
    }

    private final Map<String, JsonObject> releases = new HashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final File apkDir;

    AboutApi(Seed seed) {
        JsonObject update = seed.object("appUpdate");
        for (Map.Entry<String, JsonElement> e : update.entrySet()) {
            releases.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        File seedFile = new File(System.getProperty("dcserver.seed", "stubs/server/seed.json"));
        apkDir = new File(seedFile.getAbsoluteFile().getParentFile(), "apk");
    }

    void register(Server s) {
        // bean/setting/CheckUpdate: updatable iff the platform's release is newer than version.
        s.api("app/pro/about/checkForUpdate", r -> {
            String osType = r.require("osType", "缺少系统类型");
            String version = r.require("version", "缺少版本号");
            Map<String, Object> bean = Json.object();
            JsonObject release;
            synchronized (this) {
                release = releases.get(osType);
            }
            boolean updatable = release != null && compare(Seed.string(release, "version", ""), version) > 0;
            bean.put("lastVersion", release == null ? version : Seed.string(release, "version", ""));
            bean.put("updatable", updatable);
            bean.put("forceUpdate", updatable && release.has("forceUpdate") && release.get("forceUpdate").getAsBoolean());
            bean.put("updateUrl", updatable ? ContentApi.absolute(s.baseUrl(r), Seed.string(release, "apk", "")) : "");
            bean.put("updateInfo", updatable ? Seed.string(release, "info", "") : "");
            return bean;
        });

        // Types: 1 function, 2 experience, 3 new function, 4 other.
        s.api("app/pro/about/feedBack", r -> {
            AccountStore.User u = s.caller(r);
            String content = r.require("content", "请填写内容");
            String type = r.param("type");
            if (type == null || !type.matches("[1-4]")) {
                throw Json.ApiError.bad("请选择反馈类型");
            }
            if (content.length() > 500) {
                throw Json.ApiError.bad("反馈内容不能超过500字");
            }
            synchronized (this) {
                feedbacks.add(new Feedback(u.phone, type, content));
            }
            return "反馈成功";
        });
    }

    /** GET download/<name>.apk: the file of that name in the APK folder, or null. */
    Server.Raw get(String path) {
        if (!path.matches("download/[A-Za-z0-9._-]+\\.apk")) {
            return null;
        }
        File file = new File(apkDir, path.substring("download/".length()));
        try {
            return file.isFile() ? new Server.Raw(200, "application/vnd.android.package-archive",
                    Files.readAllBytes(file.toPath())) : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes version, with its APK under download/, the latest release of the platform. */
    public synchronized void release(String osType, String version, String apk, boolean forceUpdate) {
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("apk", apk);
        release.addProperty("forceUpdate", forceUpdate);
        releases.put(osType, release);
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Compares dotted version names number by number ("1.0.10" is after "1.0.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
