/*
 * Shows a saved quiz history for review, with one ViewPager page per HistoryData.HistoryModel
 * loaded through Constant.getHistoryModel. CustomPagerAdapter builds each page from the question,
 * an optional image and an OptionView. It then colours the options by comparing their text with
 * the stored answer and the user's answer. The previous and next buttons and the page change
 * listener all write the one-based page number into the counter, so the counter follows both
 * button presses and swipes.
 */
package com.example.generalknowledgequiz.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.HistoryData;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.view.CenteredToolbar;
import com.example.generalknowledgequiz.view.MyView;
import com.example.generalknowledgequiz.view.OptionView;

import java.util.ArrayList;
import java.util.List;

public class ReviewAnswerActivity extends AppCompatActivity {

    ViewPager viewPager;
    ImageView btn_next, btn_previous;
    TextView tv_question_count, tv_total_count;
    /**
     * init replaces this with the stored history. The same list object is handed to the adapter,
     * so its size is both the page count and the total on screen.
     */
    List<HistoryData.HistoryModel> historyNotesList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.setDefaultLanguage(this);
        setContentView(R.layout.activity_review_answer);
        init();

    }

    private void init() {
        CenteredToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        ActionBar ab = getSupportActionBar();
        if (ab == null) {
            throw new AssertionError();
        }
        ab.setDisplayHomeAsUpEnabled(true);
        // The toolbar arrow and the system back button both call backIntent, which finishes this
        // screen.
        toolbar.setNavigationOnClickListener(v -> backIntent());
        getSupportActionBar().setTitle(getString(R.string.view_answer));
        viewPager = findViewById(R.id.viewPager);

        btn_next = findViewById(R.id.btn_next);
        btn_previous = findViewById(R.id.btn_previous);
        tv_question_count = findViewById(R.id.tv_question_count);
        tv_total_count = findViewById(R.id.tv_total_count);
        historyNotesList = Constant.getHistoryModel(this);
        Log.e("historyNotesList--", historyNotesList.size() + "");
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this, historyNotesList);
        viewPager.setAdapter(mCustomPagerAdapter);


        btn_previous.setOnClickListener(view -> {

            // The guard stops page 0 from asking for page -1. Either way the counter is read back
            // from the pager afterwards.
            if (viewPager.getCurrentItem() > 0)
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            tv_question_count.setText(String.valueOf(viewPager.getCurrentItem() + 1));
        });
        btn_next.setOnClickListener(view -> {

            // The counter is read back from getCurrentItem after the call rather than computed, so
            // it shows the page the pager actually holds.
            if (viewPager.getCurrentItem() < historyNotesList.size())
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            tv_question_count.setText(String.valueOf(viewPager.getCurrentItem() + 1));
        });


        // The first page shows 1 even for an empty list, in which case the total reads /0.
        tv_question_count.setText(String.valueOf(viewPager.getCurrentItem() + 1));
        tv_total_count.setText(getString(R.string.slash) + historyNotesList.size());

        // Swipes change pages without using the buttons, so this listener keeps the counter in
        // step.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_question_count.setText(String.valueOf(viewPager.getCurrentItem() + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void backIntent() {
        finish();
    }

    @Override
    public void onBackPressed() {
        backIntent();
    }

    /**
     * Creates each page view on demand from historyModelList. The page view itself serves as the
     * key object, which is why isViewFromObject compares by identity and destroyItem removes the
     * view directly.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        Activity context;
        List<HistoryData.HistoryModel> historyModelList;

        CustomPagerAdapter(Activity context, List<HistoryData.HistoryModel> historyModelList) {
            this.context = context;
            this.historyModelList = historyModelList;

        }

        @Override
        public int getCount() {
            return historyModelList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the page is added to the container explicitly before
            // it is returned.
            View pageView = LayoutInflater.from(context).inflate(R.layout.view_pager_view, container, false);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            MyView myView = new MyView(context, context);
            myView.setLayoutParams(lp);

            RelativeLayout layout = pageView.findViewById(R.id.layout);
            ImageView imageView = pageView.findViewById(R.id.imageView);
            RelativeLayout bottomLayout = pageView.findViewById(R.id.bottomLayout);
            TextView txt_question = pageView.findViewById(R.id.txt_question);

            layout.addView(myView);
            txt_question.setMovementMethod(new ScrollingMovementMethod());

            HistoryData.HistoryModel historyModel = historyModelList.get(position);
            // The question is set as plain text here, whereas the practice screen renders question
            // text as HTML.
            txt_question.setText(historyModel.question);
            if (!TextUtils.isEmpty(historyModel.image)) {
                // The image is shown only when the asset decodes to a bitmap; a name that yields
                // null hides the view just as an empty name does. The bitmap is loaded twice, once
                // for the check and once for display.
                if (Constant.getBitmapFromAsset(context, historyModel.image) != null) {
                    imageView.setImageBitmap(Constant.getBitmapFromAsset(context, historyModel.image));
                    imageView.setVisibility(View.VISIBLE);
                } else imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            bottomLayout.removeAllViews();
            int primaryColor = Constant.getPrimaryColor(context, R.attr.colorPrimary);
            Log.e("dataModel---", historyModel.optionList.size() + "");

            // No click listener is attached; the colouring below works directly on the
            // OptionView's card and text pairs.
            OptionView optionView = new OptionView(context, historyModel.optionList, primaryColor, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            optionView.setLayoutParams(layoutParams);
            bottomLayout.addView(optionView);

            Log.e("historyModel===", historyModel.answer.equals(historyModel.userAnswer) + "");
            // For a correct answer only the matching option turns green with white text, and every
            // other card gets the theme cell colour. With answer "Paris" and user answer "Paris",
            // the Paris card is green.
            if (historyModel.answer.equals(historyModel.userAnswer)) {
                for (int i = 0; i < optionView.getTextModelList().size(); i++) {
                    if (optionView.getTextModelList().get(i).textView.getText().toString().equals(historyModel.answer)) {
                        optionView.getTextModelList().get(i).cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green));
                        optionView.getTextModelList().get(i).textView.setTextColor(Color.WHITE);
                    } else {
                        optionView.getTextModelList().get(i).cardView.setCardBackgroundColor(Constant.getPrimaryColor(context, R.attr.theme_cell_color));
                    }
                }
            } else {

                // For a wrong answer the user's pick turns red, the correct option green and the
                // rest the theme cell colour, so answer "Paris" with user answer "Rome" gives Rome
                // red and Paris green. If the stored user answer matches no option text, only the
                // correct option is highlighted.
                for (int i = 0; i < optionView.getTextModelList().size(); i++) {
                    if (optionView.getTextModelList().get(i).textView.getText().toString().equals(historyModel.userAnswer)) {
                        CardView cardView = optionView.getTextModelList().get(i).cardView;
                        TextView textView = optionView.getTextModelList().get(i).textView;
                        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        textView.setTextColor(Color.WHITE);

                    } else {
                        if (optionView.getTextModelList().get(i).textView.getText().toString().equals(historyModel.answer)) {
                            optionView.getTextModelList().get(i).textView.setTextColor(Color.WHITE);
                            optionView.getTextModelList().get(i).cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green));
                        } else {
                            optionView.getTextModelList().get(i).cardView.setCardBackgroundColor(Constant.getPrimaryColor(context, R.attr.theme_cell_color));
                        }

                    }
                }
            }

            // PagerAdapter expects instantiateItem to add the view to the container itself; the
            // returned object is what destroyItem later receives.
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

    }
}
