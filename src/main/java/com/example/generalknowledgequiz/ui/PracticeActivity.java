/*
 * Runs a practice quiz over the questions of one sub-category. init reads the selected exercise,
 * GetAllData loads the questions from the database off the main thread, and GetShuffleData builds
 * each question's shuffled option list before setData shows the first question. Each option tap
 * arrives in getTextPractice, which colours the card and updates the right or wrong tally. On a
 * correct answer it also posts the shared Runnable r, so setNextData moves on after
 * Constant.DELAY_SECOND. The fields position, dataModel and isAddCount carry the current
 * question's state between these calls. Every exit path removes the pending advance through
 * cancelTimer before a dialog opens.
 */
package com.example.generalknowledgequiz.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.database.DatabaseAccess;
import com.example.generalknowledgequiz.model.ExerciseModel;
import com.example.generalknowledgequiz.model.QuizModel;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.ConstantDialog;
import com.example.generalknowledgequiz.util.ExitInterface;
import com.example.generalknowledgequiz.view.MyView;
import com.example.generalknowledgequiz.view.OptionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PracticeActivity extends AppCompatActivity implements ExitInterface, OptionView.GetTextFromOptionLayout {

    ProgressDialog progressDialog;
    TextView tv_timer, txt_question, tv_question_count, tv_total_count, tv_right_count, tv_wrong_count, toolbar_textView;
    Activity activity;
    /**
     * GetAllData replaces this list wholesale with the database result, and position indexes into
     * it.
     */
    List<QuizModel> dataModels = new ArrayList<>();
    QuizModel dataModel;
    ExerciseModel exerciseModel;
    ProgressBar progress_bar;
    /**
     * The defaults of 1 stay only when Constant.getExerciseModel returns null in init. right_count
     * and wrong_count are session tallies that start at zero and are only ever incremented here.
     */
    int level_no = 1, countTime, category_id = 1, primaryColor, sub_cat_id = 1, right_count, wrong_count;
    /**
     * Holds the index of the question on screen. It starts at 0, so GetShuffleData shows the first
     * question, and only setNextData moves it forward.
     */
    int position;
    Vibrator vibe;
    boolean isDialogOpen;
    boolean isHint;
    /**
     * setData sets this to true and the first tap on the question clears it. As a result only the
     * first answer to each question is counted, whether it is right or wrong.
     */
    boolean isAddCount;
    ImageView imageView;
    RelativeLayout bottomLayout;
    Toolbar toolbar;
    ImageView img_back;
    Handler handler = new Handler();
    OptionView optionView;


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Advances while a later question exists, otherwise opens the done dialog. With 10 questions,
     * position 8 moves to 9 and shows it; at 9 the test 9 < 9 fails and passIntent runs.
     */
    public void setNextData() {
        if (position < dataModels.size() - 1) {
            position++;
            setData(position);
        } else {
            passIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the pending r posted by setTrueAction or by the time-up dialog, so a scheduled
     * advance to the next question is dropped. It has no effect when nothing is pending.
     */
    public void cancelTimer() {
        if (handler != null)
            handler.removeCallbacks(r);
    }

    /**
     * One stored instance is kept because removeCallbacks only matches the exact Runnable object
     * that was posted.
     */
    final Runnable r = this::setNextData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.setDefaultLanguage(this);
        setContentView(R.layout.activity_practice_quiz);
        activity = this;
        // init must run after setContentView because it looks up every widget in the inflated
        // layout.
        init();

    }


    /**
     * Cancels the pending advance before leaving, so the delayed setNextData cannot fire while
     * LevelActivity opens.
     */
    public void backIntent() {
        cancelTimer();
        Intent intent = new Intent(PracticeActivity.this, LevelActivity.class);
        startActivity(intent);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Because the pending advance is dropped here, a question answered just before the pause
        // stays on screen when the activity comes back.
        cancelTimer();
    }

    /**
     * Builds a non-cancelable time-up dialog. "Game over" goes straight to the done dialog through
     * passIntent, while "next quiz" posts r so the following question appears after
     * Constant.DELAY_SECOND.
     */
    public void showTimeOutDialog(Activity activity) {
        Constant.setDefaultLanguage(activity);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_time_up, null);
        builder.setView(view);
        TextView btn_next_quiz, btn_game_over;
        btn_next_quiz = view.findViewById(R.id.btn_next_quiz);
        btn_game_over = view.findViewById(R.id.btn_game_over);

        AlertDialog alert = builder.create();
        alert.show();
        alert.setCancelable(false);
        Objects.requireNonNull(alert.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        btn_game_over.setOnClickListener(v ->
        {
            alert.dismiss();
            passIntent();
        });
        btn_next_quiz.setOnClickListener(v ->
        {
            alert.dismiss();
            handler.postDelayed(r, Constant.DELAY_SECOND);
        });

    }


    @Override
    public void onBackPressed() {
        cancelTimer();
        // The timer is cancelled first so the quiz cannot advance behind the exit dialog; the
        // user's choice comes back through onExit or onNo.
        ConstantDialog.showExitDialog(this, this);
    }

    private void init() {
        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        exerciseModel = Constant.getExerciseModel(this);
        primaryColor = Constant.getPrimaryColor(this, R.attr.colorPrimary);

        Log.e("level_no", level_no + "");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // A missing action bar means the toolbar was not installed as the support action bar, and
        // the code fails at once instead of going on with a null bar.
        if (ab == null) {
            throw new AssertionError();
        }
        ab.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> {
            cancelTimer();
            ConstantDialog.showExitDialog(this, this);
        });


        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        MyView myView = new MyView(this, this);
        myView.setLayoutParams(lp);
        RelativeLayout layout = findViewById(R.id.layout);
        layout.addView(myView);

        toolbar_textView = findViewById(R.id.toolbar_textView);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(view -> {
            cancelTimer();
            ConstantDialog.showExitDialog(this, this);
        });

        // Without an exercise model, sub-category 1 and level 1 are used and the toolbar title is
        // left as it is.
        if (exerciseModel != null) {
            sub_cat_id = exerciseModel.sub_cat_id;
            category_id = exerciseModel.category_id;
            level_no = exerciseModel.level_no;
            getSupportActionBar().setTitle(exerciseModel.subTitle);
            toolbar_textView.setText(exerciseModel.subTitle);
        }
        progressDialog = new ProgressDialog(this);
        imageView = findViewById(R.id.imageView);
        tv_right_count = findViewById(R.id.tv_right_count);
        tv_wrong_count = findViewById(R.id.tv_wrong_count);
        tv_question_count = findViewById(R.id.tv_question_count);
        tv_total_count = findViewById(R.id.tv_total_count);

        txt_question = findViewById(R.id.txt_question);
        tv_timer = findViewById(R.id.tv_timer);

        progress_bar = findViewById(R.id.progress_bar);
        bottomLayout = findViewById(R.id.bottomLayout);

        Log.e("formula_i===", sub_cat_id + "");
        // The tallies are drawn before loading starts, so both counters read 0 while the progress
        // dialog is up. GetAllData then chains into GetShuffleData, which shows the first
        // question.
        setClick();
        setCoins();
        new GetAllData().execute();
    }

    public void setCoins() {
        setScore();
    }

    /**
     * Writes both tallies from the fields. Because setCoins calls this, it also rewrites the right
     * count that addCoins already set.
     */
    public void setScore() {
        tv_right_count.setText(String.valueOf(right_count));
        tv_wrong_count.setText(String.valueOf(wrong_count));


    }

    /**
     * Counts a correct answer only when it is the first tap on this question. A right tap after a
     * counted wrong tap advances the quiz without changing either tally.
     */
    public void addCoins() {
        if (isAddCount) {
            isAddCount = false;
            right_count++;
            tv_right_count.setText(String.valueOf(right_count));


        }
    }

    private void setClick() {


    }

    /**
     * Resets the per-question flags, cancels any pending advance and shows a one-based counter:
     * for i = 2 of 10 questions the screen reads 3 and /10. countTime and the progress bar maximum
     * are reset to Constant.TIMER on every question.
     */
    public void setData(int i) {
        Animation animMoveToLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_to_left);
        isHint = true;
        isAddCount = true;
        cancelTimer();
        tv_question_count.setText(String.valueOf(i + 1));
        tv_total_count.setText(getString(R.string.slash) + dataModels.size());
        countTime = Constant.TIMER;
        progress_bar.setMax(countTime);
        dataModel = dataModels.get(i);
        txt_question.setMovementMethod(new ScrollingMovementMethod());
        setQuestion(dataModel.question);

        animMoveToLeft.setDuration(500);
        txt_question.startAnimation(animMoveToLeft);

        Log.e("answer----", dataModel.answer + "");
        // An empty or null image name hides the image view, so a picture from the previous
        // question does not stay visible.
        if (!TextUtils.isEmpty(dataModel.image)) {
            imageView.setImageBitmap(Constant.getBitmapFromAsset(this, dataModel.image));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        setOptionView();

    }


    /**
     * The text is parsed as HTML in legacy mode, so tags such as <b> or <br> render as formatting.
     */
    public void setQuestion(String question) {
        txt_question.setText(HtmlCompat.fromHtml(question, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }


    /**
     * Rebuilds the option area from scratch for the current dataModel. Old views are removed and
     * the question text is replaced with its Constant.getTextString form. A new OptionView over
     * allOptionList then reports taps back to this activity.
     */
    public void setOptionView() {
        bottomLayout.removeAllViews();
        setQuestion(Constant.getTextString(dataModel.question));
        Log.e("dataModel---", dataModel.allOptionList.size() + "");
        optionView = new OptionView(this, dataModel.allOptionList, primaryColor, true);
        optionView.setOptionClickListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        optionView.setLayoutParams(layoutParams);
        bottomLayout.addView(optionView);
        optionView.setIsPractice(true);
    }


    public void startAnimation() {

        // Slides bottomLayout up from one full layout height below its place; fillAfter keeps it
        // at the end position.
        TranslateAnimation animate = new TranslateAnimation(0, 0, bottomLayout.getHeight(), 0); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        bottomLayout.startAnimation(animate);

    }

    /**
     * The wrong tally moves only on the first answer to the question, but the device vibrates on
     * every wrong tap while the vibration setting is on. The options stay enabled, so another
     * option can still be tried.
     */
    public void setFalseAction() {

        if (isAddCount) {
            isAddCount = false;
            wrong_count++;
            tv_wrong_count.setText(String.valueOf(wrong_count));
            setCoins();

        }
        if (Constant.getVibration(getApplicationContext())) {
            vibe.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        }

    }

    public void setTrueAction() {

        // The advance is posted before the tally changes. addCoins then adds to the right count
        // only if no earlier wrong tap on this question was counted.
        handler.postDelayed(r, Constant.DELAY_SECOND);
        addCoins();
        setCoins();
    }

    /**
     * Stops any pending advance so the question does not change behind the done dialog.
     */
    public void passIntent() {
        cancelTimer();
        ConstantDialog.showDoneDialog(this);
    }


    /**
     * Removes every square bracket and upper-cases the first remaining character, so "[paris]"
     * becomes "Paris". An option that is empty after stripping makes substring throw
     * StringIndexOutOfBoundsException, and a null option throws NullPointerException.
     */
    public String formatOption(String option) {
        String stripped = option.replace("[", "").replace("]", "");
        return stripped.substring(0, 1).toUpperCase() + stripped.substring(1);
    }

    @Override
    public void onExit() {
        // Runs once exit is confirmed; backIntent cancels again and opens LevelActivity.
        backIntent();
    }

    /**
     * Declining the exit leaves the quiz on screen, and an advance cancelled before the dialog is
     * not posted again.
     */
    @Override
    public void onNo() {
    }

    @Override
    public void getTextFromOption(String userAnswer, LinearLayout linearLayout) {
    }

    @Override
    public void getTextPractice(String userAnswer, CardView cardView, TextView textView) {
        // Taps are ignored while no question model has been set.
        if (dataModel != null) {
            // This is an exact, case-sensitive comparison with the stored answer. The options
            // shown have been through formatOption.
            if (userAnswer.equals(dataModel.answer)) {
                optionView.setClickEnabled(false);
                cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green));
                textView.setTextColor(Color.WHITE);
                setTrueAction();
            } else {
                cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
                textView.setTextColor(Color.WHITE);
                setFalseAction();


            }

        }
    }

    /**
     * Shows a non-cancelable progress dialog and replaces dataModels off the main thread. The
     * dialog is dismissed only when GetShuffleData finishes.
     */
    public class GetAllData extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
            progressDialog.setCancelable(false);

        }


        @Override
        protected String doInBackground(Void... voids) {
            // Runs on a worker thread; the database is opened and closed around the single query
            // for sub_cat_id.
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(PracticeActivity.this);
            databaseAccess.open();
            dataModels = databaseAccess.getPracticeData(sub_cat_id);
            databaseAccess.close();
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Started here on the main thread, so shuffling begins only after dataModels holds the
            // loaded list.
            new GetShuffleData().execute();
        }
    }

    /**
     * For each question, builds its four options through formatOption and shuffles their order into
     * allOptionList.
     */
    public class GetShuffleData extends AsyncTask<Void, Void, String> {


        @Override
        protected String doInBackground(Void... voids) {
            // Each question gets a fresh list and is shuffled on its own, so options a, b, c, d
            // might come out as c, a, d, b. The loop leaves dataModel pointing at the last
            // question until setData assigns the current one.
            for (int i = 0; i < dataModels.size(); i++) {
                dataModel = dataModels.get(i);
                List<String> optionList = new ArrayList<>();
                optionList.add(formatOption(dataModel.option_1));
                optionList.add(formatOption(dataModel.option_2));
                optionList.add(formatOption(dataModel.option_3));
                optionList.add(formatOption(dataModel.option_4));
                Collections.shuffle(optionList);
                dataModels.get(i).allOptionList = optionList;

                Log.e("dataModels---", dataModels.get(i).allOptionList.size() + "");

            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed even when nothing was loaded; with an empty list no question
            // or options are shown.
            progressDialog.dismiss();
            if (dataModels.size() > 0)
                setData(position);
        }
    }

}
