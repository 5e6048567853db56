/*
 * Static helpers for display text and signing. They turn seconds into clock text and a share into
 * a clamped percentage, shorten large counts with a w suffix, mask configured words, and produce a
 * Base64 HMAC-SHA1 digest.
 */
package com.yr.agora.utils;

import android.util.Base64;

import com.yr.base.BaseBizAppLike;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtils {

    /**
     * Takes seconds. Under a minute gives 00:ss, under an hour mm:ss, and longer gives hh:mm:ss.
     * For example, 59 gives 00:59, 125 gives 02:05 and 3725 gives 01:02:05.
     */
    public static String formatDuration(long duration) {

        StringBuilder builder = new StringBuilder();
        if (duration < 60) {

            builder.append(String.format("00:%02d", duration % 60));
        }
        else if (duration < 60 * 60) {

            builder.append(String.format("%02d:%02d", duration / 60, duration % 60));
        }
        else {

            builder.append(String.format("%02d:%02d:%02d", duration / (60 * 60),
                    (duration % (60 * 60)) / 60, duration % 60));
        }

        //返回
        return builder.toString();
    }

    /**
     * Returns m's share of m + n as a whole percent, held between 20 and 80. For example, m = 3
     * and n = 1 gives 300 / 4 = 75, while m = 1 and n = 9 gives 10, which is raised to 20. Equal
     * values, including two zeros, return 50 before reaching the division.
     */
    public static int calcRatioPercent(int m, int n) {

        if(m == n)
            return 50;

        if(m == 0) /* 0% */
            return 20;
        if(n == 0) /* 100% */
            return 80;

        // The 100L makes the product a long, so 100 * m cannot overflow int for large counts.
        int result = (int) (100L * m / (m + n));

        if(result < 20)
            result = 20;
        if(result > 80)
            result = 80;

        return result;
    }

    /**
     * Below 10000 the number is returned as it is. From 10000 it is shown in ten-thousands, cut to
     * two decimals rather than rounded: 12345 becomes 1.2345, then 1.23, then 1.23w. 10000 gives
     * 1.0w because the double drops the trailing zero. Negative counts return 0.
     */
    public static String formatCount(int count) {

        if(count < 0)
            return "0";
        else if(count < 10000)
            return count + "";
        else if(count >= 10000){

            BigDecimal bigDecimal = BigDecimal.valueOf(count, 4);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
            double value = bigDecimal.doubleValue();
            return value + "w";
        }
        else
            return "0";
    }






    //关键字脱敏-start
    public static String maskFilterWords(String content) {
        // The word list comes from the app's init data. When it is null the content is returned
        // unchanged; otherwise each word is replaced in list order.
        List<String> filterWords = BaseBizAppLike.getInstance().getAppInitData().getFilter();

        String targetString = "***";
        if(filterWords == null)
            return content;

        for(int i = 0;i < filterWords.size(); i++) {

            if(content.contains(filterWords.get(i))) {

                // Each filter word is matched as written, and every occurrence is replaced with ***.
                content = content.replace(filterWords.get(i), targetString);
            }
        }
        return content;
    }
    //关键字脱敏-end


    //HmacSHA1加密
    public static String hmacSha1Base64(String orgnStr, String keyStr) {
        // Any exception is printed and the empty string is returned, so callers get empty text
        // instead of an exception.
        String ret = "";

        try {

            byte[] binData;

            Mac mac = Mac.getInstance("HmacSHA1");
            SecretKeySpec secretKey = new SecretKeySpec(keyStr.getBytes("UTF-8"), mac.getAlgorithm());
            mac.init(secretKey);
            mac.update(orgnStr.getBytes("UTF-8"));

            binData = mac.doFinal();
            ret = base64Encode(binData);

        } catch(Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String base64Encode(byte[] bytes) {

        // Returns an empty string if encoding throws.
        String retStr = "";
        try {

            // Base64.NO_WRAP adds no line terminators, so a 20-byte HMAC-SHA1 result becomes
            // exactly 28 characters and can go into an HTTP header.
            byte[] retBytes = Base64.encode(bytes, Base64.NO_WRAP);
            retStr = new String(retBytes, StandardCharsets.UTF_8);

        } catch(Exception e) {e.printStackTrace();}
        return retStr;
    }



}
