/*
 * Drives MainActivity under Robolectric as a player would, touching cells and clicking buttons,
 * then checks the grid, the message, the level text and which buttons show. The cells are the
 * views with ids 1 to 16, numbered row by row from the top left. The static helpers here, which
 * NumPreCommonTest also uses, count blanks, work out each blank's digit from its row, column or
 * 2x2 block, and fill the whole puzzle. Each test begins with start, which sets the static fields
 * of NumPreCommon and MainActivity before the activity is built, because static fields can keep
 * what an earlier test left in them.
 */
package click.nobiru.num_pre_4x4_01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts in game mode at level 1 (level_spinner + 1). */
    static MainActivity start() {
        NumPreCommon.gameMode = true;
        NumPreCommon.level_spinner = 0;
        MainActivity.kuro_flg = false;
        // setup() takes the activity through create, start and resume and makes it visible, so
        // every view looked up below exists and takes clicks.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static EditText cell(MainActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    static int blanks(MainActivity activity) {
        int blanks = 0;
        for (int id = 1; id <= 16; id++) {
            if (cell(activity, id).getText().length() == 0) blanks++;
        }
        return blanks;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean visible(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Touches the cell and presses the number button, as a player does. Robolectric's
     * Activity.getCurrentFocus, which noKeyboed reads, answers only what the test hands it.
     */
    static void enter(MainActivity activity, int id, int digit) {
        shadowOf(activity).setCurrentFocus(cell(activity, id));
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the cell sees a touch but no click
        // follows. A click on a cell places a stone instead, as the last test shows.
        cell(activity, id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        int[] buttons = {R.id.buttonNum1, R.id.buttonNum2, R.id.buttonNum3, R.id.buttonNum4};
        // digit must be 1 to 4, because it indexes the four number buttons; any other value throws
        // ArrayIndexOutOfBoundsException.
        click(activity, buttons[digit - 1]);
    }

    /** The digit a blank needs: the one missing from its row, column or block, whichever has one blank. */
    static int answer(MainActivity activity, int id) {
        // r and c are 0-based. For id 7, r = 1 and c = 2, so the row is 5 to 8 and the column is
        // 3, 7, 11, 15. The block formula gives (0 + k / 2) * 4 + 2 + k % 2 + 1, that is 3, 4, 7,
        // 8, the top right block.
        int r = (id - 1) / 4, c = (id - 1) % 4;
        int[][] groups = new int[3][4];
        for (int k = 0; k < 4; k++) {
            groups[0][k] = r * 4 + k + 1;
            groups[1][k] = k * 4 + c + 1;
            groups[2][k] = (r / 2 * 2 + k / 2) * 4 + c / 2 * 2 + k % 2 + 1;
        }
        for (int[] group : groups) {
            int sum = 0, empty = 0;
            for (int other : group) {
                String t = cell(activity, other).getText().toString();
                if (t.isEmpty()) empty++; else sum += Integer.parseInt(t);
            }
            // 1 + 2 + 3 + 4 = 10, so a group with one blank misses 10 minus the sum of the rest;
            // for 3, blank, 1, 4 that is 10 - 8 = 2. Groups are tried row, column, block, the
            // first with one blank wins, and the filled digits are taken as right.
            if (empty == 1) return 10 - sum;
        }
        throw new AssertionError("no group with one blank for cell " + id);
    }

    static int[] blankIds(MainActivity activity) {
        // Sized by the blank count, then filled in ascending id order.
        int[] ids = new int[blanks(activity)];
        int n = 0;
        for (int id = 1; id <= 16; id++) {
            if (cell(activity, id).getText().length() == 0) ids[n++] = id;
        }
        return ids;
    }

    static void solve(MainActivity activity) {
        // The ids are taken once, before any entry, but each answer is worked out after the
        // entries before it. A blank whose row held two blanks can therefore use that row once the
        // other is filled.
        for (int id : blankIds(activity)) enter(activity, id, answer(activity, id));
    }

    @Test
    public void startShowsTheGridWithTheLevelsBlanks() {
        MainActivity activity = start();

        // Level 1 deals two blanks.
        assertEquals(2, blanks(activity));
        assertEquals("Level 1", text(activity, R.id.textGameLevel));
    }

    @Test
    public void numberButtonWritesIntoTheTouchedBlankCell() {
        MainActivity activity = start();
        int first = blankIds(activity)[0];

        // Any digit will do, since this test checks only where the digit lands, not whether it is
        // right.
        enter(activity, first, 3);

        assertTrue(cell(activity, first).isFocused());
        assertEquals("3", cell(activity, first).getText().toString());
        assertEquals(1, blanks(activity));
    }

    @Test
    public void checkShowsCorrectAndLevelUp() {
        MainActivity activity = start();
        solve(activity);

        click(activity, R.id.buttonCheck);

        // A correct full grid at level 1 offers LevelUp and keeps Contenu hidden.
        assertEquals("Correct!", text(activity, R.id.llNumPreMsg));
        assertTrue(visible(activity, R.id.buttonLevelUp));
        assertFalse(visible(activity, R.id.buttonContenu));
    }

    @Test
    public void wrongAnswerMarksTheClashThenContinueLetsThePlayerFixIt() {
        MainActivity activity = start();
        int[] ids = blankIds(activity);
        int right = answer(activity, ids[0]);
        // The next digit round 1 to 4, never equal to right: 4 gives 1, 2 gives 3.
        int wrong = right % 4 + 1;
        // The other blank goes in first, with its right digit, while ids[0] is still empty.
        // Answered after the wrong digit, it could read that digit from a shared row, column or
        // block and come out wrong too.
        enter(activity, ids[1], answer(activity, ids[1]));
        enter(activity, ids[0], wrong);

        click(activity, R.id.buttonCheck);

        assertEquals("Incorrect", text(activity, R.id.llNumPreMsg));
        assertTrue(visible(activity, R.id.buttonContenu));
        assertEquals(Color.RED, cell(activity, ids[0]).getCurrentTextColor());
        // Every other cell is right, so the column of ids[0] already holds wrong once elsewhere.
        // The search below therefore always finds a partner, and both clashing cells must be red.
        int column = (ids[0] - 1) % 4 + 1;
        int partner = 0;
        for (int id = column; id <= 16; id += 4) {
            if (id != ids[0] && cell(activity, id).getText().toString().equals(String.valueOf(wrong))) partner = id;
        }
        assertEquals(Color.RED, cell(activity, partner).getCurrentTextColor());

        // Continue hides both the message and itself, and the corrected grid then passes despite
        // the earlier red marks.
        click(activity, R.id.buttonContenu);
        assertFalse(visible(activity, R.id.llNumPreMsg));
        assertFalse(visible(activity, R.id.buttonContenu));

        enter(activity, ids[0], right);
        click(activity, R.id.buttonCheck);
        assertEquals("Correct!", text(activity, R.id.llNumPreMsg));
    }

    @Test
    public void levelUpDealsMoreBlanksAndShowsTheLevel() {
        MainActivity activity = start();
        solve(activity);
        click(activity, R.id.buttonCheck);

        click(activity, R.id.buttonLevelUp);

        assertEquals("Level 2", text(activity, R.id.textGameLevel));
        // Level 2 deals four blanks, two more than level 1, and LevelUp hides again until the next
        // correct check.
        assertEquals(4, blanks(activity));
        assertFalse(visible(activity, R.id.buttonLevelUp));
    }

    @Test
    public void modeButtonsSwapLevelAndSpinner() {
        MainActivity activity = start();

        // Training shows the count spinner in place of the level text. The button for the mode in
        // force is disabled, so only the other mode is offered.
        click(activity, R.id.buttonTraining);
        assertTrue(visible(activity, R.id.spinnerQuestionNum));
        assertFalse(visible(activity, R.id.textGameLevel));
        assertTrue(activity.findViewById(R.id.buttonGameMode).isEnabled());
        assertFalse(activity.findViewById(R.id.buttonTraining).isEnabled());

        click(activity, R.id.buttonGameMode);
        assertFalse(visible(activity, R.id.spinnerQuestionNum));
        assertTrue(visible(activity, R.id.textGameLevel));
        assertFalse(activity.findViewById(R.id.buttonGameMode).isEnabled());
        assertTrue(activity.findViewById(R.id.buttonTraining).isEnabled());
    }

    @Test
    public void newPuzzleTakesTheTypedCountElseTheSpinner() {
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.eTextQuestionNum)).setText("5");
        click(activity, R.id.buttonQuestion);
        assertEquals(5, blanks(activity));

        click(activity, R.id.buttonTraining);
        ((EditText) activity.findViewById(R.id.eTextQuestionNum)).setText("");
        ((Spinner) activity.findViewById(R.id.spinnerQuestionNum)).setSelection(2);
        // With the text empty the spinner decides: its item 2 deals six, and NumPreCommonTest sees
        // item 3 deal eight, two more per item.
        click(activity, R.id.buttonQuestion);
        assertEquals(6, blanks(activity));
    }

    @Test
    public void stoneModePlacesTurnsClearsAndCountsStones() {
        MainActivity activity = start();
        TextView first = cell(activity, 1);
        TextView second = cell(activity, 2);

        // A click on an empty cell places a stone, black first and white next; textPoint2p counts
        // the white stones.
        first.performClick();
        assertEquals(MainActivity.MASU_KURO, first.getTag());
        second.performClick();
        assertEquals(MainActivity.MASU_SIRO, second.getTag());
        assertEquals("1", text(activity, R.id.textPoint2p));

        // Clicking a black stone turns it white, so the white count rises to 2.
        first.performClick();
        assertEquals(MainActivity.MASU_SIRO, first.getTag());
        assertEquals("2", text(activity, R.id.textPoint2p));

        // A long click clears the stone and leaves kuro_flg true, and the next placement is then
        // white.
        second.performLongClick();
        assertEquals(MainActivity.MASU_NULL, second.getTag());
        assertTrue(MainActivity.kuro_flg);
        second.performClick();
        assertEquals(MainActivity.MASU_SIRO, second.getTag());

        // Clear empties every cell, zeroes the count and resets kuro_flg.
        click(activity, R.id.buttonClear);
        assertEquals(MainActivity.MASU_NULL, first.getTag());
        assertEquals(MainActivity.MASU_NULL, second.getTag());
        assertEquals("0", text(activity, R.id.textPoint2p));
        assertFalse(MainActivity.kuro_flg);

        // The image button shows the masu_kuro drawable; the Robolectric shadow records which
        // resource made it.
        click(activity, R.id.buttonImage);
        ImageView image = (ImageView) activity.findViewById(R.id.imageView);
        assertEquals(R.drawable.masu_kuro, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
