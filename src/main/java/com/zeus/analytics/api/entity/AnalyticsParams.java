/*
 * Holds the string parameters of an analytics event and reads them back as typed values. The
 * constructor copies the given map into a private HashMap. Every typed getter goes through
 * getString, checks the text with NumberUtils, then parses it. A missing key or text that fails
 * the check gives 0 or false instead of an exception, so callers cannot tell an absent value from
 * a stored zero.
 */
package com.zeus.analytics.api.entity;

import com.zeus.core.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件参数.
 */
public class AnalyticsParams {

    private Map<String, String> mParams = new HashMap<>();

    /**
     * A null map gives an empty object. Otherwise the entries are copied one by one, so later
     * changes to the caller's map do not reach this object.
     */
    public AnalyticsParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                mParams.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 判断是否包含
     *
     * @param key key值
     * @return boolean
     */
    public boolean contains(String key) {
        return mParams.containsKey(key);
    }

    /**
     * 获取boolean
     *
     * @param key key值
     * @return boolean
     */
    public boolean getBoolean(String key) {
        String temp = getString(key);
        // Returns true only when the value is present, passes NumberUtils.isBoolean, and
        // Boolean.parseBoolean accepts it, which means a case-insensitive "true"; anything else
        // gives false.
        return temp != null && NumberUtils.isBoolean(temp) && Boolean.parseBoolean(temp);
    }

    /**
     * 获取byte
     *
     * @param key key值
     * @return byte
     */
    public byte getByte(String key) {
        String temp = getString(key);
        // The NumberUtils check guards the parse, so an absent key or text that does not pass
        // falls through to 0; getShort, getInt and getLong follow the same pattern.
        if (temp != null && NumberUtils.isNumber(temp)) {
            return Byte.parseByte(temp);
        }
        return 0;
    }

    /**
     * 获取double
     *
     * @param key key值
     * @return double
     */
    public double getDouble(String key) {
        String temp = getString(key);
        // Like getByte, but the check is isFloat; getFloat does the same with float precision.
        if (temp != null && NumberUtils.isFloat(temp)) {
            return Double.parseDouble(temp);
        }
        return 0;
    }

    /**
     * 获取float
     *
     * @param key key值
     * @return float
     */
    public float getFloat(String key) {
        String temp = getString(key);
        if (temp != null && NumberUtils.isFloat(temp)) {
            return Float.parseFloat(temp);
        }
        return 0;
    }

    /**
     * 获取int
     *
     * @param key key值
     * @return int
     */
    public int getInt(String key) {
        String temp = getString(key);
        if (temp != null && NumberUtils.isNumber(temp)) {
            return Integer.parseInt(temp);
        }
        return 0;
    }

    /**
     * 获取long
     *
     * @param key key值
     * @return long
     */
    public long getLong(String key) {
        String temp = getString(key);
        if (temp != null && NumberUtils.isNumber(temp)) {
            return Long.parseLong(temp);
        }
        return 0;
    }

    /**
     * 获取short
     *
     * @param key key值
     * @return short
     */
    public short getShort(String key) {
        String temp = getString(key);
        if (temp != null && NumberUtils.isNumber(temp)) {
            return Short.parseShort(temp);
        }
        return 0;
    }

    /**
     * 获取String
     *
     * @param key key值
     * @return string
     */
    public String getString(String key) {
        // A key mapped to null and a missing key both return null, which makes every typed getter
        // return its default.
        return mParams.containsKey(key) ? mParams.get(key) : null;
    }

    @Override
    public String toString() {
        // Writes one key=value line per entry, each ending in a newline, in HashMap iteration
        // order; an empty object gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("\n");
        }
        return sb.toString();
    }
}
