/*
 * Lets the user earn coins in two ways: spinning a lucky wheel when the check-out flag allows it,
 * or watching a limited number of rewarded videos each day. Start spins the wheel to a random
 * slice. The selection listener adds that slice's value to the coins in Constant and clears the
 * check-out flag. setCheckViews then swaps the wheel for a countdown, which countDownRunnable
 * refreshes until Constant reports the wheel is available again. A rewarded ad is loaded on every
 * onResume. Today's remaining video count is read and written per date by GetVideoCount and
 * AddVideoCount. isStart blocks leaving the screen while the wheel turns, and roundPlayer holds
 * the spin sound.
 */
package com.example.generalknowledgequiz.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.generalknowledgequiz.MainActivity;
import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.luckyWheelView.LuckyWheelView;
import com.example.generalknowledgequiz.luckyWheelView.model.LuckyItem;
import com.example.generalknowledgequiz.model.CoinListModel;
import com.example.generalknowledgequiz.model.CoinModel;
import com.example.generalknowledgequiz.util.AdVideoInterface;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.ConstantDialog;
import com.example.generalknowledgequiz.view.CenteredToolbar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityCoin extends AppCompatActivity {

    /**
     * Rewarded videos left for today. GetVideoCount sets it from the stored coin model,
     * getLivesClick lowers it by one, and AddVideoCount writes it back.
     */
    int videoCount;
    boolean isVideoShow = true;
    TextView textHint, btn_watch, btn_start;
    String[] spinValues;
    private RewardedAd rewardedVideoAd;
    /**
     * True from the Start tap until the wheel reports a selected slice; backIntent refuses to
     * leave while it is set.
     */
    boolean isStart = false;
    LuckyWheelView luckyWheelView;
    LinearLayout main_layout, child_layout;
    MediaPlayer roundPlayer;

    /**
     * Darkens or brightens a colour by multiplying each RGB channel by factor, keeping alpha and
     * capping channels at 255. For example, red 200 with factor 0.9 becomes 180, and 250 with
     * factor 1.2 is capped from 300 to 255.
     */
    public static int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.setDefaultTheme(this);
        setContentView(R.layout.activity_coin);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAdViews();
    }

    public void setAdViews() {
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.video_reward_ads), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedVideoAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                rewardedVideoAd = rewardedAd;
            }
        });
    }

    private void init() {
        CenteredToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            throw new AssertionError();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null);

        toolbar.setNavigationOnClickListener(view -> backIntent());

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        getSupportActionBar().setTitle(getString(R.string.coin));
        float density = getResources().getDisplayMetrics().density;
        float dpWidth = outMetrics.widthPixels / density + 100;
        Log.e("dpWidth---", "" + dpWidth);

        btn_watch = findViewById(R.id.btn_watch);
        btn_count_down = findViewById(R.id.btn_count_down);
        textHint = findViewById(R.id.textHint);
        btn_start = findViewById(R.id.btn_start);
        luckyWheelView = findViewById(R.id.luckyWheel);
        main_layout = findViewById(R.id.main_layout);
        child_layout = findViewById(R.id.layout);

        int color = Constant.getPrimaryColor(this, R.attr.colorPrimary);
        // Each step multiplies the previous shade by 0.9, so a channel of 200 in the primary
        // colour gives 180, 162, 146 and so on across the six entries.
        int[] ints = new int[6];
        for (int i = 0; i < 6; i++) {
            color = manipulateColor(color, 0.9F);
            ints[i] = color;
        }

        spinValues = getResources().getStringArray(R.array.spin_value);
        int[] wheelColors = getResources().getIntArray(R.array.rainbow);

        List<LuckyItem> data = new ArrayList<>();
        // wheelColors is indexed with the same i, so R.array.rainbow needs at least as many
        // entries as R.array.spin_value; otherwise an ArrayIndexOutOfBoundsException is thrown
        // here.
        for (int i = 0; i < spinValues.length; i++) {
            LuckyItem luckyItem = new LuckyItem();
            luckyItem.topText = spinValues[i];
            luckyItem.icon = R.drawable.circle;
            luckyItem.color = wheelColors[i];
            data.add(luckyItem);
        }
        luckyWheelView.setData(data);
        luckyWheelView.setRound(10);

        // Called when the wheel stops on a slice. The slice's text is parsed as an integer, so
        // every spin_value entry must be a whole number or Integer.parseInt throws. Clearing the
        // check-out flag before setCheckViews makes the screen switch to the countdown.
        luckyWheelView.setLuckyRoundItemSelectedListener(index -> {
            isStart = false;
            Constant.setCheckOut(this, false);
            Constant.setCoins(getApplicationContext(), Constant.getCoins(getApplicationContext()) + Integer.parseInt(spinValues[index]));
            btn_start.setText(getString(R.string.done));
            setCheckViews();
            ConstantDialog.showGetCoinsDialogs(ActivityCoin.this, Integer.parseInt(spinValues[index]), new AdVideoInterface() {
                @Override
                public void showVideoClick(Dialog alertDialog) {

                }

                @Override
                public void getLivesClick() {

                }

                @Override
                public void cancelClick(Dialog dialog) {

                }
            });

            // The spin sound is only needed while the wheel turns, so it is released as soon as a
            // slice is chosen.
            if (roundPlayer != null) {
                roundPlayer.release();
                roundPlayer = null;
            }
        });

        btn_start.setOnClickListener(v -> {
            // With the check-out flag set, a tap spins the wheel. After a spin the flag is cleared
            // and the button reads "done", so the same tap leaves the screen instead.
            if (Constant.getCheckOut(getApplicationContext())) {
                isStart = true;
                int index = getRandomIndex();
                luckyWheelView.startLuckyWheelWithTargetIndex(index);
                playRoundPlayer(ActivityCoin.this);
                btn_start.setText(getString(R.string.loading));
            } else {
                backIntent();
            }
        });
        setClick();
        setCheckViews();
    }

    /**
     * nextInt(length - 1) returns 0 to length - 2. With five values, the target is one of slices 0
     * to 3 and the last slice is never chosen. With only one value, nextInt(0) throws
     * IllegalArgumentException.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(spinValues.length - 1);
    }

    /**
     * Opens MainActivity with the window transition turned off.
     */
    public void exitAnimation() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(0, 0);
    }

    /**
     * Shows either the wheel with its Start button and hint when the check-out flag is set, or
     * only the countdown button when it is not. In the second case it starts the countdown ticks.
     */
    public void setCheckViews() {
        Log.e("Constant----", "" + Constant.getCheckOut(getApplicationContext()));
        if (Constant.getCheckOut(getApplicationContext())) {
            btn_count_down.setVisibility(View.GONE);
            btn_start.setVisibility(View.VISIBLE);
            luckyWheelView.setVisibility(View.VISIBLE);
            textHint.setVisibility(View.VISIBLE);
        } else {
            // The first tick runs after 10 ms, so the countdown text appears almost at once
            // instead of after a full delay.
            countDownHandler.postDelayed(countDownRunnable, 10);
            btn_count_down.setVisibility(View.VISIBLE);
            btn_start.setVisibility(View.GONE);
            textHint.setVisibility(View.GONE);
            luckyWheelView.setVisibility(View.GONE);
        }
    }

    Handler countDownHandler = new Handler();
    // Updates the countdown every second until the wheel can be spun again
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // While the wheel is still unavailable, it shows the remaining time from
            // Constant.getPrintTime and reposts itself. Once the flag turns true, it stops the
            // ticks and calls setCheckViews to bring the wheel back.
            if (!Constant.getCheckOut(getApplicationContext())) {
                btn_count_down.setText(Constant.getTextString(getString(R.string.check_after) +
                        getString(R.string.space) +
                        Constant.getPrintTime(ActivityCoin.this) +
                        getString(R.string.space) +
                        getString(R.string.time)));
                countDownHandler.postDelayed(countDownRunnable, Constant.DELAY_SECOND);
            } else {
                clearRunnable();
                setCheckViews();
            }
        }
    };
    TextView btn_count_down;

    /**
     * Stops pending countdown ticks and releases the spin sound. It is used both when leaving
     * through backIntent and in onDestroy.
     */
    public void clearRunnable() {
        if (countDownHandler != null) {
            countDownHandler.removeCallbacks(countDownRunnable);
        }
        if (roundPlayer != null) {
            roundPlayer.release();
            roundPlayer = null;
        }
    }

    private void setClick() {
        // The count loads in the background. Until it finishes, videoCount is 0, so taps on the
        // watch button do nothing.
        new GetVideoCount().execute();
        btn_watch.setOnClickListener(view -> {
            // When no videos are left, the tap is ignored with no message. The toast appears only
            // when videos remain but no ad has loaded yet.
            if (videoCount > 0) {
                if (rewardedVideoAd != null) {
                    videoShow();
                } else {
                    Toast.makeText(ActivityCoin.this, getString(R.string.str_video_error), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Coins are added as soon as the reward is earned. The remaining video count is lowered and
     * saved only when the coins dialog calls getLivesClick.
     */
    public void videoShow() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show(ActivityCoin.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    isVideoShow = false;
                    Constant.setCoins(getApplicationContext(), Constant.getCoins(getApplicationContext()) + Constant.ADD_VIDEO_COIN);
                    ConstantDialog.showGetCoinsDialogs(ActivityCoin.this, Constant.ADD_VIDEO_COIN, new AdVideoInterface() {
                        @Override
                        public void showVideoClick(Dialog alertDialog) {

                        }

                        @Override
                        public void getLivesClick() {
                            Log.e("videoCount---", "" + videoCount);
                            videoCount = videoCount - 1;
                            new AddVideoCount().execute();
                        }

                        @Override
                        public void cancelClick(Dialog dialog) {

                        }
                    });
                }
            });
        }
    }

    /**
     * While the wheel is turning it only shows a "please wait" toast. Otherwise it stops the
     * countdown and sound before opening MainActivity.
     */
    public void backIntent() {
        if (!isStart) {
            clearRunnable();
            exitAnimation();
        }else {
            Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        backIntent();
    }

    @SuppressLint("StaticFieldLeak")
    public class AddVideoCount extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... integers) {

            CoinListModel coinListModel = Constant.getCoinModel(getApplicationContext());
            List<CoinModel> coinModels = coinListModel.coinModels;

            if (coinModels.size() > 0) {
                for (int i = 0; i < coinModels.size(); i++) {
                    if (coinModels.get(i).date.contains(Constant.getCurrentDate())) {

                        coinModels.get(i).videoCount = videoCount;
                        break;
                    }
                }
                Constant.saveCoinModel(ActivityCoin.this, coinListModel);
            }

            return videoCount;
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            new GetVideoCount().execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class GetVideoCount extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... integers) {

            CoinListModel coinListModel = Constant.getCoinModel(getApplicationContext());
            List<CoinModel> coinModels = coinListModel.coinModels;


            // Each day starts with three rewarded videos
            if (coinModels != null) {
                if (coinModels.size() > 0) {
                    boolean isAdd = true;
                    for (int i = 0; i < coinModels.size(); i++) {
                        if (coinModels.get(i).date.contains(Constant.getCurrentDate())) {
                            videoCount = coinModels.get(i).videoCount;
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        videoCount = 3;
                        coinModels.add(new CoinModel(Constant.getCurrentDate(), 3));
                    }
                } else {
                    videoCount = 3;
                    coinModels.add(new CoinModel(Constant.getCurrentDate(), 3));
                }
            } else {
                coinModels = new ArrayList<>();
                videoCount = 3;
                coinModels.add(new CoinModel(Constant.getCurrentDate(), 3));
            }
            coinListModel.coinModels = coinModels;
            Constant.saveCoinModel(ActivityCoin.this, coinListModel);
            return videoCount;
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            if (videoCount > 0) {
                // The label shows the remaining count, for example "Watch ( 2 )". When the count
                // reaches 0, it changes to the check-tomorrow text.
                btn_watch.setText(Constant.getTextString(getString(R.string.watch) + " ( " + videoCount + " )"));
            } else {
                btn_watch.setText(Constant.getTextString(getString(R.string.check_tomorrow)));
            }
        }
    }

    /**
     * Plays only when the sound preference is on, and releases any previous player before creating
     * a new one. An OutOfMemoryError is caught, so the spin continues without sound.
     */
    public void playRoundPlayer(Activity context) {

        if (Constant.getSound(context)) {
            try {
                if (roundPlayer != null) {
                    roundPlayer.release();
                }
                roundPlayer = MediaPlayer.create(context, R.raw.tack_voice);
                roundPlayer.start();
                Log.e("inSoundOn===", "" + roundPlayer.isPlaying());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (roundPlayer != null) {
            roundPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown handler so no tick runs against this activity after it is destroyed.
        clearRunnable();
    }
}
