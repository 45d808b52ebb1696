/*
 * A central set of string constants: one name per server action, the values sent with requests, a
 * fallback avatar and its address, and the web pages the app opens. Every value is a compile-time
 * constant, so javac copies it into each class that reads it.
 */
package org.fenverex.pak.mepreg.helper;

/**
 * Endpoint names (the "request" of every call, and the tag it is sent under), request metadata and
 * the web pages the app opens. The server answers at the address written in
 * helper.interfaces.ApiClient.
 */
public class AppConstants {

    public static final String platform = "android";
    // Sent as api_token until the app has one of its own; the server knows the same value.
    public static final String appSecret = "mepreg-app-secret";

    // Base64 of the plain default avatar (PNG), sent when the user removes a photo.
    public static final String encodedImageData = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPYsO8oSYhhVMOohuGrAQA4kjMf26XwGQAAAABJRU5ErkJggg==";
    /**
     * Unlike encodedImageData, this is an address rather than image data; it shares its host with
     * the page constants at the end of the class.
     */
    public static final String defaultProfilePicUrl = "http://203.0.113.10/rest/server/images/default.png";

    /**
     * 43 names follow, all distinct and in lower snake_case. Each one also tags its calls in
     * RequestExecutor, so cancelling one name stops only that action's pending calls, except in
     * the case noted at getDueDateEndpoint.
     */
    public static final String registerEndpoint = "register";
    public static final String loginEndpoint = "login";
    public static final String resendCodeEndpoint = "resend_code";
    public static final String verifyCodeEndpoint = "verify_code";
    public static final String verifyUserCodeEndpoint = "verify_user_code";
    public static final String forgotPasswordEndpoint = "forgot_password";
    public static final String resetPasswordEndpoint = "reset_password";
    public static final String metaSyncEndpoint = "meta_sync";
    public static final String getProfileEndpoint = "get_profile";
    public static final String updateProfileEndpoint = "update_profile";
    public static final String changeEmailEndpoint = "change_email";
    /**
     * SUB_TRACKER holds this same text, so the due-date calls and the progress screen's calls
     * share one RequestExecutor tag, and cancelling either one cancels both.
     */
    public static final String getDueDateEndpoint = "get_due_date";
    public static final String saveDueDateEndpoint = "save_due_date";
    public static final String endPregnancyEndpoint = "end_pregnancy";
    public static final String dashboardEndpoint = "dashboard";
    public static final String getUserStatusEndpoint = "get_user_status";
    public static final String getArchivedPregnancyEndpoint = "get_archived_pregnancy";
    public static final String getWeeklyNotificationsEndpoint = "get_weekly_notifications";
    public static final String readWeeklyNotificationEndpoint = "read_weekly_notification";
    public static final String getChecklistsEndpoint = "get_checklists";
    public static final String addChecklistsEndpoint = "add_checklists";
    public static final String deleteChecklistsEndpoint = "delete_checklists";
    public static final String markChecklistEndpoint = "mark_checklist";
    /**
     * post_daily_bump and add_daily_bump are separate names and so separate tags; cancelling one
     * leaves the other's calls running.
     */
    public static final String postDailyBumpEndpoint = "post_daily_bump";
    public static final String addDailyBumpEndpoint = "add_daily_bump";
    public static final String editDailyBumpEndpoint = "edit_daily_bump";
    public static final String deleteDailyBumpsEndpoint = "delete_daily_bumps";
    public static final String getAppointmentsEndpoint = "get_appointments";
    public static final String addAppointmentEndpoint = "add_appointment";
    public static final String editAppointmentEndpoint = "edit_appointment";
    public static final String deleteAppointmentEndpoint = "delete_appointment";
    public static final String completeAppointmentEndpoint = "complete_appointment";
    public static final String getPlaybackLinksEndpoint = "get_playback_links";
    public static final String getBabyNamesEndpoint = "get_baby_names";
    public static final String addBabyNameEndpoint = "add_baby_name";
    public static final String deleteBabyNameEndpoint = "delete_baby_name";
    /**
     * get_movement_trackings and movement_tracking differ only by a prefix and a plural, yet they
     * are separate actions with separate tags.
     */
    public static final String getMovementTrackingsEndpoint = "get_movement_trackings";
    public static final String movementTrackingEndpoint = "movement_tracking";
    public static final String getHealthTeamEndpoint = "get_health_team";
    public static final String addHealthTeamEndpoint = "add_health_team";
    public static final String editHealthTeamEndpoint = "edit_health_team";
    public static final String deleteHealthTeamEndpoint = "delete_health_team";
    public static final String contactUsEndpoint = "contact_us";

    // The progress screen's requests go out under the due-date endpoint.
    public static final String SUB_TRACKER = getDueDateEndpoint;

    // Week pages: the callers append "week-<n>".
    public static final String firstTrimesterUrl = "http://203.0.113.10/weekly-bump/first-trimester/";
    /**
     * Each of the three trimester bases ends in a slash, so the week segment is appended directly;
     * the caller must choose the base whose trimester holds the week.
     */
    public static final String secondTrimesterUrl = "http://203.0.113.10/weekly-bump/second-trimester/";
    public static final String thirdTrimesterUrl = "http://203.0.113.10/weekly-bump/third-trimester/";
    public static final String termsAndConditionsUrl = "http://203.0.113.10/terms-and-conditions/";

    /**
     * These are the sites' home pages only, with no account path, so opening one lands on the
     * network's front page.
     */
    public static final String facebookUrl = "https://www.facebook.com/";
    public static final String instagramUrl = "https://www.instagram.com/";
    public static final String linkedinUrl = "https://www.linkedin.com/";
    public static final String twitterUrl = "https://twitter.com/";
    public static final String pinterestUrl = "https://www.pinterest.com/";
}
