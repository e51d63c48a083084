/*
 * Tests NewsList against feeds served by StubServer. Each source lists its items' titles in feed
 * order, with Turkish characters intact, and tapping an item opens SWebViewer on that item's link.
 * Also checks that recreating the activity mid-load dismisses the old progress dialog while the
 * new instance still fills its list, and that an unreadable feed ends in an alert.
 */
package com.bravetor.haberciGalatasaray.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.webkit.WebView;

import com.bravetor.haberciGalatasaray.AppTest;
import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.Site;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class NewsListTest extends AppTest {

    @Test
    public void aSourceListsItsFeedInItsEncodingAndItemsOpenInTheWebViewer() {
        Main main = main();
        tap(list(main), 0);
        NewsList news = follow(main, NewsList.class);
        // The ampersand in the second title arrives as a plain character.
        assertEquals(asList("Galatasaray derbiyi kazandı", "Transfer: yeni forvet & imzayı attı",
                "Şampiyonlar Ligi kadrosu açıklandı"), labels(news));
        tap(list(news), 1);
        SWebViewer web = follow(news, SWebViewer.class);
        // Item 1 opens its link, haber/2.html, in the viewer's WebView.
        assertEquals("http://localhost/haber/2.html", shadowOf((WebView) web.findViewById(R.id.swebview)).getLastLoadedUrl());
        assertEquals("Galatasaray Haberleri", SWebViewer.activeSite.getLabel());

        tap(list(main), 1);
        assertEquals(asList("Aslan golü attı: İstanbul'da şölen", "Işıklar altında çılgın maç"),
                labels(follow(main, NewsList.class)));
        tap(list(main), 2);
        NewsList mobile = follow(main, NewsList.class);
        assertEquals(asList("Mobil: antrenman notları", "Mobil: sakatlık raporu"), labels(mobile));
        tap(list(mobile), 0);
        // Here the tap only sets SWebViewer.url; the test does not follow the started activity.
        assertEquals("http://localhost/mobil/11.html", SWebViewer.url);

        // turned while loading: the old screen's dialog goes with it, the new screen lists the feed
        ActivityController<NewsList> loading = Robolectric.buildActivity(NewsList.class).setup();
        // Taken before settle, while the load is still pending.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        loading.recreate();
        assertFalse(dialog.isShowing());
        settle();
        // NewsList.activeSite is still the mobile source from the last tap, which has two items.
        assertEquals(2, list(loading.get()).getCount());

        // a feed that cannot be read tells so
        NewsList.activeSite = new Site(8, "Kayıp", "_", "title", "link", "item", "_", "_", "http://localhost/feeds/yok.xml",
                "galatasaray", "_", "_", "news", 1);
        // The alert comes from start alone, because start already settles the load.
        start(NewsList.class, null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Veri kaynağına bağlanamıyor."));
    }
}
