/*
 * Static helpers shared across a quiz app: typed getters and setters over one private
 * SharedPreferences file named by MyPref, Gson round-trips of models stored there as JSON strings,
 * theme and locale setup for activities, and builders for hint, feedback and rating dialogs and
 * for store, mail and share intents. Getters pass their own defaults, so values read sensibly
 * before any setter has run. A checkout cycle links several methods: setCheckOut(false) stamps the
 * time of day, getTimeString measures elapsed time from it through printDifference, which sets the
 * flag back to true after three hours, and getPrintTime subtracts that elapsed time from a
 * resource time.
 */
package com.example.generalknowledgequiz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.database.DatabaseAccess;
import com.example.generalknowledgequiz.model.CoinListModel;
import com.example.generalknowledgequiz.model.ExerciseModel;
import com.example.generalknowledgequiz.model.HistoryData;
import com.example.generalknowledgequiz.model.LevelModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * All members are static and the class keeps no instance state; the mutable state it touches is
 * the MyPref preferences file and the static date format objects below.
 */
public class Constant {

    /**
     * Folder prefix inside the app's assets; getBitmapFromAsset opens this prefix followed by the
     * trimmed file name, so a name such as " star.png " loads images/star.png.
     */
    public static final String IMAGE_PATH = "images/";
    public static final String PRIVACY_POLICY_LINK = "http://www.google.co.uk/";
    /**
     * Value getExerciseSize returns when no size is stored.
     */
    public static final int DEFAULT_QUESTION = 10;
    /**
     * Number of per-category level slots getLevelData probes, indexes 0 to 29; a level saved under
     * index 30 or higher is never read back by it.
     */
    public static final int LEVEL_SIZE = 30;
    public static final int TIMER = 30;
    public static final int DEFAULT_FONT_SIZE = 15;
    public static final int DELAY_SECOND = 1000;
    /**
     * Name of the single private preferences file every accessor here opens. All keys below share
     * this one namespace, so two keys with equal strings would overwrite each other, and changing
     * a key string leaves any value already stored under the old string unread.
     */
    public static final String MyPref = "MyPref";
    /**
     * Keys declared private are reached only through the accessors in this class; the public ones
     * are also visible to other code that opens MyPref directly.
     */
    private static final String LANGUAGE_NAME = "LANGUAGE_NAME";
    private static final String LANGUAGE_CODE = "LANGUAGE_CODE";
    public static final String THEMEPOSITION = "THEME_POSITION";
    private static final String SPEAK_TYPE = "SPEAK_TYPE";
    public static final String IsAlterNate = "IsAlterNate";
    public static final String SOLO_MODE_LEVEL = "solo_mode_level";
    public static final String DUAL_VIEW_TYPE = "dual_view_type";
    public static final String IsDualVs = "IsDualVs";
    public static final String IsCustomTimer = "IsCustomTimer";
    public static final String Dual_MODE_LEVEL = "dual_mode_level";
    public static final String SOLO_MODE_TIMER = "solo_mode_timer";
    public static final String FONT_SIZE = "FONT_SIZE";
    public static final String DUAL_PLAYER_1 = "DUAL_PLAYER_1";
    public static final String DUAL_PLAYER_2 = "DUAL_PLAYER_2";
    public static final String VIBRATE = "VIBRATE";
    public static final String SOUND = "SOUND";
    public static final String IsBack = "IsBack";
    private static final String COINS = "Coins";
    private static final String ISReminder = "IsReminder";
    public static final String EXERCISE_MODEL = "EXERCISE_MODEL";
    private static final String EXPANDPOSITION = "EXPANDPOSITION";
    public static final String COIN_MODEL = "COIN_MODEL";
    private static final String IsFirstTime = "IsFirstTime";
    private static final String IsCheckOut = "IsCheckOut";
    private static final String CheckOutTime = "CheckOutTime";
    public static final int HINT_COIN = 10;
    public static final int VIDEO_COIN = 10;
    public static final int ADD_VIDEO_COIN = 50;
    private static final String NIGHT_MODE = "Night_mode";
    private static final String HISTORY = "HISTORY";
    private static final String EXERCISE_SIZE = "EXCERCISE_SIZE";
    /**
     * Twelve-hour clock with an AM/PM marker; the fixed US locale keeps the marker text unchanged
     * after setDefaultLanguage replaces the default locale.
     */
    public static SimpleDateFormat REMINDER_TIME_FORMAT = new SimpleDateFormat("hh:mm a", Locale.US);
    public static String FROM_SETTINGS = "fromSettings";
    /**
     * Checkout times are both written and parsed with this 24-hour pattern, so times on either
     * side of noon compare in order.
     */
    public static DateFormat CHECKOUT_TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    /**
     * Day first, then month, then four-digit year; getCurrentDate formats with it. Like the other
     * formats here it is one shared static instance.
     */
    public static DateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /**
     * Defaults to true, so reminders read as on until setIsReminder(false) has been stored.
     */
    public static boolean getIsReminder(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(ISReminder, true);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after sees the new value; every setter in this class works the same way.
     */
    public static void setExpandPosition(Context context, int position) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(EXPANDPOSITION, position);
        editor.apply();
    }

