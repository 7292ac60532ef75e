/*
 * Checks the reminder path. Opening the home screen schedules a repeating alarm. When the alarm
 * fires, the receiver that the manifest registers posts a notification, but only for a reminder
 * that is switched on and due today. Reminders are written straight into PrefData, and posted
 * notifications are read back from Robolectric's notification-manager shadow.
 */
package com.example.generalknowledgequiz.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.example.generalknowledgequiz.MainActivity;
import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.ReminderModel;
import com.example.generalknowledgequiz.ui.TestSupport;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.PrefData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Saves a list holding just one reminder, set to the current time and repeating on the single
     * given day.
     */
    private void remindAt(boolean on, String day) {
        ReminderModel reminder = new ReminderModel();
        reminder.id = 1;
        reminder.ison = on;
        reminder.time = Constant.REMINDER_TIME_FORMAT.format(Calendar.getInstance().getTime());
        // The repeat days are saved as a one-element array text, for example ["Mon"].
        reminder.repeat = "[\"" + day + "\"]";
        PrefData.setReminderList(context, Collections.singletonList(reminder));
    }

    private int notifications() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size();
    }

    @Test
    public void alarmScheduledAtStartFiresTheReminderNotification() throws Exception {
        TestSupport.home();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm scheduled at start repeats every 60 000 ms, which is once a minute.
        assertEquals(60 * 1000, alarm.getIntervalMs());

        // Today's short English day name, such as "Thu", makes the reminder due now.
        remindAt(true, new SimpleDateFormat("EE", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
        alarms.fireAlarm(alarm);
        // Android hands the alarm's broadcast to the receiver that the manifest names for it.
        Intent fired = shadowOf(context).getBroadcastIntents().get(0);
        // Reflection lets the test call whichever receiver class the manifest maps to the fired
        // intent, instead of a class it picks itself.
        ResolveInfo receiver = context.getPackageManager().queryBroadcastReceivers(fired, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getConstructor().newInstance()).onReceive(context, fired);
        assertEquals(1, notifications());
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.reminder_text), notification.extras.getString("android.text"));
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noNotificationWhenSwitchedOffOrOnAnotherDay() {
        String today = new SimpleDateFormat("EE", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        remindAt(false, today);
        new NotificationReceiver().onReceive(context, new Intent());
        // The other day is "Tue" when today is "Mon" and "Mon" otherwise, so it never matches
        // today.
        remindAt(true, today.equals("Mon") ? "Tue" : "Mon");
        new NotificationReceiver().onReceive(context, new Intent());
        // Neither the switched-off reminder nor the reminder for another day may post anything.
        assertEquals(0, notifications());
    }
}
