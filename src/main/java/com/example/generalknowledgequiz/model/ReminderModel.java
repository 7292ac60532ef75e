/*
 * Data for one reminder: id, on/off flag, and time and repeat as strings.
 */
package com.example.generalknowledgequiz.model;

public class ReminderModel {
    public int id;
    public boolean ison;
    public String time;
    public String repeat;

}
