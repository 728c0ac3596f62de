package com.zeus.core.utils;

/**
 * 文件描述：字符串格式判断
 */
public class NumberUtils {

    /**
     * "true" or "false", in any case.
     */
    public static boolean isBoolean(String s) {
        // A null string gives false, since equalsIgnoreCase(null) is false.
        return "true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s);
    }

    /**
     * An optionally signed whole number.
     */
    public static boolean isNumber(String s) {
        // The digit count is unbounded, so "99999999999" passes although it does not fit an int.
        return s != null && s.matches("[+-]?\\d+");
    }

    /**
     * An optionally signed decimal number; a whole number passes too.
     */
    public static boolean isFloat(String s) {
        // "1.", ".5" and "-3" pass; ".", "1e3" and "+" do not.
        return s != null && s.matches("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }
}