    /**
     * Returns true until setIsFirstTime has run; that setter only ever writes false, so through
     * this class the flag moves one way.
     */
    public static Boolean getIsFirstTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedpreferences.getBoolean(IsFirstTime, true);

    }

    /**
     * Defaults to true. It turns false only through setCheckOut(false), and printDifference sets
     * it back to true once the stamped checkout time is three or more hours old or lies later in
     * the day than now.
     */
    public static Boolean getCheckOut(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedpreferences.getBoolean(IsCheckOut, true);

    }

    /**
     * Writing true leaves the previous stamp in place, so getTimeString keeps measuring from the
     * last time the flag was set to false.
     */
    public static void setCheckOut(Context context, boolean isCheckOut) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(IsCheckOut, isCheckOut);
        editor.apply();
        // Only the false write records a time, and a fresh stamp is taken on every such write, so
        // calling setCheckOut(false) twice restarts the elapsed time from the second call.
        if (!isCheckOut)
            setCheckOutTime(context);

    }

    public static void setIsFirstTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(IsFirstTime, false);
        editor.apply();
    }

    /**
     * Stores hours, minutes and seconds only, with no date; getTimeString parses it back with the
     * same CHECKOUT_TIME_FORMAT, so both times it compares land on the same base day.
     */
    private static void setCheckOutTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(CheckOutTime, getCurrentTime());
        editor.apply();

    }

    //get current time
    private static String getCurrentTime() {
        // Formats now as a 24-hour HH:mm:ss string, for example 14:05:09; the same string form is
        // what setCheckOutTime stores and what getTimeString compares against.
        Date today = Calendar.getInstance().getTime();
        return CHECKOUT_TIME_FORMAT.format(today);
    }

    /**
     * Returns today in DATE_FORMAT, with two-digit day and month and a four-digit year.
     */
    public static String getCurrentDate() {
        Date today = Calendar.getInstance().getTime();
        return DATE_FORMAT.format(today);
    }

    public static void setIsReminder(Context context, boolean isReminder) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(ISReminder, isReminder);
        editor.apply();

    }

    /**
     * Get star count according to progress level i.e below 20 0 star, above 20 and below 50 = 1star, above 50 and below 90 = 2star,above 90 =3 star
     *
     * @param progress level
     * @return star count
     */
    public static int getStarCount(int progress) {
        // Zero progress returns 0 stars straight away. Worked cases through the chain: 30 gives 1,
        // 70 gives 2, 95 gives 3, and 10 falls through every test to the final else for 0.
        if (progress == 0) {
            return 0;
        } else if (progress < 50 && progress > 20) {
            return 1;
        } else if (progress < 90 && progress > 50) {
            return 2;

        } else if (progress > 90) {
            return 3;

        } else
            return 0;
    }

    /**
     * Returns its argument as the same reference, null included; no lookup or translation takes
     * place.
     */
    public static String getTextString(String string) {
        return string;
    }

    /**
     * Replaces the whole stored history: the list is wrapped in a HistoryData and written as one
     * JSON string under HISTORY. To add one entry a caller reads getHistoryModel, adds to that
     * list and passes the full list back here.
     */
    public static void addModel(Context context, List<HistoryData.HistoryModel> historyModelList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        HistoryData historyData = new HistoryData();
        historyData.historyModelList = historyModelList;
        String json = gson.toJson(historyData);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(HISTORY, json);
        editor.apply();
    }

    /**
     * With nothing stored the JSON string is null, Gson maps that to null, and this method returns
     * null rather than an empty list, so callers must null-check before iterating.
     */
    public static List<HistoryData.HistoryModel> getHistoryModel(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(HISTORY, null);
        HistoryData historyModel = gson.fromJson(json, HistoryData.class);
        if (historyModel != null) {
            return historyModel.historyModelList;
        } else {
            return null;
        }

    }

    /**
     * @param number number to show
     * @return the number unchanged
     */
    public static String getAllTranslatedDigit(String number) {
        return number;
    }


    /**
     * Builds a new oval each call whose fill runs top to bottom from the activity theme's
     * colorPrimary to its colorPrimaryDark, so the colors follow whichever theme setDefaultTheme
     * applied to that activity.
     */
    public static GradientDrawable customPrimaryViewOval(Activity activity) {
        int[] colors = {Constant.getThemeColor(activity, R.attr.colorPrimary), Constant.getThemeColor(activity, R.attr.colorPrimaryDark)};

        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        shape.setShape(GradientDrawable.OVAL);

        return shape;
    }

    /**
     * Get expand list position
     *
     * @param context context
     * @return expandListPosition
     */
    public static int getExpandPosition(Context context) {
        // Defaults to 0 when setExpandPosition has never run.
        return context.getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getInt(EXPANDPOSITION, 0);
    }

    /**
     * Get reminder list
     *
     * @return week days
     */
    public static List<String> getReminderDaysList() {
        // Builds a new list each call in Monday-first order, so index 0 is Mon and index 6 is Sun;
        // the abbreviations are fixed English text and do not change with the selected language.
        List<String> reminderDaysList = new ArrayList<>();
        reminderDaysList.add("Mon");
        reminderDaysList.add("Tue");
        reminderDaysList.add("Wed");
        reminderDaysList.add("Thu");
        reminderDaysList.add("Fri");
        reminderDaysList.add("Sat");
        reminderDaysList.add("Sun");
        return reminderDaysList;
    }

    /**
     * Get theme color
     *
     * @param context    context
     * @param themeColor primary color, primary accent color etc.
     * @return theme color
     */
    public static int getThemeColor(Activity context, int themeColor) {
        // resolveAttribute with resolveRefs set to true follows resource references, so for a
        // color attribute typedValue.data ends up holding the packed ARGB color int rather than a
        // resource id.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(themeColor, typedValue, true);
        return typedValue.data;
    }


    /**
     * Writes the given score without comparing it to what getBestScoreT1 returns, so a lower score
     * passed in replaces a higher stored one.
     */
    public static void setDualT1BestScore(Context context, int score) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(DUAL_PLAYER_1, score);
        editor.apply();
    }

    /**
     * @param context context
     * @param status  set status night mode on and off
     */
    public static void setNightMode(Context context, boolean status) {

        // Only records the choice; it takes effect when setDefaultTheme next runs for an activity
        // and picks the dark or light full-screen window style.
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(NIGHT_MODE, status);
        editor.apply();
    }

    /**
     * Solid single-color oval; the argument is a packed color int, such as a value from
     * getThemeColor, not a color resource id.
     */
    public static GradientDrawable customViewOval(int colors) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(colors);
        shape.setShape(GradientDrawable.OVAL);
        return shape;
    }

    /**
     * Serializes the whole CoinListModel to JSON under COIN_MODEL, replacing any earlier copy;
     * getCoinModel reads it back.
     */
    public static void saveCoinModel(Activity context, CoinListModel coinListModel) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(coinListModel);
        editor.putString(COIN_MODEL, json);
        editor.apply();
    }

    /**
     * Never returns null: with no stored JSON, Gson yields null and a new default CoinListModel is
     * returned. A stored value is parsed once for the null check and again for the return, so each
     * call hands back a newly built object.
     */
    public static CoinListModel getCoinModel(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedpreferences.getString(COIN_MODEL, null);
        if (gson.fromJson(json, CoinListModel.class) == null) {
            return new CoinListModel();
        } else
            return gson.fromJson(json, CoinListModel.class);
    }


    /**
     * Stored as JSON under EXERCISE_MODEL; unlike getCoinModel, the matching getter has no
     * fallback object.
     */
    public static void saveExerciseModel(Activity context, ExerciseModel exerciseModel) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(exerciseModel);
        editor.putString(EXERCISE_MODEL, json);
        editor.apply();
    }

    /**
     * Returns null when nothing has been saved, because Gson maps a null JSON string to null.
     */
    public static ExerciseModel getExerciseModel(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedpreferences.getString(EXERCISE_MODEL, null);
        return gson.fromJson(json, ExerciseModel.class);
    }

    /**
     * Set theme position
     *
     * @param context        context
     * @param themePosition theme position to set color
     */
    public static void setThemeColor(Context context, int themePosition) {

        // The stored value is an index into getParentThemeList and getThemeList rather than a
        // color; setDefaultTheme reads it back through getThemePosition.
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(THEMEPOSITION, themePosition);
        editor.apply();
    }

    public static void setSound(Context context, boolean soundOn) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(SOUND, soundOn);
        editor.apply();
    }

    public static void setSoloModeLevel(Context context, int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SOLO_MODE_LEVEL, position);
        editor.apply();
    }

    public static void setDualModeLevel(Context context, int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Dual_MODE_LEVEL, position);
        editor.apply();
    }

    public static void setIsDualVs(Context context, boolean isDualMode) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(IsDualVs, isDualMode);
        editor.apply();
    }

    /**
     * Defaults to false when setIsDualVs has never run.
     */
    public static boolean getIsDualVs(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IsDualVs, false);

    }

    public static void setDualViewType(Context context, int viewType) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(DUAL_VIEW_TYPE, viewType);
        editor.apply();
    }

    /**
     * Defaults to 1 when setDualViewType has never run.
     */
    public static int getDualViewType(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(DUAL_VIEW_TYPE, 1);

    }

    public static void setIsCustomTimer(Context context, boolean isCustomTimer) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(IsCustomTimer, isCustomTimer);
        editor.apply();
    }

    /**
     * Defaults to false, so the custom timer reads as off until setIsCustomTimer(true) is stored.
     */
    public static boolean getIsCustomTimer(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IsCustomTimer, false);

    }

    public static void setSoloModeTimer(Context context, int progress) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(SOLO_MODE_TIMER, progress);
        editor.apply();
    }

    /**
     * Defaults to 1 when setSoloModeTimer has never run.
     */
    public static int getSoloModeTimer(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(SOLO_MODE_TIMER, 1);

    }

    public static void setVibration(Context context, boolean isEnable) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(VIBRATE, isEnable);
        editor.apply();
    }


    /**
     * Defaults to 1 when setSoloModeLevel has never run.
     */
    public static int getSoloModeLevel(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedPreferences.getInt(SOLO_MODE_LEVEL, 1);

    }

    public static void setFontSize(Context context, int size) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(FONT_SIZE, size);
        editor.apply();
    }

    /**
     * Falls back to DEFAULT_FONT_SIZE, 15, when no size has been stored.
     */
    public static int getFontSize(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedpreferences.getInt(FONT_SIZE, DEFAULT_FONT_SIZE);

    }

    /**
     * Defaults to 5, unlike the solo level, which defaults to 1.
     */
    public static int getDualModeLevel(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedPreferences.getInt(Dual_MODE_LEVEL, 5);

    }

    /**
     * Defaults to true, so vibration reads as on until setVibration(false) is stored.
     */
    public static boolean getVibration(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedpreferences.getBoolean(VIBRATE, true);

    }

    /**
     * Defaults to true, so sound reads as on until setSound(false) is stored.
     */
    public static boolean getSound(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedpreferences.getBoolean(SOUND, true);

    }


    /**
     * Like setDualT1BestScore, overwrites the second player's stored score with no comparison.
     */
    public static void setDualT2BestScore(Context context, int score) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(DUAL_PLAYER_2, score);
        editor.apply();
    }

    /**
     * Defaults to 0; reads the key that setDualT1BestScore writes.
     */
    public static int getBestScoreT1(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(DUAL_PLAYER_1, 0);

    }

    /**
     * Defaults to 0; reads the key that setDualT2BestScore writes.
     */
    public static int getBestScoreT2(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(DUAL_PLAYER_2, 0);

    }

    /**
     * Applies two layers: the dark or light full-screen window style chosen by getNightMode, then
     * the color theme at getThemePosition in getParentThemeList laid over it with force set to
     * true so its attributes win. Theme changes only reach views inflated afterwards, so this has
     * to run before the activity sets its content view. A stored position outside 0 to 6 makes
     * get() throw IndexOutOfBoundsException.
     */
    public static void setDefaultTheme(Activity activity) {
        /*This is used for setting default theme*/
        if (getNightMode(activity))
            activity.setTheme(R.style.DarkFullScreenWindow);
        else
            activity.setTheme(R.style.LightFullScreenWindow);

        Log.e("getThemePosition", "---" + getThemePosition(activity));
        Resources.Theme theme = activity.getTheme();
        theme.applyStyle(getParentThemeList().get(getThemePosition(activity)), true);
    }

    /**
     * Reads the stored language code, pushes it into the activity's resources, then applies the
     * theme, so one call covers both locale and theme.
     */
    public static void setDefaultLanguage(Activity activity) {
        /*This is used for setting default language according to language code*/
        updateResources(activity, getLanguageCode(activity));
        // updateResourcesLegacy changes the Resources object the activity already holds, which is
        // what makes later getString calls on this activity return text in the stored language.
        updateResourcesLegacy(activity, getLanguageCode(activity));
        setDefaultTheme(activity);
    }

    /**
     * Sets the process default locale, then the configuration's locale and layout direction, and
     * pushes the configuration into the existing Resources; a right-to-left language therefore
     * also flips layout direction. Returns the same context it was given.
     */
    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Returns a context built from a configuration carrying the new locale and layout direction;
     * Locale.setDefault here also changes the process-wide default used by formatters created
     * later without an explicit locale.
     */
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * @param context Emit a boolean value either night mode on or off
     * @return boolean
     */
    public static boolean getNightMode(Context context) {
        // Defaults to false, so the light window style is used until setNightMode(true) is stored.
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedpreferences.getBoolean(NIGHT_MODE, false);

    }

    /**
     * Order matters: entry n here pairs with entry n in getThemeList, and the stored theme
     * position selects from this list. Seven entries, so valid positions are 0 to 6.
     */
    public static ArrayList<Integer> getParentThemeList() {
        ArrayList<Integer> parentThemeList = new ArrayList<>();
        parentThemeList.add(R.style.PrimaryTheme);
        parentThemeList.add(R.style.DeepPurplePrimaryTheme);
        parentThemeList.add(R.style.BluePrimaryTheme);
        parentThemeList.add(R.style.PinkPrimaryTheme);
        parentThemeList.add(R.style.OrangePrimaryTheme);
        parentThemeList.add(R.style.GreenPrimaryTheme);
        parentThemeList.add(R.style.GrayPrimaryTheme);
        return parentThemeList;
    }


    /**
     * Color resources in the same order as getParentThemeList, so position 2 pairs
     * BluePrimaryTheme with blueColorPrimary.
     */
    public static List<Integer> getThemeList() {
        List<Integer> colorPrimary = new ArrayList<>();
        colorPrimary.add(R.color.colorPrimary);
        colorPrimary.add(R.color.deepPurpleColorPrimary);
        colorPrimary.add(R.color.blueColorPrimary);
        colorPrimary.add(R.color.pinkColorPrimary);
        colorPrimary.add(R.color.orangeColorPrimary);
        colorPrimary.add(R.color.greenColorPrimary);
        colorPrimary.add(R.color.grayColorPrimary);
        return colorPrimary;
    }

    /**
     * Get theme position
     *
     * @param context context
     * @return theme position
     */
    public static int getThemePosition(Context context) {
        // Defaults to 0, the first entry of getParentThemeList.
        return context.getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getInt(THEMEPOSITION, 0);
    }

    /**
     * @return Language code
     */
    public static String getLanguageCode(Context context) {
        // Falls back to the en_code string resource when nothing is stored; setDefaultLanguage
        // passes the result to new Locale.
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getString(LANGUAGE_CODE, context.getString(R.string.en_code));
    }

    /**
     * @return Language name
     */
    public static String getLanguageName(Context context) {
        // Falls back to the english string resource, which is read from the current resources and
        // so follows the active locale.
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getString(LANGUAGE_NAME, context.getString(R.string.english));
    }

    /**
     * @param context      context
     * @param languageCode set language code
     */
    public static void setLanguageCode(Context context, String languageCode) {
        // Only stores the code; the language changes the next time setDefaultLanguage runs for an
        // activity.
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(LANGUAGE_CODE, languageCode);
        editor.apply();
    }

    /**
     * @param context context
     * @param coins   set total earned coins after play game or receive coins from different task.
     */
    public static void setCoins(Context context, int coins) {

        // Stores the absolute total, not a change: to add 10 coins a caller reads getCoins, for
        // example 40, and writes setCoins(50).
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(COINS, coins);
        editor.apply();
    }

    /**
     * @param context        context
     * @param exerciseSize default exercise size
     */
    public static void setExerciseSize(Context context, int exerciseSize) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(EXERCISE_SIZE, exerciseSize);
        editor.apply();
    }

    /**
     * Set speak type
     *
     * @param context    context
     * @param speak_type speak type
     */
    private static void setSpeakType(Context context, int speak_type) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(SPEAK_TYPE, speak_type);
        editor.apply();
    }

    /**
     * Moves the stored speak type through the cycle 1, 2, 3 and back to 1: 1 becomes 2, 2 becomes
     * 3, and 3 or any larger stored value resets to 1. A stored 0 or negative value is incremented
     * by one, so 0 becomes 1.
     */
    public static void setVoiceType(Context context) {
        int speak_type = getSpeakType(context);
        if (speak_type < 3) {
            speak_type = speak_type + 1;
            setSpeakType(context, speak_type);
        } else {
            speak_type = 1;
            setSpeakType(context, speak_type);
        }
    }

    /**
     * @param context context
     * @return Speak type
     */
    public static int getSpeakType(Context context) {
        // Defaults to 1, the start of the cycle setVoiceType steps through.
        return context.getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getInt(SPEAK_TYPE, 1);
    }

    /**
     * @param context   context
     * @param isenabled for enable and disable alternate view
     */
    public static void setAlternateView(Context context, boolean isenabled) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(IsAlterNate, isenabled);
        editor.apply();
    }

    /**
     * @param context context
     * @return enable and disable alternate view
     */
    public static boolean getAlternateView(Context context) {
        // Defaults to false when setAlternateView has never run.
        return context.getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getBoolean(IsAlterNate, false);
    }

    /**
     * @param position theme position
     * @return After getting theme position return selected styles
     */
    public static int setTheme(int position) {
        // Maps positions 1 to 11 to named styles; 0, negatives and anything above 11 keep the
        // AppTheme default. This mapping is separate from getParentThemeList, which
        // setDefaultTheme uses, so the same position number picks different styles in the two.
        int style = R.style.AppTheme;
         if (position == 1) {
            style = R.style.AppThemeOrange;
          } else if (position == 2) {
            style = R.style.AppThemePink;
        } else if (position == 3) {
            style = R.style.AppThemePurple;
        } else if (position == 4) {
            style = R.style.AppThemeDeepPurple;
        } else if (position == 5) {
            style = R.style.AppThemeIndigo;
        } else if (position == 6) {
            style = R.style.AppThemeCyan;
        } else if (position == 7) {
            style = R.style.AppThemeTeal;
        } else if (position == 8) {
            style = R.style.AppThemeGreen;
        } else if (position == 9) {
            style = R.style.AppThemeDeepOrange;
        } else if (position == 10) {
            style = R.style.AppThemeBrown;
        } else if (position == 11) {
            style = R.style.AppThemeGrey;
        }
        return style;
    }

    /**
     * @param context    context
     * @param themeColor Get primary and primary dark color based on selected theme
     * @return color
     */
    public static int getPrimaryColor(Activity context, int themeColor) {
        // Same resolution as getThemeColor: the attribute is looked up in the activity's current
        // theme with references followed, so the result depends on the theme applied beforehand.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(themeColor, typedValue, true);
        return typedValue.data;
    }

    /**
     * Defaults to 0 coins when setCoins has never run.
     */
    public static int getCoins(Context context) {
        return context.getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getInt(COINS, 0);
    }

    public static int getExerciseSize(Context context) {
        return context.getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getInt(EXERCISE_SIZE, DEFAULT_QUESTION);
    }


    /**
     * Loads the asset at images/ plus the trimmed name. If opening fails the exception is printed
     * and the stream stays null; decodeStream then returns null, so a missing asset yields a null
     * bitmap rather than an exception. A null strName throws NullPointerException at trim.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(IMAGE_PATH + strName.trim());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            // The null check covers the failed-open case, where there is no stream to close.
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * @param context context
     * @return Get view(question view )type list
     */
    public static List<String> getViewList(Activity context) {
        // Builds a new list of three labels each call in fixed order, so index 0 is always the
        // input label and index 2 the true_false label.
        List<String> mainModelList = new ArrayList<>();
        mainModelList.add(context.getString(R.string.input));
        mainModelList.add(context.getString(R.string.option));
        mainModelList.add(context.getString(R.string.true_false));
        return mainModelList;
    }

    /**
     * @param context context
     * @return get all topic list
     */
    public static List<String> getFormulaList(Context context) {
        // Builds a new list of twelve labels each call in a fixed order; reordering the adds
        // changes which label sits at each index.
        List<String> mainModelList = new ArrayList<>();
        mainModelList.add(context.getString(R.string.square));
        mainModelList.add(context.getString(R.string.rectangle));
        mainModelList.add(context.getString(R.string.circumference_circle));
        mainModelList.add(context.getString(R.string.area_square));
        mainModelList.add(context.getString(R.string.triangle));
        mainModelList.add(context.getString(R.string.trapezoid));
        mainModelList.add(context.getString(R.string.circle));
        mainModelList.add(context.getString(R.string.surface_area));
        mainModelList.add(context.getString(R.string.cylinder));
        mainModelList.add(context.getString(R.string.cone));
        mainModelList.add(context.getString(R.string.sphere));
        mainModelList.add(context.getString(R.string.volume));
        return mainModelList;
    }

    /**
     * @param context      context
     * @param languageName select name of language
     * @return Get language code
     */
    public static String getLanguageCodeFromLanguage(Context context, String languageName) {
        // Compares the name case-insensitively against each language name resource in the current
        // locale and returns the matching code resource, or null when nothing matches. Passing the
        // english string gives en_code; an empty or unknown name falls through every branch to
        // null, and a null name throws NullPointerException at the first equalsIgnoreCase.
        String languageCode = null;
        if (languageName.equalsIgnoreCase(context.getString(R.string.english))) {
            languageCode = context.getString(R.string.en_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.hebrew))) {
            languageCode = context.getString(R.string.iw_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.french))) {
            languageCode = context.getString(R.string.fr_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.spanish))) {
            languageCode = context.getString(R.string.es_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.german))) {
            languageCode = context.getString(R.string.de_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.russian))) {
            languageCode = context.getString(R.string.ru_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.italian))) {
            languageCode = context.getString(R.string.it_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.ukrain))) {
            languageCode = context.getString(R.string.uk_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.polish))) {
            languageCode = context.getString(R.string.pl_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.hungarian))) {
            languageCode = context.getString(R.string.hu_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.bangla))) {
            languageCode = context.getString(R.string.bn_code);
        } else if (languageName.equalsIgnoreCase(context.getString(R.string.dutch))) {
            languageCode = context.getString(R.string.nl_code);
        }
        return languageCode;
    }

    /**
     * @param context context
     * @return Get language list
     */
    public static List<String> getLanguageList(Context context) {
        // Display order differs from the comparison order in getLanguageCodeFromLanguage, but each
        // of the twelve names listed here has a branch there, so any name picked from this list
        // maps to a code.
        List<String> mainModelList = new ArrayList<>();
        mainModelList.add(context.getString(R.string.english));
        mainModelList.add(context.getString(R.string.spanish));
        mainModelList.add(context.getString(R.string.german));
        mainModelList.add(context.getString(R.string.italian));
        mainModelList.add(context.getString(R.string.french));
        mainModelList.add(context.getString(R.string.russian));
        mainModelList.add(context.getString(R.string.ukrain));
        mainModelList.add(context.getString(R.string.polish));
        mainModelList.add(context.getString(R.string.hungarian));
        mainModelList.add(context.getString(R.string.bangla));
        mainModelList.add(context.getString(R.string.hebrew));
        mainModelList.add(context.getString(R.string.dutch));
        return mainModelList;
    }

    /**
     * @param countTime remaining time; more remaining time gives a higher score
     * @return score
     */
    public static int getPlusScore(int countTime) {
        // Buckets are half-open ranges: 25 to 29 gives 500, 15 to 24 gives 400, 5 to 14 gives 250,
        // and any other value, including 30 and above, 0 to 4 and negatives, gives 100. For
        // example 26 seconds left scores 500 and 24 scores 400.
        int score;
        if (countTime < 30 && countTime >= 25) {
            score = 500;
        } else if (countTime < 25 && countTime >= 15) {
            score = 400;
        } else if (countTime < 15 && countTime >= 5) {
            score = 250;
        } else
            score = 100;
        return score;
    }

    /**
     * @param context all level data based on category
     * @return list
     */
    public static List<LevelModel> getLevelData(Context context, String categoryName) {
        // Builds a new list each call; it is empty when no level of this category has been stored.
        List<LevelModel> levelModelList = new ArrayList<>();
        // Reads one JSON entry per level under the key categoryName followed by the index. For
        // example, category "Math" reads "Math0" through "Math29" with LEVEL_SIZE 30. Levels never
        // saved are skipped, so a list position no longer equals the level number once an earlier
        // level is missing.
        for (int i = 0; i < LEVEL_SIZE; i++) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    MyPref, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString(categoryName + i, null);
            LevelModel levelModel = gson.fromJson(json, LevelModel.class);
            if (levelModel != null)
                levelModelList.add(levelModel);

        }

        return levelModelList;
    }

    /**
     * @param activity  context
     * @param formulaId formula id to more details about formulas
     */
    public static void showHintDialog(final Activity activity, int formulaId, final DialogInterface dialogInterface) {
        // Uses the platform AlertDialog and makes it non-cancelable, so btn_ok is the only way to
        // close it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        View view_alert = LayoutInflater.from(activity).inflate(R.layout.dialog_i, null);
        alertDialog.setView(view_alert);
        alertDialog.setCancelable(false);
        WebView webview_img = view_alert.findViewById(R.id.webView);
        ImageView imageView = view_alert.findViewById(R.id.imageView);
        WebSettings webViewSettings = webview_img.getSettings();
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview_img.setBackgroundColor(Color.WHITE);
        TextView btn_ok = view_alert.findViewById(R.id.btn_ok);
        // The connection is opened and closed around this one query, before the dialog is created
        // and shown.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        databaseAccess.open();
        String image = databaseAccess.getImage(formulaId);
        databaseAccess.close();
        // An empty or null image name leaves the ImageView without a bitmap; otherwise the asset
        // under images/ is decoded, and a missing asset sets a null bitmap.
        if (!TextUtils.isEmpty(image))
            imageView.setImageBitmap(Constant.getBitmapFromAsset(activity, image));
        final AlertDialog alert_dialog = alertDialog.create();
        alert_dialog.show();
        // getWindow is available only after create; replacing the default window background with
        // transparency leaves the inflated layout to draw its own background.
        Objects.requireNonNull(alert_dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // The callback runs before dismiss, and only when one was passed; a null callback just
        // closes the dialog.
        btn_ok.setOnClickListener(view -> {
            if (dialogInterface != null)
                dialogInterface.onDismissListener();
            alert_dialog.dismiss();
        });
    }

    /**
     * Uses the AndroidX AlertDialog, unlike the platform one in showHintDialog and
     * showRatingDialog, and leaves it cancelable.
     */
    public static void showFeedbackDialog(final Activity activity) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View view_alert = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null);
        alertDialog.setView(view_alert);
        EditText edt_feedback = view_alert.findViewById(R.id.edt_feedback);
        TextView btn_submit = view_alert.findViewById(R.id.btn_submit);
        TextView btn_cancel = view_alert.findViewById(R.id.btn_cancel);
        final androidx.appcompat.app.AlertDialog alert_dialog = alertDialog.create();
        // Animation and transparent background are set on the window before show(), so the first
        // appearance already uses them.
        Objects.requireNonNull(alert_dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        alert_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert_dialog.show();
        btn_cancel.setOnClickListener(view -> {
            alert_dialog.dismiss();
        });
        btn_submit.setOnClickListener(view -> {
            // An empty field shows the empty_feedback toast and keeps the dialog open; any
            // non-empty text, whitespace alone included, closes the dialog and passes the text to
            // sendFeedback.
            if (!TextUtils.isEmpty(edt_feedback.getText().toString())) {
                alert_dialog.dismiss();
                Constant.sendFeedback(activity, edt_feedback.getText().toString());
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_feedback), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * @param activity context
     */
    public static void rate(Activity activity) {
        // Tries the store app's market URI first; when no activity handles it,
        // ActivityNotFoundException leads to the web listing for the same package name.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + activity.getPackageName())));
        } catch (
                ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + activity.getPackageName())));
        }

    }

    /**
     * Builds a mailto intent to the feedback_mail address whose body starts with a separator line
     * and device details: OS release, brand, model and manufacturer. If the address resource is
     * missing or no app handles the intent, the exception is printed and nothing further happens.
     */
    public static void sendFeedback(Activity activity, String feedback) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
            intent.setData(Uri.parse("mailto:" + activity.getResources().getString(R.string.feedback_mail))); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, activity.getResources().getString(R.string.feedback_mail));
            // Empty feedback leaves out the trailing feedback line; the device block is sent
            // either way.
            if (!TextUtils.isEmpty(feedback))
                intent.putExtra(Intent.EXTRA_TEXT, "\n\n----------------------------------\n"
                        + " Device OS: Android \n"
                        + " Device OS version: " + Build.VERSION.RELEASE + "\n"
                        + " App Version: " + "\n"
                        + " Device Brand: " + Build.BRAND + "\n"
                        + " Device Model: " + Build.MODEL + "\n"
                        + " Device Manufacturer: " + Build.MANUFACTURER + "\n" + "feedback : " + feedback);
            else
                intent.putExtra(Intent.EXTRA_TEXT, "\n\n----------------------------------\n"
                        + " Device OS: Android \n"
                        + " Device OS version: " + Build.VERSION.RELEASE + "\n"
                        + " App Version: " + "\n"
                        + " Device Brand: " + Build.BRAND + "\n"
                        + " Device Model: " + Build.MODEL + "\n"
                        + " Device Manufacturer: " + Build.MANUFACTURER);
            activity.startActivity(intent);
        } catch (
                Resources.NotFoundException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the platform AlertDialog, which stays cancelable, so tv_no and the back button both
     * close it.
     */
    public static void showRatingDialog(Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        View view_alert = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null);
        alertDialog.setView(view_alert);
        RatingBar rating_bar = view_alert.findViewById(R.id.rating_bar);
        TextView btn_submit = view_alert.findViewById(R.id.btn_submit);
        TextView tv_no = view_alert.findViewById(R.id.tv_no);
        final AlertDialog alert_dialog = alertDialog.create();
        alert_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        alert_dialog.show();

        btn_submit.setOnClickListener(view -> {
            // Three stars or more opens the store listing, market URI first with the web page as
            // fallback, and closes the dialog. Zero shows the rating_error toast, while a rating
            // above zero and below three, such as 2, matches neither branch and leaves the dialog
            // open without any message.
            if (rating_bar.getRating() >= 3) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                alert_dialog.dismiss();
            } else if (rating_bar.getRating() <= 0) {
                Toast.makeText(activity, activity.getString(R.string.rating_error), Toast.LENGTH_SHORT).show();
            }
        });
        tv_no.setOnClickListener(view -> alert_dialog.dismiss());
    }

    /**
     * Sends plain text whose subject is the app name and whose body is the store web link for this
     * package followed by a line separator, through a system chooser titled Share via.
     */
    public static void share(Context mContext) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                mContext.getString(R.string.app_name));
        sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + mContext.getPackageName() + System.getProperty("line.separator"));
        mContext.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Computes time remaining: parses the elapsed string from getTimeString and the time_text
     * resource with a 12-hour hh:mm:ss pattern, subtracts elapsed from the resource value and
     * formats the gap as hours, minutes and seconds. With no stored checkout stamp getTimeString
     * returns null and parse throws NullPointerException, so a stamp from setCheckOut(false) has
     * to exist first.
     */
    public static String getPrintTime(Activity activity) {

        DateFormat df = new SimpleDateFormat("hh:mm:ss", Locale.ENGLISH);
        Date d1 = null;
        try {

            d1 = df.parse(getTimeString(activity));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date d2 = null;
        try {
            d2 = df.parse(activity.getString(R.string.time_text));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A failed parse is printed above and leaves the Date null, which ends here in an
        // AssertionError instead of a later NullPointerException.
        if (d1 == null) {
            throw new AssertionError();
        }
        if (d2 == null) {
            throw new AssertionError();
        }
        // Worked split: a difference of 6,885,000 ms divides by 3,600,000 into 1 hour with
        // 3,285,000 left, then 54 minutes with 45,000 left, then 45 seconds, printed 01:54:45.
        long diff = d2.getTime() - d1.getTime();
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;

        long diffh = diff / (hoursInMilli);
        diff = diff % (hoursInMilli);
        long diffm = diff / (minutesInMilli);
        diff = diff % (minutesInMilli);
        long diffs = diff / (secondsInMilli);
        String str_hour = String.valueOf(diffh);
        String str_min = String.valueOf(diffm);
        String str_sec = String.valueOf(diffs);
        // Pads single-digit parts only, so 5 becomes 05 while 12 stays 12.
        if (str_hour.length() <= 1) {
            str_hour = "0" + str_hour;
        }
        if (str_min.length() <= 1) {
            str_min = "0" + str_min;
        }
        if (str_sec.length() <= 1) {
            str_sec = "0" + str_sec;
        }


        return str_hour + ":" + str_min + ":" + str_sec;


    }

    /**
     * Returns the time elapsed since the stored checkout stamp as HH:MM:SS, or null when no stamp
     * exists or either string fails to parse. Each call reads the current time and may, through
     * printDifference, set the checkout flag back to true, so calling this method is what ends a
     * checkout period.
     */
    public static String getTimeString(Context context) {
        String getTimeString = null;
        Log.e("Constant--", getCheckOutTime(context) + "=-==" + getCurrentTime());
        if (!TextUtils.isEmpty(getCheckOutTime(context))) {
            Log.e("Constant12--", getCheckOutTime(context) + "=-==" + getCurrentTime());
            Date d1 = null;
            Date d2 = null;

            try {
                // Both strings go through CHECKOUT_TIME_FORMAT, so each becomes a Date on the same
                // base day and their difference is only the time-of-day gap.
                d1 = CHECKOUT_TIME_FORMAT.parse(getCheckOutTime(context));
                d2 = CHECKOUT_TIME_FORMAT.parse(getCurrentTime());

                if (d1 == null) {
                    throw new AssertionError();
                }
                if (d2 == null) {
                    throw new AssertionError();
                }

                getTimeString = printDifference(d1, d2, context);


            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return getTimeString;
    }

    /**
     * Returns null until setCheckOut(false) has stamped a time at least once.
     */
    public static String getCheckOutTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedpreferences.getString(CheckOutTime, null);

    }

    //1 minute = 60 seconds
    //1 hour = 60 x 60 = 3600
    private static String printDifference(Date startDate, Date endDate, Context context) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        // Worked example: stamp 10:15:30 and now 11:20:45 differ by 3,915,000 ms; dividing by
        // 3,600,000 gives 1 hour with 315,000 left, then 5 minutes with 15,000 left, then 15
        // seconds, returned as 01:05:15.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;


        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;
        // Three or more whole hours since the stamp restore the checkout flag to true; 3 h 0 min 1
        // s qualifies, 2 h 59 min does not.
        if (elapsedHours >= 3) {
            setCheckOut(context, true);
        }
        // A negative difference arises when the stamp lies later in the day than now: stamp
        // 23:50:00 and now 00:10:00 give minus 85,200,000 ms, and since Java division truncates
        // toward zero this splits into -23 hours and -40 minutes, so the flag is set back to true.
        if (elapsedHours < 0) {
            setCheckOut(context, true);
        }
        if (elapsedMinutes < 0) {
            setCheckOut(context, true);
        }
        if (elapsedSeconds < 0) {
            setCheckOut(context, true);
        }

        // The padding below only touches one-character strings, so a negative part such as -5 is
        // returned without a leading zero.
        String str_hour = String.valueOf(elapsedHours);
        String str_min = String.valueOf(elapsedMinutes);
        String str_sec = String.valueOf(elapsedSeconds);
        if (str_hour.length() <= 1) {
            str_hour = "0" + str_hour;
        }
        if (str_min.length() <= 1) {
            str_min = "0" + str_min;
        }
        if (str_sec.length() <= 1) {
            str_sec = "0" + str_sec;
        }

        return str_hour + ":" + str_min + ":" + str_sec;
    }


}
