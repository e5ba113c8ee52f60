/*
 * One shared instance that moves an AdView into the given frame, makes the frame visible and
 * requests a fresh ad.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts the ad views where the lists show them.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showNativeBanner(Activity activity, FrameLayout frame, AdView adView) {
        // A view can have only one parent, so addView would throw if the ad were still attached to
        // an earlier frame.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        frame.removeAllViews();
        frame.addView(adView);
        frame.setVisibility(FrameLayout.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
