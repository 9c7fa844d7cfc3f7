package net.solriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The player screen's jobs, run once per app: each app's SoundActivityTest names its own
 * activity and number of tracks, and hands over its player.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerScreenTest<A extends AppCompatActivity> {

    /** Simulated length of every track. */
    protected static final int TRACK_MS = 10_000;

    private final Class<A> screenClass;
    private final int nbSong;
    protected A screen;

    protected PlayerScreenTest(Class<A> screenClass, int nbSong) {
        this.screenClass = screenClass;
        this.nbSong = nbSong;
    }

    protected abstract MediaPlayer player(A screen);

    @Before
    public void simulateMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
    }

    protected A start() {
        screen = Robolectric.buildActivity(screenClass).setup().get();
        return screen;
    }

    protected View view(String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    protected String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected int color(String name) {
        return screen.getResources().getColor(screen.getResources().getIdentifier(name, "color", screen.getPackageName()));
    }

    protected String string(String name) {
        return screen.getString(screen.getResources().getIdentifier(name, "string", screen.getPackageName()));
    }

    /** The 1-based track the current player was created for (raw sN). */
    protected int trackPlaying() {
        int resId = shadowOf(player(screen)).getSourceResId();
        return Integer.parseInt(screen.getResources().getResourceEntryName(resId).substring(1));
    }

    protected String actionBarTitle() {
        return ((TextView) screen.getSupportActionBar().getCustomView()).getText().toString().trim();
    }

    protected boolean highlighted(int row) {
        View line = view("linear_all_ch" + row);
        return line.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) line.getBackground()).getColor() == color("colorbackgroundlinearcurrentsong");
    }

    protected void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startPlaysTrackOneWithTheListShown() {
        start();

        assertTrue(player(screen).isPlaying());
        assertEquals(1, trackPlaying());
        assertEquals(string("song1"), actionBarTitle());
        for (int row = 1; row <= 114; row++) {
            assertEquals("row " + row, row <= nbSong ? View.VISIBLE : View.GONE, view("linear_all_ch" + row).getVisibility());
            assertEquals("row " + row, row == 1, highlighted(row));
        }
        idleFor(1_000);
        assertEquals("00:01 / 00:10", text("positioncourante"));
    }
}
