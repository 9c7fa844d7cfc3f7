/*
 * Starts an app the way a home screen does and prints what the screen shows. An empty favourites
 * property selects SoundActivity. Otherwise each listed track is first written through PlaylistDB,
 * and SoundPlaylistActivity is selected. The package manager is then asked for the app's
 * MAIN/LAUNCHER activities, and the one with the chosen name is built with the launch intent.
 * After five seconds of looper time, the method prints the entry's label, the action bar title,
 * the seek label, and every visible row that has the current-song colour.
 */
package net.solriro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host glue, not a test: starts the app's MAIN/LAUNCHER entry under Robolectric as a launcher
 * does and prints what the screen shows. The README gives the command for each app. With
 * -Dfavourites=5,2,9 it first marks those tracks through PlaylistDB, as the player's favourite
 * icon does, and starts the favourites entry instead.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Marked as a test only so the Robolectric runner executes it.
     */
    @Test
    public void start() throws Exception {
        // Robolectric plays no audio: every track is simulated as 3 minutes long
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // An absent property becomes the empty string, which means no favourites.
        String favourites = System.getProperty("favourites", "");
        // For example, package net.solriro.faabpart3 with favourites set starts
        // net.solriro.faabpart3.SoundPlaylistActivity.
        String screenName = app.getPackageName() + (favourites.isEmpty() ? ".SoundActivity" : ".SoundPlaylistActivity");
        if (!favourites.isEmpty()) {
            Object db = Class.forName(app.getPackageName() + ".PlaylistDB").getConstructor(Context.class).newInstance(app);
            // "5, 2" splits into "5" and " 2"; trim lets both parse, and a non-numeric entry
            // throws NumberFormatException.
            for (String track : favourites.split(",")) {
                db.getClass().getMethod("addChansonToPlaylist", String.class, int.class).invoke(db, "", Integer.parseInt(track.trim()));
            }
            // Closed before launch, after all tracks are added.
            db.getClass().getMethod("close").invoke(db);
        }
        // setPackage limits the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo entry = null;
        // If several entries match, the last one is kept; if none matches, entry stays null and
        // the next statement throws.
        for (ResolveInfo candidate : app.getPackageManager().queryIntentActivities(launch, 0)) {
            if (candidate.activityInfo.name.equals(screenName)) entry = candidate;
        }
        // The intent is made explicit so the built activity receives the same intent a launcher
        // would send.
        launch.setClassName(app, entry.activityInfo.name);
        Activity screen = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Five seconds of main-looper time let the work posted during start-up run before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        System.out.println("started " + entry.activityInfo.name + " (" + entry.loadLabel(app.getPackageManager()) + ")");
        System.out.println("action bar: " + ((TextView) ((AppCompatActivity) screen).getSupportActionBar().getCustomView()).getText().toString().trim());
        System.out.println("seek label: " + ((TextView) view(screen, "positioncourante")).getText());
        // Resolved once, outside the loop, from the app's colour resources.
        int current = screen.getResources().getColor(screen.getResources().getIdentifier("colorbackgroundlinearcurrentsong", "color", app.getPackageName()));
        int visible = 0;
        // Checks ids linear_all_ch1 through linear_all_ch114; each must resolve to a view, or
        // getVisibility fails on null.
        for (int k = 1; k <= 114; k++) {
            View row = view(screen, "linear_all_ch" + k);
            // Hidden and gone rows are skipped and not counted.
            if (row.getVisibility() != View.VISIBLE) continue;
            visible++;
            // Same test as ScreenTest.highlighted: only a plain colour background equal to the
            // current-song colour counts.
            if (row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == current) {
                System.out.println("highlighted row " + k + ": " + ((TextView) view(screen, "text_ch" + k)).getText());
            }
        }
        System.out.println("visible rows: " + visible);
    }

    /**
     * Takes the activity as a parameter because this class keeps no screen field.
     */
    private static View view(Activity screen, String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }
}
