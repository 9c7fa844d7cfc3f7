package net.solriro.faabpart3;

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
}
