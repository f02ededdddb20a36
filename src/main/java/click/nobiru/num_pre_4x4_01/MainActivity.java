package click.nobiru.num_pre_4x4_01;

import android.os.Bundle;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        numPreCommon = new NumPreCommon(this);

        //マスを作成して問題をセットする
        numPreCommon.createMasu();
        numPreCommon.setQuestion();
    }
}
