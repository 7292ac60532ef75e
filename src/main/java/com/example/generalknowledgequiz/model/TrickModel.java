/*
 * Holds one question with its answer and, depending on the constructor, its options and operands.
 * The five-argument constructor sets question, answer, options and both digits, and the
 * six-argument one also sets sign. The two-argument constructor sets only question and answer, and
 * the empty one sets nothing. Fields a constructor skips, including exponentialAns and formula_id,
 * stay null or 0 until they are assigned.
 */
package com.example.generalknowledgequiz.model;

import java.util.List;

public class TrickModel {
    public String question;
    public String answer,exponentialAns;
    public String firstDigit,secondDigit,sign;
    /**
     * The constructors and the setter store the caller's list reference itself, so later changes
     * the caller makes to that list show up here.
     */
    public List<String> optionList;

    public List<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public TrickModel(String question, String answer, List<String> optionList, String firstDigit, String secondDigit) {
        this.question = question;
        this.answer = answer;
        this.optionList = optionList;
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
    }

    public int formula_id;

    public TrickModel(String question, String answer, List<String> optionList, String firstDigit, String secondDigit, String sign) {
        this.question = question;
        this.answer = answer;
        this.optionList = optionList;
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
        this.sign = sign;
    }

    public TrickModel(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public int getFormula_id() {
        return formula_id;
    }

    public void setFormula_id(int formula_id) {
        this.formula_id = formula_id;
    }

    public TrickModel() {
    }
}
