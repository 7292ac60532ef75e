package com.example.generalknowledgequiz.model;

/**
 * One row of category_table.
 */
public class Categories {
    public int id;
    public String category_name;
}
