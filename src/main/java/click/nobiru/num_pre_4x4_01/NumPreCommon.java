/*
 * Runs a number-placement puzzle on an Activity whose cells are EditTexts with ids counting from 1
 * in row-major order, as built by createMasu. setQuestion fills a solved grid by shuffling the
 * rows of a fixed base grid until checkAns accepts it. It then blanks a number of cells taken from
 * a typed count, the game level or the spinner, and tints each 2x2 block. checkAns runs the
 * column, row and block checks in that order; they share one Checker and each reports through
 * checkAnsSetMsg, which shows the result and the continue or level-up button. Mode and level live
 * in static fields, so they outlast any one instance, while sizes are recomputed by each
 * constructor.
 */
package click.nobiru.num_pre_4x4_01;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import click.nobiru.mycommon.MyCreateView;
import click.nobiru.mycommon.MyRand;

public class NumPreCommon {
    Context mContext;
    Activity mActivity;

    /**
     * Cell side in pixels and the text size derived from it; setSize in the constructor replaces
     * both defaults, e.g. a cell of 216 gives a text size of 21.
     */
    int masu_width = 100;
    int textSizeNum = 10;

    //レベル最大値
    int spinnerLevelMax = 4;
    /**
     * Blank-cell counts for each spinner position; they equal the first four entries of level_num,
     * so switching to game mode at level_spinner + 1 keeps the same count.
     */
    int[] spinner_num={2, 4, 6, 8};
    /**
     * Spinner position last read by getQuestionNum; it is static, so setGameMode can start the
     * game level from it even on a new instance.
     */
    static int level_spinner;

    //ゲームレベル
    int[] level_num={2, 4, 6, 8, 10, 12, 14, 15};
    /**
     * Current level, counted from 1; static, so it survives the new NumPreCommon instances that
     * other classes create.
     */
    static int gameLevel = 1;

    //トレーニングモードorゲームレベルモード
    static boolean gameMode = true;

    /**
     * Scratch record reused by every unit check; initChecker must clear it before each row, column
     * or block.
     */
    Checker checker = new Checker();

    /**
     * Set by getEditTextQuestionNum to tell getQuestionNum whether the typed count is valid; it is
     * read right after that call.
     */
    boolean imputNum = false;


    /**************************
    コンストラクタ
    ***************************/
    public NumPreCommon(Context c){
        mContext = c;
        mActivity=(Activity)mContext;

        // Sizing runs here, so the Activity's layout with the number buttons must already be set
        // before construction, or the lookups in setButtonSize find nothing.
        setSize();
    }

    /**************************
     ゲームモードボタンをクリック
     ***************************/
    public void clickGameMode(){
        //ゲームモードをオンにする
        if(NumPreCommon.gameMode){
            NumPreCommon.gameMode = false;
        }
        else{   //オフにする
            NumPreCommon.gameMode = true;
        }

        // The new mode is passed on so setGameMode swaps which mode button is enabled and which of
        // the level text or the spinner shows.
        boolean oppButton = NumPreCommon.gameMode;
        setGameMode( oppButton );
    }

    /**************************
     ゲームモードボタン
     ***************************/
    public void setGameMode(boolean gameMode){
        // Each button is disabled while its own mode is active, so only the button for the other
        // mode can be pressed.
        Button btnGameMode = (Button) mActivity.findViewById(R.id.buttonGameMode);
        Button btnTraining = (Button) mActivity.findViewById(R.id.buttonTraining);
        TextView txtGameLevel = (TextView)mActivity.findViewById(R.id.textGameLevel);
        Spinner spinnerQuestionNum = (Spinner)mActivity.findViewById(R.id.spinnerQuestionNum);

        //ゲームモードをオンにする
        if(gameMode){
            //トレーニングモードレベルをセット
            gameLevel = level_spinner + 1;

            //ゲームボタンモードをセット
            dispLevelByTextView();
            // The level was set from the spinner position just above, e.g. position 2 (six blanks)
            // starts the game at level 3, whose level_num entry is also six.
            btnGameMode.setEnabled(false);
            btnTraining.setEnabled(true);
            txtGameLevel.setVisibility(Button.VISIBLE);
            spinnerQuestionNum.setVisibility(Button.INVISIBLE);
        }
        else{   //オフにする
            // Training mode resets the level, so a later return to game mode starts again from the
            // spinner position.
            gameLevel = 1;

            btnGameMode.setEnabled(true);
            btnTraining.setEnabled(false);
            txtGameLevel.setVisibility(Button.INVISIBLE);
            spinnerQuestionNum.setVisibility(Button.VISIBLE);
        }
    }

