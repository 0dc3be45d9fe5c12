package com.sellaza.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Phone number and date checks; IM account ids (a user's id behind the IM prefix of the environment).
 */
public class TCUtils {

    /** Date format of the day strings that IsYesterday reads. */
    public static final String DAY_FORMAT = "yyyy-MM-dd";

    /** The user id of an IM account id, as a number (0 for an id that isn't one). */
    public static int delImPrefix(String imId) {
        try {
            return Integer.parseInt(delImPrefixForString(imId));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean isPhoneNumValid(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * True when the day string (DAY_FORMAT) is before today, i.e. yesterday or earlier; false for
     * today, a later day or a string that does not parse.
     */
    public static boolean IsYesterday(String day) {
        if (TextUtils.isEmpty(day)) {
            return false;
        }
        try {
            Calendar stored = Calendar.getInstance();
            stored.setTime(new SimpleDateFormat(DAY_FORMAT, Locale.US).parse(day));
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return stored.before(today);
        } catch (ParseException e) {
            return false;
        }
    }

    /** The IM user id of an app user id: the environment's IM prefix before it. */
    public static String addImPrefix(String id) {
        return com.sellaza.base.env.EnvironmentConfig.ZS_IM_Prefix + (id == null ? "" : id);
    }

    /** The app user id of an IM user id. */
    public static String delImPrefixForString(String imId) {
        String prefix = com.sellaza.base.env.EnvironmentConfig.ZS_IM_Prefix;
        return imId != null && imId.startsWith(prefix) ? imId.substring(prefix.length()) : imId;
    }

    /** The anchor's user id of a fans group id (the anchor's IM id and "_fans"). */
    public static String delImSuffix(String groupId) {
        String id = groupId != null && groupId.endsWith("_fans") ? groupId.substring(0, groupId.length() - 5) : groupId;
        return delImPrefixForString(id);
    }
}
