/*
 * Plain mutable holder for a timer's start-stop flag, its times and a maximum.
 */
package click.nobiru.mycommon;

class MyTimerClass {

    boolean startStopFlg = false;
    long startTime = 0;
    long endTime = 0;
    int intTime = 0;
    String strTime = "";
    int maxTime = 0;

}
