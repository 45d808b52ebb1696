/*
 * Static helpers shared across the app: date patterns and Joda-Time conversions, a month-strip
 * builder for calendar days, height and weight unit conversions, input validation, and small UI,
 * file and network helpers. The calendar builder depends on parseDate and getDayInitials, and
 * parseDate reads the public static pattern fields at call time. Because those pattern fields are
 * mutable, reassigning one changes how every later parse reads its input. Beyond that, no method
 * keeps state between calls, so they can be called in any order.
 */
package org.fenverex.pak.mepreg.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.interfaces.ValueCallback;
import org.fenverex.pak.mepreg.model.SessionInfo;
import org.fenverex.pak.mepreg.view.adapter.MixedListAdapter;

@SuppressWarnings("UnnecessaryLocalVariable")
public class CommonUtils {

    /**
     * Pattern that parseDate uses when medium is true: abbreviated month name, two-digit day and
     * four-digit year. These pattern fields are public and not final, so a reassignment anywhere
     * changes every later parse.
     */
    public static String dateFormatMedium = "MMM dd, yyyy";

    public static String timeFormat = "hh:mm aa";

    public static String dateTimeFormatFull = "MMM dd, yyyy, EEEE, hh:mm aa";

    public static String shortDateTimeFormat = "dd MMM, hh:mm aaa";

    /**
     * Pattern that parseDate uses when medium is false; getCalendarDays writes each day's extra
     * value in this same shape.
     */
    public static String isoDateFormat = "yyyy-MM-dd";

    public static String isoDateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * The duration constants are computed top-down during class initialisation, each from the one
     * above it, so their declaration order matters: 3600, 7200, 86400, 172800, 604800 and 1209600
     * seconds.
     */
    public static int secondsPerHour = 60 * 60;

    public static int secondsPerTwoHours = secondsPerHour * 2;

    public static int secondsPerDay = secondsPerHour * 24;

    public static int secondsPerTwoDays = secondsPerDay * 2;

    public static int secondsPerWeek = secondsPerDay * 7;

    public static int secondsPerTwoWeeks = secondsPerWeek * 2;

    public static String phoneMask = "+1 ([000]) [000]-[0000]";

    /**
     * Cuts value down to whole thousands before scaling, then truncates the product and multiplies
     * back by 1000, so the result is always a multiple of 1000; e.g. 15 percent of 12345 gives 12,
     * then 0.15 × 12 = 1.8, truncated to 1, so the result is 1000.
     */
    public static int applyPercent(int percent, int value) {
        return (int) (((double) percent / 100) * (value / 1000)) * 1000;
    }

    // month is zero based
    public static int calculateAge(int year, int month, int day) {
        // Joda's withDate expects a one-based month, hence month + 1 below; an impossible day for
        // that month makes Joda throw.
        LocalDate today = LocalDateTime.now().toLocalDate();
        LocalDate birthDate = new LocalDateTime().withDate(year, month + 1, day).toLocalDate();

        // Starts from the difference in calendar years and subtracts one when this year's birthday
        // has not come yet: a later month, or the same month with a later day; e.g. a birth month
        // after today's month in a year 30 back yields 29. It also subtracts one when the birth
        // year is more than three years after today's.
        int age = today.getYear() - birthDate.getYear();

        return birthDate.getYear() - today.getYear() > 3 || birthDate.getMonthOfYear() > today.getMonthOfYear()
                || birthDate.getMonthOfYear() == today.getMonthOfYear() && birthDate.getDayOfMonth() > today.getDayOfMonth() ? age - 1 : age;
    }

    public static int calculatePercentage(long obtained, long total) {

        Double percentage = 0D;

        // Both values are cut to whole thousands by long division before dividing; e.g. 2500 of
        // 10000 gives 2 / 10.0 × 100 = 20. A total under 1000 gives a zero denominator, which
        // yields NaN (so 0) when obtained is also under 1000, and Integer.MAX_VALUE otherwise.
        percentage = ((int) (obtained / 1000) / (double) (int) (total / 1000)) * 100;

        return percentage.intValue();
    }

