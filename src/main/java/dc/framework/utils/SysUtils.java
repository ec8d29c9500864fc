/*
 * Stateless helpers for several jobs: dp-to-pixel conversion, two-place rounding and exact add or
 * subtract through decimal text, number to Chinese numeral text, and MD5 hashing. It also checks
 * input against precompiled patterns (mobile number, password, Chinese name, identity number),
 * starts the installer and dialer, and reads package and device info. The identity-number check
 * adds a weighted checksum, built from the constant tables, to the format pattern.
 */
package dc.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 系统与常用工具
 */
public class SysUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The lookaheads require at least one digit and one letter, and the body allows only ASCII
     * letters and digits. So "abc123" passes, while "abc" and "abc_123" fail.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z])[\\da-zA-Z]+$");
    /**
     * Runs of ideographs in the range U+4E00 to U+9FA5, joined by single "·". A leading, trailing
     * or doubled "·" fails.
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    /**
     * Region digits start at 1 to 9. The year is 18xx to 20xx, the month 01 to 12, and the day 01
     * to 31 (not checked against the month). Three digits follow, then a digit or X/x.
     */
    private static final Pattern ID_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    /**
     * Eight digits, then month, day and three digits, with no check character.
     */
    private static final Pattern ID_15 = Pattern.compile(
            "^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    /**
     * One weight for each of the first 17 characters in checkAccountMark.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11, so a remainder of 0 gives '1' and a remainder of 2
     * gives 'X'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";
    private static final String[] CN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Indexed by a digit's place counted from the right: 0 ones, 1 tens, 2 hundreds, 3 thousands.
     */
    private static final String[] CN_UNITS = {"", "十", "百", "千"};

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 1 dp at density 1.5 gives 2.0,
        // then 2.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 保留两位小数（四舍五入），如 12.5 得 "12.50"
     */
    public static String getTwoPoint(double value) {
        // Going through String.valueOf rounds the decimal text, so 2.675 gives "2.68" rather than
        // a result taken from its binary value.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A number as plain text without trailing zeros or exponent (12.0 gives "12", 1.0E8 gives
     * "100000000"); anything else as String.valueOf gives it.
     */
    public static String goToString(Object value) {
        if (value instanceof Float || value instanceof Double || value instanceof BigDecimal) {
            BigDecimal decimal = new BigDecimal(value.toString()).stripTrailingZeros();
            // Zero is returned as "0" directly, whatever scale the stripped value keeps.
            return decimal.signum() == 0 ? "0" : decimal.toPlainString();
        }
        return String.valueOf(value);
    }

    /**
     * 阿拉伯数字转中文数字，如 1 得 "一"，12 得 "十二"，105 得 "一百零五"
     */
    public static String convert(int number) {
        if (number < 0) {
            return "负" + convert(-number);
        }
        if (number < 10) {
            return CN_DIGITS[number];
        }
        // 10 to 19 drop the leading "一": 15 gives "十五".
        if (number < 20) {
            return "十" + (number % 10 == 0 ? "" : CN_DIGITS[number % 10]);
        }
        if (number >= 10000) {
            int high = number / 10000;
            int low = number % 10000;
            String text = convert(high) + "万";
            if (low == 0) {
                return text;
            }
            // A low part under 1000 means the thousands place is empty, so "零" bridges the gap.
            // 10005 gives "一万零五", and 12345 gives "一万二千三百四十五".
            return text + (low < 1000 ? "零" : "") + convertBelowTenThousand(low);
        }
        return convertBelowTenThousand(number);
    }

    private static String convertBelowTenThousand(int number) {
        StringBuilder builder = new StringBuilder();
        String digits = String.valueOf(number);
        boolean pendingZero = false;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (digit == 0) {
                // A zero is only remembered after a nonzero digit has been written. A run of inner
                // zeros then yields one "零" (1005 gives "一千零五"), and trailing zeros yield nothing
                // (1200 gives "一千二百").
                pendingZero = builder.length() > 0;
                continue;
            }
            if (pendingZero) {
                builder.append(CN_DIGITS[0]);
                pendingZero = false;
            }
            builder.append(CN_DIGITS[digit]).append(CN_UNITS[unit]);
        }
        return builder.toString();
    }

    /**
     * 32 位小写十六进制 MD5（UTF-8 编码）
     */
    public static String getMD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null text is hashed as the empty string.
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two hex digits, high nibble first. Masking with 0xf removes
                // the sign of negative bytes, so the result is always 32 characters.
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 打开系统安装界面安装 apk
     */
    public static void normalInstallItem(File apkFile, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getApkUri(apkFile, context), "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-Activity context. The read grant lets the installer
        // open a content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 交给安装界面的 apk 地址：7.0 起不得把文件地址交给别的应用，经本应用的 FileProvider 授权读取
     */
    public static Uri getApkUri(File apkFile, Context context) {
        // The authority must match a FileProvider declared for this app, and apkFile must lie in
        // one of its paths; otherwise getUriForFile throws IllegalArgumentException.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile)
                : Uri.fromFile(apkFile);
    }

    /**
     * 手机号：1 开头的 11 位数字，第二位为 3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 密码须为数字加字母的组合
     */
    public static boolean ispsd(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 全部为汉字（少数民族姓名可含间隔号“·”）
     */
    public static boolean isCN(String text) {
        return text != null && CHINESE_NAME.matcher(text).matches();
    }

    /**
     * 身份证号：18 位（校验末位校验码）或 15 位
     */
    public static boolean checkAccountMark(String idNo) {
        if (idNo == null) {
            return false;
        }
        // The 15-digit form passes on the pattern alone, with no checksum.
        if (ID_15.matcher(idNo).matches()) {
            return true;
        }
        if (!ID_18.matcher(idNo).matches()) {
            return false;
        }
        // ID_18 has already proved the first 17 characters are digits, so each charAt minus '0' is
        // 0 to 9.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // toUpperCase lets a lowercase "x" match the 'X' check character.
        return Character.toUpperCase(idNo.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void call(Activity activity, String phone) {
        if (activity == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        activity.startActivity(intent);
    }

    /**
     * Makes sure the directory dirPath under external storage exists and returns its absolute
     * path.
     */
    public static String isExistDir(String dirPath) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), dirPath);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists. Only a real creation failure throws.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    /**
     * 屏幕宽高（像素）：{宽, 高}
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 当前版本号；读取失败为 "0"
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode 12, for example, gives "12".
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    /**
     * 当前版本名；读取失败为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True on API level 21 and above.
     */
    public static boolean isAfter21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号，如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 精确减法 v1 - v2
     */
    public static double sub(double v1, double v2) {
        // Decimal text makes 0.3 - 0.1 give 0.2 instead of 0.19999999999999998.
        return new BigDecimal(String.valueOf(v1)).subtract(new BigDecimal(String.valueOf(v2))).doubleValue();
    }

    /**
     * 精确加法 v1 + v2
     */
    public static double sum(double v1, double v2) {
        // Likewise, 0.1 + 0.2 gives 0.3 instead of 0.30000000000000004.
        return new BigDecimal(String.valueOf(v1)).add(new BigDecimal(String.valueOf(v2))).doubleValue();
    }
}
