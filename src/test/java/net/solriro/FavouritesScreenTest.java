/*
 * Abstract Robolectric tests that each app's subclass fills in with its favourites screen, its
 * player screen and its track count. Every test first marks favourites by tapping icons on a
 * freshly built player screen, which stores them in tap order. It then starts the favourites
 * screen through the manifest's launcher entry and checks rows, playback, repeat modes, lyrics and
 * removal. Row numbers here count positions in that list, not track numbers.
 */
package net.solriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The favourites screen's tests, run once per app: favourites are marked with the player
 * screen's own icons, then the favourites screen is started from its launcher entry.
 */
public abstract class FavouritesScreenTest<A extends AppCompatActivity> extends ScreenTest<A> {

    /**
     * The activity used to mark favourites, and the one expected to open when the last favourite
     * is removed.
     */
    private final Class<? extends Activity> playerClass;

    protected FavouritesScreenTest(Class<A> screenClass, Class<? extends Activity> playerClass, int nbSong) {
        super(screenClass, nbSong);
        this.playerClass = playerClass;
    }

    /** Taps the favourite icons of these tracks on the player screen, then closes it. */
    private void markOnThePlayer(int... tracks) {
        Activity player = Robolectric.buildActivity(playerClass).setup().get();
        for (int track : tracks) {
            // Each icon is found by the resource name addedornot plus the track number; tap order
            // becomes list order, so tapping 5, 2, 9 fills rows 1, 2, 3.
            player.findViewById(player.getResources().getIdentifier("addedornot" + track, "id", player.getPackageName())).performClick();
        }
        player.finish();
    }

