package click.nobiru.mycommon;

/**
 * Plain state holder. clerOrOver uses only the values 0, 1 and 2 listed in its comment.
 */
class MyFlg {
    boolean fnc1 = false;
    boolean fnc2 = false;
    int clerOrOver = 0;//0=画面初期  1=クリア    2=オーバー
}
