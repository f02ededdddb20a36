/*
 * Sets up a 4 by 4 number-puzzle screen. The two helper objects build the cells and load a
 * question, and each button is then bound to a helper call. Cells are views with ids 1 to 16; the
 * cell loop and the number buttons both rely on that id range, and the number buttons write into
 * whichever cell has focus. Game level and the next-stone flag are static, so every instance in
 * the process shares them.
 */
package click.nobiru.num_pre_4x4_01;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    //マスの数(縦横)
    public static final int MASU_NUM = 4;

    //マスの状態(タグ)
    public static final int MASU_NULL = 0;
    public static final int MASU_SIRO = 1;
    public static final int MASU_KURO = 2;

    //次に置く石 true=白 false=黒
    public static boolean kuro_flg = false;

    NumPreCommon numPreCommon;
    NumPreLisnner numPreLisnner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        numPreCommon = new NumPreCommon(this);
        numPreLisnner = new NumPreLisnner(this);

        //マスを作成して問題をセットする
        numPreCommon.createMasu();
        numPreCommon.setQuestion();

        //数字ボタン
        setNumButtonListiner((Button) findViewById(R.id.buttonNum1));
        setNumButtonListiner((Button) findViewById(R.id.buttonNum2));
        setNumButtonListiner((Button) findViewById(R.id.buttonNum3));
        setNumButtonListiner((Button) findViewById(R.id.buttonNum4));

        //答え合わせ
        findViewById(R.id.buttonCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numPreCommon.checkAns();
            }
        });

        //続ける
        findViewById(R.id.buttonContenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the message area and this button itself; no new question is set, so play
                // goes on with the current one.
                findViewById(R.id.llNumPreMsg).setVisibility(View.GONE);
                findViewById(R.id.buttonContenu).setVisibility(View.GONE);
            }
        });

        //レベルアップ
        findViewById(R.id.buttonLevelUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before setQuestion and the level display run, so both see the new value.
                NumPreCommon.gameLevel++;
                numPreCommon.setQuestion();
                numPreCommon.dispLevelByTextView();
            }
        });

        //ゲームモード、トレーニングモード
        View.OnClickListener gameModeListiner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numPreCommon.clickGameMode();
            }
        };
        findViewById(R.id.buttonGameMode).setOnClickListener(gameModeListiner);
        findViewById(R.id.buttonTraining).setOnClickListener(gameModeListiner);

        //新しい問題
        findViewById(R.id.buttonQuestion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numPreCommon.setQuestion();
            }
        });

        //石モード
        numPreLisnner.setClearListiner((Button) findViewById(R.id.buttonClear));
        // With MASU_NUM 4 this visits ids 1 to 16; a missing id gives a null view, and setTag then
        // throws.
        for (int id = 1; id <= MASU_NUM * MASU_NUM; id++) {
            TextView textView = (TextView) findViewById(id);
            textView.setTag(MASU_NULL);
            numPreLisnner.setListinerTextView(textView);
            numPreLisnner.setTextViewLongClick(textView);
        }
        numPreLisnner.addListinerTest1((Button) findViewById(R.id.buttonImage), R.id.imageView, MASU_KURO);
    }

    /**************************
     数字ボタン　フォーカスのあるマスに数字を入れる
     ***************************/
    void setNumButtonListiner(final Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the focused view receives the digit; when nothing has focus the tap does
                // nothing.
                View focus = getWindow().getCurrentFocus();
                // The id range keeps other focusable views out, and a focused cell must be an
                // EditText or the cast fails.
                if (focus != null && 1 <= focus.getId() && focus.getId() <= MASU_NUM * MASU_NUM) {
                    ((EditText) focus).setText(btn.getText());
                }
            }
        });
    }
}
