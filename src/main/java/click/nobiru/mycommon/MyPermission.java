/*
 * Checks and requests Android runtime permissions using the Activity and Context given to the
 * constructor. requestPermission and hasPermissionsGranted work on any array the caller passes.
 * mPermission checks the fixed PERMISSIONS set through hasSelfPermission and the static
 * hasPermission.
 */
package click.nobiru.mycommon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

public class MyPermission {
    Activity mActivity;

    Context mContext;

    public MyPermission(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }

    /**
     * パーミッションの許可を求める
     * @param permissions 許可が必要なパーミッション
     * @param requestCode 明示的に故意に設定する任意の数値（これにより処理分岐ができる）
     * @return true：すべて許可されている, false：許可されていないものがある
     */
    public boolean requestPermission(String[] permissions, int requestCode) {


        try {
            ActivityCompat.requestPermissions(mActivity,permissions, requestCode);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // This check runs straight after the request is sent, so it reflects grants from before
        // the dialog. The user's answer arrives later in the activity's onRequestPermissionsResult
        // with requestCode.
        return hasPermissionsGranted(permissions);
    }

    /**
     * すべてのパーミッションが許可されているか
     * 例：配列で指定したパーミッションのうち1つでも拒否されている場合は false となる
     * @param permissions 確認するパーミッション群
     * @return trueが返されていればすべて許可されている
     */

    public boolean hasPermissionsGranted(String[] permissions) {
        // An empty array gives true, and the first denied permission ends the loop with false.
        for (String permission : permissions) {
           if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public int permissionRequestCode = 2;     //機能(権限)の許可を求める時

    // PERMISSIONS がすべて許可されているかを確認する
    public boolean mPermission() {
        for (String permission : PERMISSIONS) {
            // A permission counts as granted if either the Activity check or the Context check
            // passes. Only a permission that fails both makes the result false.
            if(!hasSelfPermission(mActivity, permission) && !hasPermission(mContext,permission))return false;
        }
        return true;
    }
    private boolean hasSelfPermission(Activity context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Returns false for a null context, or when the check throws after the exception is logged.
     * Below API 23 it asks the PackageManager about this package instead.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) return false;
        try {
            int result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = context.checkSelfPermission(permission);
            } else {
                    result = context.getPackageManager().checkPermission(permission, context.getPackageName());
            }
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (Exception e) {
            Log.w("", e);
        }
        return false;
    }

}
