/*
 * Plays timed level-1 rounds through TestSupport's quiz and answer helpers. It checks the counts,
 * score and coins on screen, the lifelines, skipping, the exit and time-up dialogs, and the lost
 * hearts that end a round. The advance helper moves the clock, so the order and length of each
 * advance decide how long each answer took and when the time-up dialog appears. Results are
 * checked on screen and in the exercise model and coins saved through Constant.
 */
package com.example.generalknowledgequiz.ui;

import static com.example.generalknowledgequiz.ui.TestSupport.advance;
import static com.example.generalknowledgequiz.ui.TestSupport.answer;
import static com.example.generalknowledgequiz.ui.TestSupport.click;
import static com.example.generalknowledgequiz.ui.TestSupport.dialog;
import static com.example.generalknowledgequiz.ui.TestSupport.next;
import static com.example.generalknowledgequiz.ui.TestSupport.quiz;
import static com.example.generalknowledgequiz.ui.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.ExerciseModel;
import com.example.generalknowledgequiz.model.TextModel;
import com.example.generalknowledgequiz.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    private static String text(QuizActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /**
     * Counts the option cards still visible, which is how the fifty-fifty and timer lifelines are
     * checked.
     */
    private static long visibleCards(QuizActivity quiz) {
        return quiz.optionView.getTextModelList().stream().filter(t -> t.cardView.getVisibility() == View.VISIBLE).count();
    }

    /**
     * Finds the card showing the right answer; get throws if no card shows it.
     */
    private static TextModel answerCard(QuizActivity quiz) {
        return quiz.optionView.getTextModelList().stream()
                .filter(t -> t.textView.getText().toString().equals(quiz.dataModel.answer)).findFirst().get();
    }

    @Test
    public void roundIsPlayedToTheScoreScreen() {
        QuizActivity quiz = quiz();
        assertEquals(4, quiz.optionView.getTextModelList().size());
        assertTrue(quiz.dataModel.allOptionList.contains(quiz.dataModel.answer));

        // A right answer given after 12 s earns 400 points and 10 coins.
        advance(12000);
        answer(quiz, true);
        assertEquals("1", text(quiz, R.id.tv_right_count));
        assertEquals("400", text(quiz, R.id.tv_score));
        assertEquals("10", text(quiz, R.id.tv_coin));

        advance(1000);
        assertEquals("2", text(quiz, R.id.tv_question_count));
        // A wrong answer removes 100 points and 5 coins, leaving 300 points and 5 coins.
        answer(quiz, false);
        assertEquals("1", text(quiz, R.id.tv_wrong_count));
        assertEquals("300", text(quiz, R.id.tv_score));
        assertEquals("5", text(quiz, R.id.tv_coin));

        // The remaining eight questions are answered right after 3 s each, at 500 points and 10
        // coins apiece. That gives 300 + 4000 = 4300 points and 5 + 80 = 85 coins.
        for (int i = 2; i < 10; i++) {
            advance(3000);
            answer(quiz, true);
        }
        advance(1000);
        ExerciseModel result = Constant.getExerciseModel(quiz);
        assertEquals(9, result.right_count);
        assertEquals(1, result.wrong_count);
        assertEquals(300 + 8 * 500, result.score);
        assertEquals(85, Constant.getCoins(quiz));
        next(quiz, ScoreActivity.class);
    }

    @Test
    public void wrongFirstAnswerKeepsScoreAndCoinsAtZero() {
        QuizActivity quiz = quiz();
        answer(quiz, false);
        // With nothing earned yet, a wrong answer leaves score and coins at 0 instead of going
        // below it.
        assertEquals("0", text(quiz, R.id.tv_score));
        assertEquals(0, Constant.getCoins(quiz));
    }

    @Test
    public void lifelinesOnePerQuestionEachOnceARound() {
        QuizActivity quiz = quiz();
        quiz.btn_audiance.performClick();
        List<TextModel> cards = quiz.optionView.getTextModelList();
        int largest = 0;
        for (TextModel card : cards) {
            assertEquals(View.VISIBLE, card.audienceView.getVisibility());
            largest = Math.max(largest, Integer.parseInt(card.audienceView.getText().toString().replace(" %", "")));
        }
        // The right answer's card shows the largest audience percentage.
        assertEquals(largest + " %", answerCard(quiz).audienceView.getText().toString());

        // Only one lifeline may be used per question, so fifty-fifty is refused with a toast and
        // all four cards stay visible.
        quiz.btn_fifty.performClick();
        assertEquals(quiz.getString(R.string.lifeline_msg), toast());
        assertEquals(4, visibleCards(quiz));

        answer(quiz, true);
        advance(1000);
        // On the next question, fifty-fifty hides two cards and keeps the answer card.
        quiz.btn_fifty.performClick();
        assertEquals(2, visibleCards(quiz));
        assertEquals(View.VISIBLE, answerCard(quiz).cardView.getVisibility());

        answer(quiz, true);
        advance(1000);
        // The audience lifeline was already used this round, so it is refused. The timer lifeline
        // then leaves only the answer card.
        quiz.btn_audiance.performClick();
        assertEquals(quiz.getString(R.string.lifeline_msg), toast());
        quiz.btn_timer.performClick();
        assertEquals(1, visibleCards(quiz));
        assertEquals(View.VISIBLE, answerCard(quiz).cardView.getVisibility());
    }

    @Test
    public void skipCostsTenCoins() {
        QuizActivity quiz = quiz();
        quiz.btn_skip.performClick();
        assertEquals(quiz.getString(R.string.skip_message), toast());
        // With no coins, the skip is refused and question 1 stays on screen.
        advance(1000);
        assertEquals("1", text(quiz, R.id.tv_question_count));
        // A refused skip leaves the clock running into the time-up dialog.
        advance(30000);
        click(dialog(), R.id.btn_next_quiz);
        advance(1000);

        // With 25 coins, the skip succeeds, costs 10 coins and moves from question 2 to question
        // 3.
        Constant.setCoins(quiz, 25);
        quiz.btn_skip.performClick();
        advance(100);
        assertEquals(15, Constant.getCoins(quiz));
        assertEquals("3", text(quiz, R.id.tv_question_count));
    }

    @Test
    public void exitDialogResumesOrLeaves() {
        QuizActivity quiz = quiz();
        advance(3000);
        quiz.onBackPressed();
        // The timer text must stay frozen while the exit dialog is open and must move again after
        // the dialog is declined.
        advance(5000);
        String paused = text(quiz, R.id.tv_timer);
        click(dialog(), R.id.btn_negative);
        advance(3000);
        assertNotEquals(paused, text(quiz, R.id.tv_timer));
        assertNull(shadowOf(quiz).getNextStartedActivity());

        quiz.onBackPressed();
        click(dialog(), R.id.btn_positive);
        next(quiz, LevelActivity.class);
    }

    private static long timeUpDialogs() {
        // Counts time-up dialogs that are still showing, identified by their next-question button.
        // A second clock running would make this count 2.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.btn_next_quiz) != null).count();
    }

    @Test
    public void timeUpOffersNextQuestionOrGameOver() {
        QuizActivity quiz = quiz();
        // the exit dialog declined within the same second leaves one clock running
        quiz.onBackPressed();
        click(dialog(), R.id.btn_negative);
        advance(31000);
        assertEquals(1, timeUpDialogs());
        // leaving the app and coming back does not restart the clock behind the dialog
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(quiz);
        instrumentation.callActivityOnStop(quiz);
        instrumentation.callActivityOnRestart(quiz);
        instrumentation.callActivityOnStart(quiz);
        instrumentation.callActivityOnResume(quiz);
        advance(31000);
        assertEquals(1, timeUpDialogs());
        click(dialog(), R.id.btn_next_quiz);
        advance(1000);
        // Next question moves on to question 2. The following time-up is ended with game over,
        // which opens the score screen.
        assertEquals("2", text(quiz, R.id.tv_question_count));

        advance(31000);
        click(dialog(), R.id.btn_game_over);
        next(quiz, ScoreActivity.class);
    }

    private static QuizActivity loseFourHearts() {
        QuizActivity quiz = quiz();
        // Each wrong answer costs a heart, and four lost hearts bring up the video offer.
        for (int i = 0; i < 4; i++) {
            advance(1000);
            answer(quiz, false);
        }
        return quiz;
    }

    @Test
    public void videoAfterTheFourthLostHeartGivesTwoBack() {
        QuizActivity quiz = loseFourHearts();
        // Watching the video leaves helpLineCount at 2 and moves to question 5 without leaving the
        // quiz. Two more wrong answers then end the round.
        click(dialog(), R.id.btn_positive);
        assertEquals(2, quiz.helpLineCount);
        assertEquals("5", text(quiz, R.id.tv_question_count));
        assertNull(shadowOf(quiz).getNextStartedActivity());

        answer(quiz, false);
        advance(1000);
        answer(quiz, false);
        next(quiz, ScoreActivity.class);
    }

    @Test
    public void decliningTheVideoEndsTheRound() {
        QuizActivity quiz = loseFourHearts();
        // Declining the video goes straight to the score screen.
        click(dialog(), R.id.btn_negative);
        next(quiz, ScoreActivity.class);
    }
}
