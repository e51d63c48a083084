/*
 * Activity that shows one news page in a WebView, driven by static fields that callers fill before
 * starting it. onCreate either hands the url to an outside app, when the active site's code asks
 * for that, or installs a WebViewClient and loads the page. The client shows a progress bar while
 * pages load, sends video links to an external player, and loads other links in place; for those
 * links it also updates the static url and refetches the comment count. The share and comment
 * actions read that url later, and onResume uses the showComments flag and Register.autoComment to
 * reopen the comment screens after the user returns.
 */
package com.bravetor.haberciGalatasaray.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.Site;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("SetJavaScriptEnabled")
public class SWebViewer extends BaseActivity {
	


    private WebView webView;
    /**
     * Set by the caller before launch. Only its code string is read here, to decide whether the
     * page opens in this view or in another app.
     */
    public static Site activeSite;
	/** Layout for the zoom controls, placed at the bottom of the content view. **/
   private static final FrameLayout.LayoutParams ZOOM_PARAMS =
           new FrameLayout.LayoutParams(
                   ViewGroup.LayoutParams.FILL_PARENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT,
                   Gravity.BOTTOM);

    
    /**
     * Set by addComment so that the next onResume opens the comment list. onResume clears it as it
     * opens the list, so returning from SaveComment shows the comments once.
     */
    public static boolean showComments = false;
    
    /**
     * The page to show, set before launch. A non-empty url takes precedence, and content is loaded
     * as inline HTML only when url is null or empty. url is also overwritten as the user follows
     * links inside the view.
     */
    public static String title = "";
    public static String url = "";
    public static String content = "";
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, because the window rejects feature
        // requests once content has been set.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        this.setContentView(R.layout.swebviewer);


        
        webView = (WebView) findViewById(R.id.swebview);
        
