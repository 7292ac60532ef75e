/*
 * Draws the title in its own centred TextView instead of the toolbar's built-in title; the
 * two-argument constructor is the one used when the toolbar is inflated from a layout.
 */
package com.example.generalknowledgequiz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.generalknowledgequiz.R;

/**
 * A toolbar whose title stands in its centre.
 */
public class CenteredToolbar extends Toolbar {
    private final TextView titleView;

    public CenteredToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextAppearance(R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
        addView(titleView, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return titleView.getText();
    }
}
