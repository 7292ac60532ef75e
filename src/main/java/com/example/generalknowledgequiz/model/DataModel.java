/*
 * Holds one question with its right answer and three other options as public strings; the
 * constructor only assigns them, with no checks, so nulls pass through.
 */
package com.example.generalknowledgequiz.model;

/**
 * One generated question with its answer and three other options.
 */
public class DataModel {
    public String question;
    public String answer;
    public String option_1;
    public String option_2;
    public String option_3;

    public DataModel(String question, String answer, String option_1, String option_2, String option_3) {
        this.question = question;
        this.answer = answer;
        this.option_1 = option_1;
        this.option_2 = option_2;
        this.option_3 = option_3;
    }
}
