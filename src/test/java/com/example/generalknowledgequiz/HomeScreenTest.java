/*
 * Drives the home screen under Robolectric. It covers opening a sub-category, the reminder list
 * with its add, switch and delete controls, the feedback and rating dialogs, and sharing. Each
 * test starts from home() and checks stored preferences, started intents, toasts or dialog state.
 * Reminder rows can only be reached after reminders() lets the fragment commit and lays the list
 * out.
 */
package com.example.generalknowledgequiz;

import static com.example.generalknowledgequiz.ui.TestSupport.click;
import static com.example.generalknowledgequiz.ui.TestSupport.dialog;
import static com.example.generalknowledgequiz.ui.TestSupport.home;
import static com.example.generalknowledgequiz.ui.TestSupport.idle;
import static com.example.generalknowledgequiz.ui.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.generalknowledgequiz.model.ExerciseModel;
import com.example.generalknowledgequiz.model.ReminderModel;
import com.example.generalknowledgequiz.ui.LevelActivity;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.PrefData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void subCategorySavesItsExerciseAndOpensItsLevels() {
        MainActivity home = home();
        ExpandableListView list = home.findViewById(R.id.expandableListView);
        // Expanding fires the listener set in init, so the stored expand position becomes 1.
        list.expandGroup(1);
        assertEquals(1, Constant.getExpandPosition(home));
        // group 0 with its two children, then group 1 and its first child
        list.performItemClick(null, 4, 0);
        // The click overwrote the stored exercise, and this reads it back.
        ExerciseModel exercise = Constant.getExerciseModel(home);
        assertEquals(2, exercise.category_id);
        assertEquals(3, exercise.sub_cat_id);
        assertEquals("Geography & History", exercise.title);
        assertEquals("World Capitals", exercise.subTitle);
        assertEquals(LevelActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Flat position 1 is group 0's first child, a different sub-category, so the stored
        // prefKey changes.
        list.performItemClick(null, 1, 0);
        assertFalse(exercise.prefKey.equals(Constant.getExerciseModel(home).prefKey));
    }

    private static RecyclerView reminders(MainActivity home) {
        // Lets the pending fragment transaction finish so the fragment can be found.
        idle();
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.reminder_container);
        RecyclerView list = fragment.requireView().findViewById(R.id.rec_remind);
        // Measuring and laying out the list creates its view holders; without this step
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static void addMondayAndWednesdayReminder(MainActivity home, RecyclerView list) {
        ((View) list.getParent()).findViewById(R.id.btn_add).performClick();
        idle();
        // The add control shows the time picker under this tag, and pressing its OK keeps the
        // default time.
        Fragment picker = home.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
        // A days dialog follows the time; ticking Mon and Wed and pressing OK saves the reminder.
        Dialog days = dialog();
        days.findViewById(R.id.cb_mon).performClick();
        days.findViewById(R.id.cb_wed).performClick();
        click(days, R.id.btn_ok);
    }

    @Test
    public void remindersAreAddedSwitchedOffAndDeleted() {
        MainActivity home = home();
        // The permission request shows that reminders are on at first start.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        List<ReminderModel> stored = PrefData.getReminderList(home);
        assertEquals(1, stored.size());
        // the first-run reminder holds what the receiver formats at 9 AM
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        assertEquals(Constant.REMINDER_TIME_FORMAT.format(nine.getTime()), stored.get(0).time);

        home.findViewById(R.id.btn_reminder).performClick();
        RecyclerView list = reminders(home);
        assertEquals(1, list.getAdapter().getItemCount());
        addMondayAndWednesdayReminder(home, list);

        stored = PrefData.getReminderList(home);
        assertEquals(2, stored.size());
        // The new reminder comes last, with its days stored as a JSON list.
        assertEquals("[\"Mon\",\"Wed\"]", stored.get(1).repeat);
        list = reminders(home);
        assertEquals(2, list.getAdapter().getItemCount());

        // Clicking the switch of the added row turns it off, and the change is stored at once.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_on).performClick();
        assertFalse(PrefData.getReminderList(home).get(1).ison);
        // The list is laid out again so the holders match the current data before the next click.
        list = reminders(home);
        // Deleting row 0 removes the first-run reminder and leaves the added one, with id 2.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        stored = PrefData.getReminderList(home);
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).id);
        assertEquals(1, reminders(home).getAdapter().getItemCount());
        // a reminder added after a delete takes an id no stored reminder has
        addMondayAndWednesdayReminder(home, reminders(home));
        // With one reminder left, an id taken from the count would be 2, which is already held;
        // the test expects 3.
        assertEquals(3, PrefData.getReminderList(home).get(1).id);
    }

    @Test
    public void feedbackGoesIntoAnEmailUnlessEmpty() {
        MainActivity home = home();
        home.findViewById(R.id.btn_feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        // Submitting with no text shows empty_feedback and keeps the dialog open.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(home.getString(R.string.empty_feedback), toast());
        assertTrue(feedback.isShowing());

        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("More history, please");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Non-empty text becomes a SENDTO intent to the feedback address, with the text placed at
        // the end of its body.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + home.getString(R.string.feedback_mail), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("feedback : More history, please"));

        // with no mail app the dialog closes and the home screen stays
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.btn_feedback).performClick();
        feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("More history, please");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The dialog is closed and the test reaches this line, so the failed start did not crash
        // the screen.
        assertFalse(feedback.isShowing());
    }

    @Test
    public void ratingOfThreeOrMoreOpensTheStoreAndNoneAsksForStars() {
        MainActivity home = home();
        home.findViewById(R.id.btn_rate).performClick();
        Dialog rating = dialog();
        // With no stars chosen, submit shows rating_error and starts nothing.
        rating.findViewById(R.id.btn_submit).performClick();
        assertEquals(home.getString(R.string.rating_error), toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        rating.findViewById(R.id.btn_submit).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(rating.isShowing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        MainActivity home = home();
        home.findViewById(R.id.btn_share).performClick();
        // The share intent is wrapped in a chooser, and the text of the inner SEND intent holds
        // the package name.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));
    }
}
