/*
 * Attaches handlers to a grid of TextView cells, found by ids from 1, whose Integer tags mark each
 * cell as empty, white or black; the cell image follows the tag. Placing a stone on an empty cell
 * alternates its colour through the static MainActivity.kuro_flg. A click on a stone flips its
 * colour, and a long click empties the cell and flips the flag. stoneCnt counts white tags and
 * writes the total to the second player's point text. The clear button resets every cell and the
 * flag, then recounts.
 */
package click.nobiru.num_pre_4x4_01;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import click.nobiru.mycommon.MyFile;

public class NumPreLisnner {

    Activity mActivity;
    Context mContext;
    Handler mHandler;

    //マスの画像
    int masu_png_id = R.drawable.masu;
    int masu_siro_png_id = R.drawable.masu_siro;
    int masu_kuro_png_id = R.drawable.masu_kuro;

    public NumPreLisnner(Context c, Handler h){
        this.mContext = c;
        this.mActivity=(Activity)c;
        this.mHandler = h;
    }

    /**
     * Leaves mHandler null; only the two-argument constructor stores one.
     */
    public NumPreLisnner(Context c){
        this.mContext = c;
        this.mActivity=(Activity)c;
    }

    /************************
     素材ボタンのリスナー(処理なし)
     ****************************/
    public void materialListiner(Button btn){

        new MyFile();

        // Clicks on this button run an empty handler.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }


    /***********************
     クリアボタンリスナー
     *************************/
    public void setClearListiner(Button btn){
        new MyFile();

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //黒から始める
                MainActivity.kuro_flg = false;

                TextView textView;
                int cnt = 0;

                // Every cell from id 1 to the cell count is reset to the empty tag and image, so
                // stoneCnt afterwards finds an Integer tag on each.
                for(int s = 0 ; s < MainActivity.MASU_NUM ; s++) {  //縦

                    for(int i = 0 ; i < MainActivity.MASU_NUM ; i++) {  //横
                        ++cnt;

                        textView = (TextView) mActivity.findViewById(cnt);
                        textView.setTag(MainActivity.MASU_NULL);
                        textView.setBackgroundResource(R.drawable.masu);
                    }
                }

                // A new NumPreCommon reruns its sizing in the constructor; the instance itself is
                // not kept.
                new NumPreCommon( mContext );
                stoneCnt();
            }
        });
    }

    /***********************
     白石個数をカウントする
     *************************/
    public void stoneCnt(){

        int cnt = 0;
        int tag;

        int id = 0;
        TextView textView;

        //縦
        for(int s = 0 ; s < MainActivity.MASU_NUM ; s++) {

            //横
            for (int i = 0; i < MainActivity.MASU_NUM; i++) {
                ++id;

                textView = (TextView) mActivity.findViewById(id);
                // The cast unboxes the tag, so every cell must hold an Integer tag before this
                // runs.
                tag = (int)textView.getTag();

                if( tag == MainActivity.MASU_KURO) {

                }
                else if( tag == MainActivity.MASU_SIRO ){
                    ++cnt;
                }
                else{

                }

            }
        }

        //白石をポイント２pにセットする
        TextView textViewP2 = (TextView) mActivity.findViewById(R.id.textPoint2p);
        textViewP2.setText(String.valueOf(cnt));
    }
    @Override
    public int hashCode() {
        return super.hashCode();
    }


    void setTextViewLongClick(TextView textView) {

        new MyFile();

        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                view.setBackgroundResource(R.drawable.masu);
                view.setTag(MainActivity.MASU_NULL);
                stoneCnt();

                // Emptying a cell also flips kuro_flg, so the colour of the next placed stone
                // switches too.
                if (MainActivity.kuro_flg) {
                    MainActivity.kuro_flg = false;

                } else {
                    MainActivity.kuro_flg = true;

                }
                return true;
            }
        });
    }

    public void setListinerTextView(TextView textView){
        new MyFile();

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView text = (TextView)v;

                //黒石→白石
                if( (int)text.getTag() == MainActivity.MASU_KURO ){
                    // An existing stone only flips colour; kuro_flg is untouched, so the next new
                    // stone keeps its colour.
                    text.setBackgroundResource(R.drawable.masu_siro);
                    v.setTag(MainActivity.MASU_SIRO);
                    stoneCnt();
                }
                //白石→黒石
                else if( (int)text.getTag() == MainActivity.MASU_SIRO  ){
                    text.setBackgroundResource(R.drawable.masu_kuro);
                    v.setTag(MainActivity.MASU_KURO);
                    stoneCnt();
                }
                //空→石を置く
                else if((int)text.getTag() == MainActivity.MASU_NULL){

                    //白石にする
                    if(MainActivity.kuro_flg){
                        // kuro_flg true places white and clears the flag; false places black and
                        // sets it, so after a clear new stones go black, white, black.
                        text.setBackgroundResource(R.drawable.masu_siro);
                        text.setTag(MainActivity.MASU_SIRO);
                        MainActivity.kuro_flg = false;
                        stoneCnt();
                    }
                    //黒石にする
                    else if(!MainActivity.kuro_flg){
                        text.setBackgroundResource(R.drawable.masu_kuro);
                        text.setTag(MainActivity.MASU_KURO);
                        // Placing a black stone leaves the white count unchanged, so this branch
                        // does no recount.
                        MainActivity.kuro_flg = true;
                    }
                }
            }
        });
    }

    /************************
     イメージをクリックする
    ****************************/
    public void addListinerTest1(Button btn, final int viewId, final int selectDlowabre){

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //イメージビューを取得(1)
                ImageView image1 = (ImageView)mActivity.findViewById( viewId);

                // selectDlowabre must equal one of the three tag constants; any other value leaves
                // the image as it is.
                if( selectDlowabre == MainActivity.MASU_NULL){
                    image1.setImageResource(masu_png_id);
                }
                else if(selectDlowabre == MainActivity.MASU_SIRO){
                    image1.setImageResource(masu_siro_png_id);
                }
                else if(selectDlowabre == MainActivity.MASU_KURO){
                    image1.setImageResource(masu_kuro_png_id);
                }

            }
        });
    }
}
