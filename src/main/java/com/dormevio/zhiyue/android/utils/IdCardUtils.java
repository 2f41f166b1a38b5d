/*
 * Validates an identity number in three steps: its shape, its birth date and a weighted check
 * character. Each step returns false as soon as it fails.
 */
package com.dormevio.zhiyue.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a resident identity card number: 18 characters, a real birth date in characters 7 to 14,
 * and the ISO 7064 check character last (digit or X).
 */
public class IdCardUtils {

    /**
     * Weight for each of the first 17 digits. The check character is CHECKS[(sum of each digit
     * times its weight) % 11].
     */
    static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String id) {
        if (id == null)
            return false;
        // Trimming and upper-casing first lets surrounding spaces and a lower-case x pass.
        id = id.trim().toUpperCase(Locale.US);
        if (!id.matches("\\d{17}[\\dX]"))
            return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects a date such as Feb 30 instead of rolling it over into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date()))
                return false;
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 167 gives 167 % 11 = 2, and CHECKS[2] is 'X', so the last
        // character must be X.
        return CHECKS[sum % 11] == id.charAt(17);
    }
}
