/*
 * Helpers for blank checks, forgiving int parsing and comparing dotted version numbers.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 转为int, 不能转换时返回默认值
     */
    public static int toInt(String str, int defValue) {
        try {
            // A null, blank or non-numeric string, or one outside int range, throws here and the
            // catch returns defValue.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 按"."分隔的各段数字比较版本号, 缺少的段按0计
     *
     * @return 正数: v1较新; 0: 相同; 负数: v2较新
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing or non-numeric segments count as 0, so "1.10" against "1.9" returns 10 - 9 =
            // 1, while "1.0" equals "1".
            int diff = toInt(i < a.length ? a[i] : "0", 0) - toInt(i < b.length ? b[i] : "0", 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
