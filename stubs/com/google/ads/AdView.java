// Stand-in for the ad service's banner view (the ad service is not rebuilt here): a plain solid
// banner of the ad size that loads nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
        setBackgroundColor(Color.rgb(60, 60, 60));
    }

    public void loadAd(AdRequest request) {
    }
}
