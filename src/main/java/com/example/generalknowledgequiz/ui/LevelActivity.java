/*
 * Shows the levels of the exercise saved in Constant, as a list built from the progress entries
 * stored in PrefData under the exercise's prefKey. On the first visit that list is empty, so
 * AddData creates Constant.LEVEL_SIZE entries, saves them and then shows them. Tapping a level
 * saves its 1-based number into the exercise model and opens QuizActivity. The adapter can instead
 * call showToast, which shows the clear-previous-level message. A banner ad is loaded on each
 * resume when the ADS_VISIBILITY string is "YES".
 */
package com.example.generalknowledgequiz.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.generalknowledgequiz.MainActivity;
import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.adapter.LevelAdapter;
import com.example.generalknowledgequiz.model.ExerciseModel;
import com.example.generalknowledgequiz.model.ProgressModel;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.PrefData;
import com.example.generalknowledgequiz.view.CenteredToolbar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends AppCompatActivity implements LevelAdapter.ItemClick {

    TextView text_header, tv_total_set, tv_total_question;
    ImageView btn_drawer, btn_practice;
    RecyclerView recyclerView;
    RelativeLayout layout_cell;
    ExerciseModel exerciseModel;
    ProgressDialog progressDialog;
    View view;
    List<ProgressModel> progressModelList;
    /**
     * Defaults used when no exercise model has been saved. They also become the category and
     * sub-category of every level AddData creates in that case.
     */
    int sub_cat_id = 1;
    int category_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.setDefaultLanguage(this);
        setContentView(R.layout.activity_level);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad loads only when the string resource is exactly "YES"; any other value leaves the
        // banner as laid out.
        if (getString(R.string.ADS_VISIBILITY).equals("YES")) {
            adview();
        }
    }

    private void adview() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.VISIBLE);
    }

    private void init() {
        exerciseModel = Constant.getExerciseModel(this);

        CenteredToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            throw new AssertionError();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> backIntent());
        getSupportActionBar().setTitle(null);

        progressDialog = new ProgressDialog(this);
        btn_drawer = findViewById(R.id.btn_drawer);
        text_header = findViewById(R.id.text_header);
        layout_cell = findViewById(R.id.layout_cell);
        tv_total_set = findViewById(R.id.tv_total_set);
        btn_practice = findViewById(R.id.btn_practice);
        tv_total_question = findViewById(R.id.tv_total_question);
        view = findViewById(R.id.view);

        if (exerciseModel != null) {
            sub_cat_id = exerciseModel.sub_cat_id;
            category_id = exerciseModel.category_id;
            getSupportActionBar().setTitle(exerciseModel.title);
            text_header.setText(exerciseModel.subTitle);
        } else {
            // Without a saved exercise, the levels of the default sub-category are listed.
            exerciseModel = new ExerciseModel();
            exerciseModel.category_id = category_id;
            exerciseModel.sub_cat_id = sub_cat_id;
            // The key is built from the sub-category, so the default exercise stores its progress
            // under "level_1".
            exerciseModel.prefKey = "level_" + sub_cat_id;
        }

        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Build the level list on first launch, otherwise show the saved progress
        int size = PrefData.getProgressList(getApplicationContext(), exerciseModel.prefKey).size();
        if (size > 0) {
            setAdapter();
        } else {
            // The dialog stays up until AddData's onPostExecute dismisses it.
            progressDialog.show();
            progressDialog.setMessage(getString(R.string.please_wait));
            new AddData().execute();
        }

        tv_total_set.setText(String.valueOf(Constant.LEVEL_SIZE));
        // The question total is a fixed 300 and does not depend on Constant.LEVEL_SIZE.
        tv_total_question.setText(String.valueOf(300));

        btn_practice.setOnClickListener(view -> {
            startActivity(new Intent(this, PracticeActivity.class));
        });
    }

    /**
     * Always reads the list back from PrefData, so it shows whatever was last saved under the
     * current prefKey.
     */
    public void setAdapter() {
        progressModelList = PrefData.getProgressList(getApplicationContext(), exerciseModel.prefKey);
        LevelAdapter levelAdapter = new LevelAdapter(this, progressModelList);
        recyclerView.setAdapter(levelAdapter);
        levelAdapter.setClickListener(this);
    }

    @Override
    public void itemClick(int position) {
        // Levels are numbered from 1, adapter positions from 0.
        exerciseModel.level_no = position + 1;
        Constant.saveExerciseModel(this, exerciseModel);

        Intent intent = new Intent(this, QuizActivity.class);
        startActivity(intent);
    }

    @Override
    public void showToast(int position) {
        Toast.makeText(this, getString(R.string.clear_previous_level), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens MainActivity with IsBack set to true. The toolbar's up arrow and the back button both
     * end here.
     */
    public void backIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("IsBack", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        backIntent();
    }

    @SuppressLint("StaticFieldLeak")
    public class AddData extends AsyncTask<Void, Void, List<ProgressModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ProgressModel> doInBackground(Void... voids) {
            List<ProgressModel> progressModels = new ArrayList<>();
            // 30 levels, only the first one unlocked
            for (int i = 0; i < Constant.LEVEL_SIZE; i++) {
                if (i == 0) {
                    // Level numbers run from 1 to Constant.LEVEL_SIZE. Apart from that, the
                    // entries differ only in the last argument, which is 1 for the first level and
                    // 0 for the rest.
                    progressModels.add(new ProgressModel(String.valueOf(category_id), String.valueOf(sub_cat_id), i + 1, 0, 1));

                } else {
                    progressModels.add(new ProgressModel(String.valueOf(category_id), String.valueOf(sub_cat_id), i + 1, 0, 0));
                }
            }
            return progressModels;
        }

        @Override
        protected void onPostExecute(List<ProgressModel> progressModels) {
            super.onPostExecute(progressModels);
            // The dialog is dismissed before saving, so the list appears right after it closes.
            progressDialog.dismiss();

            // The list must be saved first, because setAdapter reads it back from PrefData rather
            // than using progressModels.
            PrefData.setProgressList(exerciseModel.prefKey, getApplicationContext(), progressModels);
            int size = PrefData.getProgressList(getApplicationContext(), exerciseModel.prefKey).size();
            Log.e("size==", "" + size);
            setAdapter();
        }
    }
}
