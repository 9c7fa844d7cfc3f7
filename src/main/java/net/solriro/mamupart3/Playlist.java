package net.solriro.mamupart3;

/**
 * One favourite as PlaylistDB stores it: the album key and the 1-based song number.
 */
public class Playlist {

    private final String alb;
    private final int num;

    public Playlist(String alb, int num) {
        this.alb = alb;
        this.num = num;
    }

    public String getNum() {
        return "" + num;
    }

    public String getAlbnum() {
        return alb + num;
    }
}
