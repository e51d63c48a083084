/*
 * Screen showing two banner ads; its home action resets the shared app service before opening
 * Main, and buyAdFree does nothing.
 */
package com.bravetor.haberciGalatasaray.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravetor.haberciGalatasaray.R;

public class AdPage extends BaseActivity {
	
	@Override
	public void gohome(View target) {
		appService.reset();
		Intent myIntent = new Intent(this,Main.class);
		startActivity(myIntent);
	}
	
	public void buyAdFree(View target){
		
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adpage);
        // Runs after setContentView because loadAds looks up both ad slots in the adpage layout.
        loadAds();
    }
}
