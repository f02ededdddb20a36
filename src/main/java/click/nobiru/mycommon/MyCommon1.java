/*
 * Small UI and timer helpers for one Activity. Every view setter posts a Runnable to the caller's
 * Handler; the Runnable looks up the view by id when it runs and changes it, so the view must be
 * in the Activity's current layout at that moment. The timer methods keep their state in a
 * MyTimerClass or MySleep passed in: a flag makes the next call record the start time, and each
 * call compares System.currentTimeMillis against it. timer1 and the down timers then post the
 * formatted text through setTextView.
 */
package click.nobiru.mycommon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class MyCommon1 {
    /**
     * Formats a millisecond count in UTC so it prints as a duration, e.g. 1800 gives "00:01:800".
     */
    public SimpleDateFormat dataFormat = new SimpleDateFormat("mm:ss:SS", Locale.JAPAN);
    { dataFormat.setTimeZone(TimeZone.getTimeZone("UTC")); }
    Activity mActivity;

    /**
     * The context must be an Activity; any other context throws ClassCastException.
     */
    MyCommon1(Context _context) {
        mActivity = (Activity) _context;
    }

    //*****************textview
    public void setTextView(final String textData, final int textView, Handler handler) {
        // The text and id are captured now, but the lookup and setText wait until the Handler runs
        // the Runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView txtView = (TextView) mActivity.findViewById(textView);
                txtView.setText(textData);
            }
        });
    }
    /**
     * テキストビューの表示、非表示 Handler引き渡し
     */
    public void textViewSetVisibility(final int view_id, final boolean flg, Handler handler) {
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView textV = (TextView)mActivity.findViewById(view_id);
                if(flg){
                    textV.setVisibility(View.VISIBLE);
                }else{
                    textV.setVisibility(View.INVISIBLE);
                }
            }
        });
    }///void textViewSetVisibility

    /**
     * The int is used directly as a color value, not as a resource id.
     */
    public void setTextViewColor(final int textView, final int textColorNum, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView txtView = (TextView) mActivity.findViewById(textView);
                txtView.setBackgroundColor(textColorNum);
            }
        });
    }
//*****************button
    public void setTextButton(final String textData, final int buttonView, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Button btn = (Button) mActivity.findViewById(buttonView);
                btn.setText(textData);
            }
        });
    }
    /**
     * ボタンの表示、非表示 Handler引き渡し
     */
    public void buttonSetVisibility(final int view_id, final boolean flg, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Button btn = (Button)mActivity.findViewById(view_id);
                if(flg){
                    btn.setVisibility(View.VISIBLE);
                }else{
                    btn.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void setButtonColor(final int buttonView, final int buttonColorNum, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Button btn = (Button) mActivity.findViewById(buttonView);
                btn.setBackgroundColor(buttonColorNum);
            }
        });
    }
//*******************************************************ViewCommon
    public void setViewColor(final int view, final int viewColorNum, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                View v = mActivity.findViewById(view);
                v.setBackgroundColor(viewColorNum);
            }
        });
    }
