package com.example.generalknowledgequiz.model;

/**
 * One row of sub_category; ref_id is the id of its category.
 */
public class SubCategories {
    public int id;
    public String header;
    public int ref_id;
    public String icon;
    public int question_size;
}
