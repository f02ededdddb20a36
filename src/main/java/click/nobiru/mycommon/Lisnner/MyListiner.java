/*
 * Wires click listeners onto buttons that callers pass in. Each method captures its arguments in
 * an anonymous listener, which acts only when the button is tapped. The text edits look up their
 * TextView by id at click time through the stored Activity. The delete buttons also drop the given
 * row from its parent layout, and the replay buttons point the given VideoView at a path or Uri
 * and start it.
 */
package click.nobiru.mycommon.Lisnner;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import click.nobiru.mycommon.MyFile;
import click.nobiru.mycommon.MyMediaStore;

import java.io.File;

public class MyListiner {
    Context mContext;
    Activity mActivity;

    /**
     * The context is cast to Activity here, so any other Context throws ClassCastException at
     * construction rather than at the first click.
     */
    public MyListiner(Context context) {
        mContext = context;
        mActivity = (Activity) context;
    }

    /**
     * ファイル名ボタン　押すとそのファイルを削除する
     */
    public void addListiner(final Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file name is the button's label as read at click time, so relabelling the
                // button changes which file is deleted.
                new MyFile().deleteFile(mContext, button.getText().toString());
            }
        });
    }

    /**
     * 数字ボタン　テキストに数字を追加する
     */
    public void addListinerNumButton(final Button button, final int textId) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up on every click, so the id must resolve in the activity's layout at the
                // moment of the tap.
                TextView textView = (TextView) mActivity.findViewById(textId);
                textView.append(button.getText());
            }
        });
    }

    /**
     * 削除ボタン　テキストの最後の1文字を消す
     */
    public void addListinerTextDelet(Button button, final int textId) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView = (TextView) mActivity.findViewById(textId);
                CharSequence text = textView.getText();
                // Guards empty text; for "805" the subsequence keeps indices 0 to 1 and leaves
                // "80".
                if (text.length() > 0) {
                    textView.setText(text.subSequence(0, text.length() - 1));
                }
            }
        });
    }

    /**
     * 削除ボタン　ファイルと1行を消す
     */
    public void addListinerDeletButton(final LinearLayout row, Button button, final File file) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is deleted first and the row is then removed from its parent, so the
                // row must still be attached when the button is clicked.
                file.delete();
                ((ViewGroup) row.getParent()).removeView(row);
            }
        });
    }

    /**
     * 削除ボタン　MediaStoreのレコードと1行を消す
     */
    public void addListinerDeletButton(final LinearLayout row, Button button, final String recId, String recName) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The MediaStore record is deleted by id before the row is removed from the
                // layout.
                new MyMediaStore(mContext).deletFileByMediaStoreVideo1(recId);
                ((ViewGroup) row.getParent()).removeView(row);
            }
        });
    }

    /**
     * リプレーボタン　ファイルの動画を再生する
     */
    public void addListinerReplayButton(final VideoView videoView, Button button, final File file) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setVideoPath replaces whatever was loaded, so one VideoView can serve every
                // row's replay button.
                videoView.setVideoPath(file.getAbsolutePath());
                videoView.start();
            }
        });
    }

    /**
     * リプレーボタン　Uriの動画を再生する
     */
    public void addListinerReplayButton(final VideoView videoView, Button button, final Uri uri, String recName) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.setVideoURI(uri);
                videoView.start();
            }
        });
    }
}
