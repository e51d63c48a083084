/*
 * Offers the same stream screen as RadioView, except that playback starts as soon as onCreate
 * finds a url. Its AAC player callbacks are empty, so the buttons do not follow the player. It
 * also holds a second path on the platform MediaPlayer. In that path, initPlayer2 prepares a
 * player for the same url, and play2 and stop2 start and stop it while switching the buttons'
 * enabled state directly.
 */
package com.bravetor.haberciGalatasaray.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bravetor.haberciGalatasaray.R;
import com.spoledge.aacdecoder.AACPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

public class RadioViewOld extends BaseActivity implements PlayerCallback{
	public static String url;
	
	private MediaPlayer mediaPlayer = null;
	private AACPlayer aacPlayer;
	
	private ProgressBar progressBar;
	private Button playbtn;
	private Button stopbtn;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	
		setContentView(R.layout.radioview);
		// When url is null, no views are looked up and nothing starts.
		if( url != null ){
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			progressBar = (ProgressBar)findViewById(R.id.progress);
			
			playbtn = (Button)findViewById(R.id.playbtn);
			stopbtn = (Button)findViewById(R.id.stopbtn);
			
			// Begins playback immediately, without waiting for the play button.
			start(null);
		}
	}
	
	public void start(View view){
		try {
			// Ends any running AAC player so that only one is alive.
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
	
	
	/**
	 * Releases any earlier MediaPlayer before creating a new one. If setDataSource throws, the
	 * error is only printed and the new player keeps no source.
	 */
	private void initPlayer2(){
		
		
		
		if(mediaPlayer != null){
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public void play2(View view){
		try {
			// prepare() is the synchronous form, so the click waits until the stream is ready. A
			// press while already playing does nothing.
			if(!mediaPlayer.isPlaying()){
				mediaPlayer.prepare();
				mediaPlayer.start();
				progressBar.setVisibility(View.VISIBLE);
				playbtn.setEnabled(false);
				stopbtn.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void stop2(View view){
		try {
			// If stop throws, for example in a player state that does not allow it, the error is
			// printed and the buttons keep their current state.
			mediaPlayer.stop();
			progressBar.setVisibility(View.INVISIBLE);
			playbtn.setEnabled(true);
			stopbtn.setEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Left empty, so nothing on screen reacts to the AAC player's start, stop or errors.
	 */
	public void playerStarted() {
		
	}

	public void playerPCMFeedBuffer(boolean isPlaying, int audioBufferSizeMs,
			int audioBufferCapacityMs) {
		
	}

	public void playerStopped(int perf) {
		
	}

	public void playerException(Throwable t) {
		
	}

}
