// Stand-in for the app's backend (see Server): the seed data file read at start.
package dcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * seed.json: home tiles, static web pages, the H5 page for each launcher type, images drawn by the
 * server, accounts that exist from the start, and the strict-selection orders and projects. Read from the system property dcserver.seed,
 * else stubs/server/seed.json under the working directory, else /dcserver/seed.json or /seed.json
 * on the class path.
 */
final class Seed {

    final JsonObject root;

    private Seed(JsonObject root) {
        this.root = root;
    }

    static Seed load() throws IOException {
        String path = System.getProperty("dcserver.seed", "stubs/server/seed.json");
        File file = new File(path);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                return parse(in);
            }
        }
        for (String resource : new String[]{"/dcserver/seed.json", "/seed.json"}) {
            InputStream in = Seed.class.getResourceAsStream(resource);
            if (in != null) {
                try (InputStream closing = in) {
                    return parse(closing);
                }
            }
        }
        throw new IOException("seed data not found: " + file.getAbsolutePath()
                + " (set -Ddcserver.seed=<path to seed.json>)");
    }

    private static Seed parse(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Seed(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    JsonArray array(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject object(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String string(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static double number(JsonObject o, String name, double fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    static int integer(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }
}
