/*
 * Holds the answers of a round as a list of HistoryModel, one per question. Each entry keeps the
 * right answer, the user's answer and the options shown.
 */
package com.example.generalknowledgequiz.model;

import java.util.List;

/**
 * The answers of one round, stored as JSON by Constant.addModel.
 */
public class HistoryData {
    public List<HistoryModel> historyModelList;

    public static class HistoryModel {
        public int id;
        public String question;
        public String answer;
        public String userAnswer;
        public String image;
        public List<String> optionList;

        /**
         * image is not set here and stays null until code assigns it.
         */
        public HistoryModel(int id, String question, String answer, String userAnswer, List<String> optionList) {
            this.id = id;
            this.question = question;
            this.answer = answer;
            this.userAnswer = userAnswer;
            this.optionList = optionList;
        }
    }
}
