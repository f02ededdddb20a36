/*
 * Builds storage paths and lists or deletes files through Android's Environment and Context
 * directory helpers, and keeps no state between calls. The public-directory and root path builders
 * join a directory's absolute path, a slash and a name through conectFilePath. getFileName and
 * deleteFile work in the app-specific external folders from getExternalFilesDir.
 */
package click.nobiru.mycommon;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyFile {

   public void matelal(Context context){
       Environment.getExternalStoragePublicDirectory(null);
       context.getExternalFilesDir(null);
       context.getCacheDir();
       Environment.getExternalStorageDirectory();
   }

    /**
     * Returns the names of the files in the app-specific external directory for type. The array is
     * one longer than the file count, so its last element always stays null. A folder that can't be
     * listed, such as the empty path of unavailable storage, counts as empty.
     */
    public String[] getFileName(Context context,String type){

       String path = getDirectyPath(context,type);
        File dir = new File(path);
        File[] files = dir.listFiles();
        if(files == null){ files = new File[0]; }

        String[] fNames = new String[files.length + 1];

        for(int i = 0; i < files.length; i++) {

            fNames[i] = files[i].getName();

        }
        return fNames;

    }


    /**
     * Formats the current time in the default time zone, e.g. the 5th at 14:03:09 gives
     * 05_14_03_09; the month and year are not included.
     */
    public static String getNowDate(){
        final DateFormat df = new SimpleDateFormat("dd_HH_mm_ss");
        final Date date = new Date(System.currentTimeMillis());
        return df.format(date);
    }

    public String conectFilePath(File file ,String fileNam){

        String con = file.getAbsolutePath() + "/" + fileNam;

        return con;
    }

    public File getRootDir(){
        return Environment.getExternalStorageDirectory();

    }
    public final File getPublicDir(String dirType){
        return Environment.getExternalStoragePublicDirectory(dirType);

    }

    public String getPathPublic(String type , String fileName){

        File dir = getPublicDir(type);
        String path = conectFilePath( dir , fileName);
        return path;
    }

    public File[] getFilesInMyDir(String dirName){

        File myDir = getPublicDir(dirName);
        // listFiles gives null for a missing or unreadable folder, and that null is returned as
        // is, unlike in getFileName.
        return myDir.listFiles();
    }
    public String createPathRoot(String type){

        String path = "";
        File root = getRootDir();
        String nowDate = getNowDate();
        // The type goes straight after the timestamp, so .mp4 would give <root>/05_14_03_09.mp4.
        String fileNam = nowDate + type;
        path = conectFilePath(root , fileNam );

        return path;
    }
public String getFilePath(String type,String dateString , String nowDate ,String fileContinue){


    String path = "";

    File dir = getPublicDir(type);

    // dateString becomes a subfolder here, and this method does not create it.
    path = conectFilePath( dir , dateString + "/" +  nowDate + fileContinue);

    return path;
}


    public String getFilePath(String type,String dateString , String nowDate ){

    String path = "";

    File dir = getPublicDir(type);

    // No slash is added, so dateString and nowDate join into one file name.
    path = conectFilePath( dir , dateString  + nowDate );

    return path;
}
    /**
     * Gives an empty string instead of null when there is no external folder, so getFileName can
     * build a File from it rather than throwing.
     */
    public String getDirectyPath(Context context , String kind){

        String pat = "";
        File file = context.getExternalFilesDir( kind );
        if(file == null){
            //対象メモリーが存在していないとき
            return  pat;
        }
        pat = file.getAbsolutePath();
        return pat;
    }

    public void deleteFile(Context context , String fileName){
        // Always uses the Movies folder. With no external folder, the string join yields null/
        // followed by fileName.
        String path = context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES) + "/" +fileName ;

        File file = new File(path);
        if ( file.exists() ) {
            file.delete();
        }


    }
}
