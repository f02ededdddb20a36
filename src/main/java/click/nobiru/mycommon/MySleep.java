/*
 * Plain mutable holder for a sleep's start and end flags and its timings.
 */
package click.nobiru.mycommon;

class MySleep {
    boolean sleepStartFlg=false;
    boolean sleepEnd=false;
    long startTime = 0;
    long endTime = 0;
    long sleepTime = 0;
}