//******************************************************ImageView
    //move ImageView=============================================
    public void moveImageView(final MyMoveImageView genS1, Handler handler) {
        // Margins are applied as pixels; the ImageView's layout params must be MarginLayoutParams
        // or the cast throws.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ImageView img = (ImageView)mActivity.findViewById(genS1.imageViewId);
                MarginLayoutParams mlp = (MarginLayoutParams)img.getLayoutParams();
                mlp.setMargins(genS1.left, genS1.top, genS1.right, genS1.bottom);
                img.setLayoutParams(mlp);
            }
        });
    }

    public void moveImageViewDp(final MyMoveImageView genS1, Handler handler) {
        handler.post(new Runnable() {
            // These fields are computed when the Runnable is created, on the caller's thread, so
            // later margin changes to genS1 are ignored while imageViewId is read at run time; at
            // density 1.5, 10 dp gives 15 px and 7 dp gives 10 (10.5 truncated).
            int leftPx = (int)convertDp2Px(genS1.left,mActivity);
            int topPx = (int)convertDp2Px(genS1.top,mActivity);
            int rightPx = (int)convertDp2Px(genS1.right,mActivity);
            int bottomPx = (int)convertDp2Px(genS1.bottom,mActivity);
            @Override
            public void run() {
                ImageView img = (ImageView)mActivity.findViewById(genS1.imageViewId);
                MarginLayoutParams mlp = (MarginLayoutParams)img.getLayoutParams();
                mlp.setMargins(leftPx, topPx, rightPx, bottomPx);
                img.setLayoutParams(mlp);
            }
        });
    }
    //dp2pixel
    public static float convertDp2Px(float dp, Context context){
        // Multiplies by the display density, e.g. 24 dp at density 2.0 gives 48.0 px.
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density;
    }
    //pixel2dp
    public static float convertPx2Dp(int px, Context context){
        // Float division because density is float, e.g. 30 px at density 1.5 gives 20.0 dp.
        float density = context.getResources().getDisplayMetrics().density;
        return px / density;
    }

    //move ImageView(end)============================================
    /**
     * ImageView の表示、非表示
     */
    public void imageViewSetVisibility(final int view_id, final boolean dispFlg, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ImageView img = (ImageView)mActivity.findViewById(view_id);
                if(dispFlg){
                    img.setVisibility(View.VISIBLE);
                }else{
                    img.setVisibility(View.INVISIBLE);
                }
            }
        });
    }///void imageViewSetVisibility

    //タイマー==========================================================
    public void sleepFlgReStart(MySleep sleep1) {
        // Arms the sleep: the next sleepFlgStart call records a fresh start time, and sleepEnd
        // stays false until the time passes again.
        sleep1.sleepStartFlg = true;//再始動 スタートフラグ立てる
        sleep1.sleepEnd = false;
    }

    /**
     * Meant to be called repeatedly. The comparison is strict, so with sleepTime 1000 started at
     * T, sleepEnd is still false at T+1000 and turns true at T+1001, then stays true until
     * sleepFlgReStart.
     */
    public void sleepFlgStart(MySleep sleep1) {
        if(sleep1.sleepStartFlg){
            sleep1.startTime = System.currentTimeMillis();
            sleep1.sleepStartFlg = false;
        }
        sleep1.endTime = System.currentTimeMillis();
        if(sleep1.startTime + sleep1.sleepTime < sleep1.endTime){
            sleep1.sleepEnd = true;
        }
    }
    /**
     * Updates elapsed time, then posts its text to the TextView with id timeView.
     */
    public void timer1(MyTimerClass myTimerClass,boolean roopFlg,int timeView,Handler handler) {
        timerBace(myTimerClass, roopFlg);
        //表示
        setTextView(myTimerClass.strTime, timeView, handler);
    }
    /**
     * With roopFlg the clock restarts once elapsed exceeds maxTime, but strTime for this call is
     * already formatted from the over-limit value. Unless startStopFlg was set once, startTime
     * must already hold a real time.
     */
    public void timerBace(MyTimerClass myTimerClass, boolean roopFlg) {
        if (myTimerClass.startStopFlg) {
            myTimerClass.startTime = System.currentTimeMillis();
            myTimerClass.startStopFlg = false;
        }
        myTimerClass.endTime = System.currentTimeMillis();
        myTimerClass.intTime = (int) (myTimerClass.endTime - myTimerClass.startTime);
        myTimerClass.strTime = dataFormat.format(myTimerClass.intTime);

        if (roopFlg) {
            if (myTimerClass.intTime > myTimerClass.maxTime) {
                //タイマーリセットする
                myTimerClass.startTime = System.currentTimeMillis();
            }
        }
    }//void timerBace

    public void downTimer1(MyTimerClass myTimerClass,MyFlg thradFlg,int timeView,boolean roopFlg,boolean deadRoopFlg, Handler handler) {
        if (myTimerClass.startStopFlg) {
            myTimerClass.startTime = System.currentTimeMillis();
            myTimerClass.startStopFlg = false;
        }
        myTimerClass.endTime = System.currentTimeMillis();
        // Remaining time, e.g. maxTime 3000 after 1200 ms elapsed gives 1800, shown as
        // "00:01:800".
        myTimerClass.intTime = myTimerClass.maxTime - (int) (myTimerClass.endTime - myTimerClass.startTime);

        // A negative remainder restarts the count, yet this call still keeps the negative value.
        if (roopFlg) {
            if (myTimerClass.intTime < 0) {
                //タイマーリセットする
                myTimerClass.startTime = System.currentTimeMillis();
            }
        }
        // A negative remainder clears thradFlg.fnc1 and is clamped to 0, shown as "00:00:00";
        // unclamped, -200 would format in UTC as "59:59:800". Both flags can act in one call.
        if (deadRoopFlg) {
            if (myTimerClass.intTime < 0) {
                //フラグ変更する、変数もゼロ
                thradFlg.fnc1 = false;
                myTimerClass.intTime = 0;
            }
        }
        myTimerClass.strTime = dataFormat.format(myTimerClass.intTime);
        //表示
        setTextView(myTimerClass.strTime, timeView, handler);
    }

    public void downTimer2(MyTimerClass myTimerClass,int countNum,boolean roopFlg,int timeView, Handler handler) {
        if (myTimerClass.startStopFlg) {
            myTimerClass.startTime = System.currentTimeMillis();
            myTimerClass.startStopFlg = false;
        }
        // maxTime is overwritten on every call, so countNum sets the countdown length; with no
        // clamp here, a negative remainder is formatted unchanged.
        myTimerClass.maxTime = countNum;
        myTimerClass.endTime = System.currentTimeMillis();
        myTimerClass.intTime = myTimerClass.maxTime - (int) (myTimerClass.endTime - myTimerClass.startTime);
        myTimerClass.strTime = dataFormat.format(myTimerClass.intTime);
        if (roopFlg) {
            if (myTimerClass.intTime < 0) {
                //タイマーリセットする
                myTimerClass.startTime = System.currentTimeMillis();
            }
        }
        //表示
        setTextView(myTimerClass.strTime, timeView, handler);
    }
}
