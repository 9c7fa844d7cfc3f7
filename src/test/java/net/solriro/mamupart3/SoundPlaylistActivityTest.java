package net.solriro.mamupart3;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import net.solriro.FavouritesScreenTest;

public class SoundPlaylistActivityTest extends FavouritesScreenTest<SoundPlaylistActivity> {

    public SoundPlaylistActivityTest() {
        super(SoundPlaylistActivity.class, SoundActivity.class, 85);
    }

    @Override
    protected MediaPlayer player(SoundPlaylistActivity screen) {
        return screen.soundPlayer;
    }

    @Override
    protected List<String> favourites() {
        PlaylistDB db = new PlaylistDB(screen);
        List<String> numbers = new ArrayList<String>();
        for (Playlist row : db.getAllPlaylistRows()) {
            numbers.add(row.getNum());
        }
        db.close();
        return numbers;
    }
}
