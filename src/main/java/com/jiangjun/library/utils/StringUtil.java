/*
 * Holds static string helpers: blank checks, masking a mobile number, formatting the current time,
 * trimming whole-number amounts and checking an 18-digit ID number.
 */
package com.jiangjun.library.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    /**
     * null、"" 或只有空白
     */
    public static boolean isBlank(String s) {
        // trim removes surrounding whitespace, so "   " counts as blank.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 手机号中间四位显示为 *
     */
    public static String getStarMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first three and the last characters from index 7 on. For example,
        // "12345678901" becomes "123****8901". Strings shorter than 11 come back unchanged.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 空值返回 "0"
     */
    public static String getString0(String s) {
        return isBlank(s) ? "0" : s;
    }

    /**
     * 当前时间, 按 pattern 格式化
     */
    public static String getTimeItem(String pattern) {
        // Each call builds a new formatter, so there is no shared SimpleDateFormat state between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 整数值的金额去掉小数部分, 如 "100.00" 返回 "100"; 其它原样返回
     */
    public static String getIsInteger(String price) {
        try {
            // Only NumberFormatException is caught, so a null price throws NullPointerException.
            BigDecimal value = new BigDecimal(price.trim());
            // "100.00" strips to 1E+2 with scale -2 and returns "100". "12.50" strips to 12.5 with
            // scale 1 and is returned as given. The signum test makes any form of zero give "0".
            if (value.signum() == 0 || value.stripTrailingZeros().scale() <= 0) {
                return value.setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
            }
        } catch (NumberFormatException e) {
            // 不是数字时原样返回
        }
        return price;
    }

    /**
     * 校验18位身份证号, 通过返回 "", 否则返回错误信息
     */
    public static String IDCardValidate(String id) {
        // The first 17 characters must be digits and the last a digit or X in either case.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return "身份证号码应为18位数字(最后一位可为X)";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Non-lenient parsing rejects impossible dates such as month 13 instead of rolling
            // them over.
            format.setLenient(false);
            // Characters 7 to 14 hold the birth date as yyyyMMdd.
            Date birthday = format.parse(id.substring(6, 14));
            if (birthday.after(new Date())) {
                return "身份证号码中的出生日期无效";
            }
        } catch (java.text.ParseException e) {
            return "身份证号码中的出生日期无效";
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by the weight at its position and summed.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The sum modulo 11, from 0 to 10, picks the expected last character from the string.
        char check = "10X98765432".charAt(sum % 11);
        // Upper-casing lets a lowercase x match.
        if (Character.toUpperCase(id.charAt(17)) != check) {
            return "身份证号码无效";
        }
        return "";
    }
}
