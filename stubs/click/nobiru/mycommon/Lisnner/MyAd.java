package click.nobiru.mycommon.Lisnner;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad services (AdMob, AdMob test, Amazon): no ad network is reached. dispAd
 * shows the activity's view that stands for the chosen ad and tells whether there was one.
 */
public class MyAd {
    Activity mActivity;
    int[] adIds;

    public MyAd(Context context, int admobId, int admobTestId, int amazonId) {
        mActivity = (Activity) context;
        adIds = new int[]{admobId, admobTestId, amazonId};
    }

    /**
     * @param adtype 0 AdMob, 1 AdMob test, 2 Amazon
     * @return true when the content view holds that ad's view, now shown
     */
    public boolean dispAd(int adtype) {
        View adView = mActivity.findViewById(adIds[adtype]);
        if (adView == null) {
            return false;
        }
        adView.setVisibility(View.VISIBLE);
        return true;
    }
}