    /**************************
     レベルを画面にセット
     ***************************/
    public void dispLevelByTextView(){
        // Only game mode shows a level, so in training mode the text is left untouched.
        if(gameMode == false){return;}
        TextView txtGameLevel = (TextView)mActivity.findViewById(R.id.textGameLevel);
        txtGameLevel.setText( mActivity.getResources().getString(R.string.level) + gameLevel);
    }

    /**************************
     サイズを設定する
     ***************************/
    public void setSize(){
        // Text size is a tenth of the cell width and must be computed before setButtonSize reads
        // it.
        masu_width = getWidth();
        textSizeNum = masu_width / 10;

        //ButtonSize
        setButtonSize();
    }

    /**************************
     問題をセットする
     ***************************/
    public void setQuestion(){
        // Row shuffles of the base grid can break a 2x2 block, e.g. base rows 0 and 2 stacked give
        // 1,3 over 3,1, so a new shuffle is drawn until all three checks pass.
        do{
          setQuestion1();

        }while( ! checkAns());

       //メッセージとボタンを隠す
        mActivity.findViewById( R.id.llNumPreMsg).setVisibility(LinearLayout.GONE);
        // The checks in the loop above show the message and may show the level-up button, so these
        // are hidden only after the loop ends.
        mActivity.findViewById( R.id.buttonContenu).setVisibility(Button.GONE);
        mActivity.findViewById( R.id.buttonLevelUp).setVisibility(Button.GONE);

        //問題数分のマスを見えなくする
        haidQuestionNum();

        setMasuColor();
    }

    /**************************
     問題をセットする
     ***************************/
    public void setQuestion1(){
        // Solved base grid in which each row and column holds 1 to 4 once; only its row order is
        // randomised below.
        int[][] question = { {1, 3, 2, 4}, {2, 4, 1, 3}, {3, 1, 4, 2}, {4, 2, 3, 1}};

        MyRand myRand = new MyRand();
        // rands[s] picks which base row goes into display row s.
        int[] rands = myRand.getRands(MainActivity.MASU_NUM, 0, MainActivity.MASU_NUM - 1 );


        EditText editText;
        int cnt = 0;

        //問題を配置する
        for(int s = 0 ; s < MainActivity.MASU_NUM ; s++) {  //縦

            for(int i = 0 ; i < MainActivity.MASU_NUM ; i++) {  //横
                ++cnt;

                // Cell ids run 1, 2, ... in row-major order, so cnt matches the id that createMasu
                // gave each cell.
                editText = (EditText) mActivity.findViewById(cnt);
                editText.setText( String.valueOf (question[ rands[s] ] [i]) );
                editText.setTextColor( mActivity.getResources().getColor(R.color.colCmBlue) );

                // Given cells are blue and get a touch handler that takes no focus, so touching
                // them leaves the current answer cell selected.
                setAnsCellListiner(editText, false);
            }
        }

        //TextView検査メッセージエリヤを消す
        mActivity.findViewById( R.id.llNumPreMsg).setVisibility(LinearLayout.GONE);

        setMasuColor();
    }

    /**************************
     問題の数を取得する
     ***************************/
    public int getEditTextQuestionNum(){
        EditText editText = (EditText) mActivity.findViewById(R.id.eTextQuestionNum);

        if(editText.getText().toString() == ""){
            imputNum = false;
            return -1;
        }

        int  num;
        // Text that is not an integer, empty text included, ends in the catch and falls back the
        // same way as an out-of-range count.
        try {
            num = Integer.parseInt(editText.getText().toString());
        } catch (Exception e) {
            imputNum = false;
            return -1;
        }

        // Only 1 to the cell count counts as a typed count, and any other value falls back to the
        // game level or spinner.
        if(num < 1 || MainActivity.MASU_NUM * MainActivity.MASU_NUM < num){
            imputNum = false;
            return -1;
        }

        // Example: typing 5 returns 5 and sets imputNum, so getQuestionNum ignores mode and level.
        imputNum = true;
        return num;
    }

