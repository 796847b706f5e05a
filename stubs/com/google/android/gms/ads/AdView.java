// Stand-in for the ad service's banner view (Google Mobile Ads is not served here): a loaded banner
// shows as a plain solid placeholder; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
    }
}
