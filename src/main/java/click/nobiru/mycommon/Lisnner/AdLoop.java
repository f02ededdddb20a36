package click.nobiru.mycommon.Lisnner;

/**
 * State of one ad loop. loopFlg is shared by every loop, so the stop button ends them all.
 */
public class AdLoop {
    public int count = 0;
    public boolean timeFlg = false;
    public long startTime = 0;
    public long endTime = 0;
    public int maxTime = 0;
    public int intTime = 0;
    public String strTime = "";
    public boolean adActivFlg = false;
    /**
     * Static, so creating a new AdLoop does not reset it.
     */
    public static boolean loopFlg = false;
}
