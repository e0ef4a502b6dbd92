// Stand-in for the Vungle SDK: a banner view, a plain coloured strip.
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {

    VungleBanner(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void renderAd() {}

    public void destroyAd() {}
}
