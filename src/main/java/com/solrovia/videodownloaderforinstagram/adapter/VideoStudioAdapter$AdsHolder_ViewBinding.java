/*
 * Binds the ad row's nativeBanner frame by id when ButterKnife.bind runs in AdsHolder's
 * constructor, and clears that field again on unbind.
 */
package com.solrovia.videodownloaderforinstagram.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.solrovia.videodownloaderforinstagram.R;

public class VideoStudioAdapter$AdsHolder_ViewBinding implements Unbinder {
    private VideoStudioAdapter.AdsHolder target;

    public VideoStudioAdapter$AdsHolder_ViewBinding(VideoStudioAdapter.AdsHolder adsHolder, View view) {
        this.target = adsHolder;
        // Throws if the inflated item_ads view lacks a FrameLayout with this id.
        adsHolder.nativeBanner = Utils.findRequiredViewAsType(view, R.id.nativeBanner, "field 'nativeBanner'", FrameLayout.class);
    }

    public void unbind() {
        VideoStudioAdapter.AdsHolder adsHolder = this.target;
        // Because target is cleared here, a second unbind finds it null and throws
        // IllegalStateException.
        if (adsHolder != null) {
            this.target = null;
            adsHolder.nativeBanner = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
