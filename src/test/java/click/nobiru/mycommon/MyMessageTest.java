/*
 * Robolectric test that MyMessage shows one-button and two-button alert dialogs with the given
 * labels, and that a tap on a button closes each one.
 */
package click.nobiru.mycommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyMessageTest {

    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void oneAndTwoButtonDialogsShowTheirLabelsAndCloseOnATap() {
        new MyMessage(activity).dispMessage("OK");
        // Taken from Robolectric's record of the most recent dialog shown.
        AlertDialog one = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(one.isShowing());
        assertEquals("OK", one.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        one.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dismissal queued by the click take effect before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(one.isShowing());

        new MyMessage(activity).dispMessage2("Yes", "No");
        AlertDialog two = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes", two.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", two.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button also closes the two-button dialog.
        two.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(two.isShowing());
    }
}
