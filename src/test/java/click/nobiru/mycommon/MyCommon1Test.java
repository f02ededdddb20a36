/*
 * Robolectric tests for MyCommon1's view setters, its sleep check, and its count-up and count-down
 * timers. The setters post their work through a main-looper Handler, so their effect appears only
 * after the looper is idled. The timers read the system clock, so the tests move startTime back
 * instead of waiting.
 */
package click.nobiru.mycommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MyCommon1Test {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity and MyCommon1.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    MyCommon1 common = new MyCommon1(activity);
    Handler handler = new Handler(Looper.getMainLooper());

    @Test
    @Config(qualifiers = "xhdpi")
    public void settersChangeTheViewWhenTheHandlerRunsThem() {
        LinearLayout layout = new LinearLayout(activity);
        TextView text = new TextView(activity);
        text.setId(11);
        ImageView image = new ImageView(activity);
        image.setId(12);
        layout.addView(text);
        layout.addView(image);
        activity.setContentView(layout);

        common.setTextView("hello", 11, handler);
        common.setTextViewColor(11, Color.GREEN, handler);
        common.imageViewSetVisibility(12, false, handler);
        MyMoveImageView move = new MyMoveImageView();
        move.imageViewId = 12;
        move.left = 5;
        move.top = 10;
        common.moveImageViewDp(move, handler);
        // Nothing has changed yet, because each setter only posted its work to the handler.
        assertEquals("", text.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", text.getText().toString());
        assertEquals(Color.GREEN, ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(View.INVISIBLE, image.getVisibility());
        // left 5 dp times 2 gives 10 px, and top 10 dp times 2 gives 20 px.
        assertEquals(10, ((MarginLayoutParams) image.getLayoutParams()).leftMargin);
        assertEquals(20, ((MarginLayoutParams) image.getLayoutParams()).topMargin);
    }

    @Test
    public void sleepAndCountUpTimersFollowTheClock() {
        MySleep sleep = new MySleep();
        sleep.sleepTime = 60000;
        common.sleepFlgReStart(sleep);
        // It was restarted just before, so the elapsed time is far below the 60000 ms sleep.
        common.sleepFlgStart(sleep);
        assertFalse(sleep.sleepEnd);
        // Moving the start back by 61000 ms makes the elapsed time exceed 60000, so the sleep
        // counts as ended.
        sleep.startTime -= 61000;
        common.sleepFlgStart(sleep);
        assertTrue(sleep.sleepEnd);

        MyTimerClass timer = new MyTimerClass();
        // 65430 ms is 1 minute and 5.43 seconds, hence the "01:05:4" prefix, which leaves room for
        // the time the test itself takes.
        timer.startTime = System.currentTimeMillis() - 65430;
        timer.maxTime = 100000;
        common.timerBace(timer, true);
        assertTrue(timer.strTime, timer.strTime.startsWith("01:05:4"));
        // The elapsed time is now far above the 1000 ms maximum, and the assertion shows timerBace
        // restarting from the current time.
        timer.maxTime = 1000;
        common.timerBace(timer, true);
        assertTrue(System.currentTimeMillis() - timer.startTime < 1000);
    }

    @Test
    public void countDownStopsAtZero() {
        TextView text = new TextView(activity);
        text.setId(11);
        activity.setContentView(text);
        MyTimerClass timer = new MyTimerClass();
        timer.maxTime = 1000;
        // Started 5000 ms ago with a 1000 ms limit, so the time left would be negative and is
        // shown as zero.
        timer.startTime = System.currentTimeMillis() - 5000;
        MyFlg flg = new MyFlg();
        flg.fnc1 = true;

        common.downTimer1(timer, flg, 11, false, true, handler);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, timer.intTime);
        // Reaching zero clears the fnc1 flag.
        assertFalse(flg.fnc1);
        assertEquals("00:00:00", text.getText().toString());

        common.downTimer2(timer, 1000, true, 11, handler);
        // intTime is left negative, while startTime is reset to the current time.
        assertTrue(timer.intTime < 0);
        assertTrue(System.currentTimeMillis() - timer.startTime < 1000);
    }
}
