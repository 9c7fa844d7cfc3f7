/*
 * Binds the shared player tests to this app's SoundActivity, passing 85 with it and handing over
 * its player field and its static connectivity check.
 */
package net.solriro.mamupart3;

import android.content.Context;
import android.media.MediaPlayer;

import net.solriro.PlayerScreenTest;

public class SoundActivityTest extends PlayerScreenTest<SoundActivity> {

    public SoundActivityTest() {
        super(SoundActivity.class, 85);
    }

    @Override
    protected MediaPlayer player(SoundActivity screen) {
        return screen.soundPlayer;
    }

    @Override
    protected boolean isInternetConnected(Context context) {
        return SoundActivity.isInternetConnected(context);
    }
}
