/*
 * Groups the four views that make up one answer option, so code can handle an option card as a
 * single object; the constructor only assigns them.
 */
package com.example.generalknowledgequiz.model;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of one option card.
 */
public class TextModel {
    public TextView textView;
    public CardView cardView;
    public TextView audienceView;
    public LinearLayout linearLayout;

    public TextModel(TextView textView, CardView cardView, TextView audienceView, LinearLayout linearLayout) {
        this.textView = textView;
        this.cardView = cardView;
        this.audienceView = audienceView;
        this.linearLayout = linearLayout;
    }
}
