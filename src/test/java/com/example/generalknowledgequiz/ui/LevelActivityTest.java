/*
 * Covers a sub-category's level list: how many levels it has, which ones are open, and what
 * tapping a level starts. The levels and clickLevel helpers come from TestSupport. Level progress
 * is read back from PrefData under the current exercise's prefKey.
 */
package com.example.generalknowledgequiz.ui;

import static com.example.generalknowledgequiz.ui.TestSupport.clickLevel;
import static com.example.generalknowledgequiz.ui.TestSupport.levels;
import static com.example.generalknowledgequiz.ui.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.ProgressModel;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.PrefData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    @Test
    public void subCategoryOpensThirtyLevelsWithOnlyTheFirstOpen() {
        LevelActivity levels = levels(1);
        assertEquals("Animals", ((TextView) levels.findViewById(R.id.text_header)).getText().toString());
        List<ProgressModel> progress = PrefData.getProgressList(levels, Constant.getExerciseModel(levels).prefKey);
        // Opening the sub-category creates thirty progress entries, and only the first has isShow
        // set to 1.
        assertEquals(30, progress.size());
        assertEquals(1, progress.stream().filter(p -> p.isShow == 1).count());
        assertEquals(1, progress.get(0).isShow);
        assertEquals(30, levels.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void lockedLevelOnlyShowsTheToast() {
        LevelActivity levels = levels(0);
        // Index 1 is the second level, which is still locked, so tapping it only shows a toast.
        clickLevel(levels, 1);
        assertEquals(levels.getString(R.string.clear_previous_level), TestSupport.toast());
        assertNull(shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void firstLevelPlaysLevelOneQuestions() {
        LevelActivity levels = levels(0);
        clickLevel(levels, 0);
        QuizActivity quiz = next(levels, QuizActivity.class);
        // The quiz for the first level gets level number 1 and ten questions, and the first
        // question is shown on screen.
        assertEquals(1, quiz.level_no);
        assertEquals(10, quiz.dataModels.size());
        assertEquals("Which planet is closest to the Sun?", quiz.dataModels.get(0).question);
        assertEquals(quiz.dataModel.question, quiz.txt_question.getText().toString());
    }

    @Test
    public void withNoSavedExerciseTheFirstSubCategoryIsPlayed() {
        // Starting LevelActivity directly, with no exercise saved by the home screen, must still
        // load the first sub-category's thirty levels.
        TestSupport.runTasksInline();
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        TestSupport.idle();
        assertEquals(30, levels.recyclerView.getAdapter().getItemCount());
        clickLevel(levels, 0);
        assertEquals("Which planet is closest to the Sun?", next(levels, QuizActivity.class).dataModels.get(0).question);
    }
}