    /**************************
     解答セルタッチ設定
     ***************************/
    public EditText setAnsCellListiner(EditText editText, final boolean foucs) {

        // Returning true consumes the touch, so the EditText's own touch handling never runs and
        // the soft keyboard is kept hidden.
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                EditText editText = (EditText) v;

                //フオーカスをセットしてみる
                if (foucs) {
                    editText.requestFocus();
                }

                noKeyboed();

                return true;
            }
        });

        return editText;
    }

    /**************************
     問題の数を取得する
     ***************************/
    public int getQuestionNum() {
        int qNum;

        //設問エリヤ入力問題数
        qNum = getEditTextQuestionNum();
        // A valid typed count overrides both modes.
        if (imputNum) {
            return qNum;
        }

        //ゲームモード
        if(gameMode){
            dispLevelByTextView();  //ゲームレベルを表示

            //ゲームモードレベル
            qNum =  level_num[gameLevel -1] ;
            // level_num[gameLevel - 1] needs gameLevel between 1 and 8; e.g. level 4 gives 8
            // blanks.
            if(qNum < 1)qNum = 1;
            return qNum;

        }
        else{   //セレクトボックス問題数
            Spinner spinner = (Spinner) mActivity.findViewById(R.id.spinnerQuestionNum);
            // The position is stored so that a later switch to game mode can start at the matching
            // level.
            level_spinner = spinner.getSelectedItemPosition();
            qNum = spinner_num[ level_spinner ];
            return qNum;
        }

    }

    /**************************
     問題数分のマスを見えなくする
     ***************************/
    public void haidQuestionNum() {

        // The blank count comes from getQuestionNum, which in game mode also refreshes the level
        // text.
        int questionNum = getQuestionNum();

        MyRand myRand = new MyRand();

        int startNum = 1;
        int endNum = MainActivity.MASU_NUM * MainActivity.MASU_NUM;

        // Random cell ids are drawn from 1 to the cell count, matching the ids createMasu
        // assigned.
        int[] rand = myRand.getRands(questionNum, startNum, endNum);

        int id = 1;
        EditText editText;
        for(int i = 0; i < questionNum ; ++i) {
            id = rand[i];

            editText = (EditText) mActivity.findViewById(id);
            // Blanked cells become black-text answer cells whose touch handler takes focus, unlike
            // the blue given cells.
            editText.setTextColor( mActivity.getResources().getColor(R.color.colCmBlack) );

            //クリックイベント
            setAnsCellListiner(editText, true);

            editText.setText("");
        }

        // Focus ends on the last blanked cell; id keeps its initial 1 only if no cell was blanked.
        setFoucus(id);
    }

    /**************************
     フォーカスをセットする
     ***************************/
    public void setFoucus(int id){
         EditText editText = (EditText) mActivity.findViewById(id);
         editText.requestFocus();
    }

    /**************************
     答えを検査する
     ***************************/
    public boolean checkAns(){
        boolean rtBool = false;

        // Stops at the first failing check, so the message left on screen comes from the check
        // that failed; on success it comes from the block check.
        rtBool = checkAnsTate();
        if( rtBool == false){
            return rtBool;
        }
        rtBool = checkAnsYoko();
        if( rtBool == false){
            return rtBool;
        }
        rtBool = checkAnsBox();
        if( rtBool == false){
            return rtBool;
        }

        return true;
    }

    /**************************
     2X2のブロックごとにマスに色を付ける
    ***************************/
    public void setMasuColor(){
        int id;
        // Each row lists the ids of one 2x2 block in the row-major grid, e.g. the top-left block
        // is 1, 2, 5, 6; color[y] tints block y.
        int m[][] = {
                {1, 2, 5, 6},
                {3, 4, 7, 8},
                {9, 10, 13, 14},
                {11, 12, 15, 16}
        };

        int[] color;
        color = new int[]{
                mActivity.getResources().getColor(R.color.colCmBlue2),
                 mActivity.getResources().getColor(R.color.colCmRed3),
                 mActivity.getResources().getColor(R.color.colCmYellow3),
                 mActivity.getResources().getColor(R.color.colCmGreen)
        };

        //ブロック
        for(int y = 0 ; y < MainActivity.MASU_NUM ; ++y) {

            //ブロック内のマス
            for (int i = 0; i < MainActivity.MASU_NUM; ++i) {
                id = m[y][i];

                EditText editText = (EditText)mActivity.findViewById(id);
                editText.setBackgroundColor( color[y] );

            }
        }
    }

    /**************************
     2X2のブロックの検査
     ***************************/
    public boolean checkAnsBox(){

        // errId stays 0 while all cells pass, since cell ids start at 1; the first nonzero id
        // stops both loops.
        int errId = 0;
        int id;

        int m[][] = {
                {1, 2, 5, 6},
                {3, 4, 7, 8},
                {9, 10, 13, 14},
                {11, 12, 15, 16}
        };

        //ブロック
        for (int y = 0; y < MainActivity.MASU_NUM; ++y) {

            // Each block gets a fresh record, so digits are compared only within that block.
            initChecker();

            //ブロック内のマス
            for (int i = 0; i < MainActivity.MASU_NUM; ++i) {
                id = m[y][i];
                errId = checkAns1(id, checker);
                if( 0 != errId )break;  //重複テスト
            }

            //重複テスト
            if( 0 != errId )break;
        }

        return checkAnsSetMsg(errId);
    }

    /**************************
     4X4のタテの検査
     ***************************/
    public boolean checkAnsTate(){
        int errId = 0;
        int id;
        // Each row of m lists one column's ids from top to bottom, e.g. the first column is 1, 5,
        // 9, 13.
        int m[][] = {
                {1, 5, 9, 13},
                {2, 6, 10, 14},
                {3, 7, 11, 15},
                {4, 8, 12, 16}
        };


        //横
        for(int i = 0 ; i < MainActivity.MASU_NUM ; ++i){

            initChecker();

            //縦
            for (int y = 0; y<MainActivity.MASU_NUM; ++y ){
                id = m[i][y];
                errId = checkAns1(id, checker);
                if( 0 != errId )break;  //重複テスト
            }//縦

            //重複テスト
            if( 0 != errId )break;
        }//横

       return checkAnsSetMsg( errId );
    }

    /**************************
     4X4のヨコの検査
     ***************************/
    public boolean checkAnsYoko(){
        int errId = 0;
        int id = 0;
        // Each row of m lists one display row's ids from left to right.
        int m[][] = {
                {1, 2, 3, 4},
                {5, 6, 7, 8, },
                {9, 10, 11, 12},
                {13, 14, 15, 16},
        };


        //縦
        for(int i = 0 ; i < MainActivity.MASU_NUM ; ++i){

            initChecker();

            //横
            for (int y = 0; y < MainActivity.MASU_NUM; ++y ){
                id = m[i][y];
                errId = checkAns1(id, checker);
                if( 0 != errId )break;  //重複テスト
            }

            //重複テスト
            if( 0 != errId )break;
        }

        return  checkAnsSetMsg( errId );
    }

    /**************************
     検査文字設定
     ***************************/
    public boolean checkAnsSetMsg(int id){
        // The result area is shown on every call, so each of the three checks overwrites the text
        // of the check before it.
        TextView txtMsg = (TextView) mActivity.findViewById(R.id.llNumPreMsg);

        txtMsg.setVisibility(LinearLayout.VISIBLE);

        //ＯＫ
        if( id == 0 ){
            //完璧かどうかテストするか
            if(gameLevel == 8){
                // Level 8 is the last entry of level_num, so passing it shows the top-level
                // message and no level-up button.
                txtMsg.setText( mActivity.getResources().getString(R.string.perfect) );
            }
            else{
                txtMsg.setText( mActivity.getResources().getString(R.string.correct)  );
            }

            //レベルアップボタンを表示する
            if(gameLevel < 8) {
                Button btnLevelUp = (Button) mActivity.findViewById(R.id.buttonLevelUp);
                btnLevelUp.setVisibility(Button.VISIBLE);
            }

            return true;
        }


        // Any failure offers the continue button and hides a level-up button that an earlier check
        // may have shown.
        txtMsg.setText( mActivity.getResources().getString(R.string.in_correct) );

        //続けるボタンを表示する
        Button btnHaid = (Button) mActivity.findViewById(R.id.buttonContenu);
        btnHaid.setVisibility(Button.VISIBLE);

        Button btnLevelUp = (Button) mActivity.findViewById(R.id.buttonLevelUp);
        btnLevelUp.setVisibility(Button.GONE);

        return false;
    }

    /**************************
     検査ハッシュを初期化
     ***************************/
    public void initChecker(){
        // There is one slot per value 1 to MASU_NUM, at index value - 1.
        for(int i = 0 ; i < MainActivity.MASU_NUM ; i++){
            checker.repet[i] = false;
            checker.id[i] = 0;
        }
    }

    /**
     * Per-unit record indexed by digit - 1: repet marks a digit already seen, and id keeps the
     * cell that held it, so a repeat can colour both cells.
     */
    class Checker{
       boolean[] repet = new boolean[MainActivity.MASU_NUM];
       int[] id = new int[MainActivity.MASU_NUM];
    }

    /**************************
     1マスを検査する
     エラーならマスのidを返す
     ***************************/
    public int checkAns1( int id, Checker checker){
        // Returns 0 when the cell is fine, else its own id; each failing cell is turned red.
        int errId = 0;
        int ans;

        EditText editText = (EditText) mActivity.findViewById(id);

        //数字化
        try {
            ans = Integer.parseInt(editText.getText().toString());
        } catch (Exception e) {
            editText.setTextColor( mActivity.getResources().getColor(R.color.colCmRed) );

            // Empty or non-numeric text fails here, before the range check.
            return id ;
        }

        // 範囲範囲チェック＝
        if ( !(1 <= ans && ans <= MainActivity.MASU_NUM) ) {

            errId = id;
            editText.setTextColor( mActivity.getResources().getColor(R.color.colCmRed) );

            //範囲外の数は重複チェックできない
            return errId;
        }

        //重複チェック
        if( checker.repet[ans - 1 ] ){
            // Example: in a row reading 2, 3, 2 the third cell finds repet[1] set, and both it and
            // the first cell, held in id[1], turn red.
            errId = id;

            //自分を赤文字にする
            editText.setTextColor( mActivity.getResources().getColor(R.color.colCmRed) );

            //重複相手を赤文字にする
            int rid = checker.id[ ans - 1 ];
            EditText reEditText = (EditText) mActivity.findViewById( rid );

            reEditText.setTextColor( mActivity.getResources().getColor(R.color.colCmRed) );

        } else {
            // Only the first cell holding a digit is recorded, so every later repeat points back
            // to it.
            checker.id[ ans - 1 ] = id;
            checker.repet[ans - 1] = true;
        }

        return errId ;
    }

    /**************************
     マスを作成する
     ***************************/
    public void createMasu(){
        MyCreateView myCreateView = new MyCreateView(mContext);

        LinearLayout fl = (LinearLayout) mActivity.findViewById(R.id.llNumPreFrame);

        // Each display row is a horizontal layout added to one vertical layout, which finally goes
        // into the frame.
        LinearLayout horizontal = myCreateView.createLinearLayout();
        LinearLayout virtical = myCreateView.createLinearLayout();
        virtical.setOrientation(LinearLayout.VERTICAL);

        EditText editText;
        int cnt = 0;

        int width;
        int hight;
        width = hight = masu_width;

        //EditTextを配置する
        for(int s = 0 ; s < MainActivity.MASU_NUM ; s++) {  //縦

            for(int i = 0 ; i < MainActivity.MASU_NUM ; i++) {  //横
                // cnt becomes the cell id, so ids run 1, 2, ... in row-major order, the numbering
                // every lookup in this class relies on.
                ++cnt;

                editText = createEditText(cnt,width,hight);

                setAnsCellListinerNoKeybord(editText);

                horizontal.addView(editText);

                // Margins are set after addView, once the cell holds the LinearLayout's
                // margin-capable layout params.
                setMagin(editText);
            }

            virtical.addView(horizontal) ;
            horizontal= myCreateView.createLinearLayout();
        }

        fl.addView(virtical) ;

        // Syncs the mode buttons, level text and spinner to the static mode once the grid exists.
        setGameMode( gameMode );
    }

    /**************************
     マージン
     ***************************/
    public void setMagin(EditText editText){
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) editText.getLayoutParams();

            // Example: a 216-pixel cell gives 216 / 100 = 2; cells under 100 pixels get the
            // minimum of 1.
            int margin1 = masu_width / 100;
            if(margin1 < 1)margin1 = 1;

            lp.setMargins(margin1, margin1 ,margin1 , margin1);
            editText.setLayoutParams(lp);
    }

    public EditText createEditText(int cnt, int width, int hight) {
        EditText editText = new EditText(mContext);

        editText.setGravity(Gravity.CENTER );
        editText.setWidth(width);
        editText.setHeight(hight);

        // Cells size their text in dip, while setButtonSize gives the number buttons the same
        // value in the default sp unit.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
        editText.setPadding(0,0,0,0);

        editText.setId(cnt);
        // Cells show their own id until setQuestion1 fills them.
        editText.setText( String.valueOf(cnt) );
        editText.setBackgroundColor( mContext.getResources().getColor(R.color.colCmBlue2) );


        return editText;
    }

    /**************************
     解答セルタッチ設定キーボードなし
     ***************************/
    public EditText setAnsCellListinerNoKeybord(EditText editText) {

        // Unlike setAnsCellListiner, this handler always takes focus; the touch is still consumed,
        // so the keyboard is not shown.
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                EditText editText = (EditText) v;

                //フオーカスをセットしてみる
                editText.requestFocus();

                noKeyboed();

                return true;
            }
        });

        return editText;
    }

    /**************************
     キーボーをを隠す
     ***************************/
    public void noKeyboed(){
        //キーボード
        InputMethodManager inputmanager = (InputMethodManager)mActivity.getSystemService(MainActivity.INPUT_METHOD_SERVICE);
        // The focused view's window token is used to hide the keyboard, so some view must hold
        // focus when this runs.
        inputmanager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),0);
    }

    /**************************
     ボタンサイズをセットする
     ***************************/
    public void setButtonSize(){
        Button btn;

        // The four number buttons take the cell size so they match the grid cells.
        btn = (Button)mActivity.findViewById(R.id.buttonNum1);
        btn.setWidth(masu_width);
        btn.setHeight(masu_width);
        btn.setTextSize(textSizeNum);

        btn = (Button)mActivity.findViewById(R.id.buttonNum2);
        btn.setWidth(masu_width);
        btn.setHeight(masu_width);
        btn.setTextSize(textSizeNum);

        btn = (Button)mActivity.findViewById(R.id.buttonNum3);
        btn.setWidth(masu_width);
        btn.setHeight(masu_width);
        btn.setTextSize(textSizeNum);

        btn = (Button)mActivity.findViewById(R.id.buttonNum4 );
        btn.setWidth(masu_width);
        btn.setHeight(masu_width);
        btn.setTextSize(textSizeNum);
    }

    /**************************
     マスの幅
     ***************************/
    public int getWidth() {
        int displaySize[] = new MyCreateView(mContext).getDisplaySize();

        // Example with displaySize[1] of 1080: 20 percent, 216, is taken off, leaving 864, and a
        // side of four cells gives 216 per cell.
        int wi = displaySize[1];
        Double d = wi * 0.2d;
        int space = d.intValue();

        wi -= space;

        int h = MainActivity.MASU_NUM;
        int w = wi/h;

        return w;
    }

}
