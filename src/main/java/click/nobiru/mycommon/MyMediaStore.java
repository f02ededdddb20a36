/*
 * Creates, queries and removes video entries in Android's MediaStore through the ContentResolver
 * of the Context given to the constructor. getFileDiscripter inserts a new mp4 row and opens a
 * descriptor for writing its content. The query methods return _ID values, or _ID and display-name
 * pairs, as string arrays that stay null when no rows come back, and each closes its cursor before
 * returning. getUriForVideoview1 turns such IDs into content URIs, and deletFileByMediaStoreVideo1
 * removes a row by ID.
 */
package click.nobiru.mycommon;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

public class MyMediaStore {
    Context mContext;

    public MyMediaStore(Context context) {

        mContext = context;

    }

    public void material() {
        Uri uri = Uri.parse("content://com.example.test.provider/test");
        mContext.getContentResolver().query(ContentUris.withAppendedId(uri, 1), null, null, null, null);
        mContext.getContentResolver().query(uri, null, null, null, null);
        //レコード追加
        mContext.getContentResolver().insert(uri, new ContentValues());
        //レコード 更新
        mContext.getContentResolver().update(ContentUris.withAppendedId(uri, 1), new ContentValues(), null, null);

        //レコード 削除
        mContext.getContentResolver().delete(ContentUris.withAppendedId(uri, 1), null, null);

        new String(MediaStore.Video.Media.getContentUri("external").toString());

        MediaStore.Video.Media.getContentUri("external");
        Uri test2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    }

    /**
     * Inserts a row named viewName with MIME type video/mp4 and opens it in mode rwt, read-write
     * with truncation, so the caller can write the video bytes. The caller owns the descriptor and
     * must close it. If opening fails, the stack trace is printed, null is returned and the
     * inserted row stays.
     */
    public ParcelFileDescriptor getFileDiscripter(String viewName){

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, viewName);
        Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = mContext.getContentResolver();
        Uri destinationUri = contentResolver.insert(baseUri, contentValues);
        ParcelFileDescriptor pfd = null;
        try {
            pfd = contentResolver.openFileDescriptor(destinationUri, "rwt", null);
        } catch (Exception e)
        {e.printStackTrace();}

        return pfd;

    }

    public Uri[] getUriForVideoview1(String[] ids){
        if(ids == null)return  null;

        Uri uri,base;

        base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        int dlen = ids.length;
        Uri[] datas = new Uri[dlen];
        for(int i=0 ; dlen> i ; i ++){

            uri = Uri.withAppendedPath(base, ids[i]);

            datas[i] = uri;
        }
        return datas;
    }

    public Uri testGetUriByUriBuilder(String key){

        Uri outputFileUri = null;
        Uri.Builder builder = new Uri.Builder();
        // The built URI has only this authority and an _id query parameter, with no scheme or
        // path.
        builder.authority("external_primary");
        builder.appendQueryParameter("_id", key);
        outputFileUri = builder.build();

        return outputFileUri;
    }
    public String[][] getIdAndNameByMediaStoreVideo2(){

        String[][] datas = null;

        ContentValues cv = new ContentValues();
        MediaStore.Video.Media media = new MediaStore.Video.Media();

        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Video.Media._ID,MediaStore.Video.VideoColumns.DISPLAY_NAME};

        String[] selection = new String[1]    ;
        selection[0] = MyConstant.FILE_INI + "%"; //e ワイルドカード
       // No selection is passed, so every external video is listed. In the result, datas[0][n]
       // holds the n-th row's _ID and datas[1][n] its display name.
       Cursor cursor = mContext.getContentResolver().query(videoUri, projection,null, null, null);
        if (cursor != null && cursor.moveToFirst()) {

            String columnValue ="";

            int cnt = 0;
            // Sized from getCount, and filled from row 0 because moveToFirst has already placed
            // the cursor, so cnt runs from 0 to count-1.
            datas = new String[2][cursor.getCount()];
            do
            {
                columnValue = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                datas[0][cnt] = columnValue;

                columnValue = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                datas[1][cnt]  = columnValue;

                cnt = cnt + 1;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return datas;
    }
    public String[]  getIdsMediaStoreVideo1() {

        String[] datas = null;

        // Queries the primary external volume rather than the combined external volume behind
        // EXTERNAL_CONTENT_URI.
        Uri videoUri = MediaStore.Video.Media.getContentUri("external_primary");
        String[] projection = {MediaStore.Video.Media._ID};

        // This four-argument form is the Bundle overload, which needs API 26 or later. With no
        // query arguments, every video on the volume comes back.
        Cursor cursor = mContext.getContentResolver().query(videoUri, projection,null, null);

        if (cursor != null && cursor.moveToFirst()) {

            datas = new String[cursor.getCount()];
            String columnValue ="";
            int cnt = 0;
            do
            {
                columnValue = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                datas[cnt] = columnValue;

                cnt = cnt + 1;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }


        return  datas;
    }

    public String[]  getIdsByMediaStoreVideoFile1(String viewName) {

        String[] datas = null;

        Uri videoUri = MediaStore.Video.Media.getContentUri("external_primary");

        String[] projection = {MediaStore.Video.Media._ID,MediaStore.Video.VideoColumns.DISPLAY_NAME};

        String[] selection = new String[1]    ;
        // The trailing % makes LIKE match any display name that starts with viewName, e.g. clip
        // matches clip_05_14.mp4. A % or _ inside viewName also acts as a wildcard.
        selection[0] = viewName + "%";

        Cursor cursor = mContext.getContentResolver().query(videoUri, projection,
                MediaStore.Video.VideoColumns.DISPLAY_NAME+" LIKE ?", selection, null);

        if (cursor != null && cursor.moveToFirst()) {

            datas = new String[cursor.getCount()];
            String columnValue ="";
            int cnt = 0;
            do
            {
                columnValue = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                datas[cnt] = columnValue;

                cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));

                cnt = cnt + 1;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return datas;
    }

    /**
     * Matches _ID through LIKE, so a % or _ in id widens the match. The method returns true
     * whatever delete reports, including when no row is removed.
     */
    public  boolean deletFileByMediaStoreVideo1(String id) {

        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String where = MediaStore.Video.VideoColumns._ID+" LIKE ?";
        String[] whereid = {id};

        mContext.getContentResolver().delete(videoUri, where, whereid);

        return true;
    }
}
