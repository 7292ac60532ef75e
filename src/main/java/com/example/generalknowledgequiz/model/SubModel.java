/*
 * Data for one sub item: title, type, icon, score, level and right and wrong counts.
 */
package com.example.generalknowledgequiz.model;

public class SubModel {
    public String title;
    public String type;
    public int icon;
    public int TYPE_CODE;
    public int score;
    public int level_no;
    public int right_count;
    public int mode_type;
    public int wrong_count;
}
