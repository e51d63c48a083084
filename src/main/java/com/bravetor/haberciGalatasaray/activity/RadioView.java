/*
 * Plays the audio stream at the static url with an AAC decoder player behind a play button and a
 * stop button. The caller sets url before opening the screen. onCreate finds the views and builds
 * the handler only when url is set. start always stops any earlier player, then begins
 * asynchronous playback. The player's start and stop callbacks post their view changes through the
 * handler. Playback stops on pause, on destroy, and on Back or Home while a player exists.
 */
package com.bravetor.haberciGalatasaray.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bravetor.haberciGalatasaray.R;
import com.spoledge.aacdecoder.AACPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

public class RadioView extends BaseActivity implements PlayerCallback{
	/**
	 * Read by onCreate and start rather than passed in the intent, so it must be assigned before
	 * this activity is launched.
	 */
	public static String url;
	
	private MediaPlayer mediaPlayer = null;
	private AACPlayer aacPlayer;
	
	private ProgressBar progressBar;
	private Button playbtn;
	private Button stopbtn;
	
	/**
	 * Built in onCreate on the UI thread, so the runnables that the player callbacks post run
	 * there and may safely change the views.
	 */
	private Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	
		setContentView(R.layout.radioview);
		// With no url, the progress bar, buttons, handler and ad are all left unset.
		if( url != null ){
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			progressBar = (ProgressBar)findViewById(R.id.progress);
			
			playbtn = (Button)findViewById(R.id.playbtn);
			stopbtn = (Button)findViewById(R.id.stopbtn);
			
			handler = new Handler();
			loadAd();
		}
	}
	
	public void start(View view){
		try {
			// Stopping first means a repeated press of play never leaves two players feeding the
			// same stream.
			stop(null);
			aacPlayer = new AACPlayer( this, 1500, 700);
			aacPlayer.playAsync(url );
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void stop(View view){
		if(aacPlayer != null){
			aacPlayer.stop();
			aacPlayer = null;
		}
	}
	
	@Override
	protected void onPause() {
		stop(null);
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		stop(null);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While playing, the first Back or Home press only stops the player and consumes the key;
		// the next press reaches the default handling because aacPlayer is then null.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
						&& aacPlayer != null ) {
			stop(null);
			return true;
	    }
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shows the progress bar and swaps play for stop once the player reports it has started.
	 */
	public void playerStarted() {
		handler.post(new Runnable() {
			 public void run() {
				progressBar.setVisibility(View.VISIBLE);
				playbtn.setVisibility(View.INVISIBLE);
				stopbtn.setVisibility(View.VISIBLE);
			 }
		});
	}

	public void playerPCMFeedBuffer(boolean isPlaying, int audioBufferSizeMs,
			int audioBufferCapacityMs) {
		
	}

	
	/**
	 * Restores play and hides the progress bar and stop button, whatever the reason for stopping.
	 */
	public void playerStopped(int perf) {
		handler.post(new Runnable() {
			 public void run() {
				 progressBar.setVisibility(View.INVISIBLE);
				 playbtn.setVisibility(View.VISIBLE);
				 stopbtn.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void playerException(Throwable t) {
		
	}

}
