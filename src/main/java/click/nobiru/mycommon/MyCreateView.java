/*
 * Builds and sizes views in code for the Activity passed in. Created views get wrap-content
 * LinearLayout params. getDisplaySize feeds setVideoSize, which makes a VideoView square, and
 * testCreateKeyBord assembles a digit keypad whose buttons get MyListiner handlers bound to one
 * shared TextView id. It also starts video playback and opens web pages through ACTION_VIEW
 * intents.
 */
package click.nobiru.mycommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import click.nobiru.mycommon.Lisnner.MyListiner;

public class MyCreateView {
    Context mContext;
    /**
     * Id given to the keypad's output TextView so the MyListiner handlers can find it; 0X65 is
     * 101.
     */
    int textid1 = 0X65;

    public MyCreateView(Context context){
        mContext = context;
    }

    /**
     * Converts dp to px through the display metrics; the cast drops any fraction.
     */
    public int dp2px(float dp, Context context){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
    /**
     * Returns {longer side, shorter side} in px whatever the orientation, e.g. a 1080x2340
     * portrait screen gives {2340, 1080}.
     */
    public  int[] getDisplaySize() {
        int[] disp = new int[2];
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Display disp1 = wm.getDefaultDisplay();
        Point size = new Point();
        int wide2 = 0;
        int height2 = 0;
        disp1.getSize(size);
        wide2 = size.x;
        height2 = size.y;
        //一応、wide > heightに変換する
        if(height2 > wide2){
            disp[0] = height2;
            disp[1] = wide2;
        }else{
            disp[1] = height2;
            disp[0] = wide2;
        }
        return disp;
    }

    /**
     *  ビデオ表示最大画面の指定した％の小さくするときに使う
     * @param _id
     * @param rate
     */
    public void setVideoSize(int _id, int rate) {
        // The context must be an Activity holding a VideoView with this id.
        VideoView videoView = (VideoView) ((Activity) mContext).findViewById(_id);
        int [] dismup = getDisplaySize();
        int wide = dismup[1];
        // The square side is rate percent of the shorter screen side with integer division, e.g.
        // 1080 and 80 give 864.
        int wide1 = (wide * rate)/100;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wide1, wide1);
        videoView.setLayoutParams(params);
        params.gravity = Gravity.CENTER;//中心
        // Applied again after gravity changes so the view requests a new layout with the centred
        // params.
        videoView.setLayoutParams(params);
    }

    /**
     * LinearLayout params, matching children that are added to a LinearLayout.
     */
    public void setBaceParm(View _view) {
        _view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout.LayoutParams getParm(int _width, int _height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                _width, _height);
        return params;
    }

    public Button createButton() {
        Button  myButoon = new Button(mContext);
        setBaceParm(myButoon);
        return myButoon;
    }
    public LinearLayout createLinearLayout() {
        LinearLayout myLinearLayout = new LinearLayout(mContext);
        setBaceParm(myLinearLayout);
        return myLinearLayout;
    }

    public TextView createTextView() {
        TextView myTextView = new TextView(mContext);
        setBaceParm(myTextView);
        return myTextView;
    }

    /**
     * Appends the keypad to the LinearLayout with this id; always returns false.
     */
    public boolean testSetKeyBord(int _id) {
        LinearLayout looutChild = (LinearLayout)((Activity)mContext).findViewById(_id);
        looutChild.addView(testCreateKeyBord());
        return false;
    }
    public LinearLayout testCreateKeyBord() {
        MyListiner listiner = new MyListiner(mContext);
        LinearLayout linearBace = createLinearLayout();
        linearBace.setOrientation(LinearLayout.VERTICAL);

        //標準出力view
        TextView textView = createTextView();
        // The value passed is 20 times the density, e.g. 60 at density 3.0; setTextSize reads it
        // in sp.
        textView.setTextSize((int) (20* mContext.getResources().getDisplayMetrics().density));
        textView.setId(textid1);
        linearBace.addView(textView);

        //ボタンを作製tableにする
        int splitButtonNum = 0;
        // Three rows of three buttons labelled 0 to 8 in reading order; splitButtonNum carries
        // across rows.
        for (int i = 0; i < 3; i++) {
            LinearLayout linearEn = createLinearLayout();
            linearEn.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 3; j++) {
                Button button = createButton();
                button.setText(String.valueOf(splitButtonNum));
                splitButtonNum = splitButtonNum + 1;
                listiner.addListinerNumButton(button,textid1);
                linearEn.addView(button);//ボタン追加
            }
            linearBace.addView(linearEn);//1行追加
        }

        //最後にdeletボタンを追加する
        LinearLayout linearEn = createLinearLayout();
        linearEn.setOrientation(LinearLayout.HORIZONTAL);
        // The last row holds one delete button bound to the same TextView id.
        Button button = createButton();
        button.setText(mContext.getResources().getString(R.string.cm_delete));
        listiner.addListinerTextDelet(button,textid1);
        linearEn.addView(button);//ボタン追加
        linearBace.addView(linearEn);//1行追加

        return linearBace;
    }

    public void dispVideoByUri(int video_ex,int rate) {
        // The VideoView must exist in the current layout; it is sized to rate percent before
        // playback starts.
        VideoView videoView = (VideoView) ((Activity) mContext).findViewById(video_ex);
        //サイズ指定
        setVideoSize(video_ex, rate);
        MyMediaStore myMediaStore = new MyMediaStore(mContext);
        myMediaStore.getIdsByMediaStoreVideoFile1(MyConstant.FILE_INI);
        videoView.setVideoURI(null);
        videoView.setMediaController(new MediaController(mContext));//これでコントローラ（停止できる版を付加）
        videoView.start();
    }

    public void openWebsite2() {
        // The system picks an app for the URI; startActivity throws ActivityNotFoundException if
        // none can handle it.
        Uri uri = Uri.parse("https://m.youtube.com");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    public void openWebsite() {
        // Same as openWebsite2, with a different URI.
        Uri uri = Uri.parse("https://youtube.com");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }
}
