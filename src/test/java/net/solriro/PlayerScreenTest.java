/*
 * Abstract Robolectric tests of each app's player screen, which lists its tracks in up to 114 row
 * slots and plays track 1 on launch. The subclass supplies the screen class, the track count and
 * its own connectivity check, while screen, click, image, trackPlaying and the other helpers are
 * inherited from ScreenTest. Tests drive the screen through its views, menu items and key events,
 * wait with idleFor so tracks end and periodic updates run, and read state back from images,
 * texts, the MediaPlayer shadow and the favourites store.
 */
package net.solriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The player screen's tests, run once per app: each app's SoundActivityTest names its own
 * activity and number of tracks, and hands over its player.
 */
public abstract class PlayerScreenTest<A extends AppCompatActivity> extends ScreenTest<A> {

    protected PlayerScreenTest(Class<A> screenClass, int nbSong) {
        super(screenClass, nbSong);
    }

    /**
     * Each app provides its own check; the last test runs it against Robolectric's connectivity
     * shadow.
     */
    protected abstract boolean isInternetConnected(Context context);

    @Test
    public void startPlaysTrackOneWithTheListShown() {
        start();

        assertTrue(player(screen).isPlaying());
        assertEquals(1, trackPlaying());
        assertEquals(string("song1"), actionBarTitle());
        // With nbSong tracks, rows 1 to nbSong are shown and the rest of the 114 hidden, and only
        // row 1 is highlighted.
        for (int row = 1; row <= 114; row++) {
            assertEquals("row " + row, row <= nbSong ? View.VISIBLE : View.GONE, view("linear_all_ch" + row).getVisibility());
            assertEquals("row " + row, row == 1, highlighted(row));
        }
        idleFor(1_000);
        // One second into the ten-second test track, the label reads 00:01 before the total.
        assertEquals("00:01 / 00:10", text("positioncourante"));
    }

    @Test
    public void playPauseTogglesPlayerIconAndBanner() {
        start();

        click("btnplay");
        assertFalse(player(screen).isPlaying());
        assertEquals("btnplay", image("btnplay"));
        // While paused the banner is the still banner2 image, and it is unchanged a second later.
        assertEquals("banner2", image("banner"));
        idleFor(1_000);
        assertEquals("banner2", image("banner"));

        click("btnplay");
        assertTrue(player(screen).isPlaying());
        assertEquals("btnpause", image("btnplay"));
        idleFor(250);
        // Once playing again, within 250 ms the banner shows one of the banner_playing_ frames.
        assertTrue(image("banner").startsWith("banner_playing_"));
    }

    @Test
    public void nextAndPreviousMoveHighlightTitleAndLyrics() {
        start();

        click("next");
        click("next");
        assertEquals(3, trackPlaying());
        assertTrue(player(screen).isPlaying());
        assertTrue(highlighted(3));
        assertFalse(highlighted(1));
        assertEquals(string("song3"), actionBarTitle());

        click("linear_lyrics");
        // Previous while the lyrics tab is open updates the title and the lyrics together.
        click("previous");
        assertEquals(2, trackPlaying());
        assertEquals(string("song2"), actionBarTitle());
        assertEquals("\n" + string("parole2"), text("paroles"));
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        start();

        // Previous on track 1 wraps to the last track, and next from there back to track 1.
        click("previous");
        assertEquals(nbSong, trackPlaying());
        assertTrue(highlighted(nbSong));
        assertEquals(string("song" + nbSong), actionBarTitle());

        click("next");
        assertEquals(1, trackPlaying());
        assertTrue(highlighted(1));
    }

    @Test
    public void repeatButtonCyclesAlbumRandomSingle() {
        start();
        assertEquals("repeat_album", image("btnrepeat"));

        // Each tap moves the mode on: album, random, single, then album again.
        click("btnrepeat");
        assertEquals("random", image("btnrepeat"));
        click("btnrepeat");
        assertEquals("repeat_single", image("btnrepeat"));
        click("btnrepeat");
        assertEquals("repeat_album", image("btnrepeat"));
    }

