package dc.framework.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * true for null and for ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