    /** Starts the favourites screen from its own MAIN/LAUNCHER entry, as a launcher does. */
    private A startFromLauncher(int... favourites) {
        markOnThePlayer(favourites);
        // Limited to this app's package, so only its own launcher entries are compared with
        // screenClass.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0)) {
            if (entry.activityInfo.name.equals(screenClass.getName())) {
                launch.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                // Built with the launcher intent, so the screen receives the same intent a
                // launcher would give it.
                screen = Robolectric.buildActivity(screenClass, launch).setup().get();
                return screen;
            }
        }
        // Fails the test when the manifest declares no MAIN/LAUNCHER entry for the screen.
        throw new AssertionError("no launcher entry for " + screenClass.getName());
    }

    private void assertRows(String... titles) {
        // All 114 row slots are checked: with three titles, rows 1 to 3 must be visible with those
        // titles in order and rows 4 to 114 gone.
        for (int row = 1; row <= 114; row++) {
            boolean listed = row <= titles.length;
            assertEquals("row " + row, listed ? View.VISIBLE : View.GONE, view("linear_all_ch" + row).getVisibility());
            if (listed) assertEquals("row " + row, titles[row - 1], text("text_ch" + row));
        }
    }

    @Test
    public void startListsFavouritesInTheOrderAddedAndPlaysTheFirst() {
        // Tapped in the order 5, 2, 9, so row 1 holds track 5, which plays first.
        startFromLauncher(5, 2, 9);

        assertRows(string("song5"), string("song2"), string("song9"));
        assertEquals(5, trackPlaying());
        assertTrue(player(screen).isPlaying());
        assertTrue(highlighted(1));
        assertEquals(string("song5"), actionBarTitle());
    }

    @Test
    public void nextAndPreviousWrapOverTheFavourites() {
        startFromLauncher(5, 2, 9);

        click("next");
        assertEquals(2, trackPlaying());
        assertTrue(highlighted(2));
        assertEquals(string("song2"), actionBarTitle());
        // From track 9 in row 3, next wraps to track 5; previous from track 5 then wraps back to
        // track 9.
        click("next");
        click("next");
        assertEquals(5, trackPlaying());

        click("previous");
        assertEquals(9, trackPlaying());
        assertTrue(highlighted(3));
        assertEquals(string("song9"), actionBarTitle());
    }

    @Test
    public void endOfTrackUnderEachRepeatMode() {
        startFromLauncher(5, 2, 9);
        // Previous from the first favourite moves to the last, track 9, so the track's end tests
        // the wrap.
        click("previous");

        // album: the next favourite, wrapping after the last one
        idleFor(TRACK_MS + 500);
        assertEquals(5, trackPlaying());
        assertTrue(player(screen).isPlaying());
        assertTrue(highlighted(1));

        // random: another favourite
        click("btnrepeat");
        assertEquals("random", image("btnrepeat"));
        idleFor(TRACK_MS + 500);
        // Random skips the favourite that just ended, leaving 2 or 9.
        assertTrue(Arrays.asList(2, 9).contains(trackPlaying()));

        // single: the same favourite again
        int track = trackPlaying();
        click("btnrepeat");
        assertEquals("repeat_single", image("btnrepeat"));
        idleFor(TRACK_MS + 500);
        assertEquals(track, trackPlaying());
        assertTrue(player(screen).isPlaying());
    }

    @Test
    public void randomNextNeverPicksTheFavouriteJustPlayed() {
        startFromLauncher(5, 2, 9);
        click("btnrepeat");

        for (int i = 0; i < 20; i++) {
            int before = trackPlaying();
            // Alternating next and previous, every step in random mode must leave the current
            // favourite.
            click(i % 2 == 0 ? "next" : "previous");
            assertNotEquals(before, trackPlaying());
        }
    }

    @Test
    public void playPauseMuteAndSeekActOnTheFavourite() {
        startFromLauncher(5, 2);

        click("btnplay");
        assertFalse(player(screen).isPlaying());
        assertEquals("btnplay", image("btnplay"));
        click("btnplay");
        assertTrue(player(screen).isPlaying());

        click("muteunmute");
        // Mute set on one favourite must carry over to the player of the next.
        click("next");
        assertEquals(2, trackPlaying());
        assertEquals(0f, shadowOf(player(screen)).getLeftVolume(), 0f);
        assertEquals("mute", image("muteunmute"));

        idleFor(250);
        // The listener is called directly with fromUser true, as a drag would, asking for 7,000 ms
        // of the ten-second track.
        shadowOf((SeekBar) view("soundSeekBar")).getOnSeekBarChangeListener()
                .onProgressChanged((SeekBar) view("soundSeekBar"), 7_000, true);
        idleFor(250);
        assertEquals("00:07 / 00:10", text("positioncourante"));
    }

    @Test
    public void tappingARowPlaysThatFavouriteAndTheLyricsTabShowsIt() {
        startFromLauncher(5, 2, 9);

        // Row 3 holds track 9 because of the tap order 5, 2, 9.
        click("linear_all_ch3");
        assertEquals(9, trackPlaying());
        assertTrue(highlighted(3));
        assertEquals(string("song9"), actionBarTitle());

        click("linear_lyrics");
        assertEquals(View.GONE, view("linear_all_songs").getVisibility());
        assertEquals("\n" + string("parole9"), text("paroles"));
        // Previous while the lyrics tab is shown still updates the lyrics, here to track 2.
        click("previous");
        assertEquals("\n" + string("parole2"), text("paroles"));
    }

    @Test
    public void removingAFavouriteRedrawsTheListInOrder() throws Exception {
        startFromLauncher(5, 2, 9);

        // Removes row 2, track 2; the rows close up so track 9 moves to row 2, and the store keeps
        // 5 and 9 in order.
        click("supp_du_fav2");
        assertRows(string("song5"), string("song9"));
        assertEquals("تم حذف السورة من القائمة المفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("5", "9"), favourites());

        // Playback follows the redrawn list: next from 5 now skips the removed 2.
        click("next");
        assertEquals(9, trackPlaying());
    }

    @Test
    public void removingARowKeepsThePlayingFavouriteCurrent() {
        startFromLauncher(5, 2, 9);
        click("linear_all_ch2");

        // Removing row 1, track 5, shifts the playing track 2 up to row 1; the highlight and the
        // lyrics must follow it.
        click("supp_du_fav1");
        assertTrue(highlighted(1));
        click("linear_lyrics");
        assertEquals("\n" + string("parole2"), text("paroles"));
        click("linear_album");
        click("next");
        assertEquals(9, trackPlaying());

        // Row 2 is now the playing track 9; once it is removed the lyrics tab shows track 2, the
        // only favourite left.
        click("supp_du_fav2");
        click("linear_lyrics");
        assertEquals("\n" + string("parole2"), text("paroles"));
    }

    @Test
    public void removingTheLastFavouriteOpensThePlayerScreen() throws Exception {
        startFromLauncher(4);

        click("supp_du_fav1");
        // An emptied list opens the player screen and finishes this one.
        assertEquals(playerClass.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(favourites().isEmpty());
    }
}
