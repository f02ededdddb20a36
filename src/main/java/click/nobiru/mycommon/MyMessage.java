/*
 * Shows AlertDialogs on the stored Context, which must be able to host a dialog, such as an
 * Activity with an AppCompat theme. The message text is empty and the caller's strings become
 * button labels. The click listeners do nothing, so any button just dismisses the dialog and the
 * caller learns nothing about which one was pressed.
 */
package click.nobiru.mycommon;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class MyMessage {

    Context mContext;

    public MyMessage(Context context) {
        mContext = context;
    }

    public void dispMessage(String strr) {
        AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
        ab.setMessage("")
                .setPositiveButton(strr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        ab.show();
    }

    /**
     * str1 labels the positive button and str2 the negative one.
     */
    public void dispMessage2(String str1, String str2) {

        AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
        ab.setMessage("")
                .setPositiveButton(str1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton(str2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        ab.show();
    }

}
