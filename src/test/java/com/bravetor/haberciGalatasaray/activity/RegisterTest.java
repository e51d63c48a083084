/*
 * Checks the sign-in screen from both sides. Signing in from a page's comment button finishes the
 * screen, marks the reader as logged in and saves profile fields to the app settings, and the
 * comment then sent carries that profile's name and picture. A saved session offers sign-out and
 * clears the stored token. Profile answers without a location save a space, and answers that are
 * not JSON change nothing already saved.
 */
package com.bravetor.haberciGalatasaray.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bravetor.haberciGalatasaray.AppTest;
import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.Comment;
import com.bravetor.haberciGalatasaray.service.DataService;
import com.facebook.android.Facebook;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTest {

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Register register, int id) {
        return ((TextView) register.findViewById(id)).getText().toString();
    }

    @Test
    public void aReaderSignsInFromThePageAndTheCommentScreenFollows() throws Exception {
        Main main = main();
        click(main, R.id.btn_4);
        tap(list(main), 1);
        SWebViewer web = follow(main, SWebViewer.class);
        press(web, "Yorum Yaz");
        // a closed sign-in screen no longer hears of a sign-in
        Register closed = Robolectric.buildActivity(Register.class).setup().pause().stop().destroy().get();
        Register register = follow(web, Register.class);
        press(register, "Facebook ile giriş yap");
        // The screen closes itself once the sign-in is done; awaiting covers a finish that comes
        // later.
        await(register::isFinishing);
        // The destroyed screen still shows its first prompt after the live screen's sign-in.
        assertEquals("Yorum yapabilmek için Facebook ile giriş yapın.", text(closed, R.id.txt));
        assertTrue(DataService.getInstance().isLogged());
        // The location saved here comes from the signed-in profile's answer.
        assertEquals("İstanbul", Main.settings.getString("location", null));

        comeBack(web);
        press(follow(web, SaveComment.class), "Gönder");
        settle();
        // Comments are kept per page address; index 0 is the one just sent from the comment
        // screen.
        Comment sent = DataService.getInstance().getComments("http://localhost/tv.html").get(0);
        assertEquals("Ali Yılmaz", sent.getName());
        // The picture link is built from the profile's id.
        assertEquals("http://graph.facebook.com/1001/picture", sent.getPic());
    }

    @Test
    public void aSavedSessionSignsOutWithTheLogoutTexts() throws Exception {
        Main main = main();
        // A session with a stored token makes the screen open signed in, so it offers Çıkış yap.
        Facebook session = new Facebook(Register.APP_ID);
        session.setAccessToken("saved");
        SessionStore.save(session, main);
        Register register = start(Register.class, null);
        press(register, "Çıkış yap");
        // The connecting text shows at once, and the retry text replaces it only later.
        assertEquals("Bağlanıyor...", text(register, R.id.txt));
        await(() -> text(register, R.id.txt).equals("Lütfen tekrar deneyin.. "));
        assertEquals("Facebook ile giriş yap", text(register, R.id.login));
        // False means the sign-out removed the stored token.
        assertFalse(SessionStore.restore(session, main));
    }

    @Test
    public void profilesWithoutLocationSaveASpaceAndOtherAnswersSaveNothing() {
        main();
        Register register = start(Register.class, null);
        // Calls the profile listener directly: with no location field, a single space is saved and
        // the id lands under fid.
        register.new MeRequestListener().onComplete("{\"id\":\"77\",\"name\":\"Can\"}");
        settle();
        assertEquals(" ", Main.settings.getString("location", null));
        assertEquals("77", Main.settings.getString("fid", null));
        assertTrue(register.isFinishing());

        Register again = start(Register.class, null);
        // A non-JSON answer still finishes the screen, and the name saved before stays "Can", so
        // nothing was overwritten.
        again.new MeRequestListener().onComplete("<html>Hata</html>");
        settle();
        assertTrue(again.isFinishing());
        assertEquals("Can", Main.settings.getString("name", null));

        Register failed = start(Register.class, null);
        // The error goes to the auth listeners of open screens, and the text shows it after the
        // fixed prefix.
        SessionEvents.onLoginError("iptal");
        assertEquals("Problem oluştu, tekrar deneyiniz: iptal", text(failed, R.id.txt));
    }
}
