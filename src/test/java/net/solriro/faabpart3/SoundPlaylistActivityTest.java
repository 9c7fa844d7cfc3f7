/*
 * Binds the shared favourites tests to this app's SoundPlaylistActivity, with SoundActivity and
 * 85, and hands over its player field.
 */
package net.solriro.faabpart3;

import android.media.MediaPlayer;

import net.solriro.FavouritesScreenTest;

public class SoundPlaylistActivityTest extends FavouritesScreenTest<SoundPlaylistActivity> {

    public SoundPlaylistActivityTest() {
        super(SoundPlaylistActivity.class, SoundActivity.class, 85);
    }

    @Override
    protected MediaPlayer player(SoundPlaylistActivity screen) {
        return screen.soundPlayer;
    }
}
