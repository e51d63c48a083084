/*
 * Downloads a URL with a fixed browser-like User-Agent, joins the lines of the body and parses
 * them as a JSON array or object, retrying on any failure. The one-argument methods start with
 * RETRY_COUNT retries, and each failed attempt calls itself with one fewer. Only the last failure
 * is printed. When every attempt fails the result is null, which callers must handle.
 */
package com.bravetor.haberciGalatasaray.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class UtilJSON {

    /**
     * Counts retries after the first attempt, so 3 means up to four requests in total; it is
     * public and not final, so changing it affects every later call.
     */
    public static int RETRY_COUNT=3;

    public static JSONArray getJSONArray(String urlstr) {
          return getJSONArray(urlstr,RETRY_COUNT);
    }

    public static JSONObject getJSONObject(String urlstr) {
        return getJSONObject(urlstr,RETRY_COUNT);
    }

    public static JSONArray getJSONArray(String urlstr,int retry) {
        JSONArray result = null;
        // Each attempt gets a fresh client, and during a retry the failed attempt's client stays
        // open until the nested call returns and its finally block runs.
        HttpClient client = new DefaultHttpClient();
        try {
            HttpGet request = new HttpGet(urlstr);
            request.setHeader("User-Agent",
                    "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
            HttpResponse response = client.execute(request);
            InputStreamReader read = new InputStreamReader(response.getEntity()
                    .getContent(), "UTF-8");
            BufferedReader in = new BufferedReader(read);
            StringBuilder total = new StringBuilder();
            // The newlines that readLine strips are not put back, and JSON parsing doesn't need
            // them between tokens.
            for(String str;(str = in.readLine())!=null;) {
                total.append(str);
            }
            in.close() ;
            result = new JSONArray(total.toString());
        } catch (Exception e) {
            // Trace with retry 3: attempts run with 3, 2, 1 and 0. If the attempt at 0 also fails,
            // its stack trace is printed and null travels back up through each level.
            if(retry>0){
                result = getJSONArray(urlstr,retry-1);
            } else {
                e.printStackTrace();
            }

        } finally {
            // closes the connection, on success and on failure alike
            client.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Follows the same download, retry and null-on-failure path as getJSONArray, but parses the
     * body as a single JSON object.
     */
    public static JSONObject getJSONObject(String urlstr,int retry) {
        JSONObject result = null;
        HttpClient client = new DefaultHttpClient();
        try {
            HttpGet request = new HttpGet(urlstr);
            request.setHeader("User-Agent",
                    "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
            HttpResponse response = client.execute(request);
            InputStreamReader read = new InputStreamReader(response.getEntity()
                    .getContent(), "UTF-8");
            BufferedReader in = new BufferedReader(read);
            StringBuilder total = new StringBuilder();
            for(String str;(str = in.readLine())!=null;) {
                total.append(str);
            }
            in.close() ;
            result = new JSONObject(total.toString());
        } catch (Exception e) {
            if(retry>0){
                result = getJSONObject(urlstr,retry-1);
            } else {
                e.printStackTrace();
            }

        } finally {
            // closes the connection, on success and on failure alike
            client.getConnectionManager().shutdown();
        }
        return result;
    }



}
