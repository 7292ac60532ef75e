/*
 * Pairs a date string with the video count recorded for that date.
 */
package com.example.generalknowledgequiz.model;

public class CoinModel {
    public String date;
    public int videoCount;

    public CoinModel(String date, int videoCount) {
        this.date = date;
        this.videoCount = videoCount;
    }
}
