/*
 * Binds the shared favourites tests to this app's SoundPlaylistActivity, with SoundActivity and
 * 76, and hands over its player field.
 */
package net.solriro.yadopart4;

import android.media.MediaPlayer;

import net.solriro.FavouritesScreenTest;

public class SoundPlaylistActivityTest extends FavouritesScreenTest<SoundPlaylistActivity> {

    public SoundPlaylistActivityTest() {
        super(SoundPlaylistActivity.class, SoundActivity.class, 76);
    }

    @Override
    protected MediaPlayer player(SoundPlaylistActivity screen) {
        return screen.soundPlayer;
    }
}
