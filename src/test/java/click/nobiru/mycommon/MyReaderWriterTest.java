/*
 * Checks MyReaderWriter under Robolectric against the raw masu drawable. Its bytes must come back
 * unchanged after wiriteData copies it into the app's files folder and getByteData reads the file.
 * A path inside a folder that does not exist gives null on read and false on write.
 */
package click.nobiru.mycommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyReaderWriterTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    MyReaderWriter readerWriter = new MyReaderWriter(activity);

    @Test
    public void writesARawResourceToAFileAndReadsItBack() {
        File file = new File(activity.getFilesDir(), "masu.png");
        byte[] resource = readerWriter.getInputStremByteData(R.drawable.masu);
        // Every PNG file opens with 0x89 then 'P', so these bytes are the stored file itself.
        assertEquals((byte) 0x89, resource[0]);
        assertEquals('P', resource[1]);

        assertTrue(readerWriter.wiriteData(file, R.drawable.masu));

        assertArrayEquals(resource, readerWriter.getByteData(file));
    }

    @Test
    public void missingFileOrFolderFails() {
        File missing = new File(activity.getFilesDir(), "no-such-folder/a.png");
        assertNull(readerWriter.getByteData(missing));
        assertFalse(readerWriter.wiriteData(missing, R.drawable.masu));
    }
}
