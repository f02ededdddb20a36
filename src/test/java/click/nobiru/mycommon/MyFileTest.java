/*
 * Robolectric tests for MyFile's path joining, date-stamped names, and the listing and deleting of
 * files in the app's Movies folder.
 */
package click.nobiru.mycommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyFileTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    MyFile myFile = new MyFile();

    @Test
    public void pathsJoinThePublicFolderDateAndName() {
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

        assertEquals(dcim + "/a.mp4", myFile.getPathPublic(Environment.DIRECTORY_DCIM, "a.mp4"));
        // The four-argument form puts a slash between folder and name and then appends the
        // extension.
        assertEquals(dcim + "/day/01_02.mp4", myFile.getFilePath(Environment.DIRECTORY_DCIM, "day", "01_02", ".mp4"));
        // The three-argument form joins the last two parts with no separator, giving day01_02.
        assertEquals(dcim + "/day01_02", myFile.getFilePath(Environment.DIRECTORY_DCIM, "day", "01_02"));
        // The date stamp is four two-digit groups joined by underscores.
        assertTrue(MyFile.getNowDate().matches("\\d\\d_\\d\\d_\\d\\d_\\d\\d"));
        assertTrue(myFile.createPathRoot(".mp4").matches(".*/\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.mp4"));
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath(),
                myFile.getDirectyPath(activity, Environment.DIRECTORY_MOVIES));
    }

    @Test
    public void deleteRemovesTheMovieAndIgnoresAMissingOne() throws Exception {
        File movies = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        assertTrue(new File(movies, "a.mp4").createNewFile());
        // The listing ends with a null slot after the names, so one file gives a two-element
        // array.
        assertArrayEquals(new String[]{"a.mp4", null}, myFile.getFileName(activity, Environment.DIRECTORY_MOVIES));

        myFile.deleteFile(activity, "a.mp4");
        // Deleting the same file a second time does not throw.
        myFile.deleteFile(activity, "a.mp4");

        assertFalse(new File(movies, "a.mp4").exists());
        // With no files left, only the trailing null remains.
        assertArrayEquals(new String[]{null}, myFile.getFileName(activity, Environment.DIRECTORY_MOVIES));
    }
}
