package net.solriro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
 * does and prints what the screen shows. The README gives the command for each app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Robolectric plays no audio: every track is simulated as 3 minutes long
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo entry = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, entry.activityInfo.name);
        Activity screen = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        System.out.println("started " + entry.activityInfo.name + " (" + entry.loadLabel(app.getPackageManager()) + ")");
        System.out.println("action bar: " + ((TextView) ((AppCompatActivity) screen).getSupportActionBar().getCustomView()).getText().toString().trim());
        System.out.println("seek label: " + ((TextView) view(screen, "positioncourante")).getText());
        int current = screen.getResources().getColor(screen.getResources().getIdentifier("colorbackgroundlinearcurrentsong", "color", app.getPackageName()));
        int visible = 0;
        for (int k = 1; k <= 114; k++) {
            View row = view(screen, "linear_all_ch" + k);
            if (row.getVisibility() != View.VISIBLE) continue;
            visible++;
            if (row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == current) {
                System.out.println("highlighted row " + k + ": " + ((TextView) view(screen, "text_ch" + k)).getText());
            }
        }
        System.out.println("visible rows: " + visible);
    }

    private static View view(Activity screen, String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }
}
