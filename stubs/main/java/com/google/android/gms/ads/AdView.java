/*
 * Stand-in for the ad SDK's AdView: the ad SDK is not served here and ad services are not
 * rebuilt. A plain empty view that the layout can inflate; loadAd shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
