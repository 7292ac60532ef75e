/*
 * Covers the practice screen opened from the level list's practice button. Taps on option cards
 * are coloured and counted, and the round ends in a done dialog. The tap helper picks a right or
 * wrong card for the current question through TestSupport.tap and returns that card, so its colour
 * can be checked.
 */
package com.example.generalknowledgequiz.ui;

import static com.example.generalknowledgequiz.ui.TestSupport.advance;
import static com.example.generalknowledgequiz.ui.TestSupport.click;
import static com.example.generalknowledgequiz.ui.TestSupport.dialog;
import static com.example.generalknowledgequiz.ui.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.TextModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

    private static PracticeActivity practice() {
        LevelActivity levels = TestSupport.levels(0);
        levels.btn_practice.performClick();
        return next(levels, PracticeActivity.class);
    }

    private static TextModel tap(PracticeActivity practice, boolean right) {
        return TestSupport.tap(practice.optionView.getTextModelList(), practice.dataModel.answer, right);
    }

    @Test
    public void tapsAreMarkedAndCountedUntilTheDoneDialog() {
        PracticeActivity practice = practice();
        // the first ten questions of the sub-category have no picture
        assertEquals(View.GONE, practice.imageView.getVisibility());

        // A wrong tap turns its card red and raises the wrong count, but the question stays on
        // screen until the right card is tapped.
        TextModel wrong = tap(practice, false);
        assertEquals(ContextCompat.getColor(practice, R.color.red), wrong.cardView.getCardBackgroundColor().getDefaultColor());
        assertEquals("1", practice.tv_wrong_count.getText().toString());
        TextModel right = tap(practice, true);
        assertEquals(ContextCompat.getColor(practice, R.color.green), right.cardView.getCardBackgroundColor().getDefaultColor());
        // One second after a right tap, the next question appears.
        advance(1000);
        assertEquals("2", practice.tv_question_count.getText().toString());

        // The loop answers the other nine of the ten questions correctly. The test then expects a
        // right count of 9 and a done dialog whose positive button closes the screen.
        for (int i = 1; i < 10; i++) {
            tap(practice, true);
            advance(1000);
        }
        assertEquals("9", practice.tv_right_count.getText().toString());
        click(dialog(), R.id.btn_positive);
        assertTrue(practice.isFinishing());
    }

    @Test
    public void exitDialogStaysOrGoesBackToTheLevels() {
        PracticeActivity practice = practice();
        practice.onBackPressed();
        // The negative button keeps the player here, and the positive button returns to the level
        // list.
        click(dialog(), R.id.btn_negative);
        assertNull(shadowOf(practice).getNextStartedActivity());
        practice.onBackPressed();
        click(dialog(), R.id.btn_positive);
        next(practice, LevelActivity.class);
    }
}
