/*
 * Builds list rows for Comment items, showing the comment text, a "name / location" label and an
 * avatar. The avatar comes from an ImageThreadLoader shared by all rows of this adapter. A bitmap
 * it returns at once is shown directly; otherwise a default user drawable is shown, and the
 * listener sets the bitmap when it arrives and asks the list to redraw.
 */
package com.bravetor.haberciGalatasaray.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.Comment;

import java.net.MalformedURLException;
import java.util.List;

public class CommentItemAdapter extends ArrayAdapter<Comment> {

    private static final String TAG = "CommentItemAdapter";
    private int resourceId = 0;
    private LayoutInflater inflater;
    private Context context;
    /**
     * One loader per adapter, so every row's image requests go through the same instance.
     */
    private ImageThreadLoader imageLoader = new ImageThreadLoader();

    public CommentItemAdapter(Context context, int textViewResourceId, List<Comment> commentItems) {
        super(context, 0, commentItems);
        resourceId = textViewResourceId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on each call; convertView is not reused.
        View view = inflater.inflate(resourceId, parent, false);

        final ImageView image;
        TextView userLabel;
        TextView commentText;
        try {
            image = (ImageView) view.findViewById(R.id.image);
            userLabel = (TextView) view.findViewById(R.id.userLabel);
            commentText = (TextView) view.findViewById(R.id.comment);

        } catch (ClassCastException e) {
            Log.e(TAG, "Your layout must provide an image and a text view with ID's icon and text.", e);
            throw e;
        }

        Comment comment = getItem(position);
        commentText.setText(comment.getComment());
        // The label reads like "Name / City", and a null part prints as "null".
        userLabel.setText(comment.getName() + " / " + comment.getLocation());
        Bitmap cachedImage = null;
        String imageurl = comment.getPic();
        // A null or empty picture URL skips the loader and falls through to the default drawable.
        if (imageurl != null && !imageurl.equals("")) {
            try {
                cachedImage = imageLoader.loadImage(imageurl,
                        new ImageThreadLoader.ImageLoadedListener() {
                            // Runs later with the downloaded bitmap, and notifyDataSetChanged
                            // makes the list call getView again for its visible rows.
                            public void imageLoaded(Bitmap imageBitmap) {
                                image.setImageBitmap(imageBitmap);
                                notifyDataSetChanged();
                            }
                        });
            } catch (MalformedURLException e) {
                Log.e(TAG, "Bad remote image URL: " + imageurl, e);
            }
        }
        // A null result means no bitmap was ready or the URL was malformed, so the placeholder
        // shows unless the listener replaces it later.
        if (cachedImage != null) {
            image.setImageBitmap(cachedImage);
        } else {
            image.setImageResource(R.drawable.user);
        }

        return view;
    }

}
