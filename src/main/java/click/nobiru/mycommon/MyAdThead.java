/*
 * Repeatedly tries to show an ad by posting a self-reposting Runnable to the Handler given to the
 * constructor. Each start call shows one ad at once. On every later run it measures elapsed time
 * in an AdLoop, and once more than interval_sekond seconds pass it restarts the clock and asks
 * MyAd again. A loop ends when the static loopFlg is false, when an ad call returns true, or when
 * its retry count passes ad_loop_max_num. The static ad ids and adSelect must be set before
 * starting.
 */
package click.nobiru.mycommon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import click.nobiru.mycommon.Lisnner.AdLoop;
import click.nobiru.mycommon.Lisnner.MyAd;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * AD表示実行
 * Handlerでループ実行する
 * ad_loop_max_num     //ad_loop回数
 * interval_sekond     //ad表示間隔秒
 * これは親で実行前にセットする
 */
public class MyAdThead {


    /**
     * The context is cast to Activity, so any other context throws ClassCastException here.
     */
    public MyAdThead(Context _context, Handler _handler) {
        mContext = _context;
        mActivity =(Activity)mContext;
        mHandlerAd = _handler;
    }

    private Context mContext;
    private Activity mActivity;
    Handler mHandlerAd;
    //================================================= static if
    // ad選択　実行前に値をセットすること
    public static int adSelect;


    // ADMOB
    public static int ADMOB_R_ID;
    public static int ADMOB_TEST_R_ID;

    //AMAZON
    public static int AMAZONN_AD_R_ID;

    //================================================= static if(end)

    public static int ad_loop_max_num = 3;     //ad_loop回数
    /**
     * Copied into maxTime only when a loop starts, so a change affects only later loops; 5 gives
     * 5000 ms.
     */
    public int interval_sekond = 5;     //ad表示間隔秒

    /**
     * Formats a millisecond count as minutes, seconds and milliseconds; UTC keeps a local offset
     * out of it, so 65123 prints as "01:05:123".
     */
    public SimpleDateFormat dataFormat = new SimpleDateFormat("mm:ss:SS", Locale.JAPAN);
    { dataFormat.setTimeZone(TimeZone.getTimeZone("UTC")); }

    public void startAdThread() {

        final AdLoop adLoop;
        adLoop = new AdLoop();
        adLoop.count = 0;
        // loopFlg is static, shared by every AdLoop, so setting it here also undoes an earlier
        // stop for loops still running; timeFlg makes the first timerBace call record the real
        // start time.
        adLoop.loopFlg = true;
        adLoop.timeFlg = true;
        adLoop.startTime = 0;
        adLoop.endTime = 0;
        adLoop.maxTime = interval_sekond * 1000;    //初期値を書き替え

        //adチェックlayoutいじる
        mActivity.findViewById(R.id.llAdCheck).setVisibility(View.GONE);

        //広告表示
        myDispAd(adSelect);

        // Re-posts itself with no delay, so it runs again as soon as the handler's queue allows,
        // until a branch returns without posting.
        final Runnable thread = new Runnable() {//スレッド　ここから
            @Override
            public void run() {
                if (!adLoop.loopFlg) {
                    return ;
                }
                timerBace(adLoop, false);


                // With ad_loop_max_num 3, failed attempts raise count to 1, 2, 3, 4, and at 4 the
                // run returns, so at most four retries follow the first ad.
                if (adLoop.intTime > adLoop.maxTime) {
                    //タイマーリセットする
                    adLoop.startTime = System.currentTimeMillis();

                    // The clock restarts first, so the next retry waits a full interval; a true
                    // result ends the loop uncounted.
                    adLoop.adActivFlg = myDispAd(adSelect);
                    //loopチェックこれより上は処理行う

                    if(adLoop.adActivFlg) return ;
                    adLoop.count++;
                    if(adLoop.count > ad_loop_max_num){
                        return ;
                    }
                }
                mHandlerAd.post(this);
            }
        };
        mHandlerAd.post(thread);
    }

    /**
     * Same loop as startAdThread, but it shows the check layout and writes the count, last result
     * and elapsed time into three TextViews that must be in the current layout.
     */
    public void startAdThreadDispCheck() {
        final AdLoop adLoop;
        adLoop = new AdLoop();
        adLoop.count = 0;
        adLoop.loopFlg = true;
        adLoop.timeFlg = true;
        adLoop.startTime = 0;
        adLoop.endTime = 0;
        adLoop.maxTime = interval_sekond * 1000;    //初期値を書き替え

        //adチェックlayoutいじる
        mActivity.findViewById(R.id.llAdCheck).setVisibility(View.VISIBLE);

        final TextView textViewLoopNam = ((TextView)mActivity.findViewById(R.id.cmTextLoopNum));
        final TextView textViewCheckBoolean = ((TextView)mActivity.findViewById(R.id.cmTextCheckBoolean));
        final TextView textViewTimer = ((TextView)mActivity.findViewById(R.id.cmTextAdCallTimer));
        textViewLoopNam.setText(String.valueOf(adLoop.count));
        //広告表示

        myDispAd(adSelect);
        final Runnable thread = new Runnable() {//スレッド　ここから
            @Override
            public void run() {
                if (!adLoop.loopFlg) {
                    return ;
                }
                timerBace(adLoop, false);
                //表示
                textViewTimer.setText(adLoop.strTime);


                if (adLoop.intTime > adLoop.maxTime) {
                    //タイマーリセットする
                    adLoop.startTime = System.currentTimeMillis();

                    adLoop.adActivFlg = myDispAd(adSelect);
                    textViewCheckBoolean.setText(String.valueOf(adLoop.adActivFlg));
                    //loopチェックこれより上は処理行う

                    if(adLoop.adActivFlg) return ;
                    adLoop.count++;
                    textViewLoopNam.setText(String.valueOf(adLoop.count));
                    if(adLoop.count > ad_loop_max_num){
                        return ;
                    }
                }
                mHandlerAd.post(this);
            }
        };
        mHandlerAd.post(thread);
    }



    /**
     * The first call after timeFlg is set records the start; every call stores elapsed ms and its
     * text. With roop true it also restarts once elapsed passes maxTime; both loops pass false and
     * reset the clock themselves.
     */
    public void timerBace(AdLoop adLoop, boolean roop) {
        if (adLoop.timeFlg) {
            adLoop.startTime = System.currentTimeMillis();
            adLoop.timeFlg = false;
        }
        adLoop.endTime = System.currentTimeMillis();
        adLoop.intTime = (int) (adLoop.endTime - adLoop.startTime);
        adLoop.strTime = dataFormat.format(adLoop.intTime);
        if (roop) {
            if (adLoop.intTime > adLoop.maxTime) {
                //タイマーリセットする
                adLoop.startTime = System.currentTimeMillis();
            }
        }
    }//void timerBace

    /**
     * Clears the static loopFlg, so one press stops every loop on its next run.
     */
    public void addListinerStopLoop(Button myButton) {
        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLoop.loopFlg = false;
            }
        });
    }

    /**
     * Each press starts another loop without the check views, alongside any still running.
     */
    public void addListinerReStartLoop(Button myButton) {
        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAdThread();
            }
        });
    }
    /**
     * Builds a fresh MyAd from the static ids per call; a true result tells the loops to stop.
     */
    public boolean myDispAd(int _adtype) {
        MyAd ad;
        boolean adDpsFlg = false;
        ad = new MyAd(mContext,ADMOB_R_ID,ADMOB_TEST_R_ID,AMAZONN_AD_R_ID);
        adDpsFlg = ad.dispAd(_adtype);
        return adDpsFlg;
    }

}
