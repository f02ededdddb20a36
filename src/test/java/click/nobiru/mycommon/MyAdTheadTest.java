/*
 * Robolectric tests that drive MyAdThead's ad loop on the main looper. They check the ad-check
 * layout, the counters the loop writes, and the stop and restart buttons. setUp resets MyAdThead's
 * static settings and points the test ad id at a hidden view it creates. Queued steps run when the
 * looper is idled, and an idle looper is taken to mean the loop has finished.
 */
package click.nobiru.mycommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import click.nobiru.mycommon.Lisnner.AdLoop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAdTheadTest {

    Activity activity;
    View adView;
    MyAdThead adThead;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.cm_ad_check);
        adView = new View(activity);
        // A generated id lets the loop find this view once it has been added to llAdCheck.
        adView.setId(View.generateViewId());
        adView.setVisibility(View.GONE);
        // These fields are static, so they are set before every test to keep one test's values out
        // of the next.
        MyAdThead.adSelect = 1;
        MyAdThead.ADMOB_R_ID = 0;
        MyAdThead.ADMOB_TEST_R_ID = adView.getId();
        MyAdThead.AMAZONN_AD_R_ID = 0;
        // With a limit of 3, the display-check test sees the count stop at 4.
        MyAdThead.ad_loop_max_num = 3;
        adThead = new MyAdThead(activity, new Handler(Looper.getMainLooper()));
        // A zero interval lets idle() run the loop steps without waiting.
        adThead.interval_sekond = 0;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs the tasks on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAdThreadHidesTheCheckLayoutAndStopsOnTheShownAd() {
        ((LinearLayout) activity.findViewById(R.id.llAdCheck)).addView(adView);

        adThead.startAdThread();
        idle();

        assertEquals(View.GONE, activity.findViewById(R.id.llAdCheck).getVisibility());
        assertEquals(View.VISIBLE, adView.getVisibility());
        // An idle looper shows the loop stopped once the ad was visible, with no further step
        // queued.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void dispCheckShowsCountResultAndTimerAndRetriesUpToTheLimit() {
        adThead.startAdThreadDispCheck();
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAdCheck).getVisibility());
        // No ad view is in the layout here, so the check shows false and the count ends at 4, one
        // past the limit of 3.
        assertEquals("4", text(R.id.cmTextLoopNum));
        assertEquals("false", text(R.id.cmTextCheckBoolean));
        assertTrue(text(R.id.cmTextAdCallTimer).matches("\\d\\d:\\d\\d:\\d+"));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void stopButtonEndsTheLoopAndRestartStartsANewOne() {
        Button stop = new Button(activity);
        Button restart = new Button(activity);
        adThead.addListinerStopLoop(stop);
        adThead.addListinerReStartLoop(restart);
        // A long interval keeps the next step queued, so the stop button has a running loop to
        // end.
        adThead.interval_sekond = 3600;
        adThead.startAdThreadDispCheck();
        // Runs only the first step; the follow-up stays queued, which the next assertion confirms.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());

        stop.performClick();
        idle();
        assertFalse(AdLoop.loopFlg);
        assertEquals("0", text(R.id.cmTextLoopNum));

        ((LinearLayout) activity.findViewById(R.id.llAdCheck)).addView(adView);
        adThead.interval_sekond = 0;
        restart.performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.llAdCheck).getVisibility());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }
}
