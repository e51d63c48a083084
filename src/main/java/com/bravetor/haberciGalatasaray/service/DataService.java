/*
 * Fetches comments, comment counts, site lists and RSS news from a remote JSON API through
 * UtilJSON, and keeps favorites and the user profile in the shared Main.settings preferences. Only
 * one instance exists, reached through getInstance. The network methods catch every exception and
 * return an empty list, zero or null instead of throwing, so callers must check results rather
 * than catch errors. Favorites live in one preference string in which each id is wrapped in
 * underscores, and addToFavorites, removeFromFavorites and isFavorite all read and rewrite that
 * same string.
 */
package com.bravetor.haberciGalatasaray.service;

import android.content.SharedPreferences;

import com.bravetor.haberciGalatasaray.activity.Main;
import com.bravetor.haberciGalatasaray.model.Comment;
import com.bravetor.haberciGalatasaray.model.News;
import com.bravetor.haberciGalatasaray.model.Site;
import com.bravetor.haberciGalatasaray.util.RssHandler;
import com.bravetor.haberciGalatasaray.util.UtilJSON;

import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;

public class DataService {
    /**
     * Base of every API request; each method appends an endpoint name and a query string to it.
     */
    private String apiUrl = "http://www.news-api.example/ahSite/";
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static DataService ourInstance = new DataService();

    private DataService() {
    }

    /**
     * Appends the id wrapped in underscores, so adding 5 and then 12 to an empty value gives
     * "_5__12_"; adding the same id twice stores it twice.
     */
    public void addToFavorites(String id) {
        SharedPreferences.Editor edit = Main.settings.edit();
        String fav = Main.settings.getString("favorites", "");
        fav=fav+"_"+id+"_";
        edit.putString("favorites",fav);
        edit.commit();
    }

    /**
     * Removes every "_id_" occurrence, so removing 5 from "_5__12_" leaves "_12_"; the id becomes
     * part of the regular expression handed to replaceAll.
     */
    public void removeFromFavorites(String id) {
        SharedPreferences.Editor edit = Main.settings.edit();
        String fav = Main.settings.getString("favorites", "");
        fav=fav.replaceAll("_"+id+"_","");
        edit.putString("favorites",fav);
        edit.commit();
    }

    /**
     * The surrounding underscores keep id 1 from matching inside "_12_".
     */
    public boolean isFavorite(String id) {
        String fav = Main.settings.getString("favorites", "");
        return fav.contains("_"+id+"_");
    }

    /**
     * Returns the raw underscore-delimited string, or an empty string when nothing has been saved.
     */
    public String getFavorites() {
        return Main.settings.getString("favorites", "");
    }

    public static DataService getInstance() {
        return ourInstance;
    }

