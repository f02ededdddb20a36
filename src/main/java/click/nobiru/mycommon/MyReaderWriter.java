/*
 * Reads a whole file or raw resource into a byte array, and wiriteData copies a raw resource into
 * a file. Each helper logs an IOException and returns null rather than throwing, so callers test
 * for null. The constructor casts the context to Activity, so it must be given an Activity.
 */
package click.nobiru.mycommon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyReaderWriter{

    Context mContext;
    Activity mActivity;


    public MyReaderWriter(Context context) {
        mContext = context;
        mActivity = (Activity)context;
    }

    public byte[] getByteData(File path)
    {
        InputStream in = null;
        byte[] data = null;

        try {
            in = new FileInputStream(path);
            // Sized from available() and filled by one read. If opening fails, data stays null; if
            // the read fails, data holds whatever was read.
            data = new byte[in.available()];
            // 読み込み
            in.read(data);
            in.close();

        } catch (IOException e) {
            Log.w("ExternalStorage", "Error writing ", e);
        }
        return data;
    }

    public byte[] getInputStremByteData(int resId)
    {
        InputStream in = null;
        byte[] data = null;

        try {
            in = mContext.getResources().openRawResource(resId);
            data = new byte[in.available()];
            // 読み込み
            in.read(data);
            in.close();

        } catch (IOException e) {
            Log.w("ExternalStorage", "Error writing ", e);
        }
        return data;
    }

    public OutputStream getMyOutPutStrem(File path)
    {
        OutputStream out = null;

        try {

            // Creates or truncates the file, and the caller owns the returned stream.
            out = new FileOutputStream(path);

        } catch (IOException e) {
            Log.w("ExternalStorage", "Error writing " + path, e);
        }
        return out;
    }

    /**
     * 実際に書き込みまでする
     *
     * @param path 絶対パス
     * @param resId Resid
     * @return 書き込めたら true
     */
    public boolean wiriteData(File path , int resId)
    {
        // The output is opened, and the file truncated, before the resource is read, so a failed
        // read still leaves an empty file behind.
        OutputStream out = getMyOutPutStrem(path);
        byte[] data ;
        data =  getInputStremByteData(resId);

        // 出力先を開けなかった、またはリソースを読めなかった
        if (out == null || data == null) {
            return false;
        }

        boolean boolPat = true ;
        try {
            // 書き込み
            out.write(data);
            // 閉じる
            out.close();

        } catch (IOException e) {
            boolPat = false;
            Log.w("ExternalStorage", "Error writing " + path, e);
            // Closes again after a failed write, ignoring any second close error.
            try { out.close(); } catch (IOException ignored) { }
        }
        return boolPat;

    }

}
