/*
 * Builds a four-answer block for a quiz question from layout_option. Each answer's views are
 * bundled into a TextModel and given the matching entry of optionList. A tap on an answer text
 * goes back through the GetTextFromOptionLayout callback. isPractice, read at tap time, decides
 * whether the callback gets the tapped card and text view or the answer's row container. isClick
 * can block taps entirely, and isHistory skips the per-row option background.
 */
package com.example.generalknowledgequiz.view;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.TextModel;
import com.example.generalknowledgequiz.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class OptionView extends FrameLayout implements View.OnClickListener {

    /**
     * Taken from the constructor but overwritten with the theme's colorPrimary on every tap.
     */
    int primary_color;
    GetTextFromOptionLayout getTextFromOptionLayout;
    TextView audience_op_1, audience_op_2, audience_op_3, audience_op_4;

    LinearLayout btn_1, btn_2, btn_3, btn_4;
    /**
     * linearLayout and cardView hold the last tapped row. An unmatched id leaves the previous
     * values in place, while text stays null.
     */
    LinearLayout linearLayout;
    TextView btn_a, btn_b, btn_c, btn_d;
    CardView cardView;

    boolean isPractice;

    CardView card_1, card_2, card_3, card_4;
    /**
     * Filled once by init, in answer order A to D. Index i matches optionList index i.
     */
    List<TextModel> textModelList = new ArrayList<>();
    boolean isClick = true;
    Activity ac;
    List<String> optionList;
    boolean isHistory;

    /**
     * optionList must hold at least four entries, because init reads indexes 0 to 3.
     */
    public OptionView(Activity context, List<String> optionList, int primary_color, boolean isHistory) {
        super(context);
        this.ac = context;
        this.optionList = optionList;
        this.primary_color = primary_color;
        this.isHistory = isHistory;
        init();
    }

    public void setIsPractice(boolean isPractice) {
        this.isPractice = isPractice;
    }

    /**
     * True lets onClick proceed and false makes it ignore every click.
     */
    public void setClickEnabled(boolean isClickEnabled) {
        this.isClick = isClickEnabled;
    }

    @Override
    public void onClick(View v) {
        if (!isClick)
            return;

        String text = null;
        primary_color = Constant.getThemeColor(ac, R.attr.colorPrimary);
        int id = v.getId();
        if (id == R.id.btn_a) {
            text = btn_a.getText().toString();
            linearLayout = btn_1;
            cardView = card_1;
        } else if (id == R.id.btn_b) {
            text = btn_b.getText().toString();
            linearLayout = btn_2;
            cardView = card_2;
        } else if (id == R.id.btn_c) {
            text = btn_c.getText().toString();
            linearLayout = btn_3;
            cardView = card_3;
        } else if (id == R.id.btn_d) {
            text = btn_d.getText().toString();
            linearLayout = btn_4;
            cardView = card_4;
        }

        if (getTextFromOptionLayout != null) {
            // The practice path casts v to TextView. This holds because init attaches this
            // listener only to each TextModel's textView.
            if (isPractice)
                getTextFromOptionLayout.getTextPractice(text, cardView, (TextView) v);
            else
                getTextFromOptionLayout.getTextFromOption(text, linearLayout);
        }

    }

    public void setOptionClickListener(GetTextFromOptionLayout listener) {
        this.getTextFromOptionLayout = listener;
    }

    /**
     * Only one of the two methods fires per tap, chosen by isPractice.
     */
    public interface GetTextFromOptionLayout {
        void getTextFromOption(String opt, LinearLayout linearLayout);

        void getTextPractice(String opt, CardView cardView, TextView textView);
    }

    private void init() {
        // The layout is inflated without a parent and added as this frame's only child at the end
        // of init.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_option, null);

        audience_op_1 = view.findViewById(R.id.audience_op_1);
        audience_op_2 = view.findViewById(R.id.audience_op_2);
        audience_op_3 = view.findViewById(R.id.audience_op_3);
        audience_op_4 = view.findViewById(R.id.audience_op_4);


        btn_a = view.findViewById(R.id.btn_a);
        btn_b = view.findViewById(R.id.btn_b);
        btn_c = view.findViewById(R.id.btn_c);
        btn_d = view.findViewById(R.id.btn_d);

        btn_1 = view.findViewById(R.id.btn_1);
        btn_2 = view.findViewById(R.id.btn_2);
        btn_3 = view.findViewById(R.id.btn_3);
        btn_4 = view.findViewById(R.id.btn_4);

        card_1 = view.findViewById(R.id.card_1);
        card_2 = view.findViewById(R.id.card_2);
        card_3 = view.findViewById(R.id.card_3);
        card_4 = view.findViewById(R.id.card_4);

        int color = Constant.getThemeColor(ac, R.attr.theme_cell_color);
        int txtColor = Constant.getThemeColor(ac, R.attr.theme_text_color);
        Log.e("audience_op_1====", "" + audience_op_1);
        textModelList.add(new TextModel(btn_a, card_1, audience_op_1, btn_1));
        textModelList.add(new TextModel(btn_b, card_2, audience_op_2, btn_2));
        textModelList.add(new TextModel(btn_c, card_3, audience_op_3, btn_3));
        textModelList.add(new TextModel(btn_d, card_4, audience_op_4, btn_4));

        // Each row gets the cell and text theme colors, its answer text, and this view as its
        // click listener.
        for (int i = 0; i < textModelList.size(); i++) {
            TextModel textModel = textModelList.get(i);
            if (!isHistory)
                textModel.linearLayout.setBackgroundResource(R.drawable.option_bg);
            textModel.cardView.setCardBackgroundColor(color);
            textModel.textView.setTextColor(txtColor);
            textModel.textView.setText(optionList.get(i));
            setClickListener(textModel.textView);
        }
        addView(view);
    }


    public List<TextModel> getTextModelList() {
        return textModelList;
    }

    /**
     * Any view passed here routes its clicks through onClick, which dispatches only on the four
     * answer ids.
     */
    public void setClickListener(View view) {

        view.setOnClickListener(this);
    }


}