    /**
     * The page URL is URL-encoded so its own query characters stay inside the parameter. If
     * UtilJSON returns null after its retries, entries.length() throws, the catch swallows it and
     * an empty list comes back; a missing field in any entry stops the loop but keeps the comments
     * parsed before it.
     */
    public List<Comment> getComments(String url) {
        List<Comment> result = new ArrayList<Comment>();
        try {
            JSONArray entries = UtilJSON.getJSONArray(apiUrl + "getCommentsByUrl?type=androGalatasaray&url=" + URLEncoder.encode(url,"UTF-8"));
            if (entries.length() > 0) {
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject post = entries.getJSONObject(i);
                    result.add(new Comment(post.getString("comment"), post.getString("fid"), post.getString("name"), post.getString("location")));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public Integer getCommentCount(String url) {
        Integer result = 0;
        try {
            JSONObject entry = UtilJSON.getJSONObject(apiUrl + "getCommentCountByUrl?type=androGalatasaray&url=" + URLEncoder.encode(url,"UTF-8"));
            // Reads the count nested under "rec"; on a null response or a missing key the
            // exception leaves result at 0.
            result = entry.getJSONObject("rec").getInt("count");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public List<Site> getSites(String cat) {
        // A null category falls back to "local", and cat is appended to the query without
        // encoding.
        if (cat == null) cat = "local";

        List<Site> result = new ArrayList<Site>();

        try {
            JSONArray entries = UtilJSON.getJSONArray(apiUrl + "getSitesV3?cat="+cat);
            if (entries.length() > 0) {
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject post = entries.getJSONObject(i);
                    // sites of type "sports" are left out of the "spor" category
                    if(cat.equals("spor") && post.getString("type").equals("sports")) continue;
                    result.add(new Site(post.getInt("id"), post.getString("label"), post.getString("encoding"), post.getString("title"), post.getString("link"), post.getString("item"), post.getString("pattern"), post.getString("replacement"), post.getString("url"), post.getString("cat"), post.getString("code"), post.getString("detailcat"), post.getString("type"), post.getInt("mainCategory")));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * ids is appended to the request without encoding, and entries and failures are handled as in
     * getSites but without the category filter.
     */
    public List<Site> getFavoriteSites(String ids) {


        List<Site> result = new ArrayList<Site>();

        try {
            JSONArray entries = UtilJSON.getJSONArray(apiUrl + "getSitesByIds?ids="+ids);
            if (entries.length() > 0) {
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject post = entries.getJSONObject(i);
                    result.add(new Site(post.getInt("id"), post.getString("label"), post.getString("encoding"), post.getString("title"), post.getString("link"), post.getString("item"), post.getString("pattern"), post.getString("replacement"), post.getString("url"), post.getString("cat"), post.getString("code"), post.getString("detailcat"), post.getString("type"), post.getInt("mainCategory")));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<News> getNews(Site site) {
        List<News> news = null;
        SAXParserFactory spf = SAXParserFactory.newInstance();
        try {
            // Turns off external entity loading, so the feed's XML cannot pull in outside
            // resources.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // the parser does not support these features
        }
        // The handler takes the site's title, link, item, pattern and replacement settings and
        // collects the News items while the SAX parser walks the feed.
        RssHandler handler = new RssHandler(site.getTitle(), site.getLink(), site.getItem(), site.getPattern(),
                site.getReplacement());
        HttpClient client = new DefaultHttpClient();
        try {
            SAXParser sp = spf.newSAXParser();
            HttpGet request = new HttpGet(site.getUrl());
            request.setHeader("User-Agent", "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
            // A null encoding or the placeholder "_" means UTF-8; otherwise the site's own charset
            // decodes the response body.
            String encoding = (site.getEncoding() == null || site.getEncoding().equals("_")) ? "UTF-8" : site.getEncoding();
            HttpResponse response = client.execute(request);
            InputStreamReader read = new InputStreamReader(response.getEntity().getContent(), encoding);
            InputSource inputSource = new InputSource(read);
            sp.parse(inputSource, handler);

            news = handler.getNews();
        } catch (Exception e) {
            e.printStackTrace();
            // On a failure part-way through the feed, the items parsed so far are still returned,
            // and null only when none were collected.
            news = handler.getNews().isEmpty() ? null : handler.getNews();
        } finally {
            // closes the connection, on success and on failure alike
            client.getConnectionManager().shutdown();
        }
        return news;
    }

    public boolean isLogged() {
        // A missing fid reads as "none", meaning not logged in; after saveUser with an empty fid
        // this returns true, because "" differs from "none".
        return !Main.settings.getString("fid", "none").equals("none");
    }

    public int saveUser(String name, String location, String fid) {
        try {
            String pic = "";
            // No picture URL is stored when fid is empty; a null fid throws here and the method
            // returns -1.
            if(!fid.equals("")) pic = "http://graph.facebook.com/"+fid+"/picture";
            SharedPreferences.Editor editor = Main.settings.edit();
            editor.putString("pic", pic);
            editor.putString("name", name);
            editor.putString("location", location);
            editor.putString("fid",fid);
            editor.commit();
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

}
