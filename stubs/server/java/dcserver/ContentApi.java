// Stand-in for the app's backend (see Server): home tiles, web pages, images and image upload.
package dcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Relative links in the seed (tile images, the shop page) are answered as absolute URLs on this
 * server, built from the request's Host header, so the device can fetch them.
 */
final class ContentApi {

    static final int MAX_UPLOAD_BYTES = 10 * 1024 * 1024;

    private final Seed seed;
    private final long startTime = System.currentTimeMillis();
    private final Map<String, Server.Raw> uploads = new HashMap<>();
    private int uploadCount;

    ContentApi(Seed seed) {
        this.seed = seed;
    }

    /** The seed entry of home tile i (0-based); the next homeList answers what it holds. */
    JsonObject homeTile(int i) {
        return seed.array("homeTiles").get(i).getAsJsonObject();
    }

    void register(Server s) {
        // bean/main/MainBean: proHomeList, at least five tiles in the order the home screen reads.
        s.api("app/pro/home/homeList", r -> {
            List<Map<String, Object>> tiles = new ArrayList<>();
            int index = 0;
            for (JsonElement e : seed.array("homeTiles")) {
                JsonObject t = e.getAsJsonObject();
                index++;
                Map<String, Object> tile = Json.object();
                tile.put("id", index);
                tile.put("title", Seed.string(t, "title", ""));
                tile.put("remark", Seed.string(t, "remark", ""));
                tile.put("img", absolute(s.baseUrl(r), Seed.string(t, "img", "")));
                tile.put("isShow", Seed.string(t, "isShow", "1"));
                tile.put("isOpen", Seed.string(t, "isOpen", "0"));
                tile.put("url", absolute(s.baseUrl(r), Seed.string(t, "url", "")));
                tile.put("tips", Seed.string(t, "tips", ""));
                tile.put("order", String.valueOf(index));
                tile.put("createTime", startTime);
                tile.put("updateTime", startTime);
                tile.put("version", 0);
                tiles.add(tile);
            }
            Map<String, Object> bean = Json.object();
            bean.put("proHomeList", tiles);
            return bean;
        });

        // bean/me/H5Switch: the page for an H5 launcher type (help centre, app download, ...).
        s.api("app/pro/about/getEshop", r -> {
            String type = r.require("type", "缺少页面类型");
            JsonObject h5 = seed.object("h5");
            if (!h5.has(type)) {
                throw Json.ApiError.bad("该页面暂未开放");
            }
            Map<String, Object> bean = Json.object();
            bean.put("url", absolute(s.baseUrl(r), h5.get(type).getAsString()));
            return bean;
        });

        // Multipart, one part "img"; the answer is the stored image's URL as a JSON string.
        s.api("app/pro/upload/imgUpload", r -> {
            Request.Part img = r.part("img");
            if (img == null) {
                throw Json.ApiError.bad("请选择要上传的图片");
            }
            if (img.data.length == 0) {
                throw Json.ApiError.bad("图片内容为空");
            }
            if (img.data.length > MAX_UPLOAD_BYTES) {
                throw Json.ApiError.bad("图片不能超过10M");
            }
            String type = imageType(img.data);
            if (type == null) {
                throw Json.ApiError.bad("只能上传图片");
            }
            String path;
            synchronized (uploads) {
                uploadCount++;
                path = "upload/img/" + uploadCount + "/" + safeName(img.filename);
                uploads.put(path, new Server.Raw(200, type, img.data));
            }
            return s.baseUrl(r) + path;
        });
    }

    /** GET resources: uploaded images, seed images, seed pages, any other page under web/. */
    Server.Raw get(String path) {
        synchronized (uploads) {
            Server.Raw uploaded = uploads.get(path);
            if (uploaded != null) {
                return uploaded;
            }
        }
        JsonObject images = seed.object("images");
        if (images.has(path)) {
            JsonObject img = images.getAsJsonObject(path);
            return new Server.Raw(200, "image/png", png(Seed.integer(img, "width", 320),
                    Seed.integer(img, "height", 160), Seed.string(img, "color", "#4CAF50")));
        }
        JsonObject pages = seed.object("pages");
        if (pages.has(path)) {
            JsonObject page = pages.getAsJsonObject(path);
            List<String> paragraphs = new ArrayList<>();
            for (JsonElement p : page.has("paragraphs") ? page.getAsJsonArray("paragraphs") : new JsonArray()) {
                paragraphs.add(p.getAsString());
            }
            return html(Seed.string(page, "title", path), paragraphs);
        }
        if (path.startsWith("web/")) {
            List<String> paragraphs = new ArrayList<>();
            paragraphs.add("页面 /" + path);
            return html(path.substring("web/".length()), paragraphs);
        }
        return null;
    }

    /** The number of images uploaded so far. */
    int uploadCount() {
        synchronized (uploads) {
            return uploadCount;
        }
    }

    /** The bytes stored for an uploaded image's URL or path, or null. */
    byte[] uploaded(String urlOrPath) {
        String path = urlOrPath.replaceFirst("^https?://[^/]+/", "");
        synchronized (uploads) {
            Server.Raw raw = uploads.get(path);
            return raw == null ? null : raw.body;
        }
    }

    static String absolute(String base, String link) {
        if (link.isEmpty() || link.startsWith("http://") || link.startsWith("https://")) {
            return link;
        }
        return base + (link.startsWith("/") ? link.substring(1) : link);
    }

    private static String safeName(String filename) {
        String name = filename == null ? "" : filename.replaceAll(".*[/\\\\]", "");
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return name.isEmpty() || name.startsWith(".") ? "image" + name : name;
    }

    /** The image type from the file's first bytes, or null when it is no image. */
    private static String imageType(byte[] d) {
        if (d.length >= 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "image/png";
        }
        if (d.length >= 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8 && (d[2] & 0xff) == 0xff) {
            return "image/jpeg";
        }
        if (d.length >= 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F' && d[3] == '8') {
            return "image/gif";
        }
        if (d.length >= 12 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F'
                && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') {
            return "image/webp";
        }
        if (d.length >= 2 && d[0] == 'B' && d[1] == 'M') {
            return "image/bmp";
        }
        return null;
    }

    private static Server.Raw html(String title, List<String> paragraphs) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>").append(escape(title)).append("</title></head><body>")
                .append("<h1>").append(escape(title)).append("</h1>");
        for (String p : paragraphs) {
            sb.append("<p>").append(escape(p)).append("</p>");
        }
        sb.append("</body></html>");
        return new Server.Raw(200, "text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain PNG of one colour ("#RRGGBB"): 8-bit RGB, one filter byte per row. */
    static byte[] png(int width, int height, String color) {
        int rgb = Integer.parseInt(color.replace("#", ""), 16);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