        // Sites whose code contains OPEN_IN_BROWSER are not shown here: the activity finishes and
        // passes url to whatever app handles ACTION_VIEW.
        if(activeSite!=null && activeSite.getCode()!=null && activeSite.getCode().contains("OPEN_IN_BROWSER")) {
        	finish();
        	 Intent tostart = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
             startActivity(tostart);
        } else {
	
	
        	WebViewClient client = new WebViewClient(){
        		// The progress layout is shown when each page starts and hidden on finish.
        		// INVISIBLE keeps its space in the layout.
        		@Override
        		public void onPageStarted(WebView view, String url, Bitmap favicon) {
        			super.onPageStarted(view, url, favicon);
        			((LinearLayout)findViewById(R.id.progressLayout)).setVisibility(View.VISIBLE);
        		}
        		
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					((LinearLayout)findViewById(R.id.progressLayout)).setVisibility(View.INVISIBLE);
				}

        	    @Override
        	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	    
        	    	if(url.contains(".mp4") || url.contains(".mov") || url.contains(".flv")) {
        	    		Intent intent = new Intent(Intent.ACTION_VIEW);
        	    		intent.setDataAndType(Uri.parse(url), "video/*");
        	    		startActivity(intent);
        	    	} else {
        	    		// Keeping the static url in step with the page shown means share, facebook
        	    		// and the count in onResume all use the page the user is now reading.
        	    		SWebViewer.url = url;
			        	webView.loadUrl(url);
			        	new LoadCommentCountTask().execute(url);
        	    	}
        	    	// Returning true means the load is handled here: by the video player or by the
        	    	// loadUrl call above.
        	    	return true;
        	    }

        	};
        
        	webView.setWebViewClient(client);
        
        	// The built-in zoom controls are attached to the bottom of the window's content frame
        	// and start hidden. Newer WebViews have no separate zoom controls and return null.
        	final View zoomControls = webView.getZoomControls();
        
            if (zoomControls != null) {
                FrameLayout contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
                contentView.addView(zoomControls, ZOOM_PARAMS);
                zoomControls.setVisibility(View.GONE);
            }

            loadNews();
	        
	        
	        WebSettings webSettings = webView.getSettings();
	        webSettings.setJavaScriptEnabled(true);
	        
	        loadAd();
	      
        }
        
    }
    
    
    @SuppressWarnings("unused")
	public void addComment(View v){
    	showComments = true;
    	SaveComment.url = webView.getUrl();
        if(dataService.isLogged()) {
        	Intent intent = new Intent(this, SaveComment.class);
        	startActivity(intent);
        } else if(v!=null) {
        	 Intent intent = new Intent(this, Register.class);
             startActivity(intent);
        }
    }
    
    protected void onResume() {
    	 super.onResume();
    	 // Each resume refetches the count for url, so a comment that was just saved shows up in
    	 // the button label.
    	 new LoadCommentCountTask().execute(url);
    	 // Register.autoComment is cleared here, so a finished registration leads into writing a
    	 // comment exactly once. Otherwise a pending showComments flag opens the list once and is
    	 // then cleared.
    	 if(Register.autoComment) {
    		 showComments = true;
    		 Register.autoComment = false;
    		 addComment(null);
    	 } else if(showComments){
    		 showComments = false;
    		 showComments(null);
    	 }
	}
    
    
    private void loadNews(){
    	if(url!=null && !url.equals("")){
    		webView.loadUrl(url);
    	}else {
    		// A null base URL means relative links inside content have no page to resolve against.
    		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    	}
    	
    }
    
    /**
     * Shares the current url and the page content through a share link opened with ACTION_VIEW. A
     * null url is shared as an empty string.
     */
    public void facebook(View v) {
    	String url = SWebViewer.url != null ? SWebViewer.url : "";
    	// Encoded into locals, so the static content keeps its plain text. UTF-8 is always
    	// supported, so the catch does not run in practice.
    	String text = content;
    	try {
			url = URLEncoder.encode(url, "UTF-8");
			text = URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	String urlstr = "http://m.facebook.com/sharer.php?u=" + url + "&t=" + text;
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr));
		startActivity(myIntent);
    }


	@Override
	public void share(View v) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(Intent.EXTRA_SUBJECT, "AndroGalatasaray");
	    intent.putExtra(Intent.EXTRA_TEXT, url);
	    startActivity(Intent.createChooser(intent, "Payla\u015f!"));
		
	}
	
	
	/**
	 * Passes the page currently shown in the WebView, rather than the static url, to CommentList
	 * through its static field before starting it.
	 */
	public void showComments(View v) {
		
		CommentList.url = webView.getUrl();
		Intent intent = new Intent(this, CommentList.class);
        startActivity(intent);
		
	}
	
	public void showCommentsOld(View v) {
		
		content = "<div id=\"fb-root\"></div><script>(function(d, s, id) {var js, fjs = d.getElementsByTagName(s)[0];if (d.getElementById(id)) {return;}js = d.createElement(s); js.id = id;js.src = \"//connect.facebook.net/en_US/all.js#xfbml=1\";fjs.parentNode.insertBefore(js, fjs);}(document, 'script', 'facebook-jssdk'));</script><div class=\"fb-comments\" data-href=\"example.com\" data-num-posts=\"2\" data-width=\"500\"></div>";
		
		
		// htmlEncode escapes url so that quotes in the link stay inside the href attribute.
		// String.valueOf turns a null url into the text 'null'. The embedded widget also replaces
		// the static content.
		content = "<div id='fb-root'></div><script src='http://connect.facebook.net/en_US/all.js#xfbml=1'></script><fb:comments href='" + TextUtils.htmlEncode(String.valueOf(url)) + "' num_posts='5' width='200'></fb:comments>";
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		
	}
	
	@Override
	public void goback(View v){
		if(webView.canGoBack()){
			webView.goBack();
		}else {
			super.goback(v);
		}
	}
	
	@Override
	public void refresh(View v){
		webView.reload();
	}
	

    /**
     * Fetches the comment count for urls[0] off the main thread, then writes it into the comment
     * button as 'Yorumlar (n)' on the main thread; for example, a result of 3 gives 'Yorumlar
     * (3)'.
     */
    private class LoadCommentCountTask extends AsyncTask<String, Void, Integer> {

		@Override
		protected Integer doInBackground(String... urls) {
			return dataService.getCommentCount(urls[0]);
		}
		
		
		@Override
		protected void onPreExecute() {
			
		}

		
		@Override
		protected void onPostExecute(Integer result) {
			Button commentButton = (Button) findViewById(R.id.commentBtn);
			commentButton.setText("Yorumlar (" + result + ")");
		}
	}
   
}
