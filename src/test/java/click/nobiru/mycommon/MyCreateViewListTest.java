/*
 * Robolectric tests for MyCreateViewList's three list builders and the MediaStore calls behind
 * them. Each builder fills cmList with one row per file or record. The delete-only list gives each
 * file one button. The video lists give each row a name, a replay button and a delete button, all
 * tied to cmVideoView. setUp registers a stub media provider, so the MediaStore calls here reach
 * it. Every builder is also tested on an empty or missing folder, which must give no rows.
 */
package click.nobiru.mycommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import click.nobiru.stubs.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreateViewListTest {

    AppCompatActivity activity;

    @Before
    public void setUp() {
        // Registered under the "media" authority so that MediaStore Uris resolve to this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static File newFile(File dir, String name) throws Exception {
        // Creates any missing folders first; opening and closing a stream then leaves an empty
        // file.
        dir.mkdirs();
        File file = new File(dir, name);
        new FileOutputStream(file).close();
        return file;
    }

    LinearLayout list() {
        return (LinearLayout) activity.findViewById(R.id.cmList);
    }

    /** Row i of a video list: its name, replay and delete. */
    LinearLayout row(int i) {
        return (LinearLayout) list().getChildAt(i);
    }

    VideoView videoView() {
        return (VideoView) activity.findViewById(R.id.cmVideoView);
    }

    /**
     * Writes the data through a descriptor that MyMediaStore opens for the name, then looks the
     * name up again to get the new record's id.
     */
    String insertVideo(String name, byte[] data) throws Exception {
        try (ParcelFileDescriptor pfd = new MyMediaStore(activity).getFileDiscripter(name);
             FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor())) {
            out.write(data);
        }
        String[] ids = new MyMediaStore(activity).getIdsByMediaStoreVideoFile1(name);
        // The lookup matches on the start of the name and, as a later test shows, returns ids in
        // insert order, so the last one is the record just written.
        return ids[ids.length - 1];
    }

    @Test
    public void fileDeleteListDeletesTheFileNamedOnItsButton() throws Exception {
        File movies = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        newFile(movies, "a.mp4");
        newFile(movies, "b.mp4");

        new MyCreateViewList(activity).createFileDeletList(R.layout.cm_list, R.id.cmList, Environment.DIRECTORY_MOVIES);
        // One button per file; the test clicks the first and checks whichever file its label
        // names, because listing order is not fixed.
        assertEquals(2, list().getChildCount());
        Button button = (Button) list().getChildAt(0);
        button.performClick();

        assertFalse(new File(movies, button.getText().toString()).exists());
        // Exactly one of the two files remains.
        assertEquals(1, movies.listFiles().length);
    }

    @Test
    public void fileDeleteListOfAnEmptyFolderHasNoRows() {
        // The folder exists but holds no files, so the list stays empty.
        activity.getExternalFilesDir(Environment.DIRECTORY_PODCASTS).mkdirs();
        new MyCreateViewList(activity).createFileDeletList(R.layout.cm_list, R.id.cmList, Environment.DIRECTORY_PODCASTS);
        assertEquals(0, list().getChildCount());
    }

    /** Its external storage is unavailable, so getExternalFilesDir answers null. */
    public static class NoStorageActivity extends AppCompatActivity {
        @Override
        public File getExternalFilesDir(String type) {
            return null;
        }
    }

    @Test
    public void fileDeleteListWithoutExternalStorageHasNoRows() {
        activity = Robolectric.buildActivity(NoStorageActivity.class).setup().get();
        new MyCreateViewList(activity).createFileDeletList(R.layout.cm_list, R.id.cmList, Environment.DIRECTORY_MOVIES);
        // A null folder gives an empty list without throwing.
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void publicFolderVideoListReplaysAndDeletesPerRow() throws Exception {
        // The public DCIM folder, not the app-specific folder that the delete list reads.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File video = newFile(dir, "clip.mp4");

        new MyCreateViewList(activity).createVideoFileList(R.layout.cm_list, R.id.cmList, R.id.cmVideoView, Environment.DIRECTORY_DCIM);
        assertEquals(1, list().getChildCount());
        // Row children are, in order, the name at 0, replay at 1 and delete at 2.
        assertEquals("clip.mp4", ((TextView) row(0).getChildAt(0)).getText().toString());
        // 256 is 80 percent of the 320-pixel shorter display side that MyCreateViewTest measures.
        assertEquals(256, videoView().getLayoutParams().width);

        row(0).getChildAt(1).performClick();
        // Replay passes the file's absolute path to the VideoView.
        assertEquals(video.getAbsolutePath(), shadowOf(videoView()).getVideoPath());

        row(0).getChildAt(2).performClick();
        // Delete removes both the file and its row.
        assertFalse(video.exists());
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void publicFolderVideoListOfAnEmptyFolderHasNoRows() {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS).mkdirs();
        new MyCreateViewList(activity).createVideoFileList(R.layout.cm_list, R.id.cmList, R.id.cmVideoView, Environment.DIRECTORY_PODCASTS);
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void mediaStoreVideoListReplaysAndDeletesPerRow() throws Exception {
        // Two records are inserted, so one is left to check after the first is deleted.
        String first = insertVideo("APP_1.mp4", new byte[]{1, 2, 3});
        insertVideo("APP_2.mp4", new byte[]{4});

        new MyCreateViewList(activity).createVideoFileListByMediaStore1(R.layout.cm_list, R.id.cmList, R.id.cmVideoView);
        assertEquals(2, list().getChildCount());
        assertEquals("APP_1.mp4", ((TextView) row(0).getChildAt(0)).getText().toString());

        row(0).getChildAt(1).performClick();
        // The replay Uri is the video content Uri with the record id appended, and playback is
        // started.
        assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, first).toString(), shadowOf(videoView()).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(videoView()).getCurrentVideoState());

        row(0).getChildAt(2).performClick();
        assertEquals(1, list().getChildCount());
        // Index 1 of the result holds the names, and only APP_2.mp4 remains after the first record
        // is deleted.
        assertArrayEquals(new String[]{"APP_2.mp4"}, new MyMediaStore(activity).getIdAndNameByMediaStoreVideo2()[1]);
    }

    @Test
    public void mediaStoreFindsByNamePrefixAndKeepsEachFile() throws Exception {
        MyMediaStore store = new MyMediaStore(activity);
        // An empty store answers null, not an empty array.
        assertNull(store.getIdsMediaStoreVideo1());
        assertNull(store.getIdAndNameByMediaStoreVideo2());

        String app = insertVideo("APP_1.mp4", new byte[]{7, 8});
        String other = insertVideo("XAPP.mp4", new byte[]{9});

        // "APP" matches APP_1.mp4 but not XAPP.mp4, so the match is on the start of the name.
        assertArrayEquals(new String[]{app}, store.getIdsByMediaStoreVideoFile1("APP"));
        assertArrayEquals(new String[]{app, other}, store.getIdsMediaStoreVideo1());
        assertNull(store.getIdsByMediaStoreVideoFile1("NONE"));
        Uri uri = store.getUriForVideoview1(new String[]{app})[0];
        assertEquals("content://media/external/video/media/" + app, uri.toString());
        // This Uri.Builder form carries the id as an _id query parameter.
        assertEquals("//external_primary?_id=" + app, store.testGetUriByUriBuilder(app).toString());
        try (ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(uri, "r")) {
            // The 2 bytes written through the descriptor are kept in the stored file.
            assertEquals(2, pfd.getStatSize());
        }

        // Deleting by id returns true and leaves only the other record.
        assertTrue(store.deletFileByMediaStoreVideo1(app));
        assertArrayEquals(new String[]{other}, store.getIdsMediaStoreVideo1());
    }
}
