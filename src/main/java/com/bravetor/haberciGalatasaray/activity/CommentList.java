/*
 * Lists the comments for the article whose address sits in the static url, loading them on a
 * background task each time the screen resumes. The Add button opens SaveComment when dataService
 * reports a login, or Register otherwise. When Register.autoComment is set, the next resume goes
 * straight to addComment instead of reloading.
 */
package com.bravetor.haberciGalatasaray.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravetor.haberciGalatasaray.Constants;
import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.Comment;
import com.bravetor.haberciGalatasaray.util.CommentItemAdapter;

import java.util.List;

public class CommentList extends BaseActivity {
	/**
	 * Callers must set this before starting the screen; addComment hands it on to SaveComment.url.
	 */
	public static String url="";
	private ListView itemlist;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commentlist);
        itemlist = (ListView)findViewById(R.id.itemlist);
    }
    
    
    @Override
    protected void onResume() {
    	super.onResume();
   
    	if (Register.autoComment){
    		// Cleared first so the following resume reloads the list; the null target means a user
    		// still not logged in is not sent back to Register.
    		Register.autoComment=false;
    		addComment(null);
    	}else {    	
    		 new LoadCommentsTask().execute(url);
    	}
    }
    

    
    
    private class LoadCommentsTask extends AsyncTask<String, Void, List<Comment>> {
    	@Override
    	protected List<Comment> doInBackground(String... urls) {
    		// Ignores its argument and reads the static url field.
    		return dataService.getComments(url);
    	}
    	@Override
    	protected void onPreExecute() {	
         dialog = ProgressDialog.show(CommentList.this,
        		 Constants.title,"Yorumlar Yükleniyor..", true,false);       
    }

    @Override
    protected void onPostExecute(List<Comment> result) {
    	 
    	 itemlist.setAdapter(new CommentItemAdapter(CommentList.this, R.layout.commentitem, result));
    	 // An empty list shows a prompt to write the first comment.
    	 if (result.size()==0)
    		 ((TextView)findViewById(R.id.commentText)).setText("Bu habere ilk yorumu siz yapın.");
    	 // Closes the dialog opened in onPreExecute.
    	 dialog.dismiss();
    	     	
    }
    }
    public void addComment(View target){
    	 SaveComment.url = url;
    	 if (dataService.isLogged()){
		 Intent myIntent = new Intent(this,SaveComment.class);
		 startActivity(myIntent);
    	 }
     else {
    	 if (target!=null){
    	 Intent myIntent = new Intent(this,Register.class);
		 startActivity(myIntent);
    	 }
     }
    }	
    

}
