/*
 * Checks the in-app web viewer. The page of a tapped news row loads with its comment count on the
 * comment button, and clicked links load in the same view with their own count. Video links go to
 * an outside player, and sites marked to open in a browser hand their page to an outside viewer.
 * The tests also cover the back, refresh, share and Facebook buttons and the old comments page,
 * all of which act on the current page address held in a static field.
 */
package com.bravetor.haberciGalatasaray.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.bravetor.haberciGalatasaray.AppTest;
import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.Site;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class SWebViewerTest extends AppTest {

    /**
     * Shadow of the page's WebView, which exposes the last loaded address, the history and the
     * counts of back and reload calls.
     */
    private static ShadowWebView page(SWebViewer web) {
        return shadowOf((WebView) web.findViewById(R.id.swebview));
    }

    /**
     * The comment button's label carries the count, as in "Yorumlar (1)".
     */
    private static String count(SWebViewer web) {
        return ((Button) web.findViewById(R.id.commentBtn)).getText().toString();
    }

    @Test
    public void thePageLoadsAndClickedLinksLoadWithTheirCommentCount() {
        Main main = main();
        // Posting one comment for haber/9.html before the viewer opens makes that link's count
        // read 1 later.
        SaveComment.url = "http://localhost/haber/9.html";
        press(start(SaveComment.class, null), "Gönder");
        settle();
        // The fourth row opens resmi.html, which has no comments yet.
        tap(list(main), 3);
        SWebViewer web = follow(main, SWebViewer.class);
        assertEquals("http://localhost/resmi.html", page(web).getLastLoadedUrl());
        assertEquals("Yorumlar (0)", count(web));

        WebViewClient client = page(web).getWebViewClient();
        // True means the viewer takes the link itself: it loads it, stores it as the current
        // address and fetches its count.
        assertTrue(client.shouldOverrideUrlLoading(null, "http://localhost/haber/9.html"));
        settle();
        assertEquals("http://localhost/haber/9.html", page(web).getLastLoadedUrl());
        assertEquals("http://localhost/haber/9.html", SWebViewer.url);
        assertEquals("Yorumlar (1)", count(web));

        // the video player takes the link, so the page does not load it too
        assertTrue(client.shouldOverrideUrlLoading(null, "http://localhost/gol.mp4"));
        Intent video = shadowOf(web).getNextStartedActivity();
        assertEquals("video/*", video.getType());
        assertEquals("http://localhost/gol.mp4", video.getDataString());
    }

    @Test
    public void openInBrowserSitesGoToAnOutsideViewer() {
        Main main = main();
        click(main, R.id.btn_5);
        tap(list(main), 0);
        SWebViewer web = follow(main, SWebViewer.class);
        // A site marked to open outside makes the viewer finish itself and send ACTION_VIEW with
        // the page address.
        assertTrue(web.isFinishing());
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://localhost/canli.html", outside.getDataString());

        // a site without a code opens in the viewer
        SWebViewer.activeSite = new Site(9, "Kodsuz", "_", "title", "link", "item", "_", "_", "_http://localhost/resmi.html",
                "galatasaray", null, "_", "news", 1);
        // The viewer loads canli.html, from the row opened above, rather than the address given in
        // this Site.
        assertEquals("http://localhost/canli.html", page(start(SWebViewer.class, null)).getLastLoadedUrl());
    }

    @Test
    public void buttonsWalkBackRefreshShareAndShowTheOldComments() {
        Main main = main();
        tap(list(main), 3);
        SWebViewer web = follow(main, SWebViewer.class);
        // Following haber/8.html makes it the address that share and comments use below.
        page(web).getWebViewClient().shouldOverrideUrlLoading(null, "http://localhost/haber/8.html");
        settle();
        // the host's WebView records the history of the pages that it showed
        page(web).pushEntryToHistory("http://localhost/resmi.html");
        page(web).pushEntryToHistory("http://localhost/haber/8.html");
        // With two pages in history, Geri steps back once in the page and keeps the screen open.
        press(web, "Geri");
        assertEquals(1, page(web).getGoBackInvocations());
        assertFalse(web.isFinishing());
        press(web, "Yenile");
        assertEquals(1, page(web).getReloadInvocations());

        // Share starts a chooser whose EXTRA_INTENT holds the send intent with the page address as
        // text.
        press(web, "Paylaş");
        Intent send = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost/haber/8.html", send.getStringExtra(Intent.EXTRA_TEXT));
        // The static content value becomes the shared title.
        SWebViewer.content = "Derbi & zafer";
        // Pressing twice yields the same link, so one press leaves the stored address and title
        // unchanged.
        for (int i = 0; i < 2; i++) {
            press(web, "Facebook");
            // Both values are URL-encoded: ":" becomes %3A, "/" becomes %2F, a space becomes "+"
            // and "&" becomes %26.
            assertEquals("http://m.facebook.com/sharer.php?u=http%3A%2F%2Flocalhost%2Fhaber%2F8.html&t=Derbi+%26+zafer",
                    shadowOf(web).getNextStartedActivity().getDataString());
        }

        // The old comments page is HTML loaded through loadDataWithBaseURL with an fb:comments tag
        // for the current address.
        web.showCommentsOld(null);
        assertTrue(page(web).getLastLoadDataWithBaseURL().data.contains("<fb:comments href='http://localhost/haber/8.html'"));
        // Once the old comments show, Geri closes the screen instead of stepping back.
        press(web, "Geri");
        assertTrue(web.isFinishing());
    }
}
