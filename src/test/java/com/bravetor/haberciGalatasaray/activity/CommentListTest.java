/*
 * Tests the comment flow against StubServer. A signed-in reader opens an item of the first source
 * in SWebViewer, sees the comment count on its button, writes a comment through SaveComment, and
 * finds it in CommentList with name, location and the picture fetched by ImageThreadLoader. Also
 * checks that an empty comment is sent as a single space, that "Vazgeç" closes the form without
 * sending, and that the loader caches what it fetched and rejects an address without a scheme.
 */
package com.bravetor.haberciGalatasaray.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravetor.haberciGalatasaray.AppTest;
import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.Comment;
import com.bravetor.haberciGalatasaray.service.DataService;
import com.bravetor.haberciGalatasaray.util.ImageThreadLoader;

import java.net.MalformedURLException;
import java.util.List;

import org.junit.Test;

public class CommentListTest extends AppTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A signed-in reader on an item of the first source. */
    private SWebViewer page(Main main, int item) {
        DataService.getInstance().saveUser("Ayşe", "İzmir", "2002");
        tap(list(main), 0);
        NewsList news = follow(main, NewsList.class);
        tap(list(news), item);
        return follow(news, SWebViewer.class);
    }

    @Test
    public void aWrittenCommentShowsInTheListAndTheCount() throws Exception {
        Main main = main();
        SWebViewer web = page(main, 2);
        // A page with no comments shows "Yorumlar (0)", and its CommentList shows the
        // first-comment prompt instead of rows.
        press(web, "Yorumlar (0)");
        CommentList empty = follow(web, CommentList.class);
        assertEquals("Bu habere ilk yorumu siz yapın.", text(empty.getWindow().getDecorView(), R.id.commentText));

        press(web, "Yorum Yaz");
        SaveComment save = follow(web, SaveComment.class);
        ((EditText) save.findViewById(R.id.content)).setText("Harika maç");
        press(save, "Gönder");
        // sent off the main thread: the screen closes once the server has it
        assertFalse(save.isFinishing());
        settle();
        assertTrue(save.isFinishing());
        // The count on the button is checked only after the viewer has been paused and resumed;
        // only then does it read "Yorumlar (1)".
        comeBack(web);
        assertEquals("Yorumlar (1)", ((Button) web.findViewById(R.id.commentBtn)).getText().toString());
        CommentList comments = follow(web, CommentList.class);
        View row = list(comments).getAdapter().getView(0, null, list(comments));
        assertEquals("Harika maç", text(row, R.id.comment));
        // The row label joins name and location with " / ".
        assertEquals("Ayşe / İzmir", text(row, R.id.userLabel));
        ImageView picture = (ImageView) row.findViewById(R.id.image);
        // the writer's picture replaces the user placeholder once it is loaded
        await(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.user);
        // The loaded picture is 50 pixels wide, the same width the loader test below gets for the
        // same kind of address.
        assertEquals(50, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void anEmptyCommentIsSentAsASpaceAndGiveupSendsNothing() {
        Main main = main();
        SWebViewer web = page(main, 0);
        press(web, "Yorum Yaz");
        // Sent with the content field left empty.
        press(follow(web, SaveComment.class), "Gönder");
        settle();
        press(web, "Yorum Yaz");
        SaveComment giveup = follow(web, SaveComment.class);
        ((EditText) giveup.findViewById(R.id.content)).setText("vazgeçtim");
        press(giveup, "Vazgeç");
        assertTrue(giveup.isFinishing());
        List<Comment> sent = DataService.getInstance().getComments("http://localhost/haber/1.html");
        // The empty comment was stored as " ". It is still the last one, so the "vazgeçtim" text
        // typed before "Vazgeç" was never sent.
        assertEquals(" ", sent.get(sent.size() - 1).getComment());
        assertEquals("http://graph.facebook.com/2002/picture", sent.get(0).getPic());
        // An empty fid yields an empty picture address, not a graph URL ending in "//picture".
        assertEquals("", new Comment("x", "", "y", "z").getPic());
    }

    @Test
    public void pictureLoaderKeepsWhatItLoadedAndRefusesABadAddress() throws Exception {
        ImageThreadLoader loader = new ImageThreadLoader();
        try {
            // No scheme, so new URL throws before any thread starts, and the listener is never
            // reached.
            loader.loadImage("graph.facebook.com/5/picture", bitmap -> fail());
            fail("a bad address was taken");
        } catch (MalformedURLException e) {
            // as the adapter expects
        }
        Bitmap[] loaded = new Bitmap[1];
        // The first request is not cached, so loadImage returns null and the bitmap arrives later
        // through the listener. await allows up to five seconds for it.
        assertNull(loader.loadImage("http://graph.facebook.com/5/picture", bitmap -> loaded[0] = bitmap));
        await(() -> loaded[0] != null);
        // The second request is served from the cache: it returns the same bitmap object, and the
        // listener, which would fail the test, is not called.
        assertSame(loaded[0], loader.loadImage("http://graph.facebook.com/5/picture", bitmap -> fail()));
        assertEquals(50, loaded[0].getWidth());
    }
}
