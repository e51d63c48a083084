/*
 * Tests the Main screen. Covered: the launcher entry with its first-run and new-version dialogs,
 * the category buttons that swap the site list and disable the active one, the favourite stars and
 * DataService's underscore-wrapped favourite ids, and where each row leads. Alert checks count
 * only non-progress dialogs shown so far, in the order they appeared, so indexes 0 and 1 are the
 * about text and the update notice.
 */
package com.bravetor.haberciGalatasaray.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravetor.haberciGalatasaray.AppTest;
import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.service.DataService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTest {

    /**
     * ShadowDialog keeps every dialog shown during the test. Progress dialogs are dropped so that
     * loading screens do not shift the counts.
     */
    private static List<AlertDialog> alerts() {
        List<AlertDialog> alerts = new ArrayList<AlertDialog>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (!(d instanceof ProgressDialog)) alerts.add((AlertDialog) d);
        return alerts;
    }

    private static String message(AlertDialog alert) {
        return shadowOf(alert).getMessage().toString();
    }

    @Test
    public void launcherShowsAboutOnFirstRunThenEachNewVersionInfoOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Main.class.getName(), launch.getComponent().getClassName());
        start(Main.class, launch);
        // On the first start exactly one alert appears, the about text, and the "first" setting
        // becomes "not".
        assertEquals(1, alerts().size());
        assertTrue(message(alerts().get(0)).startsWith("AndroGalatasaray web üzerindeki"));
        assertEquals("not", Main.settings.getString("first", "none"));

        // A second launch. Its version check runs as a background task, so no new alert appears
        // until settle.
        Main later = Robolectric.buildActivity(Main.class, launch).setup().get();
        // the version server is asked off the main thread
        assertEquals(1, alerts().size());
        settle();
        AlertDialog update = alerts().get(1);
        assertEquals("Yeni sürümde canlı skorlar var.", message(update));
        // The shown version, 3, is stored, so the third start below adds no alert and the count
        // stays at 2.
        assertEquals(3, Main.settings.getInt("version", 0));
        // The negative button opens the update page with ACTION_VIEW and closes the dialog.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        Intent link = shadowOf(later).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost/guncelle.html", link.getDataString());
        assertFalse(update.isShowing());

        main();
        assertEquals(2, alerts().size());
    }

    @Test
    public void categoryButtonsListTheirSitesWithTheActiveOneDisabled() {
        Main main = main();
        // The default category lists five sites. Rows 1 and 2 carry the sports and mobile icons.
        assertEquals(asList("Galatasaray Haberleri", "Türkçe Spor Gazetesi", "Mobil Haber", "Resmi Site",
                "Köşe Yazarları"), labels(main));
        assertEquals(R.drawable.sports, icon(list(main), 1));
        assertEquals(R.drawable.mobile, icon(list(main), 2));
        // The button of the active category is disabled, and moving to another category enables it
        // again.
        assertFalse(main.findViewById(R.id.btn_1).isEnabled());

        click(main, R.id.btn_2);
        // spor leaves out the site of type sports
        assertEquals(asList("Spor Haberleri"), labels(main));
        assertFalse(main.findViewById(R.id.btn_2).isEnabled());
        assertTrue(main.findViewById(R.id.btn_1).isEnabled());
        click(main, R.id.btn_4);
        assertEquals(asList("GS Radyo", "GS TV"), labels(main));
        click(main, R.id.btn_5);
        assertEquals(asList("Canlı Skor"), labels(main));
        click(main, R.id.btn_6);
        assertEquals(asList("Fikstür"), labels(main));
        assertFalse(main.findViewById(R.id.btn_6).isEnabled());

        // The "activeCat" extra picks the category at start; "gs_kose" lists only the columnist
        // site, and btn_1 is enabled because it is no longer active.
        Main sub = start(Main.class, new Intent().putExtra("activeCat", "gs_kose"));
        assertEquals(asList("Yazar Köşesi"), labels(sub));
        assertTrue(sub.findViewById(R.id.btn_1).isEnabled());
    }

    private static int icon(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // getCreatedFromResId identifies which drawable resource the row's icon was built from.
        return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    private static CheckBox star(ListView list, int position) {
        return (CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.starcheck);
    }

    @Test
    public void starsKeepFavouritesWhichGo3Lists() {
        Main main = main();
        // Clicks on rows 0, 1, 0: row 0 is starred and then unstarred, and row 1 stays starred.
        star(list(main), 0).performClick();
        star(list(main), 1).performClick();
        star(list(main), 0).performClick();
        assertFalse(star(list(main), 0).isChecked());
        assertTrue(star(list(main), 1).isChecked());
        // only main-category sites have a star
        assertEquals(View.GONE, star(list(main), 4).getVisibility());

        // The favourites category lists only row 1's site, "Türkçe Spor Gazetesi".
        click(main, R.id.btn_3);
        assertEquals(asList("Türkçe Spor Gazetesi"), labels(main));
        assertFalse(main.findViewById(R.id.btn_3).isEnabled());
    }

    @Test
    public void favouriteIdsAreWrappedSoOneDoesNotMatchInsideAnother() {
        main();
        DataService data = DataService.getInstance();
        // "2" is added twice. After removing "2", exactly "_12_" is left, and "1" is not a
        // favourite even though it appears inside "12".
        data.addToFavorites("2");
        data.addToFavorites("12");
        data.addToFavorites("2");
        assertFalse(data.isFavorite("1"));
        data.removeFromFavorites("2");
        assertEquals("_12_", data.getFavorites());
        // Id 12 resolves to the single site "Yazar Köşesi".
        assertEquals("Yazar Köşesi", data.getFavoriteSites(data.getFavorites()).get(0).getLabel());
        assertEquals(1, data.getFavoriteSites(data.getFavorites()).size());
    }

    @Test
    public void rowsOpenTheWebViewerNewsListSubCategoryOrRadio() {
        Main main = main();
        // Tapping a row sets SWebViewer's static url and activeSite before the viewer starts.
        tap(list(main), 3);
        assertEquals("http://localhost/resmi.html", SWebViewer.url);
        assertEquals("Resmi Site", SWebViewer.activeSite.getLabel());
        follow(main, SWebViewer.class);
        tap(list(main), 0);
        assertEquals("Galatasaray Haberleri", NewsList.activeSite.getLabel());
        follow(main, NewsList.class);
        // Row 4 opens another Main that shows its sub-category.
        tap(list(main), 4);
        assertEquals(asList("Yazar Köşesi"), labels(follow(main, Main.class)));

        click(main, R.id.btn_4);
        tap(list(main), 0);
        // In the radio category, row 0 sets RadioView.url to the stream address before RadioView
        // starts.
        assertEquals("http://localhost/radio.aac", RadioView.url);
        follow(main, RadioView.class);
    }
}
