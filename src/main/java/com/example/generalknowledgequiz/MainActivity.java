/*
 * Builds the home screen from the database. Each category becomes a group of an expandable list,
 * and its sub-categories become that group's children. They are kept in two lists whose indices
 * match the list positions. Picking a child stores an ExerciseModel through Constant and opens
 * LevelActivity. The group expanded last is stored as well, so the list reopens on it. onCreate
 * applies the language, runs the first-launch reminder setup and schedules the reminder alarm when
 * reminders are on, and only then fills the screen.
 */
package com.example.generalknowledgequiz;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.example.generalknowledgequiz.database.DatabaseAccess;
import com.example.generalknowledgequiz.model.Categories;
import com.example.generalknowledgequiz.model.ExerciseModel;
import com.example.generalknowledgequiz.model.SubCategories;
import com.example.generalknowledgequiz.ui.ActivityCoin;
import com.example.generalknowledgequiz.ui.LevelActivity;
import com.example.generalknowledgequiz.ui.TimePickerFragment;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.NotificationScheduler;
import com.example.generalknowledgequiz.util.PrefData;
import com.example.generalknowledgequiz.view.CenteredToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Home screen: the categories with their sub-categories, and the way to the lucky wheel,
 * reminders, feedback, rating and sharing.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * One key serves every group and child map and the adapter's from-array, so each row's text1
     * shows the map's only value.
     */
    private static final String NAME = "name";
    ExpandableListView expandableListView;
    List<Categories> categoriesList = new ArrayList<>();
    /**
     * Runs parallel to categoriesList: entry g holds the children of group g, and the child click
     * handler indexes it by group position, then child position.
     */
    List<List<SubCategories>> subCategoriesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after the language has been set.
        Constant.setDefaultLanguage(this);
        setContentView(R.layout.activity_main);
        // First launch only: stores the starting reminder data, then clears the flag so later
        // launches skip this step.
        if (Constant.getIsFirstTime(this)) {
            PrefData.addReminderData(this);
            Constant.setIsFirstTime(this);
        }
        // With reminders on, the repeating alarm is set again on every launch and the notification
        // permission is requested with request code 1.
        if (Constant.getIsReminder(this)) {
            NotificationScheduler.setReminder(this);
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
        init();
    }

    private void init() {
        CenteredToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        List<Map<String, String>> groupData = new ArrayList<>();
        List<List<Map<String, String>>> childData = new ArrayList<>();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // The connection stays open across the loop because each category needs its own
        // sub-category query; it is closed once all rows are read.
        databaseAccess.open();
        categoriesList = databaseAccess.getCategoriesData();
        for (Categories categories : categoriesList) {
            groupData.add(Collections.singletonMap(NAME, categories.category_name));
            List<SubCategories> subCategories = databaseAccess.getSubCategoriesData(categories.id);
            List<Map<String, String>> children = new ArrayList<>();
            for (SubCategories subCategory : subCategories) {
                children.add(Collections.singletonMap(NAME, subCategory.header));
            }
            subCategoriesList.add(subCategories);
            childData.add(children);
        }
        databaseAccess.close();

        expandableListView = findViewById(R.id.expandableListView);
        expandableListView.setAdapter(new SimpleExpandableListAdapter(this,
                groupData, android.R.layout.simple_expandable_list_item_1, new String[]{NAME}, new int[]{android.R.id.text1},
                childData, android.R.layout.simple_list_item_1, new String[]{NAME}, new int[]{android.R.id.text1}));
        // Reopens the stored group before the expand listener is attached, so this call does not
        // write the position back.
        expandableListView.expandGroup(Constant.getExpandPosition(this));
        // Each later expand overwrites the stored position, so the next start reopens the group
        // expanded last.
        expandableListView.setOnGroupExpandListener(groupPosition -> Constant.setExpandPosition(this, groupPosition));
        // Returns true to mark the click as handled; group 1, child 0 takes the second category
        // and the first of its sub-categories.
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Categories categories = categoriesList.get(groupPosition);
            SubCategories subCategories = subCategoriesList.get(groupPosition).get(childPosition);
            ExerciseModel exerciseModel = new ExerciseModel();
            exerciseModel.category_id = categories.id;
            exerciseModel.sub_cat_id = subCategories.id;
            exerciseModel.child_position = childPosition;
            exerciseModel.title = categories.category_name;
            exerciseModel.subTitle = subCategories.header;
            // Progress is keyed per sub-category, so sub-category 3 gives level_3 and two
            // sub-categories never share level progress.
            exerciseModel.prefKey = "level_" + subCategories.id;
            Constant.saveExerciseModel(this, exerciseModel);
            startActivity(new Intent(this, LevelActivity.class));
            return true;
        });

        findViewById(R.id.btn_coin).setOnClickListener(v -> startActivity(new Intent(this, ActivityCoin.class)));
        // The picker replaces whatever reminder_container holds and goes on the back stack, so
        // Back removes it and shows the home screen again.
        findViewById(R.id.btn_reminder).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.reminder_container, new TimePickerFragment()).addToBackStack(null).commit());
        findViewById(R.id.btn_feedback).setOnClickListener(v -> Constant.showFeedbackDialog(this));
        findViewById(R.id.btn_rate).setOnClickListener(v -> Constant.showRatingDialog(this));
        findViewById(R.id.btn_share).setOnClickListener(v -> Constant.share(this));
    }
}
