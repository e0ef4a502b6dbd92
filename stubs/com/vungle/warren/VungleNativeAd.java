// Stand-in for the Vungle SDK: a native ad renders a plain coloured view.
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class VungleNativeAd {

    private final Context context;

    VungleNativeAd(Context context) {
        this.context = context;
    }

    public View renderNativeView() {
        View view = new View(context);
        view.setBackgroundColor(Color.GRAY);
        view.setMinimumHeight((int) (250 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    public void finishDisplayingAd() {}
}
