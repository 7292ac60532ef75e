/*
 * Checks the score screen shown at the end of a round: the totals it shows, the notification it
 * posts, the level progress it saves, and the answer review it opens. A round is either played
 * through the quiz with play or faked with showScore. showScore saves an exercise result before a
 * score screen starts, so that screen records the saved result.
 */
package com.example.generalknowledgequiz.ui;

import static com.example.generalknowledgequiz.ui.TestSupport.advance;
import static com.example.generalknowledgequiz.ui.TestSupport.answer;
import static com.example.generalknowledgequiz.ui.TestSupport.click;
import static com.example.generalknowledgequiz.ui.TestSupport.dialog;
import static com.example.generalknowledgequiz.ui.TestSupport.next;
import static com.example.generalknowledgequiz.ui.TestSupport.quiz;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.ExerciseModel;
import com.example.generalknowledgequiz.model.HistoryData;
import com.example.generalknowledgequiz.model.ProgressModel;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.PrefData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Plays level 1 with the given answers, then lets the clock run out and ends the round.
     */
    private static ScoreActivity play(boolean... answers) {
        // Each answer is given 3 s into its question, followed by 1 s for the next question to
        // load. The final 31 s run the clock out so the time-up dialog can end the round.
        QuizActivity quiz = quiz();
        for (boolean right : answers) {
            advance(3000);
            answer(quiz, right);
            advance(1000);
        }
        advance(31000);
        click(dialog(), R.id.btn_game_over);
        return next(quiz, ScoreActivity.class);
    }

    private static ScoreActivity showScore(Context context, int score, int right, int wrong) {
        // Starts from the saved exercise, so its prefKey and level stay as the last round left
        // them; only the result fields are replaced.
        ExerciseModel exerciseModel = Constant.getExerciseModel(context);
        exerciseModel.score = score;
        exerciseModel.right_count = right;
        exerciseModel.wrong_count = wrong;
        // An activity built without running its lifecycle serves only as the context for saving.
        // The second activity is fully set up and reads the saved result.
        ScoreActivity activity = Robolectric.buildActivity(ScoreActivity.class).get();
        Constant.saveExerciseModel(activity, exerciseModel);
        return Robolectric.buildActivity(ScoreActivity.class).setup().get();
    }

    @Test
    public void roundEndSavesProgressAndOpensTheNextLevel() {
        ScoreActivity score = play(true, true, false);
        // Two right answers at 500 each and one wrong answer at −100 make 900.
        assertEquals("900", text(score.getWindow().getDecorView(), R.id.tv_score));
        assertEquals("2", text(score.getWindow().getDecorView(), R.id.tv_right_count));
        assertEquals("1", text(score.getWindow().getDecorView(), R.id.tv_wrong_count));
        NotificationManager notifications = score.getSystemService(NotificationManager.class);
        assertEquals(score.getString(R.string.level_played, 1),
                shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));

        score.findViewById(R.id.btn_levels).performClick();
        LevelActivity levels = next(score, LevelActivity.class);
        String prefKey = Constant.getExerciseModel(levels).prefKey;
        ProgressModel first = PrefData.getProgressModel(levels, prefKey, 1);
        // The first level stores 900 as both score and high score; level 2 opens and level 3 stays
        // locked.
        assertEquals(900, first.score);
        assertEquals(900, first.highScore);
        assertEquals(1, PrefData.getProgressModel(levels, prefKey, 2).isShow);
        assertEquals(0, PrefData.getProgressModel(levels, prefKey, 3).isShow);

        // A later, lower 400 replaces the level's score but leaves its high score at 900.
        showScore(levels, 400, 4, 6);
        first = PrefData.getProgressModel(levels, prefKey, 1);
        assertEquals(400, first.score);
        assertEquals(900, first.highScore);
    }

    @Test
    public void moreWrongThanRightLeavesTheNextLevelLocked() {
        LevelActivity levels = TestSupport.levels(0);
        TestSupport.clickLevel(levels, 0);
        // Equal right and wrong counts, 3 and 3, also leave level 2 locked.
        showScore(levels, 500, 3, 3);
        assertEquals(0, PrefData.getProgressModel(levels, Constant.getExerciseModel(levels).prefKey, 2).isShow);
    }

    /**
     * Finds the page among the pager's child views by its question text. If no page matches, an
     * AssertionError names the missing question.
     */
    private static View page(ReviewAnswerActivity review, String question) {
        for (int i = 0; i < review.viewPager.getChildCount(); i++) {
            View page = review.viewPager.getChildAt(i);
            if (text(page, R.id.txt_question).equals(question)) {
                return page;
            }
        }
        throw new AssertionError(question);
    }

    private static int cardColor(View page, String option) {
        // The four option cards sit in the first child of bottomLayout, and each card's option
        // text is the first child of its first child. The helper returns the background colour of
        // the card whose text matches.
        ViewGroup cards = (ViewGroup) ((ViewGroup) page.findViewById(R.id.bottomLayout)).getChildAt(0);
        for (int id : new int[]{R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4}) {
            CardView card = cards.findViewById(id);
            if (((TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getText().toString().equals(option)) {
                return card.getCardBackgroundColor().getDefaultColor();
            }
        }
        throw new AssertionError(option);
    }

    @Test
    public void reviewShowsEachAnswerOnItsPage() {
        ScoreActivity score = play(false, true);
        List<HistoryData.HistoryModel> history = Constant.getHistoryModel(score);
        score.findViewById(R.id.btn_review).performClick();
        ReviewAnswerActivity review = next(score, ReviewAnswerActivity.class);
        int green = ContextCompat.getColor(review, R.color.green);
        int red = ContextCompat.getColor(review, R.color.red);

        // On the first page, which was answered wrongly, the chosen option is red and the right
        // answer is green.
        View first = page(review, history.get(0).question);
        assertEquals(red, cardColor(first, history.get(0).userAnswer));
        assertEquals(green, cardColor(first, history.get(0).answer));
        assertEquals("1", text(review.getWindow().getDecorView(), R.id.tv_question_count));
        assertEquals("/2", text(review.getWindow().getDecorView(), R.id.tv_total_count));

        review.btn_next.performClick();
        // idle lets the pager settle before the counter and the second page are read.
        TestSupport.idle();
        assertEquals("2", text(review.getWindow().getDecorView(), R.id.tv_question_count));
        assertEquals(green, cardColor(page(review, history.get(1).question), history.get(1).answer));
        review.btn_previous.performClick();
        assertEquals("1", text(review.getWindow().getDecorView(), R.id.tv_question_count));
    }
}
