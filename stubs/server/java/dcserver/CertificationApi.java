// Stand-in for the app's backend (see Server): the certification centre (资料中心).
package dcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Shapes follow bean/me/certifcation/* (CertificationCenter, IdentityCardInformation, FirmData,
 * ManageQuery, ManageBean). Eight items make up the centre: real name, bank card, farm (the user
 * has a farm: mine/home's massifNum above 0), Zhima credit and PBOC credit (nothing in the app
 * submits them, so never done), business information, enterprise and social security; each
 * done item is "1", any other "" (the centre opens the bank card for any non-empty real-name flag). The credit score is 350 plus 50 an item; mine/home's certification is the
 * share of items done ("25%").
 *
 * Real name: a Chinese name of 1–8 characters and a valid 18-digit ID number (or 15 digits), once
 * a user. ID-card recognition reads nothing from the photo: for an image uploaded to this server
 * it answers the seed's "idCardOcr" record (both sides' fields at once).
 * Enterprise (all eight fields, once) and business information (all ten fields, once) are kept
 * and answered read-only afterwards; social security needs region, account and password.
 */
final class CertificationApi {

    private static final String CHINESE_NAME = "[\\u4e00-\\u9fa5·]{1,8}";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    private final Seed seed;
    private final AccountStore accounts;
    private final Map<Long, Map<String, Object>> identities = new HashMap<>();
    private final Map<Long, Map<String, Object>> firms = new HashMap<>();
    private final Map<Long, Map<String, Object>> manages = new HashMap<>();
    private final Map<Long, Map<String, Object>> socials = new HashMap<>();
    private final Map<Long, String> licenses = new HashMap<>();
    private long nextId = 1;
    /** This class's part of mine/home; left out while the farm count is read from mine/home. */
    private BiConsumer<AccountStore.User, Map<String, Object>> share;

    CertificationApi(Seed seed, AccountStore accounts) {
        this.seed = seed;
        this.accounts = accounts;
    }

    void register(Server s) {
        share = (u, m) -> m.put("certification", Math.round(done(s, u) * 100 / 8.0) + "%");
        s.mineHome.add(share);

        s.api("app/prod/mine/dateHome", r -> {
            AccountStore.User u = s.caller(r);
            Map<String, Object> c = Json.object();
            c.put("userId", String.valueOf(u.id));
            c.put("idNo", u.idCard);
            c.put("realName", u.realName);
            Map<String, String> flags = flags(s, u);
            c.putAll(flags);
            c.put("yingye", licenses.containsKey(u.id) ? "1" : "");
            c.put("credit", String.valueOf(350 + 50 * done(s, u)));
            return c;
        });

        s.api("app/pro/user/certification", r -> {
            AccountStore.User u = s.caller(r);
            String name = r.require("name", "请输入姓名").trim();
            String idNo = r.require("idNo", "请输入身份证号").trim().toUpperCase();
            if (!u.idCard.isEmpty()) {
                throw Json.ApiError.bad("您已完成实名认证");
            }
            if (!name.matches(CHINESE_NAME)) {
                throw Json.ApiError.bad("姓名为1-8位中文");
            }
            if (!validIdNo(idNo)) {
                throw Json.ApiError.bad("身份证号格式不正确");
            }
            Map<String, Object> identity = Json.object();
            for (String f : new String[]{"address", "birthday", "nation", "sex", "issueAauthority", "validPeriod",
                    "personPhotoURL", "idCardImg", "idCardImgOppo"}) {
                identity.put(f, r.param(f) == null ? "" : r.param(f));
            }
            identities.put(u.id, identity);
            u.realName = name;
            u.idCard = idNo;
            return "认证成功";
        });

        s.api("app/pro/user/getIdInformation", r -> {
            AccountStore.User u = s.caller(r);
            String img = r.require("idCardImg", "请上传身份证照片");
            if (s.uploadedImage(img) == null) {
                throw Json.ApiError.bad("未识别到身份证信息，请重新拍摄");
            }
            JsonObject ocr = seed.object("idCardOcr");
            Map<String, Object> info = Json.object();
            info.put("resultCode", "1");
            info.put("resultMessage", "识别成功");
            for (String f : new String[]{"name", "idNo", "birthday", "sex", "nation", "address", "issueAauthority",
                    "validPeriod"}) {
                info.put(f, Seed.string(ocr, f, ""));
            }
            info.put("idCardImg", img);
            info.put("userId", String.valueOf(u.id));
            return info;
        });

        // The liveness vendor's verification, reached through this server (livebodylibrary ApiClient):
        // the vendor account must be given; a face photo that is a JPEG image passes (resultCode
        // "1"), the server cannot tell a live face from a photo; anything else is refused. The
        // answer's token is sent back with the next attempt of the same check.
        s.api("app/pro/user/faceVerify", r -> {
            r.require("username", "活体检测账号不能为空");
            r.require("password", "活体检测密码不能为空");
            byte[] image;
            try {
                image = java.util.Base64.getDecoder().decode(r.require("image", "请上传人脸照片"));
            } catch (IllegalArgumentException e) {
                throw Json.ApiError.bad("人脸照片格式不正确");
            }
            boolean jpeg = image.length > 3 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
            Map<String, Object> verdict = Json.object();
            verdict.put("resultCode", jpeg ? "1" : "0");
            verdict.put("token", r.param("token") != null ? r.param("token") : "fv" + (nextId++));
            return verdict;
        });

        s.api("app/prod/mine/certifi", r -> {
            AccountStore.User u = s.caller(r);
            Map<String, Object> firm = Json.object();
            for (String f : new String[]{"enterpriseName", "legalName", "address", "socialCreditCode", "phone",
                    "manageDetailUrl", "idNoPositiveUrl", "idNoOppositeUrl"}) {
                firm.put(f, r.require(f, "请将信息填写完整").trim());
            }
            if (firms.containsKey(u.id)) {
                throw Json.ApiError.bad("企业认证信息已提交");
            }
            if (!((String) firm.get("socialCreditCode")).toUpperCase().matches("[0-9A-Z]{18}")) {
                throw Json.ApiError.bad("统一社会信用代码为18位数字或字母");
            }
            stamp(firm, u);
            firms.put(u.id, firm);
            u.firmCertified = true;
            return "上传成功";
        });
        s.api("app/prod/mine/findCertifi", r -> kept(firms, s.caller(r), "暂无企业认证信息"));

        s.api("app/prod/mine/upLicense", r -> {
            AccountStore.User u = s.caller(r);
            licenses.put(u.id, r.require("licenseImg", "请上传营业执照"));
            return "上传成功";
        });

        // bean/me/certifcation/ManageBean: the business scopes to choose from.
        s.api("app/prod/mine/rangeList", r -> {
            s.caller(r);
            List<Map<String, Object>> ranges = new ArrayList<>();
            for (JsonElement e : seed.array("businessRanges")) {
                Map<String, Object> range = Json.object();
                range.put("rangeName", Seed.string(e.getAsJsonObject(), "rangeName", ""));
                range.put("range", Seed.string(e.getAsJsonObject(), "range", ""));
                ranges.add(range);
            }
            return ranges;
        });

        s.api("app/prod/mine/manageAdd", r -> {
            AccountStore.User u = s.caller(r);
            JsonObject dto = dto(r, "proManageDetailDTO");
            Map<String, Object> manage = Json.object();
            for (String f : new String[]{"province", "provinceName", "city", "cityName", "area", "areaName",
                    "address", "people", "scope", "permit"}) {
                manage.put(f, required(dto, f));
            }
            if (manages.containsKey(u.id)) {
                throw Json.ApiError.bad("经营情况已提交");
            }
            stamp(manage, u);
            manage.put("userName", u.realName);
            manages.put(u.id, manage);
            return "上传成功";
        });
        s.api("app/prod/mine/findManage", r -> kept(manages, s.caller(r), "暂无经营情况"));

        s.api("app/prod/mine/securityAdd", r -> {
            AccountStore.User u = s.caller(r);
            JsonObject dto = dto(r, "proSocialSecurityDTO");
            Map<String, Object> social = Json.object();
            social.put("type", r.require("type", "缺少授权类型"));
            for (String f : new String[]{"province", "provinceName", "city", "cityName", "area", "areaName",
                    "account", "password"}) {
                social.put(f, required(dto, f));
            }
            stamp(social, u);
            socials.put(u.id, social);
            return "授权成功";
        });
    }

