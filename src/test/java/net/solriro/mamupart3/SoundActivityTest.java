package net.solriro.mamupart3;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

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
