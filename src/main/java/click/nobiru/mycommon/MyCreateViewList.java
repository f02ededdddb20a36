/*
 * Replaces the Activity's content with a given layout and fills a LinearLayout in it with rows for
 * file or video entries. Each builder takes views from MyCreateView and listeners from MyListiner.
 * The file list adds one button per name, while the two video lists add a name label with replay
 * and delete buttons and send replays to a shared VideoView. Every path in the three methods
 * returns false, including the early exits when nothing is found.
 */
package click.nobiru.mycommon;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import click.nobiru.mycommon.Lisnner.MyListiner;

import java.io.File;

public class MyCreateViewList {
    Context mContext;
    Activity mActivity;
    /**
     * The context must be an Activity; every method here calls setContentView and findViewById on
     * it.
     */
    public MyCreateViewList(Context _c) {
        mContext = _c;
        mActivity  = (Activity)mContext;
    }
//1-1
    /**
     * 　リスト作成
     * 　ボタン　子ディレクトリ取得も可能　
     * 1-1　Activity　メインリストビュー
     * 2,  作成するリストビュー（Linear）１つ　layoutを入れる
     * 3   取得するディレクトリの名前　直下テレクトリ(子ディレクトリも取得可能）
     * 引き数は　いずれもR.idなど
     */
    public  boolean createFileDeletList(int layid,int lay2id,String myDir) {
        // Must come before findViewById, since lay2id is looked up in this new layout.
        mActivity.setContentView(layid);//リスト官制のレイアウトセットする

        LinearLayout lineLy = (LinearLayout) mActivity.findViewById(lay2id);
        MyFile myFile = new MyFile();
        //  0 指定ディレクトリを取得
        String fileNames[] = myFile.getFileName(mContext, myDir);
        // An empty result leaves the new layout with no buttons.
        if(fileNames.length == 0){return false;}
        // file acsess
        MyCreateView myCreateView = new MyCreateView(mContext);
        MyListiner myListiner = new MyListiner(mContext);

        for(int i = 0; i < fileNames.length -1; i++){
            String fileName = fileNames[i];
            Button fileRecButton1 = myCreateView.createButton();
            fileRecButton1.setText(fileName);
            // Each button gets its own listener from the same MyListiner.
            myListiner.addListiner(fileRecButton1);//Listinerを付加する
            lineLy.addView(fileRecButton1);
        }
        return false;
    }//boolean createFileDeletList
//1-2
    /**
     * 　リスト作成　リプレー、デリート可能動画
     * @param　ビューとして使う動画
     * 　ボタン　子ディレクトリ取得も可能　
     * 1-2　Activity　メインリストビュー
     * 2,  作成するリストビュー（Linear）１つ　layoutを入れる
     * 3   取得するディレクトリの名前　直下テレクトリ(子ディレクトリも取得可能）
     * 引き数は　いずれもR.idなど
     */
    public  boolean createVideoFileList(int layid,int lay2id,int videoId,String myDir) {
        MyCreateView myCreateView = new MyCreateView(mContext);
        MyListiner myListiner = new MyListiner(mContext);

        // Set first because setVideoSize looks up videoId in this layout; the video becomes a
        // square of 80% of the shorter screen side.
        mActivity.setContentView(layid);//リスト官制のレイアウトセットする液晶サイズ指定　現在80パーセント
        myCreateView.setVideoSize(videoId, 80);
        LinearLayout lineLy = (LinearLayout) mActivity.findViewById(lay2id);

        MyFile myFile = new MyFile();
        File[] files = myFile.getFilesInMyDir(myDir);
        // A null array leaves the layout set and the video sized, but with no rows.
        if(files == null){return false;}
        VideoView videoView = (VideoView)mActivity.findViewById(videoId);
        // This one controller serves every replay button.
        videoView.setMediaController(new MediaController(mContext));//これでコントローラ（停止できる版を付加）

        for(int i = 0; i < files.length; i++){
            String fileName;
            // Final so the listeners can capture it.
            final File file;
            file = files[i];
            fileName = file.getName();
            //1データ分作成する
            LinearLayout linearLayoutH = myCreateView.createLinearLayout();
            linearLayoutH.setOrientation(LinearLayout.HORIZONTAL);//1行のタンのレイアウト
            TextView textView = myCreateView.createTextView();
            Button button_replay = myCreateView.createButton();
            Button button_delete = myCreateView.createButton();
            //テキック設定
            int maxWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;
            textView.setMaxWidth(maxWidth);
            textView.setText(fileName);
            button_replay.setText(R.string.cm_replay);
            button_delete.setText(R.string.cm_delete);
            linearLayoutH.addView(textView);
            linearLayoutH.addView(button_replay);
            linearLayoutH.addView(button_delete);
            // The delete listener receives the whole row as well as the file.
            myListiner.addListinerDeletButton(linearLayoutH, button_delete, file);
            myListiner.addListinerReplayButton(videoView, button_replay, file);

            lineLy.addView(linearLayoutH);//最後追加
        }//void for (int i = 0; i < files.length; i++) {
        return false;
    }//boolean createVideoFileList
//1-3
    /**
     * 　リスト作成　動画リプレー、デリートMediaStore利用したveron
     * 　ボタン　子ディレクトリ取得も可能　
     * 1-2　Activity　メインリストビュー
     * 2,  作成するリストビュー（Linear）１つ　layoutを入れる
     * 3   取得するディレクトリの名前　直下テレクトリ(子ディレクトリも取得可能）
     * 引き数は　いずれもR.idなど
     */
    public  boolean createVideoFileListByMediaStore1(int layid,int lay2id,int video_ex) {
        final Activity act = (Activity)mContext;
        act.setContentView(layid);
        final MyListiner myListiner = new MyListiner(mContext);
        final MyMediaStore myMediaStore = new MyMediaStore(mContext);
        final  MyCreateView createView = new MyCreateView(mContext);
        int  rate = 80;
        // Runs before the lookup: it sizes the video to 80%, attaches a controller and starts
        // playback.
        createView.dispVideoByUri(video_ex,rate);//先にコントロール読み込む

        LinearLayout lineLy = (LinearLayout)act.findViewById(lay2id);

        // idAndName[0] holds ids and idAndName[1] the matching names; both are read with the same
        // index, so they must be the same length.
        String [][] idAndName = myMediaStore.getIdAndNameByMediaStoreVideo2();
        if(idAndName == null){return false;}

        // One URI per id; uris[i] is paired with idAndName[0][i], so the array must be at least
        // that long.
        Uri[] uris = myMediaStore.getUriForVideoview1(idAndName[0]);
        VideoView videoView = (VideoView)mActivity.findViewById(video_ex);
        // Replaces the controller attached in dispVideoByUri.
        videoView.setMediaController(new MediaController(mContext));//これでコントローラ（停止できる版を付加）

        for(int i = 0; i < idAndName[0].length; i++){
            String recId = idAndName[0][i];
            String recName = idAndName[1][i];

            //1データ分作成する
            LinearLayout linearLayoutH = createView.createLinearLayout();
            linearLayoutH.setOrientation(LinearLayout.HORIZONTAL);//1行のタンのレイアウト
            TextView textView = createView.createTextView();
            Button button_replay = createView.createButton();
            Button button_delete = createView.createButton();
            //テキック設定
            int maxWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;
            textView.setMaxWidth(maxWidth);
            textView.setText(recName);
            button_replay.setText(R.string.cm_replay);
            button_delete.setText(R.string.cm_delete);
            linearLayoutH.addView(textView);
            linearLayoutH.addView(button_replay);
            linearLayoutH.addView(button_delete);
            // Delete gets the row plus id and name; replay gets the shared VideoView and this
            // row's URI.
            myListiner.addListinerDeletButton(linearLayoutH, button_delete, recId, recName);
            myListiner.addListinerReplayButton(videoView, button_replay, uris[i], recName);

            lineLy.addView(linearLayoutH);//最後追加
        }//void for
        return false;
    }//boolean createVideoFileListByMediaStore1

}
