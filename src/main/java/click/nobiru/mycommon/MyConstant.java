/*
 * Shared static constants: two Android API level codes, the selected one, and a name string.
 */
package click.nobiru.mycommon;

import android.os.Build;

public class MyConstant {
    // APIのバージョンを比較する用
    public static int API_26_O = Build.VERSION_CODES.O;
    public static int API_29_Q_MS = Build.VERSION_CODES.Q;
    public static int MY_VERSSION = API_29_Q_MS;

    public static String FILE_INI = "APP";
}
