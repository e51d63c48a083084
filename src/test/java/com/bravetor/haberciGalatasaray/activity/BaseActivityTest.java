/*
 * Robolectric tests of behaviour shared by the app's screens: the options menu, the common buttons
 * (close, share, refresh, back, home), the feedback and comment forms posting to StubServer, the
 * share screen's link building, and the ad banners. Each test opens screens through AppTest's
 * start, main and follow, and runs pending background work with settle. A check made before settle
 * therefore sees the state while a send is still in flight. Input for Feedback, SaveComment and
 * Share is set in their static fields before the screen starts, and some assertions read those
 * fields afterwards.
 */
package com.bravetor.haberciGalatasaray.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravetor.haberciGalatasaray.AppTest;
import com.bravetor.haberciGalatasaray.Constants;
import com.bravetor.haberciGalatasaray.R;
import com.google.ads.AdView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class BaseActivityTest extends AppTest {

    /**
     * Reads the most recently shown alert, so calling it right after a menu click checks the
     * dialog that click opened.
     */
    private static String alertText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void menuShowsAboutAndHelpAndGoesToTheMainMenu() {
        Main main = main();
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        // The menu has four items. This test clicks three of them; R.id.feedback is clicked in
        // feedbackFromTheMenuPostsTheFormAndCloses.
        assertEquals(4, menu.size());
        shadowOf(main).clickMenuItem(R.id.help);
        assertTrue(alertText().startsWith("AndroGalatasaray'i kullanmak oldukça kolay."));
        shadowOf(main).clickMenuItem(R.id.about);
        assertTrue(alertText().startsWith("AndroGalatasaray web üzerindeki"));
        shadowOf(main).clickMenuItem(R.id.mainMenu);
        // follow asserts that the next started activity is Main, so this fails if mainMenu starts
        // anything else.
        follow(main, Main.class);
    }

    @Test
    public void sharedButtonsCloseShareRefreshGoBackAndHome() {
        Main main = main();
        press(main, "Kapat");
        // "Kapat" moves the task to the back rather than finishing the activity.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        press(main, "Paylaş");
        // The share intent arrives wrapped in a chooser, and the actual send intent is the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("AndroGalatasaray ile tüm haberleri istediğin yerden takip et.", send.getStringExtra(Intent.EXTRA_TEXT));

        tap(list(main), 0);
        NewsList news = follow(main, NewsList.class);
        press(news, "Yenile");
        // Refreshing starts a fresh NewsList. "Geri" below finishes the current screen instead of
        // starting one.
        follow(news, NewsList.class);
        press(news, "Ana Sayfa");
        follow(news, Main.class);
        press(news, "Geri");
        assertTrue(news.isFinishing());
    }

    @Test
    public void feedbackFromTheMenuPostsTheFormAndCloses() {
        // Set before Feedback starts, because the form's content field opens with this text
        // (asserted below).
        Feedback.preMessage = "Liste açılmıyor";
        Main main = main();
        shadowOf(main).clickMenuItem(R.id.feedback);
        Feedback feedback = follow(main, Feedback.class);
        EditText content = (EditText) feedback.findViewById(R.id.content);
        assertEquals("Liste açılmıyor", content.getText().toString());
        ((EditText) feedback.findViewById(R.id.email)).setText("okur@example.com");
        // The "&" checks that the text reaches the server whole: the stub must receive "Liste
        // açılmıyor & donuyor", not a value cut at the ampersand.
        content.append(" & donuyor");
        press(feedback, "Gönder");
        // sent off the main thread: the screen closes once the server has it
        assertFalse(feedback.isFinishing());
        settle();
        // The stub appends each post it receives, so the last entry is the one this press sent.
        Map<String, String> sent = StubServer.messages.get(StubServer.messages.size() - 1);
        assertEquals("okur@example.com", sent.get("email"));
        assertEquals("Liste açılmıyor & donuyor", sent.get("content"));
        assertEquals("androGalatasaray", sent.get("category"));
        assertTrue(feedback.isFinishing());
        // After a successful send the preset message is emptied, so the next Feedback form does
        // not start with it.
        assertEquals("", Feedback.preMessage);
    }

    @Test
    public void formsThatCannotBeSentStayOpenWithTheirText() throws Exception {
        main();
        SaveComment.url = "http://localhost/haber/7.html";
        List<Activity> forms = asList(start(Feedback.class, null), start(SaveComment.class, null));
        // With the server stopped, every send below fails. The finally block restarts it because
        // servers() runs only once per class, and later tests need the server running.
        StubServer.stop();
        try {
            for (Activity form : forms) {
                ((EditText) form.findViewById(R.id.content)).setText("Kayıp olmasın");
                press(form, "Gönder");
                settle();
                assertFalse(form.isFinishing());
                // A failed send shows Constants.sendError as a toast, keeps the form open and
                // keeps the typed text.
                assertEquals(Constants.sendError, ShadowToast.getTextOfLatestToast());
                assertEquals("Kayıp olmasın", ((EditText) form.findViewById(R.id.content)).getText().toString());
            }
        } finally {
            StubServer.start();
        }
        // A failed comment send leaves the page address set earlier in SaveComment.url unchanged.
        assertEquals("http://localhost/haber/7.html", SaveComment.url);
    }

    @Test
    public void shareScreenShowsTheTitleAndSharesEncodedOnEveryPress() {
        Share.title = "Derbi zaferi";
        Share.url = "http://localhost/haber/1.html";
        Share.content = "Galatasaray & derbi";
        Share share = start(Share.class, null);
        assertEquals("Derbi zaferi", ((TextView) share.findViewById(R.id.title)).getText().toString());
        // Expected link: u is the page address percent-encoded (":" becomes %3A, "/" becomes %2F),
        // and t is the content form-encoded (space becomes "+", "&" becomes %26).
        String facebook = "http://m.facebook.com/sharer.php?u=http%3A%2F%2Flocalhost%2Fhaber%2F1.html&t=Galatasaray+%26+derbi";
        // Pressing twice must yield the identical link both times, so the first press must not
        // consume or re-encode the values.
        for (int i = 0; i < 2; i++) {
            press(share, "Facebook");
            assertEquals(facebook, shadowOf(share).getNextStartedActivity().getDataString());
        }
        press(share, "Twitter");
        assertEquals("http://twitter.com/share?url=http%3A%2F%2Flocalhost%2Fhaber%2F1.html&via=androGalatasaray&text=Galatasaray+%26+derbi",
                shadowOf(share).getNextStartedActivity().getDataString());
    }

    private static void assertBanner(Activity activity, int layout) {
        LinearLayout ads = (LinearLayout) activity.findViewById(layout);
        // Exactly one child, and it is an AdView.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void bannersShowInTheScreensAndTheAdPageSkipsHome() {
        Main main = main();
        tap(list(main), 0);
        NewsList news = follow(main, NewsList.class);
        // The main screen's list is still usable after follow. Row 3 opens SWebViewer, and after
        // btn_4 row 0 opens RadioView.
        tap(list(main), 3);
        SWebViewer web = follow(main, SWebViewer.class);
        click(main, R.id.btn_4);
        tap(list(main), 0);
        for (Activity activity : asList(main, news, web, follow(main, RadioView.class)))
            assertBanner(activity, R.id.adLayout);

        AdPage page = start(AdPage.class, null);
        assertBanner(page, R.id.adLayout);
        assertBanner(page, R.id.adLayoutTop);
        // "Geç" on the ad page goes straight to Main.
        press(page, "Geç");
        follow(page, Main.class);
    }
}
