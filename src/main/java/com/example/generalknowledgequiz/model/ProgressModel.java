package com.example.generalknowledgequiz.model;

/**
 * Progress of one level; isShow is 1 when the level is open.
 */
public class ProgressModel {
    public String cat_id;
    public String sub_cat_id;
    public int level_no;
    public int score;
    public int highScore;
    public int isShow;

    public ProgressModel() {
    }

    public ProgressModel(String cat_id, String sub_cat_id, int level_no, int score, int isShow) {
        this.cat_id = cat_id;
        this.sub_cat_id = sub_cat_id;
        this.level_no = level_no;
        this.score = score;
        this.isShow = isShow;
    }
}
