/*
 * Robolectric tests that settings saved through Constant change the quiz and coin screens: colours
 * and font size on the quiz, vibration on a wrong answer, and sound on the coin spin. Each test
 * saves its settings before building screens through TestSupport, so activities created afterwards
 * see them.
 */
package com.example.generalknowledgequiz.ui;

import static com.example.generalknowledgequiz.ui.TestSupport.advance;
import static com.example.generalknowledgequiz.ui.TestSupport.answer;
import static com.example.generalknowledgequiz.ui.TestSupport.quiz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Vibrator;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.example.generalknowledgequiz.MainActivity;
import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Settings are written through the application context, which every activity built in the test
     * shares.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void nightModeThemeAndFontSizeShowOnTheQuiz() {
        Constant.setNightMode(context, true);
        // The assertion below expects theme index 2 to resolve to the blue primary colour.
        Constant.setThemeColor(context, 2);
        Constant.setFontSize(context, 22);
        QuizActivity quiz = quiz();
        assertEquals(ContextCompat.getColor(context, R.color.blueColorPrimary), Constant.getThemeColor(quiz, R.attr.colorPrimary));
        assertEquals(ContextCompat.getColor(context, R.color.dark_cell),
                quiz.optionView.getTextModelList().get(0).cardView.getCardBackgroundColor().getDefaultColor());
        // Font size 22 is in sp, so it is converted to pixels with the quiz's display metrics;
        // 0.01 absorbs float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, quiz.getResources().getDisplayMetrics()),
                quiz.txt_question.getTextSize(), 0.01);
    }

    @Test
    public void wrongAnswerVibratesOnlyWhenVibrationIsOn() {
        Constant.setVibration(context, false);
        QuizActivity quiz = quiz();
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        answer(quiz, false);
        assertFalse(shadowOf(vibrator).isVibrating());
        // Lets one second of main-looper time pass before the second wrong answer.
        advance(1000);
        // Turned on after the quiz exists, so passing shows the setting is read when an answer is
        // handled.
        Constant.setVibration(context, true);
        answer(quiz, false);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void spinIsSilentWhenSoundIsOff() {
        Constant.setSound(context, false);
        MainActivity home = TestSupport.home();
        home.findViewById(R.id.btn_coin).performClick();
        ActivityCoin coin = TestSupport.next(home, ActivityCoin.class);
        coin.btn_start.performClick();
        // With sound off, starting the spin never creates a player.
        assertNull(coin.roundPlayer);
    }
}
