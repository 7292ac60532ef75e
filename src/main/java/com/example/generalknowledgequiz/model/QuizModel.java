package com.example.generalknowledgequiz.model;

import java.util.List;

/**
 * One row of quiz_data. allOptionList holds the four options in the order they are shown.
 */
public class QuizModel {
    public int id;
    public String question;
    public String answer;
    public String image;
    public int sub_cat_id;
    public String option_1;
    public String option_2;
    public String option_3;
    public String option_4;
    public List<String> allOptionList;
}
