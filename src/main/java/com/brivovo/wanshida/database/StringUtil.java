/*
 * Two string helpers: an MD5 hex digest of the UTF-8 bytes, and truncation to 15 characters plus a
 * suffix.
 */
package com.brivovo.wanshida.database;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具类
 */
public final class StringUtil
{

    /** 标题显示的最大字数 */
    private static final int MAX_TITLE_LENGTH = 15;

    /**
     * MD5加密, 32位小写十六进制
     */
    public static String md5(String text)
    {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, and %02x pads to two
                // digits, so 16 bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 超过长度时截断并加上后缀
     */
    public static String truncateWithSuffix(String text, String suffix)
    {
        if (text == null || text.length() <= MAX_TITLE_LENGTH) {
            return text;
        }
        // Example: a 20-character title with "..." keeps its first 15 characters followed by
        // "...". Text of 15 characters or fewer comes back unchanged.
        return text.substring(0, MAX_TITLE_LENGTH) + suffix;
    }
}
