/*
 * Keeps app data as Gson JSON strings in one private SharedPreferences file. Per-category progress
 * lists are stored under their cat_id key, and the reminder list under REMINDER_TABLE. Each update
 * method reads the whole list, changes the first entry matching a level number or id, and writes
 * the whole list back. Returned objects are freshly deserialized copies, so changing them has no
 * effect until a setter stores them. A missing or empty key reads as an empty ArrayList.
 */
package com.example.generalknowledgequiz.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.generalknowledgequiz.model.ProgressModel;
import com.example.generalknowledgequiz.model.ReminderModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PrefData {

    public static String MY_APP_PREF = "quizPreference";
    /**
     * Preference key under which the whole reminder list is stored as one JSON array.
     */
    public static String REMINDER_TABLE = "ReminderTable";

    public static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(MY_APP_PREF, Context.MODE_PRIVATE);
    }

    public static List<ProgressModel> getProgressList(Context context, String cat_id) {
        List<ProgressModel> mList = new ArrayList<>();
        SharedPreferences mSharedPref = getSharedPref(context);
        String obj = mSharedPref.getString(cat_id, "");
        // A missing key returns the "" default, which leaves the empty list; the anonymous
        // TypeToken lets Gson rebuild ProgressModel elements instead of untyped maps.
        if (!TextUtils.isEmpty(obj)) {
            mList = new Gson().fromJson(obj, new TypeToken<List<ProgressModel>>() {
            }.getType());
        }
        return mList;
    }

    /**
     * Replaces the whole stored list for cat_id with the JSON of mList; note the argument order
     * differs from getProgressList.
     */
    public static void setProgressList(String cat_id, Context context, List<ProgressModel> mList) {
        SharedPreferences mSharedPref = getSharedPref(context);
        SharedPreferences.Editor mEditor = mSharedPref.edit();
        mEditor.putString(cat_id, new Gson().toJson(mList));
        mEditor.apply();
        mEditor.commit();
    }

    /**
     * Returns the first entry whose level_no matches, or a new blank ProgressModel if none does,
     * so the result is never null.
     */
    public static ProgressModel getProgressModel(Context context, String cat_id, int mLevelNo) {
        List<ProgressModel> progressModelList = getProgressList(context, cat_id);
        ProgressModel model = new ProgressModel();
        for (int i = 0; i < progressModelList.size(); i++) {
            if (progressModelList.get(i).level_no == mLevelNo) {
                model = progressModelList.get(i);
                break;
            }
        }
        return model;
    }

    /**
     * Swaps in progressModel at the first matching level; if no level matches, nothing is added
     * and the list is rewritten unchanged.
     */
    public static void updateProgressModel(Context context, String cat_id, int mLevelNo, ProgressModel progressModel) {
        List<ProgressModel> progressModelList = getProgressList(context, cat_id);
        for (int i = 0; i < progressModelList.size(); i++) {
            if (progressModelList.get(i).level_no == mLevelNo) {
                progressModelList.set(i, progressModel);
                break;
            }
        }
        setProgressList(cat_id, context, progressModelList);
    }

    /**
     * Changes only isShow on the matching level and leaves score fields as stored.
     */
    public static void updateLevel(Context context, String cat_id, int mLevelNo, int showLevel) {
        List<ProgressModel> progressModelList = getProgressList(context, cat_id);
        for (int i = 0; i < progressModelList.size(); i++) {
            if (progressModelList.get(i).level_no == mLevelNo) {
                progressModelList.get(i).isShow = showLevel;
                break;
            }
        }
        setProgressList(cat_id, context, progressModelList);
    }

    /**
     * Overwrites both fields without comparing old values; for example, updateScore(ctx, id, 3, 7,
     * 9) stores score 7 and highScore 9 on level 3 even if a higher score was stored.
     */
    public static void updateScore(Context context, String cat_id, int mLevelNo, int score, int highscore) {
        List<ProgressModel> progressModelList = getProgressList(context, cat_id);
        for (int i = 0; i < progressModelList.size(); i++) {
            if (progressModelList.get(i).level_no == mLevelNo) {
                progressModelList.get(i).score = score;
                progressModelList.get(i).highScore = highscore;
                break;
            }
        }
        setProgressList(cat_id, context, progressModelList);
    }

    public static void setReminderList(Context context, List<ReminderModel> mList) {
        SharedPreferences mSharedPref = getSharedPref(context);
        SharedPreferences.Editor mEditor = mSharedPref.edit();
        mEditor.putString(REMINDER_TABLE, new Gson().toJson(mList));
        mEditor.apply();
        mEditor.commit();
    }

    public static List<ReminderModel> getReminderList(Context context) {
        List<ReminderModel> mList = new ArrayList<>();
        SharedPreferences mSharedPref = getSharedPref(context);
        String obj = mSharedPref.getString(REMINDER_TABLE, "");
        if (!TextUtils.isEmpty(obj)) {
            // As with progress, the TypeToken keeps the element type so each entry comes back as a
            // ReminderModel.
            mList = new Gson().fromJson(obj, new TypeToken<List<ReminderModel>>() {
            }.getType());
        }
        return mList;
    }

    /**
     * Returns one time string per reminder in stored order, including reminders whose ison is
     * false.
     */
    public static List<String> getReminderTimeList(Context context) {
        List<String> timeList = new ArrayList<>();
        List<ReminderModel> remList = getReminderList(context);
        for (int i = 0; i < remList.size(); i++) {
            timeList.add(remList.get(i).time);
        }
        return timeList;
    }

    /**
     * Overwrites any existing reminders with a single one: id 1, 09:00 AM, every day, switched on.
     * The time is stored in Constant.REMINDER_TIME_FORMAT's form, which the receiver compares.
     */
    public static void addReminderData(Context context) {
        ReminderModel reminderModel = new ReminderModel();
        reminderModel.id = 1;
        reminderModel.time = "09:00 AM";
        reminderModel.repeat = "[\"Sun\",\"Mon\",\"Tue\",\"Wed\",\"Thu\",\"Fri\",\"Sat\"]";
        reminderModel.ison = true;
        List<ReminderModel> remList = new ArrayList<>();
        remList.add(reminderModel);
        setReminderList(context, remList);
    }

    /**
     * Removes only the first reminder with this id; an unknown id leaves the list as it was,
     * though it is still written back.
     */
    public static void deleteReminder(Context context, int id) {
        List<ReminderModel> remList = getReminderList(context);
        for (int i = 0; i < remList.size(); i++) {
            if (remList.get(i).id == id) {
                remList.remove(remList.get(i));
                break;
            }
        }
        setReminderList(context, remList);
    }

    /**
     * Sets the on/off flag on the first reminder with this id and leaves its time and repeat days
     * unchanged.
     */
    public static void updateReminder(Context context, boolean ison, int id) {
        List<ReminderModel> remList = getReminderList(context);
        for (int i = 0; i < remList.size(); i++) {
            if (remList.get(i).id == id) {
                remList.get(i).ison = ison;
                break;
            }
        }
        setReminderList(context, remList);
    }
}
