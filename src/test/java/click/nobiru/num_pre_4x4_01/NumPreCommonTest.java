/*
 * Calls NumPreCommon's row, column and full checks directly on grids written by fill, then drives
 * the Check and Question buttons for the top level and for typed blank counts, reusing
 * MainActivityTest's start and helpers. Each grid case checks both the result and which cells turn
 * red. fill repaints every cell black first, so marks left by an earlier case cannot pass for new
 * ones.
 */
package click.nobiru.num_pre_4x4_01;

import static click.nobiru.num_pre_4x4_01.MainActivityTest.blanks;
import static click.nobiru.num_pre_4x4_01.MainActivityTest.cell;
import static click.nobiru.num_pre_4x4_01.MainActivityTest.click;
import static click.nobiru.num_pre_4x4_01.MainActivityTest.start;
import static click.nobiru.num_pre_4x4_01.MainActivityTest.text;
import static click.nobiru.num_pre_4x4_01.MainActivityTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumPreCommonTest {

    /**
     * A valid answer: each row, column and 2x2 block holds 1 to 4 once.
     */
    static final String SOLVED = "1234" + "3412" + "2143" + "4321";

    /** Writes 16 digits into the cells ('0' leaves a cell empty) in black. */
    static void fill(MainActivity activity, String digits) {
        for (int id = 1; id <= 16; id++) {
            char d = digits.charAt(id - 1);
            cell(activity, id).setText(d == '0' ? "" : String.valueOf(d));
            cell(activity, id).setTextColor(Color.BLACK);
        }
    }

    static void assertRed(MainActivity activity, int... ids) {
        for (int id : ids) assertEquals("cell " + id, Color.RED, cell(activity, id).getCurrentTextColor());
    }

    @Test
    public void columnRowAndBlockChecksEachCatchAClashAndMarkBothCells() {
        MainActivity activity = start();
        NumPreCommon common = activity.numPreCommon;

        // cells 1 and 2 swapped: every row still holds 1 to 4, the first column holds 2 twice
        fill(activity, "2134" + "3412" + "2143" + "4321");
        assertTrue(common.checkAnsYoko());
        assertFalse(common.checkAnsTate());
        // Cells 1 and 9 hold the two 2s of the first column.
        assertRed(activity, 1, 9);

        // cells 1 and 5 swapped: every column still holds 1 to 4, the first row holds 3 twice
        fill(activity, "3234" + "1412" + "2143" + "4321");
        assertTrue(common.checkAnsTate());
        assertFalse(common.checkAnsYoko());
        // Cells 1 and 3 hold the two 3s of the first row.
        assertRed(activity, 1, 3);

        // a latin square that is no number place: rows and columns pass, the first block holds 2 twice
        fill(activity, "1234" + "2341" + "3412" + "4123");
        assertFalse(common.checkAns());
        // The first block is cells 1, 2, 5, 6, holding 1, 2, 2, 3, so only the 2s at cells 2 and 5
        // turn red. checkAns writes the Incorrect message even when called directly.
        assertRed(activity, 2, 5);
        assertNotEquals(Color.RED, cell(activity, 1).getCurrentTextColor());
        assertEquals("Incorrect", text(activity, R.id.llNumPreMsg));
    }

    @Test
    public void outOfRangeOrEmptyCellFails() {
        MainActivity activity = start();

        // 5 lies outside 1 to 4, so cell 1 fails and is the only cell marked.
        fill(activity, "5234" + "3412" + "2143" + "4321");
        assertFalse(activity.numPreCommon.checkAns());
        assertRed(activity, 1);

        // The last '0' leaves cell 16 empty, and an empty cell is marked red too.
        fill(activity, "1234" + "3412" + "2143" + "4320");
        assertFalse(activity.numPreCommon.checkAns());
        assertRed(activity, 16);
    }

    @Test
    public void levelEightShowsPerfectAndNoLevelUp() {
        MainActivity activity = start();
        // Set after start, so the board was dealt at level 1; at level 8 a solved grid gives
        // Perfect! with no LevelUp.
        NumPreCommon.gameLevel = 8;
        fill(activity, SOLVED);

        click(activity, R.id.buttonCheck);

        assertEquals("Perfect!", text(activity, R.id.llNumPreMsg));
        assertFalse(visible(activity, R.id.buttonLevelUp));
    }

    @Test
    public void typedCountOverridesLevelAndSpinnerAndOutOfRangeFallsBack() {
        MainActivity activity = start();
        EditText count = (EditText) activity.findViewById(R.id.eTextQuestionNum);

        count.setText("16");
        click(activity, R.id.buttonQuestion);
        assertEquals(16, blanks(activity));

        // 16 was accepted above, but 20 is not, so the count falls back to the level's two blanks.
        count.setText("20");
        click(activity, R.id.buttonQuestion);
        assertEquals(2, blanks(activity));

        click(activity, R.id.buttonTraining);
        ((Spinner) activity.findViewById(R.id.spinnerQuestionNum)).setSelection(3);
        count.setText("3");
        click(activity, R.id.buttonQuestion);
        assertEquals(3, blanks(activity));

        // The 3 above overrode the spinner, but 0 is not accepted, so the spinner's item 3 decides
        // with eight.
        count.setText("0");
        click(activity, R.id.buttonQuestion);
        assertEquals(8, blanks(activity));
    }
}
