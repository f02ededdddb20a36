/*
 * Robolectric tests for MyCreateView: the digit keyboard it adds into a layout, the display and
 * video sizing, and the two intents that open web sites. The keyboard test finds buttons by
 * position, so it also fixes the order of the keyboard's rows and columns.
 */
package click.nobiru.mycommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCreateViewTest {

    Activity activity;
    MyCreateView createView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.cm_list);
        createView = new MyCreateView(activity);
    }

    @Test
    public void keyboardDigitsAppendAndDeleteRemovesTheLast() {
        createView.testSetKeyBord(R.id.cmList);
        // The keyboard is the first child of cmList; inside it, child 0 is the text, children 1 to
        // 3 hold the digits and child 4 holds Delete.
        LinearLayout keyboard = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.cmList)).getChildAt(0);
        TextView text = (TextView) keyboard.getChildAt(0);
        Button delete = (Button) ((LinearLayout) keyboard.getChildAt(4)).getChildAt(0);
        assertEquals("Delete", delete.getText().toString());

        // Delete on empty text leaves it empty.
        delete.performClick();
        assertEquals("", text.getText().toString());
        for (int digit : new int[]{8, 0, 5}) {
            // Digit d sits in row 1 + d / 3 at column d % 3, so 8 is row 3 column 2, 0 is row 1
            // column 0, and 5 is row 2 column 2.
            Button button = (Button) ((LinearLayout) keyboard.getChildAt(1 + digit / 3)).getChildAt(digit % 3);
            assertEquals(String.valueOf(digit), button.getText().toString());
            button.performClick();
        }
        assertEquals("805", text.getText().toString());
        delete.performClick();
        assertEquals("80", text.getText().toString());
    }

    @Test
    public void displayAndVideoSizeTakeTheShorterSide() {
        // Robolectric's default display, whose shorter side is 320.
        assertArrayEquals(new int[]{470, 320}, createView.getDisplaySize());

        // 50 percent of the 320-pixel shorter side gives 160 for both width and height.
        createView.setVideoSize(R.id.cmVideoView, 50);
        assertEquals(160, activity.findViewById(R.id.cmVideoView).getLayoutParams().width);
        assertEquals(160, activity.findViewById(R.id.cmVideoView).getLayoutParams().height);
    }

    @Test
    public void websiteIntentsOpenTheTwoSites() {
        createView.openWebsite();
        // Each call starts an ACTION_VIEW intent for its address; they are read back in the order
        // they were started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://youtube.com", intent.getDataString());

        createView.openWebsite2();
        assertEquals("https://m.youtube.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
