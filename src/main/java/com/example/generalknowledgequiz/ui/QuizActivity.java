/*
 * Runs one timed multiple-choice quiz level: questions for the chosen sub-category and level are
 * loaded from the database on a background task, each question's four options are formatted and
 * shuffled, and setData shows them one at a time with a countdown. A tapped option comes back from
 * the OptionView through getTextFromOption, which records history and routes to setTrueAction or
 * setFalseAction; both post the shared Runnable r, which either advances position or ends the quiz
 * in passIntent. Score, coins, lost hearts (helpLineCount) and the lifeline flags live in fields
 * that setData resets for each question. cancelTimer must run before any dialog or exit so that
 * neither the countdown nor a pending advance fires behind it.
 */
package com.example.generalknowledgequiz.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.database.DatabaseAccess;
import com.example.generalknowledgequiz.model.ExerciseModel;
import com.example.generalknowledgequiz.model.HistoryData;
import com.example.generalknowledgequiz.model.QuizModel;
import com.example.generalknowledgequiz.model.TextModel;
import com.example.generalknowledgequiz.util.AdVideoInterface;
import com.example.generalknowledgequiz.util.ConnectionDetector;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.ConstantDialog;
import com.example.generalknowledgequiz.util.DialogInterface;
import com.example.generalknowledgequiz.util.ExitInterface;
import com.example.generalknowledgequiz.util.NotificationScheduler;
import com.example.generalknowledgequiz.view.MyView;
import com.example.generalknowledgequiz.view.OptionView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class QuizActivity extends AppCompatActivity implements DialogInterface, AdVideoInterface, ExitInterface, OptionView.GetTextFromOptionLayout, TextToSpeech.OnInitListener {

    ImageView btn_timer;
    /**
     * Set once a rewarded video has paid out; after that, losing the fourth heart ends the quiz
     * instead of offering another video.
     */
    boolean isVideoComplete;
    LinearLayout bottomLayout;
    /**
     * Holds a loaded ad between onAdLoaded and its showing; it is null while no ad is ready, which
     * showVideoClick checks.
     */
    private RewardedAd rewardedAd;
    OptionView optionView;
    TextView tv_wrong_count;
    TextView tv_right_count;
    TextView tv_score;
    TextView tv_coin;
    TextView tv_plus_score;
    TextView tv_question_count;
    TextView tv_total_count;
    ImageView btn_audiance;
    ImageView btn_fifty;
    ImageView btn_skip;
    TextView txt_question;
    ProgressBar progress_bar;
    TextView tv_timer;
    ImageView imageView;
    RelativeLayout image_layout;
    Toolbar toolbar;
    TextView toolbar_textView;
    ImageView img_back;
    /**
     * Posts r to move to the next question after a delay; cancelTimer removes pending posts so
     * that a dialog or an exit is not followed by a stray advance.
     */
    Handler handler = new Handler();
    /**
     * Gets one entry per answered question from getTextFromOption and is handed to
     * Constant.addModel when the quiz ends.
     */
    List<HistoryData.HistoryModel> historyModels = new ArrayList<>();
    boolean isHistoryAdd = true;
    LinearLayout helpLineView;
    ConnectionDetector cd;
    Vibrator vibe;
    /**
     * Counts hearts lost, not hearts left: 0 shows three full hearts and 3 shows none.
     */
    int helpLineCount;
    /**
     * isHelpLine allows one lifeline per question and is reset in setData; isTimer marks whether
     * the countdown should keep ticking.
     */
    boolean isHelpLine, isTimer;
    CountDownTimer countDownTimer;
    ProgressDialog progressDialog;
    int sub_cat_id = 1;
    /**
     * Index into dataModels of the question on screen; it starts at 0 and only setNextData moves
     * it forward.
     */
    int position;
    List<QuizModel> dataModels = new ArrayList<>();
    int right_count, wrong_count;
    ExerciseModel exerciseModel;
    int coin;
    /**
     * Seconds left on the current countdown, updated on each tick so that onRestart, onNo and
     * onDismissListener can resume from where it stopped.
     */
    int countTime;
    boolean isHint;
    int score;
    /**
     * Points a correct answer would earn right now; setData sets it to 500 and each tick
     * recomputes it from countTime.
     */
    int plusScore;
    /**
     * isAddCount lets only the first answer to a question change the counts, score and coins;
     * isDialogOpen keeps onRestart from restarting the timer under a dialog.
     */
    boolean isAddCount, isDialogOpen;
    private TextToSpeech tts;
    QuizModel dataModel;
    int primaryColor;
    /**
     * Running id for history entries, so the first recorded answer gets 1.
     */
    int history_id;


    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the countdown with the seconds left once the activity returns to the foreground,
        // after onPause cancelled it; a dialog that is still open keeps it stopped.
        if (!isDialogOpen) {
            startTimer(countTime);
        }
    }

    /**
     * One shared advance step is posted by answers, skips and the time-out dialog, so cancelTimer
     * can remove any pending post with removeCallbacks.
     */
    final Runnable r = new Runnable() {
        public void run() {
            setNextData();
        }
    };

    /**
     * Moves to the next question or, after the last one, ends the quiz. With 10 questions,
     * position 9 is the last, so the tenth advance calls passIntent instead of setData.
     */
    public void setNextData() {
        if (position < dataModels.size() - 1) {
            position++;
            setData(position);
        } else {
            passIntent();
        }
    }

    /**
     * Requests a rewarded ad with the unit id from resources; the callbacks store the ad or clear
     * the field, so rewardedAd is non-null only while a loaded ad is waiting.
     */
    private void loadRewardedVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(
                this, getString(R.string.video_reward_ads),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cd = new ConnectionDetector(this);
        // A new ad is requested on every resume, but only when the ADS_VISIBILITY string resource
        // is exactly YES.
        if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
            setAdViews();
        }
    }

    public void setAdViews() {
        loadRewardedVideoAd();
    }

    /**
     * Stops the running countdown and drops any pending move to the next question. Every exit
     * path and dialog calls this first.
     */
    public void cancelTimer() {
        isTimer = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.setDefaultLanguage(this);
        setContentView(R.layout.activity_quiz);
        init();
    }

    /**
     * Goes to LevelActivity after stopping the countdown; this activity is not finished here.
     */
    public void backIntent() {
        cancelTimer();
        Intent intent = new Intent(this, LevelActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelTimer();
    }

    @Override
    protected void onDestroy() {
        // Releases the TextToSpeech engine created in init.
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Runs a countdown of count steps of Constant.DELAY_SECOND each, ticking once per step. Each
     * tick stores the seconds left in countTime, shows them in the label and the progress bar, and
     * recomputes plusScore from them; reaching zero opens the time-out dialog. It clears
     * isDialogOpen, which is why callers use it to resume when a dialog closes.
     */
    public void startTimer(int count) {
        isTimer = true;
        isDialogOpen = false;
        countDownTimer = new CountDownTimer(count * Constant.DELAY_SECOND, Constant.DELAY_SECOND) {
            public void onTick(long millisUntilFinished) {
                // A countdown whose isTimer flag has been cleared stops here on its next tick.
                if (!isTimer) {
                    cancel();
                }
                isTimer = true;
                // The cast applies to millisUntilFinished before the division, so 7400 ms gives a
                // countTime of 7.
                countTime = (int) millisUntilFinished / 1000;
                tv_timer.setText(String.valueOf(millisUntilFinished / 1000L));
                progress_bar.setProgress(countTime);
                plusScore = Constant.getPlusScore(countTime);
                tv_plus_score.setText(getString(R.string.addition_sign) + plusScore);
            }

            public void onFinish() {
                isTimer = false;
                showTimeOutDialog(QuizActivity.this);
            }
        }.start();
    }

    /**
     * Shown when the countdown reaches zero. isDialogOpen keeps onRestart from restarting the
     * timer while it is up, and setCancelable(false) leaves its two buttons as the only way out:
     * game over ends the quiz, and next quiz advances after one delay step. A timed-out question
     * is not counted as wrong and costs no heart.
     */
    public void showTimeOutDialog(Activity activity) {
        isDialogOpen = true;
        Constant.setDefaultLanguage(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_time_up, null);
        builder.setView(view);
        TextView btn_next_quiz = view.findViewById(R.id.btn_next_quiz);
        TextView btn_game_over = view.findViewById(R.id.btn_game_over);
        final AlertDialog timeUpDialog = builder.create();
        timeUpDialog.show();
        timeUpDialog.setCancelable(false);
        Objects.requireNonNull(timeUpDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        btn_game_over.setOnClickListener(v -> {
            timeUpDialog.dismiss();
            passIntent();
        });

        btn_next_quiz.setOnClickListener(v -> {
            timeUpDialog.dismiss();
            handler.postDelayed(r, Constant.DELAY_SECOND);
        });
    }

    @Override
    public void onBackPressed() {
        // Pauses the countdown and marks a dialog as open before showing the exit dialog; onExit
        // goes back to the levels and onNo resumes the timer from countTime.
        cancelTimer();
        isDialogOpen = true;
        ConstantDialog.showExitDialog(QuizActivity.this, this);
    }

    private void init() {
        // Reads the selected exercise and the theme color and creates a TextToSpeech engine before
        // building views; this activity is the engine's init listener, so onInit runs once the
        // engine is ready.
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        exerciseModel = Constant.getExerciseModel(this);
        primaryColor = Constant.getPrimaryColor(this, R.attr.colorPrimary);
        tts = new TextToSpeech(this, this);
        Log.e("level_no", "" + level_no);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab == null) {
            // Aborts creation if no support action bar was set from the toolbar.
            throw new AssertionError();
        }
        ab.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        btn_skip = findViewById(R.id.btn_skip);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MyView myView = new MyView(QuizActivity.this, this);
        myView.setLayoutParams(layoutParams);
        RelativeLayout layout = findViewById(R.id.layout);

        layout.addView(myView);

        toolbar_textView = findViewById(R.id.toolbar_textView);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(view -> onBackPressed());
        // Without a saved exercise, sub_cat_id, category_id and level_no keep their default of 1
        // and no title is set.
        if (exerciseModel != null) {
            sub_cat_id = exerciseModel.sub_cat_id;
            category_id = exerciseModel.category_id;
            level_no = exerciseModel.level_no;
            getSupportActionBar().setTitle(exerciseModel.subTitle);
            toolbar_textView.setText(exerciseModel.subTitle);
        }
        progressDialog = new ProgressDialog(this);
        btn_audiance = findViewById(R.id.btn_audiance);
        btn_timer = findViewById(R.id.btn_timer);
        btn_fifty = findViewById(R.id.btn_fifty);
        tv_plus_score = findViewById(R.id.tv_plus_score);
        imageView = findViewById(R.id.imageView);
        helpLineView = findViewById(R.id.helpLineView);
        tv_right_count = findViewById(R.id.tv_right_count);
        tv_wrong_count = findViewById(R.id.tv_wrong_count);
        tv_question_count = findViewById(R.id.tv_question_count);
        tv_total_count = findViewById(R.id.tv_total_count);
        txt_question = findViewById(R.id.txt_question);
        tv_score = findViewById(R.id.tv_score);
        tv_timer = findViewById(R.id.tv_timer);
        progress_bar = findViewById(R.id.progress_bar);
        bottomLayout = findViewById(R.id.bottomLayout);
        tv_coin = findViewById(R.id.tv_coin);
        Log.e("formula_i===", "" + sub_cat_id);

        // The views must be bound before these calls, which write into them; the question list is
        // loaded last on a background task that ends by showing the first question.
        setClick();
        setCoins();
        setHelpLineView();
        new GetAllData().execute();
    }


    /**
     * Rereads the stored coin balance into the coin field and refreshes the coin, score, right and
     * wrong labels. addCoins and setFalseAction compute new balances from this field, so it must
     * be current.
     */
    public void setCoins() {
        coin = Constant.getCoins(getApplicationContext());
        tv_coin.setText(String.valueOf(coin));
        tv_score.setText(String.valueOf(score));
        setScore();

    }

    public void setScore() {
        tv_right_count.setText(String.valueOf(right_count));
        tv_wrong_count.setText(String.valueOf(wrong_count));
    }

    /**
     * Credits a correct answer once per question: it adds the plusScore from the last tick to
     * score and stores the balance as coin plus 10. Example: a score of 1000 with a plusScore of
     * 350 becomes 1350, and 40 coins are stored as 50, which setTrueAction's setCoins then shows.
     */
    public void addCoins() {
        if (isAddCount) {
            isAddCount = false;
            right_count++;
            score = score+plusScore;
            tv_right_count.setText(String.valueOf(right_count));
            Constant.setCoins(getApplicationContext(), coin + 10);
        }
    }

    /**
     * Each lifeline button dims to alpha 0.5 when used, and nothing in this class restores it, so
     * each lifeline works once per quiz. isHelpLine, reset in setData, also limits play to one
     * lifeline per question. Tapping a dimmed button, or a second lifeline on the same question,
     * only shows a toast.
     */
    private void setClick() {
        btn_audiance.setOnClickListener(v -> {
            if (isHelpLine && btn_audiance.getAlpha() != 0.5) {
                isHelpLine = false;
                btn_audiance.setAlpha(0.5f);
                setPercentage();
            } else {
                Toast.makeText(QuizActivity.this, getString(R.string.lifeline_msg), Toast.LENGTH_SHORT).show();
            }
        });

        btn_skip.setOnClickListener(v -> {
            // A skip needs at least 10 stored coins. It stops the countdown, spends 10 coins,
            // refreshes the labels and advances after 100 ms. A skipped question gets no history
            // entry and changes neither the counts nor the hearts.
            if (Constant.getCoins(getApplicationContext()) - 10 >= 0) {
                cancelTimer();
                Constant.setCoins(getApplicationContext(), Constant.getCoins(getApplicationContext()) - 10);
                setCoins();
                handler.postDelayed(r, 100);
            } else {
                Toast.makeText(QuizActivity.this, getString(R.string.skip_message), Toast.LENGTH_SHORT).show();
            }
        });
        // This lifeline reveals the answer through setTimerAnswer by hiding every other option
        // card.
        btn_timer.setOnClickListener(v -> {
            if (isHelpLine && btn_timer.getAlpha() != 0.5) {
                isHelpLine = false;
                btn_timer.setAlpha(0.5f);
                setTimerAnswer();
            } else {
                Toast.makeText(QuizActivity.this, getString(R.string.lifeline_msg), Toast.LENGTH_SHORT).show();
            }

        });
        btn_fifty.setOnClickListener(v -> {
            if (isHelpLine && btn_fifty.getAlpha() != 0.5) {
                isHelpLine = false;
                btn_fifty.setAlpha(0.5f);
                helpLineMethod();
            } else {
                Toast.makeText(QuizActivity.this, getString(R.string.lifeline_msg), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Fifty-fifty hides every option card and then shows only the correct one and one wrong one.
     * The answer is matched by exact card text, and if several cards match, the last match wins.
     */
    public void helpLineMethod() {
        Random rand = new Random();
        List<TextModel> textModelList = optionView.getTextModelList();
        String ch = String.valueOf(dataModel.answer);
        int answerIndex = 0;
        // answerIndex stays 0 when no card text matches the answer. Card 0 is then treated as
        // the correct one.
        for (int i = 0; i < textModelList.size(); i++) {
            if (textModelList.get(i).textView.getText().toString().equals(ch)) {
                answerIndex = i;
            }
        }

        // Picks the one wrong option to keep, from index 1 to 3, and redraws until it misses the
        // correct index. This assumes at least four option cards. Index 0 is never
        // drawn as the kept wrong option.
        int keptIndex = rand.nextInt(3) + 1;
        while (keptIndex == answerIndex) {
            keptIndex = rand.nextInt(3) + 1;
        }
        for (int i = 0; i < textModelList.size(); i++) {
            textModelList.get(i).cardView.setVisibility(View.GONE);
        }
        textModelList.get(keptIndex).cardView.setVisibility(View.VISIBLE);
        textModelList.get(answerIndex).cardView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all option cards, then shows the one whose text exactly equals the answer. With no
     * exact match, card 0 is shown; when several cards match, the last one wins.
     */
    public void setTimerAnswer() {
        String ch = dataModel.answer;
        List<TextModel> textModelList = optionView.getTextModelList();
        for (int i = 0; i < textModelList.size(); i++) {
            textModelList.get(i).cardView.setVisibility(View.GONE);
        }
        int answerIndex = 0;

        for (int i = 0; i < textModelList.size(); i++) {
            if (textModelList.get(i).textView.getText().toString().equals(ch)) {
                answerIndex = i;
            }
        }
        textModelList.get(answerIndex).cardView.setVisibility(View.VISIBLE);

    }

    /**
     * Sorts the first total entries of a in ascending order, in place, by swapping each pair that
     * is out of order, then returns the last entry, which is the largest. Example: {85, 60, 40,
     * 20} becomes {20, 40, 60, 85} and 85 is returned. The caller's array is changed, and total
     * must be between 1 and a.length.
     */
    public static int getLargest(int[] a, int total) {
        int temp;

        for (int i = 0; i < total; i++) {
            for (int j = i + 1; j < total; j++) {
                if (a[i] > a[j]) {
                    temp = a[i];
                    a[i] = a[j];
                    a[j] = temp;
                }
            }
        }
        return a[total - 1];
    }


    /**
     * The audience poll draws one value from each of four bands: 70 to 100, 45 to 70, 30 to 45 and
     * 10 to 30. The bands only touch at their ends, so the largest value always equals the first
     * draw, and getLargest gives that to the correct card. The other three are shuffled and placed
     * on the remaining cards in card order. Example: draws of 82, 51, 33 and 17 give the answer 82
     * % and the others 51, 33 and 17 % in random order.
     */
    public void setPercentage() {
        int max = 100, min = 70;
        int range = max - min + 1;
        int random_1 = new Random().nextInt(range) + min;

        int max2 = 70, min2 = 45;
        int range2 = max2 - min2 + 1;
        int random_2 = new Random().nextInt(range2) + min2;

        int max3 = 45, min3 = 30;
        int range3 = max3 - min3 + 1;
        int random_3 = new Random().nextInt(range3) + min3;

        int max4 = 30, min4 = 10;
        int range4 = max4 - min4 + 1;
        int random_4 = new Random().nextInt(range4) + min4;

        String ch = dataModel.answer;

        int answerIndex = 0;
        List<TextModel> textModelList = optionView.getTextModelList();
        Log.e("getTextModelList", "" + textModelList.size());

        // This loop stops at the first card that matches the answer, unlike the fifty-fifty
        // search; the loop below makes every poll label visible anyway.
        for (int i = 0; i < textModelList.size(); i++) {
            textModelList.get(i).audienceView.setVisibility(View.VISIBLE);
            if (ch.equals(textModelList.get(i).textView.getText().toString())) {
                answerIndex = i;
                break;
            }
        }

        int[] intList = {random_1, random_2, random_3, random_4};
        List<Integer> integerArrayList = new ArrayList<>();
        integerArrayList.add(random_2);
        integerArrayList.add(random_3);
        integerArrayList.add(random_4);

        textModelList.get(answerIndex).audienceView.setText(getLargest(intList, intList.length) + " %");
        Collections.shuffle(integerArrayList);

        // count indexes the shuffled list and advances only on non-answer cards, so four cards use
        // entries 0 to 2.
        int count = -1;
        for (int i = 0; i < textModelList.size(); i++) {
            textModelList.get(i).audienceView.setVisibility(View.VISIBLE);
            if (i != answerIndex) {
                count++;
                Log.e("answerPosition==", answerIndex + "==" + i + "====" + count);
                textModelList.get(i).audienceView.setText(integerArrayList.get(count) + " %");
            }
        }
    }

    @Override
    public void onDismissListener() {
        setCoins();
        startTimer(countTime);
    }

    /*       Rewarded Video Function            */

    @Override
    public void showVideoClick(final Dialog dialog) {
        // Shows the rewarded ad only if one has loaded, then closes the dialog that offered it;
        // otherwise a toast appears and the dialog stays open.
        if (rewardedAd != null) {
            videoShow();
            dialog.dismiss();
            isDialogOpen = false;
        } else {
            Toast.makeText(this, getString(R.string.str_video_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getLivesClick() {
        isVideoComplete = true;
        helpLineCount = helpLineCount - 2;
        setHelpLineView();
        setNextData();
    }

    @Override
    public void cancelClick(Dialog dialog) {
        // Declining the video ends the quiz with the current results.
        passIntent();
    }


    /**
     * Shows the loaded ad. onUserEarnedReward calls getLivesClick, and the content callback clears
     * rewardedAd when the ad closes or fails, so another ad must load (in onResume) before the
     * next offer.
     */
    public void videoShow() {
        if (rewardedAd != null) {
            rewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    getLivesClick();
                }
            });
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            // rewardedAd is cleared so a second show cannot reuse it.
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                rewardedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                rewardedAd = null;
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
            }
        });
    }

    /**
     * Defaults used until init copies the exercise's values; level_no is also passed to
     * NotificationScheduler in passIntent.
     */
    int category_id = 1;
    int level_no = 1;

    /**
     * Shows the question at position and resets everything for it: the lifeline, history and
     * scoring flags, plusScore at 500, and a fresh countdown of Constant.TIMER seconds.
     * cancelTimer runs first so that the previous countdown and any pending advance cannot fire on
     * the new question. The counter label shows position plus one, so index 0 reads as question 1.
     */
    public void setData(int position) {
        txt_question.setTextSize(Constant.getFontSize(getApplicationContext()));
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_to_left);
        isHint = true;
        isHelpLine = true;
        isHistoryAdd = true;
        plusScore = 500;
        isAddCount = true;
        cancelTimer();

        tv_question_count.setText(String.valueOf(position + 1));
        tv_total_count.setText(getString(R.string.slash) + dataModels.size());
        countTime = Constant.TIMER;
        progress_bar.setMax(Constant.TIMER);

        dataModel = dataModels.get(position);
        startTimer(countTime);
        txt_question.setMovementMethod(new ScrollingMovementMethod());
        // This HTML-formatted text is replaced when setOptionView sets the question again from
        // Constant.getTextString.
        setQuestion(dataModel.question);
        animation.setDuration(500);

        txt_question.startAnimation(animation);
        Log.e("answer----", "--?" + dataModel.image);
        // The image view only appears for questions that name an asset image; otherwise it is
        // removed from the layout.
        if (!TextUtils.isEmpty(dataModel.image)) {
            imageView.setImageBitmap(Constant.getBitmapFromAsset(this, dataModel.image));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        setOptionView();
    }

    public void setQuestion(String s) {
        txt_question.setText(HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Replaces the previous question's options with a new OptionView built from the shuffled
     * allOptionList; registering this activity makes taps arrive in getTextFromOption.
     */
    public void setOptionView() {
        bottomLayout.removeAllViews();
        setQuestion(Constant.getTextString(dataModel.question));
        Log.e("dataModel---", "" + dataModel.allOptionList.size());
        optionView = new OptionView(this, dataModel.allOptionList, primaryColor, false);
        optionView.setOptionClickListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        optionView.setLayoutParams(layoutParams);
        bottomLayout.addView(optionView);
    }

    /**
     * Slides bottomLayout up into place from one layout height below, over 500 ms; setFillAfter
     * keeps it at the final position.
     */
    public void startAnimation() {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                bottomLayout.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        bottomLayout.startAnimation(animate);
    }

    /**
     * Marks the tapped card as wrong. On the first answer to the question only, it adds a wrong
     * count and takes 100 from score and 5 coins, with neither going below zero. Example: a score
     * of 60 becomes 0, and 3 coins become 0.
     */
    public void setFalseAction(LinearLayout linearLayout) {
        if (isAddCount) {
            isAddCount = false;
            wrong_count++;
            tv_wrong_count.setText(String.valueOf(wrong_count));
            score = score - 100;
            if (score < 0) {
                score = 0;
            }
            Constant.setCoins(getApplicationContext(), Math.max(coin - 5, 0));
            setCoins();
        }

        List<TextView> editTextList = new ArrayList<>();
        List<TextModel> textModelList = optionView.getTextModelList();

        linearLayout.setBackgroundResource(R.drawable.option_wrong_bg);
        // Vibrates for 500 ms, but only when the vibration setting is on.
        if (Constant.getVibration(getApplicationContext())) {
            vibe.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        }

        // Every wrong tap costs a heart, even after the first wrong tap has already scored this
        // question. With three hearts, the fourth loss, helpLineCount 4, offers a rewarded video
        // once; watching it gives two hearts back. After the video, the next fourth loss ends
        // the quiz.
        helpLineCount++;
        setHelpLineView();
        if (helpLineCount > 3) {
            if (!isVideoComplete) {
                cancelTimer();
                isDialogOpen = true;
                ConstantDialog.showVideoDialogs(this, this);
            } else {
                passIntent();
            }
        } else {
            handler.postDelayed(r, Constant.DELAY_SECOND);
        }
    }

    /**
     * Schedules the next question first, then marks the card as right and credits the answer;
     * addCoins stores the new balance and setCoins shows it.
     */
    public void setTrueAction(LinearLayout linearLayout) {
        handler.postDelayed(r, Constant.DELAY_SECOND);
        linearLayout.setBackgroundResource(R.drawable.option_right_with_coin);
        addCoins();
        setCoins();
    }

    /**
     * Redraws the three hearts: the first helpLineCount are drawn as borders (lost) and the rest
     * are filled. A helpLineCount of 0 draws three filled hearts; 3 or more draws only borders.
     */
    public void setHelpLineView() {
        helpLineView.removeAllViews();
        Log.e("helpLineCount", "" + helpLineCount);
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(3, 3, 3, 3);
            imageView.setLayoutParams(layoutParams);
            if (helpLineCount > i) {
                imageView.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            } else {
                imageView.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
            }
            helpLineView.addView(imageView);
        }
    }


    /**
     * Ends the quiz: stops the countdown, writes the right count, wrong count and score into the
     * exercise and saves it, stores the history list, then opens ScoreActivity. It is reached
     * after the last question, from game over, from a declined video, or from a fourth lost heart
     * after a video.
     */
    public void passIntent() {
        NotificationScheduler.showNotification(getApplicationContext(),level_no);
        cancelTimer();
        exerciseModel.right_count = right_count;
        exerciseModel.wrong_count = wrong_count;
        exerciseModel.score = score;
        Constant.saveExerciseModel(this, exerciseModel);
        Constant.addModel(this, historyModels);
        Intent intent = new Intent(this, ScoreActivity.class);
        startActivity(intent);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.setLanguage(Locale.US);
            }
        } else {
            Toast.makeText(getBaseContext(), "TTS Engine Initilization Failed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Strips square brackets and upper-cases the first character, so [paris] becomes Paris. At
     * least one character must remain after stripping for substring to work.
     */
    public String formatOption(String option) {
        String stripped = option.replace("[", "").replace("]", "");
        return stripped.substring(0, 1).toUpperCase() + stripped.substring(1);
    }

    @Override
    public void onExit() {
        backIntent();
    }

    @Override
    public void onNo() {
        startTimer(countTime);
    }

    @Override
    public void getTextFromOption(String ans, LinearLayout linearLayout) {
        optionView.setClickEnabled(false);
        if (dataModel != null) {
            if (isHistoryAdd) {
                isHistoryAdd = false;
                history_id++;
                HistoryData.HistoryModel historyModel = new HistoryData.HistoryModel(history_id, dataModel.question, dataModel.answer, ans, dataModel.allOptionList);
                if (!TextUtils.isEmpty(dataModel.image)) {
                    historyModel.image = dataModel.image;
                }
                historyModels.add(historyModel);
            }

            if (ans.trim().equals(dataModel.answer.trim()) || ans.trim().toLowerCase().equals(dataModel.answer.trim().toLowerCase())) {
                setTrueAction(linearLayout);
            } else {
                setFalseAction(linearLayout);
            }
        }
    }

    @Override
    public void getTextPractice(String s, CardView cardView, TextView textView) {

    }

    /**
     * Loads the level's questions off the main thread behind a progress dialog that cannot be
     * cancelled. When questions are found it chains GetShuffleData, which dismisses the dialog;
     * when none are found it finishes the activity with a toast.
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
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(QuizActivity.this);
            databaseAccess.open();
            // The level comes from exerciseModel.level_no, not from the level_no field.
            dataModels = databaseAccess.getQuizData(sub_cat_id, exerciseModel.level_no);
            databaseAccess.close();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (dataModels.size() > 0) {
                new GetShuffleData().execute();
            } else {
                finish();
                Toast.makeText(QuizActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gives each question a shuffled list of its four formatted options in allOptionList, which
     * setOptionView builds the cards from. The loop leaves dataModel on the last question until
     * setData replaces it. Afterwards the progress dialog closes and the question at position,
     * which is 0 on the first load, is shown.
     */
    public class GetShuffleData extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            for (int i = 0; i < dataModels.size(); i++) {
                dataModel = dataModels.get(i);
                List<String> optionList = new ArrayList<>();
                optionList.add(formatOption(dataModel.option_1));
                optionList.add(formatOption(dataModel.option_2));
                optionList.add(formatOption(dataModel.option_3));
                optionList.add(formatOption(dataModel.option_4));
                Collections.shuffle(optionList);

                dataModels.get(i).allOptionList = optionList;
                Log.e("dataModels---", "" + dataModels.get(i).allOptionList.size());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (dataModels.size() > 0) {
                setData(position);
            }
        }
    }
}
