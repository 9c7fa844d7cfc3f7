/*
 * Base for Robolectric tests of one screen: a subclass passes its activity class and a count,
 * returns the screen's MediaPlayer from player(), and must call start() before any other helper,
 * because every helper reads the screen field that start() sets. Before each test, simulateMedia
 * gives every data source the length TRACK_MS. Views, colours, strings and drawables are resolved
 * by resource name at run time, and favourites() reaches PlaylistDB by reflection, so the same
 * base can be used with each app package.
 */
package net.solriro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the screens' tests share: the simulated media, the looper clock, and views, strings,
 * colours and drawables looked up by name in the app under test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest<A extends AppCompatActivity> {

    /** Simulated length of every track. */
    protected static final int TRACK_MS = 10_000;

    /**
     * Activity class that start() builds.
     */
    protected final Class<A> screenClass;
    protected final int nbSong;
    /**
     * Null until start() runs; helpers called earlier throw NullPointerException.
     */
    protected A screen;

    protected ScreenTest(Class<A> screenClass, int nbSong) {
        this.screenClass = screenClass;
        this.nbSong = nbSong;
    }

    /**
     * Subclasses return the screen's current player; trackPlaying reads its data source from it.
     */
    protected abstract MediaPlayer player(A screen);

    @Before
    public void simulateMedia() {
        // MediaInfo takes a duration and a preparation delay, so every source reports 10 000 ms
        // and finishes preparing at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
    }

    protected A start() {
        // setup() runs the activity through create, start and resume before it is returned.
        screen = Robolectric.buildActivity(screenClass).setup().get();
        return screen;
    }

    protected View view(String id) {
        // An unknown name gives identifier 0, which matches no view, so callers then fail on a
        // null view.
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    protected void click(String id) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails the assertion with its id as the message.
        assertTrue(id, view(id).performClick());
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
        // Drops the first character of the raw entry name and parses the rest: an entry named s12
        // gives 12.
        return Integer.parseInt(screen.getResources().getResourceEntryName(resId).substring(1));
    }

    /** The drawable resource an ImageView shows, by name. */
    protected String image(String id) {
        // The shadow records which resource the drawable was inflated from; that id is turned back
        // into its entry name.
        return screen.getResources().getResourceEntryName(shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId());
    }

    protected String actionBarTitle() {
        // Trimmed so padding in the custom title view does not affect comparisons.
        return ((TextView) screen.getSupportActionBar().getCustomView()).getText().toString().trim();
    }

    protected boolean highlighted(int row) {
        // Row ids are 1-based: row 3 is linear_all_ch3.
        View line = view("linear_all_ch" + row);
        // The instanceof check keeps a null or non-colour background from matching; only a plain
        // colour equal to the current-song colour counts.
        return line.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) line.getBackground()).getColor() == color("colorbackgroundlinearcurrentsong");
    }

    protected void idleFor(long ms) {
        // Runs every main-looper task that falls due within the given milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The song numbers the app's own PlaylistDB holds, in its order. */
    protected List<String> favourites() throws Exception {
        // Loaded by name from the screen's own package, with the screen as its Context.
        SQLiteOpenHelper db = (SQLiteOpenHelper) Class.forName(screen.getPackageName() + ".PlaylistDB")
                .getConstructor(Context.class).newInstance(screen);
        List<String> numbers = new ArrayList<String>();
        // Each row comes back as an Object; its getNum method is also called reflectively and must
        // return a String.
        for (Object row : (List<?>) db.getClass().getMethod("getAllPlaylistRows").invoke(db)) {
            numbers.add((String) row.getClass().getMethod("getNum").invoke(row));
        }
        // Closed once the rows have been read.
        db.close();
        return numbers;
    }
}