    /** The eight items' flags. */
    private Map<String, String> flags(Server s, AccountStore.User u) {
        Map<String, Object> me = AccountApi.meMain(u);
        for (BiConsumer<AccountStore.User, Map<String, Object>> area : new ArrayList<>(s.mineHome)) {
            if (area != share) {
                area.accept(u, me);
            }
        }
        double farms;
        try {
            farms = Double.parseDouble(String.valueOf(me.get("massifNum")));
        } catch (NumberFormatException e) {
            farms = 0;
        }
        Map<String, String> f = new HashMap<>();
        f.put("shiming", u.idCard.isEmpty() ? "" : "1");
        f.put("bankCard", u.bankCards.isEmpty() ? "" : "1");
        f.put("farm", farms > 0 ? "1" : "");
        f.put("zhima", "");
        f.put("jingying", manages.containsKey(u.id) ? "1" : "");
        f.put("qiye", u.firmCertified ? "1" : "");
        f.put("shebao", socials.containsKey(u.id) ? "1" : "");
        f.put("zhengxin", "");
        return f;
    }

    private int done(Server s, AccountStore.User u) {
        int done = 0;
        for (String v : flags(s, u).values()) {
            if ("1".equals(v)) {
                done++;
            }
        }
        return done;
    }

    /** A submitted record, answered read-only. */
    private static Object kept(Map<Long, Map<String, Object>> records, AccountStore.User u, String none) {
        Map<String, Object> record = records.get(u.id);
        if (record == null) {
            throw Json.ApiError.bad(none);
        }
        return record;
    }

    private void stamp(Map<String, Object> record, AccountStore.User u) {
        long now = accounts.now();
        record.put("id", (int) nextId++);
        record.put("userId", String.valueOf(u.id));
        record.put("createTime", now);
        record.put("updateTime", now);
        record.put("version", 0);
    }

    private static JsonObject dto(Request r, String name) {
        try {
            JsonElement e = JsonParser.parseString(r.require(name, "请将信息填写完整"));
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw Json.ApiError.bad("信息格式不正确");
    }

    private static String required(JsonObject dto, String field) {
        String value = Seed.string(dto, field, "").trim();
        if (value.isEmpty()) {
            throw Json.ApiError.bad("请将信息填写完整");
        }
        return value;
    }

    static boolean validIdNo(String idNo) {
        if (idNo.matches("\\d{15}")) {
            return true;
        }
        if (!idNo.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return idNo.charAt(17) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