    @Test
    public void endOfTrackUnderEachRepeatMode() {
        start();

        // album: the next track, wrapping after the last one
        idleFor(TRACK_MS + 500);
        assertEquals(2, trackPlaying());
        assertTrue(player(screen).isPlaying());
        assertTrue(highlighted(2));
        // Two previous taps go 2, 1, then wrap to nbSong, so the next ending tests the wrap to 1.
        click("previous");
        click("previous");
        assertEquals(nbSong, trackPlaying());
        idleFor(TRACK_MS + 500);
        assertEquals(1, trackPlaying());

        // single: the same track again
        click("btnrepeat");
        click("btnrepeat");
        idleFor(TRACK_MS + 500);
        assertEquals(1, trackPlaying());
        assertTrue(player(screen).isPlaying());
        // The replay restarts from the beginning: the position rounds down to 0 seconds.
        assertEquals(0, player(screen).getCurrentPosition() / 1000);

        // random: another track
        click("btnrepeat");
        click("btnrepeat");
        idleFor(TRACK_MS + 500);
        assertNotEquals(1, trackPlaying());
        assertTrue(player(screen).isPlaying());
    }

    @Test
    public void randomNeverPicksTheTrackJustPlayed() {
        start();
        click("btnrepeat");

        // One hundred alternating steps in random mode; each must change the track and stay within
        // 1 to nbSong.
        for (int i = 0; i < 100; i++) {
            int before = trackPlaying();
            click(i % 2 == 0 ? "next" : "previous");
            assertNotEquals(before, trackPlaying());
            assertTrue(trackPlaying() >= 1 && trackPlaying() <= nbSong);
        }
    }

    @Test
    public void muteIsKeptAcrossTrackChanges() {
        start();

        click("muteunmute");
        assertEquals(0f, shadowOf(player(screen)).getLeftVolume(), 0f);
        assertEquals("mute", image("muteunmute"));

        // Track 2 gets a new player, which must start at volume 0; the track's end then moves
        // album mode on to track 3.
        click("next");
        assertEquals(0f, shadowOf(player(screen)).getLeftVolume(), 0f);
        idleFor(TRACK_MS + 500);
        assertEquals(3, trackPlaying());
        assertEquals(0f, shadowOf(player(screen)).getLeftVolume(), 0f);
        assertEquals("mute", image("muteunmute"));

        // Unmuting restores full volume 1 and the unmute icon.
        click("muteunmute");
        assertEquals(1f, shadowOf(player(screen)).getLeftVolume(), 0f);
        assertEquals("unmute", image("muteunmute"));
    }

    @Test
    public void draggingTheSeekBarSeeksThePlayer() {
        start();
        idleFor(250);
        SeekBar bar = (SeekBar) view("soundSeekBar");
        // Laying the bar out with exactly 1,000 px between its paddings makes each pixel a
        // thousandth of the track.
        bar.layout(0, 0, 1000 + bar.getPaddingLeft() + bar.getPaddingRight(), 40);

        long now = SystemClock.uptimeMillis();
        // Down at 500 px, drag to 600 px and release: 600 of 1,000 px on a ten-second track is a
        // seek to 6 s.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + 500, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getPaddingLeft() + 600, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getPaddingLeft() + 600, 20, 0));

        idleFor(250);
        assertEquals(6, player(screen).getCurrentPosition() / 1000);
        assertEquals("00:06 / 00:10", text("positioncourante"));
    }

    @Test
    public void labelShowsHoursOnlyForLongTracks() {
        // Every MediaPlayer reports 3,725,000 ms, that is 1 h 2 min 5 s, so the total reads
        // 1:02:05.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_725_000, 0));
        start();

        idleFor(65_000);
        // Positions under an hour keep the mm:ss form, 65 s giving 01:05, while the total over an
        // hour shows an unpadded hour.
        assertEquals("01:05 / 1:02:05", text("positioncourante"));
    }

    @Test
    public void tappingARowPlaysThatTrack() {
        start();

        click("linear_all_ch5");
        assertEquals(5, trackPlaying());
        assertTrue(player(screen).isPlaying());
        assertTrue(highlighted(5));
        assertFalse(highlighted(1));
        assertEquals(string("song5"), actionBarTitle());

        // Next continues from the tapped track, 5 to 6.
        click("next");
        assertEquals(6, trackPlaying());
    }

