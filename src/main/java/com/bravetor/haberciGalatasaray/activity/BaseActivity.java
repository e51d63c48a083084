/*
 * Shared base for the app's screens. Every screen gets the appService and dataService instances, a
 * dialog field that subclasses fill while loading, banner ad loading into layout slots, the
 * options menu and alert dialogs. Menu picks go to about, help, feedback or gohome; about and help
 * pass fixed text to alertUpdate, and problem offers a way into the Feedback screen.
 */
package com.bravetor.haberciGalatasaray.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.bravetor.haberciGalatasaray.Constants;
import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.service.AppService;
import com.bravetor.haberciGalatasaray.service.DataService;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public abstract class BaseActivity extends Activity  {

	
	
	 /**
	  * Both come from getInstance when each screen object is built, so all screens share one
	  * service object of each kind.
	  */
	 protected AppService appService = AppService.getInstance();
	 protected DataService dataService = DataService.getInstance();
	 /**
	  * Subclasses such as CommentList set this when a load starts and dismiss it when the load
	  * ends.
	  */
	 protected ProgressDialog dialog;
	 
	 
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) 
	    {
	        return super.onKeyDown(keyCode, event);
	    }
	 
	 
	 /**
	  * A load still running when this screen goes would dismiss its dialog after the window is
	  * gone, which throws; dismissed here, the later dismiss does nothing.
	  */
	 @Override
	 protected void onDestroy() {
		 if (dialog != null) dialog.dismiss();
		 super.onDestroy();
	 }

	 protected AdView adView;  
	    
	 /**
	  * The current layout must hold a LinearLayout with id adLayout, or the cast result is null
	  * and removeAllViews throws; clearing it first makes a repeat call replace the banner instead
	  * of adding a second one.
	  */
	 protected void loadAd(){
 	    adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
		layout.removeAllViews();
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}
	 
	
	/**
	 * Needs both adLayout and adLayoutTop in the current layout; each slot gets its own AdView and
	 * its own request, since one view can only sit in one parent.
	 */
	protected void loadAds() {
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		AdView adView2 = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
		LinearLayout layout2 = (LinearLayout)findViewById(R.id.adLayoutTop);
		layout.removeAllViews();
		layout2.removeAllViews();
		layout.addView(adView);
		layout2.addView(adView2);
		adView.loadAd(new AdRequest());
		adView2.loadAd(new AdRequest());
	}

	 /**
	  * Removes every key in the given preferences and writes them with commit; any exception is
	  * only printed, so callers cannot tell a failed clear.
	  */
	 protected void clearPrefs(SharedPreferences settings) {
		 SharedPreferences.Editor edit = settings.edit();
		 try {
			 edit.clear();
			 edit.commit();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	 }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu, menu);
	        return true;
	    }
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        boolean result=true;
	        switch (item.getItemId()) {
	            case R.id.about:
	                about();
	                break;
	            case R.id.help:
	                help();
	                break;
	            case R.id.feedback:
	                feedback();
	                break;
	            case R.id.mainMenu:
	                // Passes null because gohome does not use its view argument.
	                gohome(null);
	                break;
	            default:
	                result=super.onOptionsItemSelected(item);
	                break;
	        }
	        return result;
	    }
	    
	    public void buyAdFree(){
	    	
	    }
	    
	    public void close(View target){
	    	// Sends the whole task to the background without finishing this activity, so it is
	    	// still there when the user comes back.
	    	moveTaskToBack(true);
	    }
	    public void gohome(View target){
			appService.reset();
			// No intent flags are set, so the screens opened so far stay below Main in the back
			// stack.
			Intent myIntent = new Intent(BaseActivity.this,Main.class);
			startActivity(myIntent);
	    }

	    public void refresh(View target){
	    	// Starts a new instance of the same screen class; this one is not finished and stays
	    	// beneath it.
	    	startActivity(new Intent(this, this.getClass()));
	    }
	    public void goback(View target){
	       this.finish();
	    }
	    // info is either a plain message or "buttonLabel##link##message"
	    protected void alertUpdate(String info){
 	    	
 	    	AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
 	    	String url=null; 
 	    	String title = null;
 	    	String message = info;
 	    	// Any info containing "##" needs at least three parts, since part 2 is read; for
 	    	// "Open##someUri##New version" the button reads "Open", it opens "someUri" and the
 	    	// message is "New version".
 	    	if (info.contains("##")){
 	    		message = info.split("##")[2];
 	    		url = info.split("##")[1];
 	    		title = info.split("##")[0];
 	    	}
 	    	// The dialog title is always Constants.title; the parsed first part only labels the
 	    	// extra button, and because the dialog is not cancelable only its buttons close it.
 	    	builder.setMessage(message)
 	    		   .setTitle(Constants.title)
 	    		   .setCancelable(false)
 	    		   .setPositiveButton("Kapat", new DialogInterface.OnClickListener() {
 	    		  public void onClick(DialogInterface dialog, int id) {
 	    		dialog.cancel();
 	    		   }
 	    		  });
 	    	
 	    	if (title!=null) {
 	    	// Copied into a final local so the anonymous listener below can capture it.
 	    	final String link = url;
 	    	builder.setNegativeButton(title, new DialogInterface.OnClickListener() {
 	    		public void onClick(DialogInterface dialog, int id) {		 		     
 	    			// ACTION_VIEW lets whichever installed app handles the parsed link open it.
 	    			Intent myIntent =
 	    				new Intent(Intent.ACTION_VIEW, Uri.parse(link));
 	    			startActivity(myIntent);
 	    			dialog.cancel();
 	    		}
 	    			});
 	    	}

 	    	AlertDialog alert = builder.create();
 	    	alert.show();
 	    	
 	    }
	    private void feedback() {
			// preMessage is not set here, so the form shows whatever Feedback.preMessage holds at
			// that moment.
			Intent myIntent = new Intent(BaseActivity.this,com.bravetor.haberciGalatasaray.activity.Feedback.class);
			startActivity(myIntent);
	    }
	    protected void myAccount(){}
	    public void share(View view){	
			// Offers a fixed plain-text subject and message through the system chooser.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "AndroGalatasaray");
			sendIntent.putExtra(Intent.EXTRA_TEXT,"AndroGalatasaray ile tüm haberleri istediğin yerden takip et.");
			startActivity(Intent.createChooser(sendIntent, "Paylaş!"));
	    }
	    
	    protected void register(){
	    	
	    }
	    
	    protected void about(){
	    	alertUpdate("AndroGalatasaray web üzerindeki Galatasaray ile ilgili tüm haber kaynaklarını " +
	    			"'en hızlı ve sade' şekilde android telefonunuza getiriyor. " +
	    			"Üstelik artık tüm haberlere yorum yapabileceksiniz."+
	    			" AndroGalatasaray'i geliştirmeye devam ediyoruz, görüş ve önerileriniz bizim için çok önemli." +
	    			" Market yorumlarından yada Görüş/Öneri bölümünden istek ve önerilerinizi iletebilirsiniz.");
	    } 
	   
	    
	    protected void help(){
	    	alertUpdate("AndroGalatasaray'i kullanmak oldukça kolay. " +
	    			"Haber kaynakları ve bölümlerini tıklayarak haber listelerine ulaşıyorsunuz." +
	    			" Ayrıca sık kullandığınız kaynakları yıldız tıklayarak favorilerinize ekleyebilirsiniz. " +
	    			"Tüm haberlere yorum yapabilirsiniz. " +
	    			"Yorum yapabilmek için bir kereliğine Facebook ile giriş yapmanız yeterli. " +
	    			"Facebook ile ilgili hiçbir özel bilginiz alınmamakta, sadece yorumlarda isim ve resminiz görünecek.");
	    }
	    
	    
	    
	    protected void exit(){
	    	
	    }
	    
	    protected void problem()
	    {
	    	// Default message for a failed data load; the one-argument form builds the dialog.
	    	problem("Veri kaynağına bağlanamıyor. Lütfen internet bağlantınızı kontrol edip tekrar deneyiniz. Sorun devam etmekte ise Menü'deki 'Hata Bildir' bölümünden sorunu bize bildiriniz.");
	    }
	    protected void problem(String info){
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	// Not cancelable: Close dismisses the dialog and finishes this screen, while Report
	    	// Bug opens Feedback and leaves this screen open.
	    	builder.setMessage(info)
	    		   .setCancelable(false)
	    		   .setPositiveButton("Close", new DialogInterface.OnClickListener() {
	    		       public void onClick(DialogInterface dialog, int id) {
	    		                dialog.cancel();
	    		                finish();
	    		           }
	    		       })
	    		       .setNeutralButton("Report Bug", new DialogInterface.OnClickListener() {
	    	    		       public void onClick(DialogInterface dialog, int id) {
	    	    		                dialog.cancel();
	    	    		                feedback();
	    	    		           }
	    	    		       });
	    	AlertDialog alert = builder.create();
	    	alert.show();
	    }
	    private void otherApps() {
           
            Intent myIntent =
                new Intent(Intent.ACTION_VIEW,
                           Uri.parse("http://market.android.com/search?q=pub:ExamplePublisher"));
            startActivity(myIntent);
        
        }
	   
		
	 

}
