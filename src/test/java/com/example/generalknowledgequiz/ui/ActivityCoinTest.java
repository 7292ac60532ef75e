/*
 * Drives the coin screen opened from the home screen's coin button. It has a lucky wheel whose
 * stopped slice decides the coins won, after which the wheel locks behind a countdown. It also has
 * a rewarded-video button limited to three uses a day. Coins and the lock state are stored through
 * Constant, so the tests read them back from there.
 */
package com.example.generalknowledgequiz.ui;

import static com.example.generalknowledgequiz.ui.TestSupport.advance;
import static com.example.generalknowledgequiz.ui.TestSupport.click;
import static com.example.generalknowledgequiz.ui.TestSupport.dialog;
import static com.example.generalknowledgequiz.ui.TestSupport.idle;
import static com.example.generalknowledgequiz.ui.TestSupport.next;
import static com.example.generalknowledgequiz.ui.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.example.generalknowledgequiz.MainActivity;
import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ActivityCoinTest {

    @Before
    public void knowTheSpinSound() {
        // Robolectric's media player needs media info for each data source before it can play.
        // This provider gives every source a 200 ms length and no preparation delay, so the spin
        // sound can run.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private static ActivityCoin wheel() {
        MainActivity home = TestSupport.home();
        home.findViewById(R.id.btn_coin).performClick();
        return next(home, ActivityCoin.class);
    }

    @Test
    public void spinWinsTheStoppedSliceThenLocksTheWheel() {
        ActivityCoin coin = wheel();
        coin.btn_start.performClick();
        // Leaving during a spin is refused with a wait toast and opens no other screen.
        coin.onBackPressed();
        assertEquals(coin.getString(R.string.please_wait), toast());
        assertNull(shadowOf(coin).getNextStartedActivity());

        advance(5000);
        String[] values = coin.getResources().getStringArray(R.array.spin_value);
        // The winning slice comes from the wheel's final rotation. If there are eight values of
        // 45° each, a rotation of 1000° leaves 280°, and 360 − 280 = 80° lands in slice 1. The
        // outer % 360 turns a rotation of exactly 0 into 0° instead of 360°, which would index
        // past the array.
        float turned = (360 - coin.luckyWheelView.getRotation() % 360) % 360;
        int won = Integer.parseInt(values[(int) (turned / (360f / values.length))]);
        assertEquals(won, Constant.getCoins(coin));
        assertEquals(coin.getString(R.string.get_coins, won), ((TextView) dialog().findViewById(R.id.tv_message)).getText().toString());
        click(dialog(), R.id.btn_positive);

        advance(100);
        // After the win is confirmed, the wheel is hidden and the countdown button takes its
        // place.
        assertEquals(View.GONE, coin.luckyWheelView.getVisibility());
        assertEquals(View.VISIBLE, coin.btn_count_down.getVisibility());
        assertTrue(coin.btn_count_down.getText().toString().startsWith(coin.getString(R.string.check_after)));
    }

    @Test
    public void lockTakenBeforeNoonCountsDownAfterNoon() {
        long day = 24 * 3600000L;
        // This is the offset that makes the formatter read 11:50 now. If it is more than half a
        // day negative, a day is added. For example, at 23:55 UTC the raw −12 h 05 min becomes +11
        // h 55 min.
        long toMorning = 11 * 3600000L + 50 * 60000L - System.currentTimeMillis() % day;
        int offset = (int) (toMorning < -day / 2 ? toMorning + day : toMorning);
        // the spin is taken at 11:50 and the wheel is opened again at 12:30
        Constant.CHECKOUT_TIME_FORMAT.setTimeZone(new SimpleTimeZone(offset, "spin"));
        Constant.setCheckOut(RuntimeEnvironment.getApplication(), false);
        // Forty more minutes move the formatter's clock to 12:30 before the wheel is reopened.
        Constant.CHECKOUT_TIME_FORMAT.setTimeZone(new SimpleTimeZone(offset + 40 * 60000, "back"));
        ActivityCoin coin = wheel();
        advance(100);
        // The formatter is static, so its default zone is restored before the reads that follow.
        Constant.CHECKOUT_TIME_FORMAT.setTimeZone(TimeZone.getDefault());
        assertFalse(Constant.getCheckOut(coin));
        assertTrue(coin.btn_count_down.getText().toString().contains(" 02:"));
    }

    @Test
    public void threeVideosADayFiftyCoinsEach() {
        ActivityCoin coin = wheel();
        // Each confirmed video lowers the count on the button from 3 down to 1. Three videos at 50
        // coins each give 150.
        for (int left = 3; left > 0; left--) {
            assertTrue(coin.btn_watch.getText().toString().endsWith("( " + left + " )"));
            coin.btn_watch.performClick();
            click(dialog(), R.id.btn_positive);
            idle();
        }
        assertEquals(150, Constant.getCoins(coin));
        assertEquals(coin.getString(R.string.check_tomorrow), coin.btn_watch.getText().toString());
        // A fourth tap, after the button switches to the check-tomorrow text, adds no coins.
        coin.btn_watch.performClick();
        assertEquals(150, Constant.getCoins(coin));
    }
}
