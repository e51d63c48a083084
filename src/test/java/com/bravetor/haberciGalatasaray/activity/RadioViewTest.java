/*
 * Checks through the radio screens that playing swaps the play button for the stop button and
 * progress indicator and that stopping swaps them back. It also checks that back and leaving the
 * screen while playing both stop the stream, and that the old radio screen asks for its stream as
 * soon as it opens.
 */
package com.bravetor.haberciGalatasaray.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.bravetor.haberciGalatasaray.AppTest;
import com.bravetor.haberciGalatasaray.R;

import org.junit.Test;

import stubserver.StubServer;

public class RadioViewTest extends AppTest {

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(RadioView radio, int id) {
        return radio.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits on the stop button alone, then requires the progress indicator to match it and the
     * play button to be its opposite. A playing radio shows stop and progress and hides play, and
     * a stopped one shows the reverse.
     */
    private void awaitPlaying(RadioView radio, boolean playing) throws InterruptedException {
        await(() -> shown(radio, R.id.stopbtn) == playing);
        assertEquals(playing, shown(radio, R.id.progress));
        assertEquals(!playing, shown(radio, R.id.playbtn));
    }

    @Test
    public void theRadioRowPlaysAndStopsItsStream() throws Exception {
        Main main = main();
        click(main, R.id.btn_4);
        tap(list(main), 0);
        RadioView radio = follow(main, RadioView.class);
        // Before Dinle is pressed, neither the stop button nor the progress indicator shows.
        assertFalse(shown(radio, R.id.stopbtn));
        assertFalse(shown(radio, R.id.progress));
        press(radio, "Dinle");
        awaitPlaying(radio, true);
        press(radio, "Durdur");
        awaitPlaying(radio, false);
    }

    @Test
    public void backWhilePlayingAndLeavingTheScreenStopIt() throws Exception {
        // The stream address is a static field, so it is set before the screen starts.
        RadioView.url = "http://localhost/radio.aac";
        RadioView radio = start(RadioView.class, null);
        press(radio, "Dinle");
        awaitPlaying(radio, true);
        // True means the screen used the back key itself; the lines after show that it stopped
        // playback instead of closing.
        assertTrue(radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        awaitPlaying(radio, false);
        assertFalse(radio.isFinishing());

        press(radio, "Dinle");
        awaitPlaying(radio, true);
        // Leaving the screen while it plays must stop the stream too.
        comeBack(radio);
        awaitPlaying(radio, false);
    }

    @Test
    public void theOldRadioScreenPlaysAsItOpens() throws Exception {
        RadioViewOld.url = "http://localhost/radio.aac?old";
        start(RadioViewOld.class, null);
        // StubServer.requests keeps the path with its query, so "?old" tells this screen's request
        // apart from the other tests' stream requests.
        await(() -> StubServer.requests.contains("/radio.aac?old"));
    }
}
