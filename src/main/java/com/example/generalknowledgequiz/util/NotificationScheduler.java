/*
 * Sets a repeating alarm that wakes NotificationReceiver and builds the notifications posted for a
 * reminder or a played level. Both kinds go through show. show creates the channel, points a tap
 * at MainActivity and posts under a fixed id for each kind.
 */
package com.example.generalknowledgequiz.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.example.generalknowledgequiz.MainActivity;
import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.receiver.NotificationReceiver;

/**
 * Schedules the reminder alarm and posts the app's notifications.
 */
public class NotificationScheduler {
    private static final String CHANNEL_ID = "quiz_channel";
    /**
     * Used both as the PendingIntent request code and as the notification id; the two ids differ,
     * so a level notification does not replace a reminder one.
     */
    private static final int REMINDER_ID = 100;
    private static final int LEVEL_ID = 101;

    /**
     * Fires NotificationReceiver every minute, which checks the reminders against the time.
     */
    public static void setReminder(Context context) {
        // The same request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so calling this
        // on every launch replaces the alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REMINDER_ID,
                new Intent(context, NotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // First fires now, then every 60 * 1000 = 60,000 ms; RTC_WAKEUP wakes the device for each
        // firing.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000, pendingIntent);
    }

    public static void showReminderNotification(Context context) {
        show(context, context.getString(R.string.reminder_text), REMINDER_ID);
    }

    public static void showNotification(Context context, int level) {
        show(context, context.getString(R.string.level_played, level), LEVEL_ID);
    }

    private static void show(Context context, String text, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists with the same values does nothing, so this can
        // run before every post.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // Posting with the same id replaces the earlier notification of that kind instead of
        // stacking them.
        notificationManager.notify(id, notification);
    }
}
