package com.example.generalknowledgequiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.generalknowledgequiz.MainActivity;
import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.TextModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Walks the app the way a user does: home screen, sub-category, level, quiz.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the work of each AsyncTask at once; its result still comes through the main looper.
     */
    public static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts the activity that from started last, after checking that it is of class type.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static MainActivity home() {
        runTasksInline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // With reminders on, the home screen first asks for the notification permission.
        assertNull(shadowOf(activity).getNextStartedActivity().getComponent());
        return activity;
    }

    /**
     * Opens the level list of the child-th sub-category of the first category.
     */
    public static LevelActivity levels(int child) {
        MainActivity home = home();
        ExpandableListView list = home.findViewById(R.id.expandableListView);
        list.performItemClick(null, 1 + child, 0);
        return next(home, LevelActivity.class);
    }

    public static void clickLevel(LevelActivity levels, int position) {
        RecyclerView recyclerView = levels.findViewById(R.id.recyclerView);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Plays level 1 of the first sub-category.
     */
    public static QuizActivity quiz() {
        LevelActivity levels = levels(0);
        clickLevel(levels, 0);
        return next(levels, QuizActivity.class);
    }

    /**
     * Taps the right option, or a wrong one.
     */
    public static void answer(QuizActivity quiz, boolean right) {
        tap(quiz.optionView.getTextModelList(), quiz.dataModel.answer, right);
    }

    /**
     * Taps the option whose text is the answer, or one whose text is not, and returns it.
     */
    public static TextModel tap(List<TextModel> options, String answer, boolean right) {
        for (TextModel option : options) {
            if (option.textView.getText().toString().equals(answer) == right) {
                option.textView.performClick();
                idle();
                return option;
            }
        }
        throw new AssertionError();
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void click(android.app.Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
