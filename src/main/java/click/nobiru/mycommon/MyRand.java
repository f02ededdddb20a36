/*
 * Produces bounded random integers, and each method seeds a new java.util.Random with the current
 * time in milliseconds. Ranges include both ends, except in getRandsJyogai, which leaves out
 * toHaniji. The exclusion and no-duplicate variants redraw until a value passes. getTyuuouNam
 * works out its bounds from its arguments and hands them to getRandHanni.
 */
package click.nobiru.mycommon;

import java.util.Random;

public class MyRand{

    /**
     * ランダムの乱数を取得(1〜引数)
     * @param hani ランダムの上限を指定
     * @return int型の戻り値
     */
    public int getRand(int hani ){
        //現在の時間をミリ秒で取得し、乱数用のシードを固定(タイムスタンプ)する
        long curTimeSeed = System.currentTimeMillis();
        Random rnd = new Random(curTimeSeed);
        // nextInt(hani) gives 0..hani-1, and the +1 shifts the result to 1..hani. hani must be
        // positive or nextInt throws IllegalArgumentException.
        int f = rnd.nextInt(hani) + 1;
        return f ;
    }

    /**
     * Tyuuou から (kyori - Tyuuou) までのランダム取得
     * @param Tyuuou  範囲の下限
     * @param kyori　上限の算出に使う値
     * @return getRandHanni(Tyuuou, kyori - Tyuuou) の結果
     */
    public int getTyuuouNam(int Tyuuou , int kyori ){

        // Example: Tyuuou 10 and kyori 100 give the range 10..90.
        int fromHani = Tyuuou + 0 ;
        int toHani = kyori - Tyuuou;
        return getRandHanni(fromHani, toHani);
    }

    public int getRandHanni(int fromHaniji , int toHanni ){

        // 現在の時間をミリ秒で取得し、乱数用のシードを固定(タイムスタンプ)する
        long curTimeSeed = System.currentTimeMillis();
        Random rnd = new Random(curTimeSeed);
        // Counts the values in the inclusive range, e.g. 3..7 gives 5 draws of 0..4, shifted back
        // to 3..7. If toHanni is below fromHaniji, hani is zero or negative and nextInt throws.
        int hani =  1 + toHanni - fromHaniji;
        int f = rnd.nextInt(hani) + fromHaniji;
        return f ;
    }

    /**
     * ランダムで引数以外の乱数を取得
     * @return 乱数＝引数以外
     */
    public int getRandJyogai(int hazureti , int fromHaniji, int toHaniji ){


        long curTimeSeed = System.currentTimeMillis();
        Random rnd = new Random(curTimeSeed);
        int hani =  1 + toHaniji - fromHaniji;

        int f = rnd.nextInt(hani);
        // Redraws while the value equals hazureti, e.g. 1..3 excluding 2 yields only 1 or 3.
        while(f + fromHaniji ==  hazureti){
            f = rnd.nextInt(hani);
        }
        return f + fromHaniji ;
    }
    // 重複なしの乱数を cnt 個取得
    public int[] getRands(int cnt,int fromHaniji, int toHaniji ){

        int[] ra = new int[cnt];

        // 現在の時間をミリ秒で取得し、乱数用のシードを固定(タイムスタンプ)する
        long curTimeSeed = System.currentTimeMillis();
        Random rnd = new Random(curTimeSeed);
        int hani =  1 + toHaniji - fromHaniji;

        int f ;

        // cnt must be at least 1 and no larger than the range size. Each later draw is compared
        // with all earlier entries, and on a match i steps back so the same slot is drawn again.
        ra[0]= rnd.nextInt(hani) + fromHaniji;

        for(int i=1 ; i<cnt; i++) {

            f =rnd.nextInt(hani) + fromHaniji;
            ra[i] = f ;

            for(int ii=0 ; ii < i  ; ii++){

                if(ra[i] == ra[ii] ){
                    i = i - 1;
                    break;
                }
            }
        }
        return ra;
    }

    public int[] getRandsJyogai(int cnt,int fromHaniji, int toHaniji , int hazureti ) {

        int[] ra = new int[cnt];

        // 現在の時間をミリ秒で取得し、乱数用のシードを固定(タイムスタンプ)する
        long curTimeSeed = System.currentTimeMillis();
        Random rnd = new Random(curTimeSeed);
        // Here toHaniji itself is excluded: values fall in fromHaniji..toHaniji-1.
        int hani = toHaniji - fromHaniji;

        int f;

        // hazureti is rejected here and, for later slots, in the duplicate check. For example, cnt
        // 3, range 0..5 and hazureti 2 give three distinct values from 0, 1, 3 and 4.
        ra[0] = rnd.nextInt(hani) + fromHaniji;
        while (ra[0] == hazureti) ra[0] = rnd.nextInt(hani) + fromHaniji;

        for (int i = 1; i < cnt; i++) {
            f = rnd.nextInt(hani) + fromHaniji;
            ra[i] = f;

            for (int ii = 0; ii < i; ii++) {
                if (ra[i] == ra[ii] || ra[i] == hazureti) {

                    i = i - 1;
                    break;
                }
            }
        }
        return ra;
    }

}
