package click.nobiru.num_pre_4x4_01;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start(boolean gameMode, int gameLevel) {
        NumPreCommon.gameMode = gameMode;
        NumPreCommon.gameLevel = gameLevel;
        NumPreCommon.level_spinner = 0;
        MainActivity.kuro_flg = false;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static int blanks(MainActivity activity) {
        int blanks = 0;
        for (int id = 1; id <= 16; id++) {
            if (((EditText) activity.findViewById(id)).getText().length() == 0) blanks++;
        }
        return blanks;
    }

    @Test
    public void startShowsTheGridWithTheLevelsBlanks() {
        MainActivity activity = start(true, 1);

        assertEquals(2, blanks(activity));
        assertEquals("Level 1", ((TextView) activity.findViewById(R.id.textGameLevel)).getText().toString());
    }
}
