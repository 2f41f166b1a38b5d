/*
 * Static text helpers with no state: null-tolerant blank and equality checks, splitting and
 * joining, HTML escaping, pattern checks for phone numbers, codes, links and card numbers, and
 * fixed-pattern formatting of numbers, counts, distances, phone and card numbers and versions.
 * Most validators trim before matching and treat null as failing. Most formatters give "" or the
 * input itself on null. The decimal formatters share one private DecimalFormat helper that takes a
 * rounding mode. AmountInputFilter applies the two-decimal rule to an EditText.
 */
package com.dormevio.zhiyue.android.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Eleven digits starting with 1, nothing else; callers trim first.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");
    /**
     * Either the mobile form or a landline: 0, two or three more digits, an optional hyphen, then
     * seven or eight digits, e.g. 010-12345678.
     */
    private static final Pattern PHONE = Pattern.compile("^(1[0-9]{10}|0[0-9]{2,3}-?[0-9]{7,8})$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^[0-9]{4,6}$");
    private static final Pattern URL = Pattern.compile("^(https?://)[^\\s]+$", Pattern.CASE_INSENSITIVE);
    /**
     * Matches any one character that is not a letter, digit, underscore, hyphen or whitespace in
     * any script, so a single find() hit is enough.
     */
    private static final Pattern SPECIAL_CHARS = Pattern.compile("[^\\p{L}\\p{N}_\\-\\s]");
    /**
     * 12 to 19 digits; the caller removes spaces first.
     */
    private static final Pattern CARD_NUMBER = Pattern.compile("^[0-9]{12,19}$");

    /**
     * Null, empty and whitespace-only all count as blank; Character.isWhitespace decides, so tabs
     * and newlines are blank too.
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    /**
     * Unlike isNotBlank, a string of spaces counts as not empty.
     */
    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    /**
     * True when the array itself is null or any element is blank; an empty argument list gives
     * false.
     */
    public static boolean isAnyBlank(CharSequence... values) {
        if (values == null) {
            return true;
        }
        for (CharSequence value : values) {
            if (isBlank(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares content across CharSequence types through toString; two nulls are equal, null and
     * non-null are not.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    public static boolean isSame(String a, String b, int count) {
        return equals(a, b);
    }

    /** The two numeric strings differ by no more than tolerance. */
    public static boolean isApproxEqual(String a, String b, long tolerance) {
        // Identical strings, including two nulls, match without parsing. Otherwise both are
        // trimmed and parsed as long, and a null, a non-integer such as "1.5" or a value outside
        // the long range ends in the catch as false. Example: "100" and " 103 " with tolerance 3
        // differ by 3, so true.
        if (equals(a, b)) {
            return true;
        }
        try {
            return Math.abs(Long.parseLong(a.trim()) - Long.parseLong(b.trim())) <= tolerance;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether candidate is a newer (greater) id than base; a blank base gives whenBaseBlank. */
    public static boolean isNewer(String base, String candidate, boolean whenBaseBlank) {
        // When both sides parse as trimmed longs they are compared as numbers, so "10" is newer
        // than "9". If either fails to parse, including values outside the long range, the
        // untrimmed strings are compared character by character with String.compareTo.
        if (isBlank(base)) {
            return whenBaseBlank;
        }
        if (isBlank(candidate)) {
            return false;
        }
        try {
            return Long.parseLong(candidate.trim()) > Long.parseLong(base.trim());
        } catch (NumberFormatException e) {
            return candidate.compareTo(base) > 0;
        }
    }

    /**
     * Blank input gives an empty array, and empty pieces anywhere are dropped, so ",a,,b" split on
     * "," gives [a, b]. regex is a regular expression, so "." or "|" must be escaped.
     */
    public static String[] split(String s, String regex) {
        if (isBlank(s)) {
            return new String[0];
        }
        List<String> parts = new ArrayList<String>();
        for (String part : s.split(regex)) {
            if (part.length() > 0) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * A null collection gives ""; null elements print as "null", as StringBuilder.append(Object)
     * writes them.
     */
    public static String join(Collection<?> values, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * Separators go between slots by index, so ["a", "", "b"] with "," gives "a,,b"; a null array
     * gives "".
     */
    public static String join(Object[] values, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    /**
     * Null becomes "" so callers can chain string calls without a null check.
     */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * Each character is replaced on its own in one pass, so text that already holds "&lt;" becomes
     * "&amp;lt;". Example: a<b & "c" gives a&lt;b &amp; &quot;c&quot;.
     */
    public static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<':
                    builder.append("&lt;");
                    break;
                case '>':
                    builder.append("&gt;");
                    break;
                case '&':
                    builder.append("&amp;");
                    break;
                case '"':
                    builder.append("&quot;");
                    break;
                case '\'':
                    builder.append("&#39;");
                    break;
                default:
                    builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Surrounding whitespace is ignored; an inner space or a country prefix fails.
     */
    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isValidPhone(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }

    public static boolean isVerifyCode(String s) {
        return s != null && VERIFY_CODE.matcher(s.trim()).matches();
    }

    public static boolean isUrl(String s) {
        return s != null && URL.matcher(s.trim()).matches();
    }

    /**
     * No trimming, sign or decimal point: " 12", "-1" and "1.5" all fail. Character.isDigit also
     * accepts digits from other scripts.
     */
    public static boolean isNumeric(String s) {
        if (isBlank(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Not trimmed, and null gives false. Example: "ab_c-1 x" has none, "a.b" has one.
     */
    public static boolean hasSpecialChars(String s) {
        return s != null && SPECIAL_CHARS.matcher(s).find();
    }

    /**
     * Spaces anywhere are removed first, so 16 digits in groups of four pass; hyphens are not
     * removed.
     */
    public static boolean isValidCardNumber(String s) {
        return s != null && CARD_NUMBER.matcher(s.replace(" ", "")).matches();
    }

    /** A location is invalid when a coordinate is blank, not a number or zero. */
    public static boolean isInvalidCoordinate(String lat, String lng) {
        // Invalid on blank, on text Double cannot parse, on a latitude beyond ±90 or a longitude
        // beyond ±180, and on the exact pair 0,0. Zero here means both at once: 0 with 116.4
        // passes.
        if (isAnyBlank(lat, lng)) {
            return true;
        }
        try {
            double la = Double.parseDouble(lat.trim());
            double ln = Double.parseDouble(lng.trim());
            return (la == 0 && ln == 0) || Math.abs(la) > 90 || Math.abs(ln) > 180;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static String intToString(int i) {
        return String.valueOf(i);
    }

    /**
     * Builds a new DecimalFormat for each call and sets the rounding mode before formatting; the
     * decimal formatters below all go through here.
     */
    private static String format(double d, String pattern, RoundingMode mode) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(mode);
        return format.format(d);
    }

    /** A number with at most two decimals, trailing zeros dropped: 3.0 gives "3". */
    public static String formatNumber(double d) {
        // Example: 2.125 gives "2.13" by HALF_UP, and 2.10 gives "2.1".
        return format(d, "0.##", RoundingMode.HALF_UP);
    }

    /**
     * Parses first; null or non-numeric text comes back unchanged, so "abc" stays "abc" while
     * "2.50" becomes "2.5".
     */
    public static String formatNumber(String s) {
        try {
            return formatNumber(Double.parseDouble(s));
        } catch (Exception e) {
            return s;
        }
    }

    /** Two decimals: 3 gives "3.00". */
    public static String formatDecimal(double d) {
        // Always two decimals, HALF_UP: 2.125 gives "2.13" and 0.5 gives "0.50".
        return format(d, "0.00", RoundingMode.HALF_UP);
    }

    /**
     * formatPrice, formatAmountRounded, formatMoney, formatQuota and formatDiscount all return
     * exactly what formatDecimal does.
     */
    public static String formatPrice(double d) {
        return formatDecimal(d);
    }

    /**
     * Truncates toward zero instead of rounding: 2.999 gives "2.99", where formatDecimal gives
     * "3.00".
     */
    public static String formatAmount(double d) {
        return format(d, "0.00", RoundingMode.DOWN);
    }

    public static String formatAmountRounded(double d) {
        return formatDecimal(d);
    }

    public static String formatMoney(double d) {
        return formatDecimal(d);
    }

    public static String formatQuota(double d) {
        return formatDecimal(d);
    }

    public static String formatDiscount(double d) {
        return formatDecimal(d);
    }

    /**
     * From 10000 up, the count is divided by 10000, cut (not rounded) to one decimal, stripped of
     * trailing zeros and given the ten-thousand suffix: 12345 gives 1.2 and 20000 gives 2, each
     * with the suffix. Smaller counts, including negatives, print as they are.
     */
    public static String formatCount(int count) {
        if (count >= 10000) {
            return new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString() + "万";
        }
        return String.valueOf(count);
    }

    /** Distance between two points given as longitude, latitude: metres under 1 km, else km. */
    public static String formatDistance(double lng1, double lat1, double lng2, double lat2) {
        // Haversine formula: s is the central angle between the points in radians, and s times r
        // gives metres. Under 1000 m the result is rounded to whole metres; otherwise it is shown
        // in km with one decimal, HALF_UP, so 1550 m gives "1.6km".
        double r = 6378137.0d;
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        double meters = s * r;
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return format(meters / 1000, "0.0", RoundingMode.HALF_UP) + "km";
    }

    /**
     * Only 11-character input is masked, keeping the first three and last four: "12345678901"
     * gives "123****8901". Null or any other length comes back as it is.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Digits in groups of four, separated by a space. */
    public static String formatCardNumber(String card) {
        // Spaces are stripped, then one goes in before every fourth character: "1234567890123"
        // gives "1234 5678 9012 3".
        if (card == null) {
            return "";
        }
        String digits = card.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Spaces are stripped first; four or fewer characters come back whole.
     */
    public static String getCardTail(String card) {
        if (card == null) {
            return "";
        }
        String digits = card.replace(" ", "");
        return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
    }

    /** "3.1.0" and "3.1" give "3.1": trailing ".0" parts dropped. */
    public static String formatVersion(String version) {
        // A ".0" is cut only while more than one dot remains, so at least two parts are kept:
        // "3.0.0" gives "3.0". "3.10" is untouched because it does not end in ".0".
        if (version == null) {
            return "";
        }
        String v = version.trim();
        while (v.endsWith(".0") && v.indexOf('.') != v.lastIndexOf('.')) {
            v = v.substring(0, v.length() - 2);
        }
        return v;
    }

    /**
     * The vendor secret comes from the server as it is to be used; no decoding is done here.
     */
    public static String decrypt(String secret, String key) {
        return secret;
    }

    /** Limits an amount input to digits with at most two decimals. */
    public static void setMoneyInputFilter(EditText editText) {
        // setFilters replaces any filters already on the view, such as a length limit.
        editText.setFilters(new InputFilter[] {new AmountInputFilter()});
    }

    /**
     * Checks the whole text the edit would produce, not only the inserted piece.
     */
    static class AmountInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            // The text after the edit: dest up to dstart, then the replacement source[start, end),
            // then dest from dend. Example: typing "4" after "12.3" gives "12.34", which is
            // accepted; a further "5" would give "12.345", which is rejected.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // Returning null keeps the edit as typed; returning "" drops the whole replacement and
            // leaves dest unchanged. The pattern also allows a lone "." and any number of integer
            // digits.
            if (result.length() == 0 || result.matches("^[0-9]*(\\.[0-9]{0,2})?$")) {
                return null;
            }
            return "";
        }
    }
}
