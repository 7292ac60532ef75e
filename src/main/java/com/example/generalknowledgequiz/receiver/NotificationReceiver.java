/*
 * Runs on each broadcast and shows the reminder notification for every enabled stored reminder
 * that matches today and the current time. The reminder list is reloaded from PrefData on every
 * call, and each reminder's repeat string is parsed by Gson into a list of weekday names. A match
 * needs today's English short weekday name to be in that list and the reminder's time string to
 * equal the current time in Constant.REMINDER_TIME_FORMAT.
 */
package com.example.generalknowledgequiz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.generalknowledgequiz.database.DatabaseAccess;
import com.example.generalknowledgequiz.model.ReminderModel;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.NotificationScheduler;
import com.example.generalknowledgequiz.util.PrefData;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shows the reminder notification for each enabled reminder whose repeat list contains today's
 * short weekday name and whose stored time equals the current time in Constant.REMINDER_TIME_FORMAT.
 */
public class NotificationReceiver extends BroadcastReceiver {

    DatabaseAccess manager;
    List<ReminderModel> reminderModels = new ArrayList<>();
    List<String> timeList = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("timeNotification====", "true");
        // The list is replaced on every broadcast, so reminders changed since the last alarm are
        // always seen.
        reminderModels = PrefData.getReminderList(context);
        for (int i = 0; i < reminderModels.size(); i++) {
            if (reminderModels.get(i).ison) {
                Calendar calendar = Calendar.getInstance();
                // Locale.ENGLISH keeps the weekday name, such as "Mon", independent of the device
                // language, so it can match the stored names.
                SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.ENGLISH);
                String dayOfTheWeek = sdf.format(calendar.getTime());
                Gson gson = new Gson();
                // repeat holds a JSON list of short weekday names
                ArrayList repeatDays = gson.fromJson(reminderModels.get(i).repeat, ArrayList.class);
                for (int j = 0; j < repeatDays.size(); j++) {
                    String time = Constant.REMINDER_TIME_FORMAT.format(calendar.getTime());
                    // Both checks are plain string equality, so the stored time must be written in
                    // exactly the same format as Constant.REMINDER_TIME_FORMAT produces.
                    if (repeatDays.get(j).equals(dayOfTheWeek) && reminderModels.get(i).time.equals(time)) {
                        NotificationScheduler.showReminderNotification(context);
                    }
                }
            }
        }
    }
}
