/*
 * Data for one exercise: category ids, right and wrong counts, score, level, titles and a
 * preference key.
 */
package com.example.generalknowledgequiz.model;

public class ExerciseModel {
    public int category_id;
    public int sub_cat_id;
    public int right_count;
    public int wrong_count;
    public int score;
    public int level_no;
    public int child_position;
    public String title;
    public String subTitle;
    public String prefKey;

}