    @Test
    public void everyTrackChangeReleasesThePlayersItReplaces() {
        List<MediaPlayer> created = new ArrayList<MediaPlayer>();
        // Records every MediaPlayer the screen creates, so each replaced one can be checked
        // afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        start();

        click("next");
        click("previous");
        click("linear_all_ch5");
        // Next, previous, a row tap and a track end each replace the player; the end moves 5 to 6.
        idleFor(TRACK_MS + 500);
        assertEquals(6, trackPlaying());
        for (MediaPlayer player : created) {
            // Every player but the current one must have been released, which puts its shadow in
            // the END state.
            if (player != player(screen)) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void favouriteIconAddsAndRemovesByTrackNumber() throws Exception {
        start();

        // Icons are named by track number, so addedornot7 toggles track 7 wherever it sits in the
        // list.
        click("addedornot7");
        assertEquals("logo_added_true", image("addedornot7"));
        assertEquals("تمت إضافة السورة إلى القائمة المفضلة", ShadowToast.getTextOfLatestToast());
        click("addedornot3");
        // The store lists favourites in tap order, 7 then 3, not by number.
        assertEquals(Arrays.asList("7", "3"), favourites());

        // A second tap on the same icon removes that track and turns the icon back.
        click("addedornot7");
        assertEquals("logo_added_false", image("addedornot7"));
        assertEquals("تم حذف السورة من القائمة المفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("3"), favourites());
    }

    @Test
    public void favouritesAreStillMarkedWhenTheScreenOpensAgain() {
        start();
        click("addedornot4");
        click("addedornot2");
        screen.finish();

        // A fresh screen must read the marks back from the store, since the first screen is
        // finished.
        start();
        assertEquals("logo_added_true", image("addedornot4"));
        assertEquals("logo_added_true", image("addedornot2"));
        // An untapped track stays unmarked.
        assertEquals("logo_added_false", image("addedornot3"));
    }

    @Test
    public void lyricsTabShowsTheCurrentLyricsAndSongsTabBringsTheListBack() {
        start();
        click("next");

        click("linear_lyrics");
        // The two tabs swap the visibility of the lyrics panel and the song list.
        assertEquals(View.VISIBLE, view("linear_paroles").getVisibility());
        assertEquals(View.GONE, view("linear_all_songs").getVisibility());
        assertEquals("\n" + string("parole2"), text("paroles"));

        click("linear_album");
        assertEquals(View.GONE, view("linear_paroles").getVisibility());
        assertEquals(View.VISIBLE, view("linear_all_songs").getVisibility());
        // Coming back to the list keeps the highlight on the playing track's row.
        assertTrue(highlighted(2));
    }

    @Test
    public void actionBarHomeClosesAndMenuItemMinimises() {
        start();

        // The minimise menu item starts the home screen but leaves this screen running and
        // playing.
        shadowOf(screen).clickMenuItem(screen.getResources().getIdentifier("minimise", "id", screen.getPackageName()));
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(screen.isFinishing());
        assertTrue(player(screen).isPlaying());

        // The action-bar home item finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOffersToMinimiseOrExit() {
        start();

        // Back does not finish the screen; it shows the minimise-or-exit dialog.
        pressBack();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("btn_minimise", "id", screen.getPackageName())).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(screen.isFinishing());

        pressBack();
        dialog = ShadowDialog.getLatestDialog();
        // Back again shows the dialog, and its exit button finishes the screen.
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("btn_exit", "id", screen.getPackageName())).performClick();
        assertTrue(screen.isFinishing());
    }

    private void pressBack() {
        // Sends both halves of a press, since Activity acts on Back only when the key comes up.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void closingStopsBothLoopsAndReleasesThePlayer() {
        // Built through a controller so the test can drive pause, stop and destroy itself.
        org.robolectric.android.controller.ActivityController<A> controller = Robolectric.buildActivity(screenClass).setup();
        screen = controller.get();
        MediaPlayer playing = player(screen);
        // Half a second lets the screen's loops run before it closes.
        idleFor(500);

        controller.pause().stop().destroy();
        // After destroy the screen holds no player, and the old one is released.
        assertNull(player(screen));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        String banner = image("banner");
        // Two seconds with no banner change show the banner loop stopped with the screen.
        idleFor(2_000);
        assertEquals(banner, image("banner"));
    }

    @Test
    public void internetIsConnectedWhenANetworkIsUpOrComingUp() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A connected Wi-Fi network counts as online.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(isInternetConnected(context));
        // So does a mobile network that is still connecting.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(isInternetConnected(context));
        // No active network means offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(isInternetConnected(context));
    }
}
