/*
 * Data for one wheel segment: two texts, a colour, an icon and a text orientation.
 */
package com.example.generalknowledgequiz.luckyWheelView.model;

public class LuckyItem {
    public String topText;
    public String secondaryText;
    public int color;
    public int icon;
    public int secondaryTextOrientation;
}