    /**
     * Builds, but does not show, a popup whose content is a divider-less ListView over data; the
     * caller positions and shows the returned window. A tap reports the tapped element together
     * with listID to the callback and then dismisses the popup.
     */
    public static <T> PopupWindow showPopupList(Context context, List<T> data, ValueCallback valueCallback, int listID) {
        PopupWindow popupWindow;

        popupWindow = new PopupWindow(context);

        // the drop down list is a list view
        MixedListAdapter listAdapter = new MixedListAdapter<>(context, R.layout.layout_item_textview, data);

        ListView mListView = new ListView(context);

        mListView.setDividerHeight(0);
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With a null callback a tap neither reports a value nor dismisses the popup.
                if (valueCallback != null) {
                    valueCallback.onValue(data.get(position), listID);

                    popupWindow.dismiss();
                }
            }
        });

        // some other visual settings
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // set the list view as pop up window content
        popupWindow.setContentView(mListView);

        return popupWindow;
    }

    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, padding only the seconds; e.g. 3725000
     * gives 1:2:05, and 65000 gives 1:05 with the hour part left out.
     */
    public static String formatDuration(long durationMs) {
        int hours = (int) (durationMs / (60 * 60 * 1000));
        int minutes = (int) (durationMs % (60 * 60 * 1000)) / (60 * 1000);
        int seconds = (int) ((durationMs % (60 * 60 * 1000)) % (60 * 1000) / 1000);

        return (hours > 0 ? hours + ":" : "") + minutes + ":" +
                (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    public static String getPathFromUri(Context context, Uri photoUri) {
        // Works only on document URIs whose id holds a colon; the part after the first colon is
        // the row id. An id without a colon makes the [1] index throw.
        String wholeID = DocumentsContract.getDocumentId(photoUri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        String filePath = "";

        // A null cursor makes requireNonNull throw instead of returning; when no row matches the
        // id, the empty filePath is returned.
        int columnIndex = Objects.requireNonNull(cursor).getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }

        cursor.close();

        return filePath;
    }

    public static String formatPhoneNumber(Context context, String phoneNumber) {
        String formattedPhoneNumber = "";
        io.michaelrocks.libphonenumber.android.PhoneNumberUtil phoneNumberUtil = io.michaelrocks.libphonenumber.android.PhoneNumberUtil.createInstance(context);
        try {
            // Parses with Canada as the default region, so digits without a leading plus are read
            // as a country-code-1 number.
            io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber phoneNumberProto = phoneNumberUtil.parse(phoneNumber, "CA");

            if (phoneNumberProto != null) {
                int countryCode = phoneNumberProto.getCountryCode();
                long nationalNumber = phoneNumberProto.getNationalNumber();

                io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber phoneNumberProtoTemp = new io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber();
                if (countryCode == 1) {
                    String nationalNumberStr = String.valueOf(nationalNumber).replace(" ", "").replace("-", "");
                    phoneNumberProtoTemp.setCountryCode(1);
                    phoneNumberProtoTemp.setNationalNumber(Long.valueOf(nationalNumberStr).longValue());
                    formattedPhoneNumber = phoneNumberUtil.format(phoneNumberProtoTemp, io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                } else {
                    String nationalNumberStr = String.valueOf(nationalNumber).replace(" ", "");
                    // Both branches rebuild the number with country code 1 around the parsed
                    // national digits, so a number parsed under another country code is formatted
                    // as if it were country code 1.
                    phoneNumberProtoTemp.setCountryCode(1);
                    phoneNumberProtoTemp.setNationalNumber(Long.valueOf(nationalNumberStr).longValue());
                    formattedPhoneNumber = phoneNumberUtil.format(phoneNumberProtoTemp, io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                }
            }
        } catch (io.michaelrocks.libphonenumber.android.NumberParseException e) {
            // On a parse failure the error is logged and the empty string is returned.
            e.printStackTrace();
            timber.log.Timber.e("Phone Number format exception=> %s", e.getMessage());
        }

        return formattedPhoneNumber;
    }

    public static String addCountryCode(String value) {
        // Strips any existing "+1 " first, so applying this to an already prefixed value does not
        // double the prefix.
        return "+1 " + stripCountryCode(value);
    }

    public static ArrayList<SessionInfo> getCalendarDays(LocalDateTime todayDate, Context context, boolean infiniteMode, boolean enableDebug) {

        LocalDateTime date = null;
        LocalDateTime farDate = null;
        int farDateDay = 0;
        int dateInt = 0;

        ArrayList<String> dayNames = null;

        // Three modes: infinite (non-debug) runs from the first of the month holding the stored
        // due date plus three weeks up to that shifted day. Non-infinite non-debug, and infinite
        // with debug, cover the whole month of todayDate. Debug without infinite runs from the
        // stored pregnancy date to the end of its month.
        if (infiniteMode && !enableDebug) {
            if (!PreferenceStore.getPregDueDate(context).equals("")) {
                String dateStr = PreferenceStore.getPregDueDate(context);

                LocalDateTime parsedDate = null;
                // A date given by the doctor is stored in ISO form, otherwise in the medium
                // month-name form; an unparseable string makes parseDate throw.
                if (PreferenceStore.isDateGivenByDoctor(context)) {
                    parsedDate = parseDate(dateStr, false);
                } else {
                    parsedDate = parseDate(dateStr, true);
                }

                if (parsedDate != null) {
                    farDate = parsedDate.plusWeeks(3);
                    farDateDay = farDate.getDayOfMonth();
                    dateInt = farDate.dayOfMonth().withMinimumValue().getDayOfMonth();
                    date = farDate.dayOfMonth().withMinimumValue();
                    dayNames = getDayInitials(date);
                }
            }
        } else {
            if (!enableDebug || infiniteMode) {
                LocalDateTime baseDate = todayDate.dayOfMonth().withMinimumValue();
                dateInt = baseDate.dayOfMonth().withMinimumValue().getDayOfMonth();
                date = baseDate.dayOfMonth().withMinimumValue();
                farDate = baseDate.dayOfMonth().withMaximumValue();
                farDateDay = baseDate.dayOfMonth().withMaximumValue().getDayOfMonth();
                dayNames = getDayInitials(date);
            } else {
                if (!PreferenceStore.getPregDate(context).equals("")) {
                    String dateStr = PreferenceStore.getPregDate(context);
                    LocalDateTime parsedDate = parseDate(dateStr, false);

                    if (parsedDate != null) {
                        date = parsedDate;

                        dateInt = parsedDate.getDayOfMonth();
                        farDate = parsedDate.dayOfMonth().withMaximumValue();
                        farDateDay = parsedDate.dayOfMonth().withMaximumValue().getDayOfMonth();

                        dayNames = getDayInitials(parsedDate);
                    }
                }
            }
        }

        ArrayList<SessionInfo> sessionInfos = new ArrayList<>();
        // Day-of-month is never 0, so these checks leave the list empty when no branch filled the
        // range, such as when the stored preference is empty.
        if (date != null && dayNames != null && dateInt != 0 && farDateDay != 0) {
            try {

                if (dayNames.size() > 0) {
                    int i = 0;
                    // dateInt and date advance together one day per entry, while i walks the seven
                    // initials, which start at the first date's weekday, so labels line up; e.g. a
                    // month starting on Wednesday labels day 8 with "W" again.
                    while (dateInt <= farDateDay) {

                        SessionInfo sessionInfo = new SessionInfo(dayNames.get(i), String.valueOf(dateInt));

                        sessionInfo.setExtra(date.toString("yyyy-MM-dd"));

                        sessionInfos.add(sessionInfo);

                        dateInt += 1;

                        date = date.plusDays(1);

                        i += 1;

                        if (i > 6) {
                            i = 0;
                        }

                        // Within each mode, date and farDate share the same time of day, so date
                        // passes farDate only after the final entry; the reset to todayDate
                        // therefore never reaches the returned list.
                        if (date.isAfter(farDate)) {
                            date = todayDate;
                        }
                    }
                }

            } catch (IndexOutOfBoundsException dayOutOfBoundsExc) {
                dayOutOfBoundsExc.printStackTrace();
            }
        }

        return sessionInfos;
    }

    public static LocalDateTime parseDate(String dateStr, boolean medium) {
        // Parses in the default zone and default locale, then drops the zone, so the result is
        // midnight on that date; Joda throws IllegalArgumentException when the string doesn't fit
        // the pattern.
        return DateTime.parse(dateStr, org.joda.time.format.DateTimeFormat.forPattern(medium ? CommonUtils.dateFormatMedium : CommonUtils.isoDateFormat)).toLocalDateTime();
    }

    public static LocalDateTime convertToLocalZone(LocalDateTime inputDate) {
        // Reads the wall time as UTC and returns the same instant as device-zone wall time; e.g.
        // on a device five hours behind UTC, 15:00 becomes 10:00. convertFromLocalZone is the
        // reverse.
        return inputDate.toDateTime(DateTimeZone.UTC).withZone(DateTimeZone.forTimeZone(TimeZone.getDefault())).toLocalDateTime();
    }

    public static void showSnackbar(Context context, String message, View view, boolean notificationType) {
        Snackbar snackbar;
        // Does nothing when view is null; the prefix turns a null message into the text "null".
        if (view != null) {
            snackbar = Snackbar.make(view, "" + message, Snackbar.LENGTH_LONG);
            View sbView;

            // true selects the error colour and false selects green; both use white text limited
            // to three lines.
            if (notificationType) {
                sbView = snackbar.getView();

                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.error_color));

                TextView textView =  sbView.findViewById(R.id.snackbar_text);

                textView.setMaxLines(3);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));

                TextView textView =  sbView.findViewById(R.id.snackbar_text);

                textView.setMaxLines(3);
                textView.setTextColor(Color.WHITE);
            }
            snackbar.show();
        }
    }

    public static boolean isNetworkConnected(Activity activity) {
        boolean connectionStatus = false;

        // Looks only at the active network. It counts as connected only for Wi-Fi or mobile
        // networks in the CONNECTED or CONNECTING state, and any other network type returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo != null) {

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                NetworkInfo.State wifiState = networkInfo.getState();

                if (wifiState == NetworkInfo.State.CONNECTED) {
                    connectionStatus = true;
                } else if (networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    connectionStatus = true;
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    connectionStatus = true;
                } else if (networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    connectionStatus = true;
                }
            }
        }

        return connectionStatus;
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input returns false before the platform email pattern is applied.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    // initials of the seven week days, starting at the given date's day of week
    private static ArrayList<String> getDayInitials(LocalDateTime date) {

        // Joda numbers weekdays 1 for Monday to 7 for Sunday; e.g. Thursday (4) gives
        // T,F,S,S,M,T,W.
        int day = date.getDayOfWeek();
        ArrayList<String> d = new ArrayList<>();

        switch (day) {
            case 1:
                d.add("M");
                d.add("T");
                d.add("W");
                d.add("T");
                d.add("F");
                d.add("S");
                // Cases 1 and 7 add six initials and break to the shared trailing "S" below, while
                // other cases return inside the switch; every Joda weekday therefore yields
                // exactly seven entries.
                break;
            case 2:
                d.add("T");
                d.add("W");
                d.add("T");
                d.add("F");
                d.add("S");
                d.add("S");
                d.add("M");

                return d;
            case 3:
                d.add("W");
                d.add("T");
                d.add("F");
                d.add("S");
                d.add("S");
                d.add("M");
                d.add("T");
                return d;
            case 4:
                d.add("T");
                d.add("F");
                d.add("S");
                d.add("S");
                d.add("M");
                d.add("T");
                d.add("W");
                return d;
            case 5:
                d.add("F");
                d.add("S");
                d.add("S");
                d.add("M");
                d.add("T");
                d.add("W");
                d.add("T");

                return d;
            case 6:
                d.add("S");
                d.add("S");
                d.add("M");
                d.add("T");
                d.add("W");
                d.add("T");
                d.add("F");
                return d;

            case 0:
            case 7:
                d.add("S");
                d.add("M");
                d.add("T");
                d.add("W");
                d.add("T");
                d.add("F");
                break;
            default:
                return d;
        }

        d.add("S");


        return d;
    }


    public static String getDocumentsDirectoryPath(Context context) {

        // The folder is the public Documents directory plus the app-name string resource.
        File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + context.getResources().getString(R.string.app_name) + File.separator);

        if (!filePath.exists()) {
            // mkdir creates only the last directory level, and its result is not checked; the
            // returned path always ends with a separator.
            filePath.mkdir();
        }

        return filePath.getPath() + File.separator;
    }

    // input cm output could be 5'3"
    public static String cmToFeetInches(String value) {
        double feetInches,
                inches = 0;

        int feet = 0;

        if (!TextUtils.isEmpty(value)) {
            // The variable first holds centimetres; a non-numeric value makes Double.valueOf
            // throw, and an empty value gives 0'0".
            inches = Double.valueOf(value);

            feetInches = inches / 2.54;

            feet = (int) feetInches / 12;
            // Inches are rounded up, and a full 12 carries into feet; e.g. 160 cm is 62.99 in,
            // giving 5 feet and ceil(2.99) = 3, so 5'3", while 182.8 cm is 71.97 in, which rounds
            // to 12 and becomes 6'0".
            inches = (int) Math.ceil(feetInches - (feet * 12));
            if (inches >= 12) {
                feet += 1;
                inches -= 12;
            }
        }

        return feet + "'" + (int) inches + "\"";
    }

    // input 5'3"  output could be cm
    public static String feetInchesToCm(String feetInches) {
        double cm = 0;


        if (!TextUtils.isEmpty(feetInches)) {
            // Feet come from the text before the apostrophe (× 30.48) and inches from the text
            // before the double quote (× 2.54); e.g. 5'3" gives about 160.02. Without an
            // apostrophe, indexOf gives -1, so the inch text starts at 0 and 63" alone also works.
            if (feetInches.contains("'")) {
                String feetStr = feetInches.substring(0, feetInches.indexOf("'"));

                if (!TextUtils.isEmpty(feetStr)) {
                    cm = cm + Double.valueOf(feetStr) * 30.48;
                }
            }

            if (feetInches.contains("\"")) {
                String inchesStr = feetInches.substring(feetInches.indexOf("'") + 1, feetInches.indexOf("\""));

                if (!TextUtils.isEmpty(inchesStr)) {
                    cm = cm + Double.valueOf(inchesStr) * 2.54;
                }
            }
        }

        // The result is the unrounded double's string form, and empty input gives "0.0".
        return cm + "";
    }

    // input lb gives kg output
    public static String lbToKg(String lbValue) {
        double kg = 0.0;

        if (!TextUtils.isEmpty(lbValue)) {
            // Uses 0.454 kg per pound; the Canada locale makes the decimal separator a dot; e.g.
            // 150 lb gives "68.10". kgToLb divides by the same factor, so 68.10 goes back to
            // "150.00".
            kg = Double.valueOf(lbValue) * 0.454;
        }

        return String.format(Locale.CANADA,"%.2f",kg);
    }

    // input kg gives lb output
    public static String kgToLb(String kgValue) {
        double lb = 0;

        if (!TextUtils.isEmpty(kgValue)) {
            lb = Double.valueOf(kgValue) / 0.454;
        }

        return String.format(Locale.CANADA,"%.2f",lb);
    }

    @TargetApi(21)
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.gredient_bg);
            // The system-bar colours only take effect with this flag set; with both bars
            // transparent, the gradient window background shows behind them.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
    }

    public static LocalDateTime convertFromLocalZone(LocalDateTime inputDate) {
        return inputDate.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault())).withZone(DateTimeZone.UTC).toLocalDateTime();
    }

    public static boolean isStrongPassword(String password) {
        // Lookaheads require at least one digit, one lowercase and one uppercase ASCII letter,
        // over at least 8 characters of any kind; symbols are not required.
        String pattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,}$"; //<- Strong password

        return Pattern.compile(pattern).matcher(password).matches();
    }

    public static boolean isValidPhoneNumber(String target) {
        // An optional plus with one country digit is followed by a mandatory space, dot or dash.
        // Then come three digits, optionally in parentheses, and groups of three and four digits,
        // each optionally preceded by a separator.
        String regex = "^(\\+?\\d{1})?[-. ]\\(?([0-9]{3})\\)?[-. ]?([0-9]{3})[-. ]?([0-9]{4})$";

        return Pattern.compile(regex).matcher(target).matches();
    }

    public static boolean isAlphabetic(CharSequence target) {
        // Only ASCII letters and spaces count, and at least one character is needed, so accented
        // letters and the empty string fail.
        String regex = "^[a-zA-Z ]+$";

        return Pattern.compile(regex).matcher(target).matches();
    }

    public static String uppercaseListTags(String htmlText) {
        // Null passes through unchanged.
        if (htmlText == null)
            return null;

        String regexAndReplacement;

        regexAndReplacement = "<ul"; //<- open Unordered List tag
        // The matching is case-sensitive and prefix-based: uppercase tags are left alone, while
        // any tag name starting with these letters, such as link, is renamed too.
        htmlText = htmlText.replace(regexAndReplacement, "<MUL");

        regexAndReplacement = "</ul>"; //<- close Unordered List tag
        htmlText = htmlText.replace(regexAndReplacement, "</MUL>");

        regexAndReplacement = "<ol"; //<- open Ordered List tag
        htmlText = htmlText.replace(regexAndReplacement, "<MOL");

        regexAndReplacement = "</ol>"; //<- close Ordered List tag
        htmlText = htmlText.replace(regexAndReplacement, "</MOL>");

        regexAndReplacement = "<li"; //<- open list item tag
        htmlText = htmlText.replace(regexAndReplacement, "<MLI");

        regexAndReplacement = "</li>"; //<- close list item tag
        htmlText = htmlText.replace(regexAndReplacement, "</MLI>");

        return htmlText;
    }

    public static String stripCountryCode(String value) {
        // Removes every occurrence of "+1 ", not just a leading one; a null value throws.
        return value.replace("+1 ", "");
    }
}
