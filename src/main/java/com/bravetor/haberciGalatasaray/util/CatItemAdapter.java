/*
 * Builds list rows for Site items, each showing the site's label and icon. For sites whose main
 * category is 1 the row also shows a star checkbox, and tapping it adds the site to or removes it
 * from the DataService favorites. The row layout comes from the resource id given to the
 * constructor, not from the ArrayAdapter base.
 */
package com.bravetor.haberciGalatasaray.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.Site;
import com.bravetor.haberciGalatasaray.service.DataService;

import java.util.List;

public class CatItemAdapter extends ArrayAdapter<Site> {

    private static final String TAG = "CatItemAdapter";
    private int resourceId = 0;
    private LayoutInflater inflater;
    private Context context;
    private DataService dataService;

    public CatItemAdapter(Context context, int textViewResourceId, List<Site> siteItems, DataService dataService) {
        // 0 is passed to the base class because getView inflates resourceId itself.
        super(context, 0, siteItems);
        resourceId = textViewResourceId;
        this.dataService = dataService;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so no state carries
        // over from an earlier row.
        View view = inflater.inflate(resourceId, parent, false);

        ImageView icon;
        TextView textCat;
        try {
            icon = (ImageView) view.findViewById(R.id.icon);
            textCat = (TextView) view.findViewById(R.id.text);

        } catch (ClassCastException e) {
            Log.e(TAG, "Your layout must provide an image and a text view with ID's icon and text.", e);
            throw e;
        }

        Site site = getItem(position);
        textCat.setText(site.getLabel());
        icon.setImageResource(site.getIconId());
        if (site.getMainCategory() == 1) {

            CheckBox starCheck = (CheckBox) view.findViewById(R.id.starcheck);
            // The id is copied into a final string so the click listener can still use it after
            // getView returns.
            final String sid = site.getId().toString();
            starCheck.setChecked(dataService.isFavorite(sid));
            starCheck.setVisibility(View.VISIBLE);
            starCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cbox = (CheckBox) view;
                    // By the time onClick runs the box has already toggled, so checked means the
                    // user has just starred the site.
                    if (cbox.isChecked()) {
                        dataService.addToFavorites(sid);
                    } else {
                        dataService.removeFromFavorites(sid);
                    }
                }
            });
        }

        return view;
    }

}
