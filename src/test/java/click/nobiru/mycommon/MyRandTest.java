/*
 * Plain JUnit tests, run without Robolectric, for MyRand's range, exclusion and distinct-draw
 * helpers; draws are repeated to catch out-of-range values.
 */
package click.nobiru.mycommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class MyRandTest {

    MyRand rand = new MyRand();

    /**
     * Inclusive at both ends, and the failure message names the value and the range.
     */
    static void assertIn(int from, int to, int value) {
        assertTrue(value + " not in " + from + ".." + to, from <= value && value <= to);
    }

    @Test
    public void rangesHoldBothEnds() throws Exception {
        for (int i = 0; i < 20; i++) {
            assertIn(1, 4, rand.getRand(4));
            assertIn(3, 7, rand.getRandHanni(3, 7));
            assertIn(10, 90, rand.getTyuuouNam(10, 100));
            // Equal bounds must always return that same bound.
            assertEquals(5, rand.getRandHanni(5, 5));
            Thread.sleep(1);
        }
    }

    @Test
    public void exclusionsNeverAnswerTheExcludedValue() throws Exception {
        for (int i = 0; i < 20; i++) {
            assertEquals(3, rand.getRandJyogai(2, 2, 3));
            assertNotEquals(5, rand.getRandsJyogai(1, 5, 8, 5)[0]);
            int[] draws = rand.getRandsJyogai(3, 1, 5, 2);
            Arrays.sort(draws);
            // Three draws from 1 to 5 leaving out 2 must be exactly 1, 3 and 4, so each value is
            // drawn at most once.
            assertArrayEquals(new int[]{1, 3, 4}, draws);
            Thread.sleep(1);
        }
    }

    @Test
    public void distinctDrawsCoverTheWholeRange() {
        // Sixteen draws over 1 to 16 sort to 1 through 16, so each value appears exactly once.
        int[] draws = rand.getRands(16, 1, 16);
        Arrays.sort(draws);
        for (int i = 0; i < 16; i++) assertEquals(i + 1, draws[i]);
        assertNotEquals(0, rand.getRands(1, 1, 16)[0]);
    }
}
