/*
 * Plain holder of a four-int array and two zeroed int counters.
 */
package click.nobiru.mycommon;

class ColorData {
    int[] color = new int[4];
    int cycleCnt = 0;
    int trgetNum = 0;
    ColorData() {
    }
}
