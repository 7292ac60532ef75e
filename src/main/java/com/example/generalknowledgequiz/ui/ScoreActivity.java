/*
 * Reads the ExerciseModel saved during the round, shows its score and counts, and writes the
 * result into the level's progress under prefKey and level_no. Leaving by the button or by Back
 * goes to LevelActivity and closes this screen.
 */
package com.example.generalknowledgequiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.ExerciseModel;
import com.example.generalknowledgequiz.model.ProgressModel;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.PrefData;

/**
 * Shows the round's result, saves it into the level's progress and opens the next level when
 * the round had more right answers than wrong ones.
 */
public class ScoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.setDefaultLanguage(this);
        setContentView(R.layout.activity_score);
        ExerciseModel exerciseModel = Constant.getExerciseModel(this);

        ((TextView) findViewById(R.id.tv_score)).setText(String.valueOf(exerciseModel.score));
        ((TextView) findViewById(R.id.tv_right_count)).setText(String.valueOf(exerciseModel.right_count));
        ((TextView) findViewById(R.id.tv_wrong_count)).setText(String.valueOf(exerciseModel.wrong_count));

        // Read before the update, so highScore is still the previous best: a score of 7 against a
        // best of 9 keeps 9, and a score of 11 makes 11 the new best.
        ProgressModel progressModel = PrefData.getProgressModel(this, exerciseModel.prefKey, exerciseModel.level_no);
        PrefData.updateScore(this, exerciseModel.prefKey, exerciseModel.level_no, exerciseModel.score,
                Math.max(exerciseModel.score, progressModel.highScore));
        // Requires strictly more right answers than wrong ones: 6 right and 4 wrong opens level_no
        // + 1, while 5 and 5 opens nothing.
        if (exerciseModel.right_count > exerciseModel.wrong_count) {
            PrefData.updateLevel(this, exerciseModel.prefKey, exerciseModel.level_no + 1, 1);
        }

        findViewById(R.id.btn_review).setOnClickListener(v -> startActivity(new Intent(this, ReviewAnswerActivity.class)));
        findViewById(R.id.btn_levels).setOnClickListener(v -> backIntent());
    }

    /**
     * finish closes the score screen after the level list is started, so it is not returned to
     * from there.
     */
    public void backIntent() {
        startActivity(new Intent(this, LevelActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        backIntent();
    }
}
