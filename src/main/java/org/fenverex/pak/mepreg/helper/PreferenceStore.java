/*
 * Reads and writes settings in two private SharedPreferences files. appPref holds the first-run
 * flag, uuid and access token, while userPref holds login, profile and pregnancy values. Every
 * method fetches its file again through the context and stores it in the shared static preferences
 * field. Setters write with apply(), getters return a fixed default when a key is missing, and
 * clearPreferences empties only userPref.
 */
package org.fenverex.pak.mepreg.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    /**
     * The file a method opens decides whether clearPreferences wipes its value.
     */
    private static String appPrefName = "appPref";
    private static String userPrefName = "userPref";
    private static String uuidKey = "uuid";
    private static String isFirstTimeKey = "isFirstTime";
    /**
     * This key is stored in appPref, unlike authTokenKey which lives in userPref. So
     * clearPreferences keeps the access token but drops the auth token.
     */
    private static String accessTokenKey = "access_token";
    private static String lastSyncDateKey = "last_sync_date";
    private static String userNameKey = "userName";
    private static String emailKey = "email";
    private static String userIdKey = "userID";
    private static String isLoggedKey = "isLogged";
    private static String pragIdKey = "pragId";
    private static String currentWeekKey = "currentWeek";
    private static String dateGivenByDoctorKey = "date_given_by_doctor";
    private static String archivedPregDateKey = "archived_preg_date";
    private static String pregDateKey = "preg_date";
    private static String pregDueDateKey = "preg_due_date";
    private static String daysKey = "days";
    private static String babySexKey = "baby_sex";
    private static String babyNicknameKey = "baby_nickname";
    private static String authTokenKey = "auth_token";
    private static String userImgUrlKey = "user_img_url";
    private static String trimesterKey = "trimester";
    private static String isVerifiedKey = "isVerified";



    /**
     * Overwritten by every method before use, so it only holds the last file opened and carries no
     * state between calls.
     */
    static SharedPreferences preferences;

    /**
     * On a fresh install the key is absent, so this returns false until setFirstTime(context,
     * true) is called.
     */
    public static boolean isFirstTime(Context context) {
        preferences = context.getSharedPreferences(PreferenceStore.appPrefName, Context.MODE_PRIVATE);
        boolean result = preferences.getBoolean(isFirstTimeKey, false);
        return result;
    }

    /**
     * Written to appPref, so clearPreferences does not reset it.
     */
    public static void setFirstTime(Context context, boolean isFirsTime) {
        preferences = context.getSharedPreferences(appPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isFirstTimeKey, isFirsTime);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    /**
     * Reads userPref, so it returns 0 when nothing is stored, including after clearPreferences.
     */
    public static int getPragId(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        int id = preferences.getInt(pragIdKey, 0);
        return id;
    }

    /**
     * Returns false until setLogged(context, true) is called; clearPreferences resets it to false.
     */
    public static boolean isLogged(Context context) {
        preferences = context.getSharedPreferences(PreferenceStore.userPrefName, Context.MODE_PRIVATE);
        boolean result = preferences.getBoolean(isLoggedKey, false);
        return result;
    }

    public static void setLogged(Context context, boolean isLogged) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isLoggedKey, isLogged);
        editor.apply();
    }

    /**
     * Returns -1 when unset, for example after clearPreferences, so a stored id of 0 stays
     * distinguishable from no id.
     */
    public static int getUserId(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        int id = preferences.getInt(userIdKey, -1);
        return id;
    }

    /**
     * Pairs with getUserId: storing -1 here would look the same as having no id.
     */
    public static void setUserId(Context context, int id) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(userIdKey, id);
        editor.apply();
    }

    /**
     * A missing key yields an empty string. Since putString with null removes a key, this getter
     * and the other string getters do not return null.
     */
    public static String getEmail(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        String email = preferences.getString(emailKey, "");
        return email;
    }

    /**
     * Stored in userPref under email; the value is not validated.
     */
    public static void setEmail(Context context, String email) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(emailKey, email);
        editor.apply();
    }

    public static String getUserName(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        String userName = preferences.getString(userNameKey, "");
        return userName;
    }

    public static void setUserName(Context context, String userName) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(userNameKey, userName);
        editor.apply();
    }

    /**
     * The sync date is a free-form string, so callers must agree on its format; an empty string
     * means none is stored.
     */
    public static String getLastSyncDate(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        String date = preferences.getString(lastSyncDateKey, "");
        return date;
    }

    public static void setLastSyncDate(Context context, String date) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(lastSyncDateKey, date);
        editor.apply();
    }

    /**
     * Returns -1 when no week has been stored, for example before setup or after clearPreferences.
     */
    public static int getCurrentWeek(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        int week = preferences.getInt(currentWeekKey, -1);
        return week;
    }

    public static void setCurrentWeek(Context context, int week) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(currentWeekKey, week);
        editor.apply();
    }

    /**
     * Kept in appPref, so the uuid outlives clearPreferences.
     */
    public static String getUuid(Context context) {
        preferences = context.getSharedPreferences(PreferenceStore.appPrefName, Context.MODE_PRIVATE);
        String uuid = preferences.getString(uuidKey, "");
        return uuid;
    }

    public static void setUuid(Context context, String uuid) {
        preferences = context.getSharedPreferences(appPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(uuidKey, uuid);
        editor.apply();
    }

    /**
     * Kept in userPref; isDateGivenByDoctor reads false when the flag was never set.
     */
    public static void setDateGivenByDoctor(Context context, boolean status) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(dateGivenByDoctorKey, status);
        editor.apply();
    }

    public static boolean isDateGivenByDoctor(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        boolean isGiven = preferences.getBoolean(dateGivenByDoctorKey, false);
        return isGiven;
    }

    /**
     * Stores the given int under archived_preg_date; getArchivedPregDate returns 0 when it is
     * absent.
     */
    public static void setArchivedPregDate(Context context, int days) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(archivedPregDateKey, days);
        editor.apply();
    }

    public static int getArchivedPregDate(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        int id = preferences.getInt(archivedPregDateKey, 0);
        return id;
    }


    /**
     * Read from appPref. getAuthToken reads a different key in userPref, so the two tokens are
     * independent values.
     */
    public static String getAccessToken(Context context) {
        preferences = context.getSharedPreferences(appPrefName, Context.MODE_PRIVATE);
        String accessToken = preferences.getString(accessTokenKey, "");
        return accessToken;
    }

    public static void setAccessToken(Context context, String accessToken) {
        preferences = context.getSharedPreferences(appPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(accessTokenKey, accessToken);
        editor.apply();
    }

    /**
     * Stored exactly as the string passed in; no date parsing or format check happens here.
     */
    public static void setPregDate(Context context, String pregDate) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(pregDateKey, pregDate);
        editor.apply();
    }

    public static String getPregDate(Context context) {
        preferences = context.getSharedPreferences(PreferenceStore.userPrefName, Context.MODE_PRIVATE);
        String pregDate = preferences.getString(pregDateKey, "");
        return pregDate;
    }

    /**
     * Like setPregDate, the due date is kept as an unparsed string, and getPregDueDate returns an
     * empty string when it is absent.
     */
    public static void setPregDueDate(Context context, String pregDueDate) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(pregDueDateKey, pregDueDate);
        editor.apply();
    }

    public static String getPregDueDate(Context context) {
        preferences = context.getSharedPreferences(PreferenceStore.userPrefName, Context.MODE_PRIVATE);
        String pregDate = preferences.getString(pregDueDateKey, "");
        return pregDate;
    }

    public static void setDays(Context context, int days) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(daysKey, days);
        editor.apply();
    }

    /**
     * Returns 0 when unset, the same default as getPragId and getArchivedPregDate.
     */
    public static int getDays(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        int days = preferences.getInt(daysKey, 0);
        return days;
    }

    /**
     * Any string is accepted; getBabySex returns an empty string when none is stored.
     */
    public static void setBabySex(Context context, String babySex) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(babySexKey, babySex);
        editor.apply();
    }

    public static String getBabySex(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        return preferences.getString(babySexKey, "");
    }

    /**
     * Lives in userPref, so after clearPreferences getAuthToken returns an empty string.
     */
    public static void setAuthToken(Context context, String token) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(authTokenKey, token);
        editor.apply();
    }

    public static String getAuthToken(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        String token = preferences.getString(authTokenKey, "");
        return token;
    }

    /**
     * Written under baby_nickname in userPref, so clearPreferences removes it along with the other
     * user values.
     */
    public static void setBabyNickname(Context context, String name) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(babyNicknameKey, name);
        editor.apply();
    }

    /**
     * Only the URL string is stored; no image is fetched or cached here.
     */
    public static void setUserImgUrl(Context context, String userImgUrl) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(userImgUrlKey, userImgUrl);
        editor.apply();
    }

    public static String getUserImgUrl(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        return preferences.getString(userImgUrlKey, "");
    }


    /**
     * The int is stored without any range check; getTrimester returns -1 when no value exists.
     */
    public static void setTrimester(Context context, int trim) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(trimesterKey, trim);
        editor.apply();
    }

    public static int getTrimester(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);

        return preferences.getInt(trimesterKey, -1);
    }

    /**
     * Stored as a boolean under isVerified in userPref.
     */
    public static void setVerified(Context context, boolean verified) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isVerifiedKey, verified);
        editor.apply();
    }

    /**
     * Every userPref getter then falls back to its default. For example, getUserId returns -1,
     * isLogged returns false and getPregDate returns an empty string. isFirstTime, getUuid and
     * getAccessToken keep their appPref values.
     */
    public static void clearPreferences(Context context) {
        preferences = context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
