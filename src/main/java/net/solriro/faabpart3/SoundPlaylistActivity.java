/*
 * Plays the songs of a playlist stored in PlaylistDB from bundled raw audio, with a track list,
 * lyrics, ads and playback controls. onCreate loads titles and lyrics from string resources, reads
 * the rows, draws the list with init and the controls with InstallationdAffichage, then starts the
 * first row. A row's getNum() is a 1-based song number whose value minus one indexes list_songs,
 * list_paroles and the R.raw.s1 to s85 switch. Each track change shows the loading dialog, moves
 * indice, redraws, swaps the player and reapplies mute. Two main-thread Handler loops refresh the
 * seek bar and listeners every 250 ms and animate the banner.
 */
package net.solriro.faabpart3;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class SoundPlaylistActivity extends AppCompatActivity {
    ImageView ImageViewSuppDuFav, ImageViewLogoPlay;
    String Myparole;
    public String alb;
    /**
     * Loading dialog shown at the start of every track swap and hidden once the new player has
     * been created.
     */
    CustonLoadingDialog cdd;
    ImageView clar_img_paroles;
    /**
     * Title and address of the song at indice, rebuilt by chansonCourante on every track change
     * and every InstallationdAffichage call.
     */
    public Chanson currentChanson;
    /**
     * Playback position in milliseconds, copied from the player on each 250 ms status tick.
     */
    int currentPosition;
    String language;
    LinearLayout linearChanson, linear_lyrics, linear_all_songs, linear_album;
    TextView textChanson, text_album, text_lyrics;
    public TextView paroles;
    private ProgressDialog mProgressDialog;
    /**
     * The player in use. Each track change releases it and assigns a new instance from
     * MediaPlayer.create, so no other code should keep a reference to an earlier player.
     */
    public MediaPlayer soundPlayer;
    ScrollView bgparoles;
    public SeekBar soundSeekBar;
    public TextView positionCourante;
    public ImageView muteunmute, album, group, nextBtn, previousBtn;
    public ImageView startButton, banner, btnrepeatAB;
    /**
     * Mute is kept here and not only on the player, because each track change creates a new
     * player; setupListeners and the track-change code reapply it to whichever player is current.
     */
    private boolean isMute = false;
    LinearLayout linear_paroles;
    /**
     * Row count of myPlaylist, refreshed whenever setupListeners rereads the database.
     */
    public int lenthPlaylist = 0;
    /**
     * Drives mStatusChecker; it is created only at the end of onCreate, after the first player has
     * started, and must exist before the loop's first run posts its next tick.
     */
    private Handler mHandler;
    ConnexionTropLente lowConnexion;
    Menu optionsMenu;
    /**
     * n is the zero-based song number of the row at indice, as set by InstallationdAffichage;
     * indice is the zero-based position in myPlaylist of the row being played and highlighted.
     */
    public int n = 0, indice = 0;
    /**
     * True while the lyrics panel replaces the track list; track changes skip init in that mode,
     * and the album tab redraws the list when it switches back.
     */
    boolean isLyrics = false;
    /**
     * Gates the banner animation: false while a new track is being prepared or playback is paused,
     * true once a player has started.
     */
    private boolean isPlaying = false;
    /**
     * Banner frame counter for testDelaiAvantCommencement, cycling through 1 to 8.
     */
    private int imgPlaying = 1;
    /**
     * Repeat mode: 0 replays the same row on completion, 1 advances through the playlist and
     * wraps, 2 picks a random other row. The icons repeat_single, repeat_album and random match 0,
     * 1 and 2.
     */
    public int repeat = 1;
    public String url;
    private PlaylistDB mydb;
    /**
     * Rows read from PlaylistDB. setupListeners and isAdded replace this list with a fresh read,
     * so after a deletion it reflects the database within one status tick.
     */
    ArrayList<Playlist> myPlaylist = new ArrayList<>();
    boolean paire;

    Typeface ubuntuBold;
    Typeface ubuntuMedium;

    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 1;

    private InterstitialAd interstitial;
    boolean adBannerClicked = false, adBannerFirst = true, adBanneraffiche = false;
    /**
     * Number of songs available, read from the nb_song string resource; it sets how many entries
     * list_songs and list_paroles receive.
     */
    int nbSong = 0;

    /**
     * Status loop: each tick sets the seek bar maximum to the track length, reattaches the seek
     * and control listeners, then shows the current position. It runs on the main thread through
     * mHandler and keeps reposting itself until stopRepeatingTask removes it.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            // Duration in milliseconds, read on every tick because the player object changes with
            // each track.
            int songTotal = soundPlayer.getDuration();

            soundSeekBar.setMax(songTotal);

            reglerSeekBarAffichage();

            // Because the player is replaced on each track change, this call also sets the
            // completion listener and the volume on the newly created player within 250 ms of the
            // swap; the switch that creates it runs after setupListeners was last called on the
            // object released just before.
            setupListeners();

            try {
                currentPosition = soundPlayer.getCurrentPosition();
                soundSeekBar.setProgress(currentPosition);

                afficherPositionCourante(currentPosition);

            } finally {
                // Reposting in finally keeps the loop running even when the body throws;
                // stopRepeatingTask removes the pending post.
                mHandler.postDelayed(mStatusChecker, 250);
            }
        }
    };


    /**
     * c counts banner ticks since the last track change, which resets it to 0; at 250 ms per tick,
     * 2400 ticks span 600 seconds. delayTest is the banner loop's repost interval in milliseconds.
     */
    int c = 0, delai10m = 2400, cbanad = delai10m - 1, delayTest = 250;
    /**
     * Mirrors whether the loading dialog cdd is showing: set true before each track swap and false
     * once the new player starts.
     */
    boolean ccdIsShowing = true;
    /**
     * Banner animation loop: while isPlaying, imgPlaying values 1 to 6 show banner_playing_1 to
     * banner_playing_6; values 7 and 8 set no image, so frame 6 stays on screen for two more ticks
     * before the cycle restarts.
     */
    Runnable testDelaiAvantCommencement = new Runnable() {
        @Override
        public void run() {
            try {
                if (isPlaying) {
                    delayTest = 250;
                    if (imgPlaying == 1) {
                        banner.setImageResource(R.drawable.banner_playing_1);
                    }
                    if (imgPlaying == 2) {
                        banner.setImageResource(R.drawable.banner_playing_2);
                    }
                    if (imgPlaying == 3) {
                        banner.setImageResource(R.drawable.banner_playing_3);
                    }
                    if (imgPlaying == 4) {
                        banner.setImageResource(R.drawable.banner_playing_4);
                    }
                    if (imgPlaying == 5) {
                        banner.setImageResource(R.drawable.banner_playing_5);
                    }
                    if (imgPlaying == 6) {
                        banner.setImageResource(R.drawable.banner_playing_6);
                    }
                }

                // Wraps the counter: 8 becomes 0 here and 1 after the increment below, so the
                // sequence runs 1, 2, ..., 8, 1, 2 and so on.
                if (imgPlaying == 8) {
                    imgPlaying = 0;
                }

                c++;
                imgPlaying++;

            } finally {
                // Reposted in finally so the loop continues even if an image update throws;
                // stopRepeatingTestDelaiTask cancels the pending post.
                myTestHandler.postDelayed(testDelaiAvantCommencement, delayTest);
            }
        }
    };
    private Handler myTestHandler;

    /**
     * Row layouts collected by init. Every init call appends to this list and to listeSuppDuFav,
     * so they grow with each redraw; lookups by position read the entries added first, which are
     * the views found for the same generated ids.
     */
    ArrayList<LinearLayout> listeChanson = new ArrayList<>();
    ArrayList<ImageView> listeSuppDuFav = new ArrayList<>();


    /**
     * Song titles, indexed by song number minus one; filled by loadSongslist.
     */
    private ArrayList<String> list_songs = new ArrayList<>();
    /**
     * Lyrics texts, indexed like list_songs; filled by loadParolesList.
     */
    private ArrayList<String> list_paroles = new ArrayList<>();

    RelativeLayout linearAdView;

    PleaseCOSDA pleaseCOSDA;
    MinimiseDialog minimiseDialog;

    /**
     * Builds the screen and starts the first row. The order matters: nbSong before the two load
     * calls that loop over it, the playlist read before anything that calls get(0) or init,
     * InstallationdAffichage before setupListeners since it finds the button views, and a player
     * object before setupListeners since that calls setVolume on it. An empty playlist makes
     * get(0) throw IndexOutOfBoundsException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_layout_20);

        this.getSupportActionBar().setElevation(0f);

        // Integer.parseInt throws NumberFormatException if the resource is not a plain integer,
        // and getStringResourceByName throws if the resource does not exist.
        nbSong = Integer.parseInt(getStringResourceByName("nb_song"));

        //creating custom loading pading
        lowConnexion = new ConnexionTropLente(this);
        // Transparent window background so only the dialog's own layout is visible;
        // setCancelable(false) keeps Back from dismissing it.
        lowConnexion.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        lowConnexion.setCancelable(false);

        pleaseCOSDA = new PleaseCOSDA(this);

        cdd = new CustonLoadingDialog(this);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cdd.setCancelable(false);
        // Shown while the lists load and the first player is created; it is hidden just before
        // playback starts.
        cdd.show();

        loadSongslist();

        loadParolesList();

        // The handler must exist before startTestDelaiTask, because the first run posts its next
        // tick through it. That first run sees isPlaying false, so it does not touch banner, which
        // InstallationdAffichage has not found yet.
        myTestHandler = new Handler();
        startTestDelaiTask();

        getIntent();

        mydb = new PlaylistDB(this);
        // Reads every saved row; the rest of onCreate assumes there is at least one.
        myPlaylist = mydb.getAllPlaylistRows();

        lenthPlaylist = myPlaylist.size();

        ubuntuBold = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-B.otf");
        ubuntuMedium = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");

        alb = "";
        // Holds the raw 1-based number only briefly: InstallationdAffichage, called below,
        // overwrites n with the number minus one before the switch reads it.
        n = Integer.parseInt(myPlaylist.get(0).getNum());
        indice = 0;

        language = "_en";
        currentPosition = 0;

        // Draws the list and highlights row 0 as the current one.
        init(indice);

        InstallationdAffichage();

        AdViewBannerReglage();

        currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);

        // setupListeners calls setVolume and setOnCompletionListener on soundPlayer, so a player
        // object must exist here; this one is released right after and replaced by the switch.
        soundPlayer = new MediaPlayer();
        setupListeners();
        soundPlayer.release();


        // Example: a first row with getNum() "12" leaves n at 11 after InstallationdAffichage, so
        // R.raw.s12 plays. Song numbers outside 1 to 85 fall back to R.raw.s1. MediaPlayer.create
        // returns null when the resource cannot be prepared, and start() below would then throw
        // NullPointerException.
        switch (n) {
            case 0:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                break;

            case 1:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s2);
                break;

            case 2:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s3);
                break;

            case 3:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s4);
                break;

            case 4:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s5);
                break;

            case 5:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s6);
                break;

            case 6:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s7);
                break;

            case 7:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s8);
                break;

            case 8:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s9);
                break;

            case 9:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s10);
                break;

            case 10:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s11);
                break;

            case 11:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s12);
                break;

            case 12:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s13);
                break;

            case 13:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s14);
                break;

            case 14:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s15);
                break;

            case 15:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s16);
                break;

            case 16:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s17);
                break;

            case 17:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s18);
                break;

            case 18:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s19);
                break;

            case 19:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s20);
                break;

            case 20:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s21);
                break;

            case 21:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s22);
                break;

            case 22:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s23);
                break;

            case 23:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s24);
                break;

            case 24:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s25);
                break;

            case 25:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s26);
                break;

            case 26:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s27);
                break;

            case 27:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s28);
                break;

            case 28:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s29);
                break;

            case 29:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s30);
                break;

            case 30:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s31);
                break;

            case 31:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s32);
                break;

            case 32:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s33);
                break;

            case 33:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s34);
                break;

            case 34:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s35);
                break;

            case 35:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s36);
                break;

            case 36:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s37);
                break;

            case 37:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s38);
                break;

            case 38:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s39);
                break;

            case 39:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s40);
                break;

            case 40:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s41);
                break;

            case 41:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s42);
                break;

            case 42:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s43);
                break;

            case 43:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s44);
                break;

            case 44:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s45);
                break;

            case 45:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s46);
                break;

            case 46:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s47);
                break;

            case 47:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s48);
                break;

            case 48:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s49);
                break;

            case 49:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s50);
                break;

            case 50:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s51);
                break;

            case 51:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s52);
                break;

            case 52:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s53);
                break;

            case 53:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s54);
                break;

            case 54:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s55);
                break;

            case 55:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s56);
                break;

            case 56:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s57);
                break;

            case 57:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s58);
                break;

            case 58:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s59);
                break;

            case 59:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s60);
                break;

            case 60:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s61);
                break;

            case 61:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s62);
                break;

            case 62:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s63);
                break;

            case 63:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s64);
                break;

            case 64:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s65);
                break;

            case 65:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s66);
                break;

            case 66:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s67);
                break;

            case 67:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s68);
                break;

            case 68:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s69);
                break;

            case 69:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s70);
                break;

            case 70:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s71);
                break;

            case 71:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s72);
                break;

            case 72:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s73);
                break;

            case 73:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s74);
                break;

            case 74:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s75);
                break;

            case 75:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s76);
                break;

            case 76:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s77);
                break;

            case 77:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s78);
                break;

            case 78:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s79);
                break;

            case 79:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s80);
                break;

            case 80:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s81);
                break;

            case 81:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s82);
                break;

            case 82:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s83);
                break;

            case 83:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s84);
                break;

            case 84:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s85);
                break;

            default:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                break;
        }

        // The loader is hidden and isPlaying set before start, so the banner animation begins
        // together with playback.
        cdd.hide();
        ccdIsShowing = false;
        lowConnexion.hide();
        isPlaying = true;
        soundPlayer.start();

        // Created last, so the first status tick, run synchronously by startRepeatingTask, reads
        // the player that has just started.
        mHandler = new Handler();
        startRepeatingTask();
    }

    /**
     * Runs the first status tick immediately on the calling thread instead of posting it; later
     * ticks repost themselves every 250 ms.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Removes the pending status tick, which ends the loop.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Runs the first banner tick immediately; later ticks repost themselves every delayTest
     * milliseconds.
     */
    void startTestDelaiTask() {
        testDelaiAvantCommencement.run();
    }

    /**
     * Removes the pending banner tick, which ends the animation loop.
     */
    void stopRepeatingTestDelaiTask() {
        myTestHandler.removeCallbacks(testDelaiAvantCommencement);
    }

    //here is the MediaPlayer code
    private void setupListeners() {
        // Rereads the playlist, then attaches click listeners for the controls, the completion
        // listener for the current player and the tab listeners, and reapplies mute. It is called
        // from onCreate, from each track change and from every 250 ms status tick, so the
        // listeners are replaced often and any state they need must live in fields rather than in
        // the listener objects.
        myPlaylist = mydb.getAllPlaylistRows();

        lenthPlaylist = myPlaylist.size();

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing shows an interstitial only if one has finished loading. banner2 stays on
                // screen because isPlaying false stops the animation loop from replacing it.
                if (soundPlayer.isPlaying()) {
                    soundPlayer.pause();
                    displayInterstitial();
                    startButton.setImageResource(R.drawable.btnplay);
                    banner.setImageResource(R.drawable.banner2);
                    isPlaying = false;

                } else {
                    // Resuming starts the same player from its paused position.
                    soundPlayer.start();
                    startButton.setImageResource(R.drawable.btnpause);
                    banner.setImageResource(R.drawable.banner1);
                    isPlaying = true;
                }
            }
        });

        muteunmute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View currentView) {

                // The volume change applies to the current player only; isMute records the choice
                // so later players get it too.
                if (isMute) {
                    soundPlayer.setVolume(1f, 1f);
                    isMute = false;
                    muteunmute.setImageResource(R.drawable.unmute);
                } else {
                    soundPlayer.setVolume(0f, 0f);
                    isMute = true;
                    muteunmute.setImageResource(R.drawable.mute);
                }
            }
        });

        // Reapplies mute on every call, so the current player, including one just created by a
        // track change, matches isMute within one status tick.
        if (isMute) {
            soundPlayer.setVolume(0f, 0f);
        } else {
            soundPlayer.setVolume(1f, 1f);
        }

        btnrepeatAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0 → 1 → 2 → 0; the new mode takes effect at the next completion or the
                // next press of next or previous.
                if (repeat == 0) {
                    btnrepeatAB.setImageResource(R.drawable.repeat_album);
                    repeat = 1;
                } else if (repeat == 1) {
                    btnrepeatAB.setImageResource(R.drawable.random);
                    repeat = 2;
                } else {
                    btnrepeatAB.setImageResource(R.drawable.repeat_single);
                    repeat = 0;
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View currentView) {

                // Next: shows the loader, resets the banner tick counter and stops the animation
                // before the player swap.
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                isPlaying = false;

                // Advances one row, or in random mode picks any row but the one that was playing,
                // which indice - 1 names by undoing the increment. Example with 3 rows at indice
                // 2: the increment gives 3; random mode excludes 2 and returns 0 or 1, otherwise 3
                // wraps to 0 below.
                indice++;
                if (repeat == 2 && myPlaylist.size() > 1) {
                    indice = randomIntervalle(0, myPlaylist.size() - 1, indice - 1);
                }

                if (indice >= myPlaylist.size()) {
                    indice = 0;
                }

                // Song number minus one for the new row; chansonCourante indexes list_songs with
                // it.
                currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);

                alb = "";

                // In lyrics mode the list is hidden, so it is only redrawn when the album tab is
                // chosen again.
                if (!isLyrics) {
                    init(indice);
                }

                InstallationdAffichage();

                // The old player is stopped and released before the next one is prepared, so its
                // audio resources are freed first; setupListeners then runs against a new object
                // that is released right after.
                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();

                // Same mapping as in onCreate: getNum() minus one selects the raw resource of that
                // song number, so "7" gives 6 and R.raw.s7; numbers outside 1 to 85 play R.raw.s1.
                switch (Integer.parseInt(myPlaylist.get(indice).getNum()) - 1) {
                    case 0:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                        break;

                    case 1:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s2);
                        break;

                    case 2:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s3);
                        break;

                    case 3:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s4);
                        break;

                    case 4:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s5);
                        break;

                    case 5:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s6);
                        break;

                    case 6:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s7);
                        break;

                    case 7:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s8);
                        break;

                    case 8:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s9);
                        break;

                    case 9:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s10);
                        break;

                    case 10:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s11);
                        break;

                    case 11:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s12);
                        break;

                    case 12:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s13);
                        break;

                    case 13:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s14);
                        break;

                    case 14:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s15);
                        break;

                    case 15:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s16);
                        break;

                    case 16:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s17);
                        break;

                    case 17:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s18);
                        break;

                    case 18:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s19);
                        break;

                    case 19:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s20);
                        break;

                    case 20:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s21);
                        break;

                    case 21:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s22);
                        break;

                    case 22:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s23);
                        break;

                    case 23:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s24);
                        break;

                    case 24:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s25);
                        break;

                    case 25:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s26);
                        break;

                    case 26:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s27);
                        break;

                    case 27:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s28);
                        break;

                    case 28:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s29);
                        break;

                    case 29:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s30);
                        break;

                    case 30:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s31);
                        break;

                    case 31:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s32);
                        break;

                    case 32:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s33);
                        break;

                    case 33:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s34);
                        break;

                    case 34:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s35);
                        break;

                    case 35:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s36);
                        break;

                    case 36:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s37);
                        break;

                    case 37:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s38);
                        break;

                    case 38:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s39);
                        break;

                    case 39:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s40);
                        break;

                    case 40:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s41);
                        break;

                    case 41:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s42);
                        break;

                    case 42:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s43);
                        break;

                    case 43:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s44);
                        break;

                    case 44:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s45);
                        break;

                    case 45:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s46);
                        break;

                    case 46:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s47);
                        break;

                    case 47:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s48);
                        break;

                    case 48:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s49);
                        break;

                    case 49:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s50);
                        break;

                    case 50:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s51);
                        break;

                    case 51:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s52);
                        break;

                    case 52:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s53);
                        break;

                    case 53:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s54);
                        break;

                    case 54:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s55);
                        break;

                    case 55:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s56);
                        break;

                    case 56:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s57);
                        break;

                    case 57:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s58);
                        break;

                    case 58:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s59);
                        break;

                    case 59:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s60);
                        break;

                    case 60:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s61);
                        break;

                    case 61:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s62);
                        break;

                    case 62:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s63);
                        break;

                    case 63:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s64);
                        break;

                    case 64:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s65);
                        break;

                    case 65:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s66);
                        break;

                    case 66:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s67);
                        break;

                    case 67:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s68);
                        break;

                    case 68:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s69);
                        break;

                    case 69:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s70);
                        break;

                    case 70:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s71);
                        break;

                    case 71:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s72);
                        break;

                    case 72:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s73);
                        break;

                    case 73:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s74);
                        break;

                    case 74:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s75);
                        break;

                    case 75:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s76);
                        break;

                    case 76:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s77);
                        break;

                    case 77:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s78);
                        break;

                    case 78:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s79);
                        break;

                    case 79:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s80);
                        break;

                    case 80:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s81);
                        break;

                    case 81:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s82);
                        break;

                    case 82:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s83);
                        break;

                    case 83:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s84);
                        break;

                    case 84:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s85);
                        break;

                    default:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                        break;
                }

                // Loader off and animation on once the new player exists, then playback starts.
                cdd.hide();
                ccdIsShowing = false;
                lowConnexion.hide();
                isPlaying = true;
                soundPlayer.start();

                // Applies isMute to the new player and resets the mute icon to match.
                if (isMute) {
                    soundPlayer.setVolume(0f, 0f);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1f, 1f);
                    muteunmute.setImageResource(R.drawable.unmute);
                }

            }
        });

        // Previous: mirrors next but steps back one row. InstallationdAffichage runs here once
        // before the index moves, and again below for the new row.
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View currentView) {
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                isPlaying = false;

                InstallationdAffichage();
                // Steps back, or in random mode picks any other row, with indice + 1 naming the
                // row that was playing. Example with 4 rows at indice 0: the decrement gives -1,
                // which wraps to 3 below.
                indice--;
                if (repeat == 2 && myPlaylist.size() > 1) {
                    indice = randomIntervalle(0, myPlaylist.size() - 1, indice + 1);
                }

                if (indice < 0) {
                    indice = myPlaylist.size() - 1;
                }

                currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);

                alb = "";

                if (!isLyrics) {
                    init(indice);
                }

                InstallationdAffichage();

                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();

                // Plays the raw resource for the new row's song number, with R.raw.s1 for numbers
                // outside 1 to 85.
                switch (Integer.parseInt(myPlaylist.get(indice).getNum()) - 1) {
                    case 0:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                        break;

                    case 1:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s2);
                        break;

                    case 2:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s3);
                        break;

                    case 3:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s4);
                        break;

                    case 4:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s5);
                        break;

                    case 5:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s6);
                        break;

                    case 6:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s7);
                        break;

                    case 7:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s8);
                        break;

                    case 8:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s9);
                        break;

                    case 9:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s10);
                        break;

                    case 10:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s11);
                        break;

                    case 11:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s12);
                        break;

                    case 12:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s13);
                        break;

                    case 13:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s14);
                        break;

                    case 14:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s15);
                        break;

                    case 15:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s16);
                        break;

                    case 16:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s17);
                        break;

                    case 17:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s18);
                        break;

                    case 18:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s19);
                        break;

                    case 19:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s20);
                        break;

                    case 20:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s21);
                        break;

                    case 21:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s22);
                        break;

                    case 22:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s23);
                        break;

                    case 23:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s24);
                        break;

                    case 24:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s25);
                        break;

                    case 25:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s26);
                        break;

                    case 26:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s27);
                        break;

                    case 27:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s28);
                        break;

                    case 28:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s29);
                        break;

                    case 29:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s30);
                        break;

                    case 30:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s31);
                        break;

                    case 31:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s32);
                        break;

                    case 32:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s33);
                        break;

                    case 33:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s34);
                        break;

                    case 34:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s35);
                        break;

                    case 35:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s36);
                        break;

                    case 36:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s37);
                        break;

                    case 37:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s38);
                        break;

                    case 38:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s39);
                        break;

                    case 39:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s40);
                        break;

                    case 40:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s41);
                        break;

                    case 41:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s42);
                        break;

                    case 42:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s43);
                        break;

                    case 43:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s44);
                        break;

                    case 44:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s45);
                        break;

                    case 45:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s46);
                        break;

                    case 46:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s47);
                        break;

                    case 47:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s48);
                        break;

                    case 48:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s49);
                        break;

                    case 49:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s50);
                        break;

                    case 50:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s51);
                        break;

                    case 51:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s52);
                        break;

                    case 52:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s53);
                        break;

                    case 53:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s54);
                        break;

                    case 54:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s55);
                        break;

                    case 55:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s56);
                        break;

                    case 56:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s57);
                        break;

                    case 57:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s58);
                        break;

                    case 58:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s59);
                        break;

                    case 59:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s60);
                        break;

                    case 60:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s61);
                        break;

                    case 61:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s62);
                        break;

                    case 62:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s63);
                        break;

                    case 63:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s64);
                        break;

                    case 64:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s65);
                        break;

                    case 65:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s66);
                        break;

                    case 66:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s67);
                        break;

                    case 67:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s68);
                        break;

                    case 68:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s69);
                        break;

                    case 69:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s70);
                        break;

                    case 70:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s71);
                        break;

                    case 71:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s72);
                        break;

                    case 72:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s73);
                        break;

                    case 73:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s74);
                        break;

                    case 74:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s75);
                        break;

                    case 75:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s76);
                        break;

                    case 76:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s77);
                        break;

                    case 77:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s78);
                        break;

                    case 78:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s79);
                        break;

                    case 79:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s80);
                        break;

                    case 80:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s81);
                        break;

                    case 81:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s82);
                        break;

                    case 82:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s83);
                        break;

                    case 83:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s84);
                        break;

                    case 84:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s85);
                        break;

                    default:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                        break;
                }

                // Same finishing order as the next button: loader hidden, animation enabled, then
                // start.
                cdd.hide();
                ccdIsShowing = false;
                lowConnexion.hide();
                isPlaying = true;
                soundPlayer.start();

                if (isMute) {
                    soundPlayer.setVolume(0f, 0f);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1f, 1f);
                    muteunmute.setImageResource(R.drawable.unmute);
                }

            }
        });

        // Completion: chooses the next row by repeat mode and starts it. Mode 1 advances with
        // wraparound, mode 2 with more than one row picks a random different row, and mode 0, or
        // mode 2 with a single row, leaves indice unchanged so the same song starts again from the
        // beginning in a new player.
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                isPlaying = false;
                InstallationdAffichage();

                // Built for the row that just finished; replaced below when indice moves.
                currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
                if (repeat == 1) {
                    indice++;
                    if (indice >= myPlaylist.size()) {
                        indice = 0;
                    }

                    currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
                } else if (repeat == 2 && myPlaylist.size() > 1) {
                    // Example with 5 rows at indice 4: returns one of 0 to 3, never 4.
                    indice = randomIntervalle(0, myPlaylist.size() - 1, indice);
                    if (indice >= myPlaylist.size()) {
                        indice = 0;
                    }

                    if (indice < 0) {
                        indice = myPlaylist.size() - 1;
                    }

                    currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
                }

                alb = "";

                if (!isLyrics) {
                    init(indice);
                }

                InstallationdAffichage();

                // Releases the finished player; the new one receives this completion listener
                // again on the next status tick, when setupListeners runs against it.
                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();

                // Maps the chosen row's song number to its raw resource, with R.raw.s1 for numbers
                // outside 1 to 85.
                switch (Integer.parseInt(myPlaylist.get(indice).getNum()) - 1) {
                    case 0:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                        break;

                    case 1:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s2);
                        break;

                    case 2:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s3);
                        break;

                    case 3:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s4);
                        break;

                    case 4:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s5);
                        break;

                    case 5:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s6);
                        break;

                    case 6:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s7);
                        break;

                    case 7:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s8);
                        break;

                    case 8:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s9);
                        break;

                    case 9:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s10);
                        break;

                    case 10:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s11);
                        break;

                    case 11:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s12);
                        break;

                    case 12:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s13);
                        break;

                    case 13:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s14);
                        break;

                    case 14:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s15);
                        break;

                    case 15:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s16);
                        break;

                    case 16:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s17);
                        break;

                    case 17:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s18);
                        break;

                    case 18:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s19);
                        break;

                    case 19:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s20);
                        break;

                    case 20:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s21);
                        break;

                    case 21:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s22);
                        break;

                    case 22:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s23);
                        break;

                    case 23:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s24);
                        break;

                    case 24:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s25);
                        break;

                    case 25:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s26);
                        break;

                    case 26:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s27);
                        break;

                    case 27:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s28);
                        break;

                    case 28:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s29);
                        break;

                    case 29:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s30);
                        break;

                    case 30:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s31);
                        break;

                    case 31:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s32);
                        break;

                    case 32:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s33);
                        break;

                    case 33:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s34);
                        break;

                    case 34:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s35);
                        break;

                    case 35:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s36);
                        break;

                    case 36:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s37);
                        break;

                    case 37:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s38);
                        break;

                    case 38:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s39);
                        break;

                    case 39:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s40);
                        break;

                    case 40:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s41);
                        break;

                    case 41:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s42);
                        break;

                    case 42:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s43);
                        break;

                    case 43:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s44);
                        break;

                    case 44:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s45);
                        break;

                    case 45:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s46);
                        break;

                    case 46:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s47);
                        break;

                    case 47:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s48);
                        break;

                    case 48:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s49);
                        break;

                    case 49:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s50);
                        break;

                    case 50:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s51);
                        break;

                    case 51:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s52);
                        break;

                    case 52:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s53);
                        break;

                    case 53:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s54);
                        break;

                    case 54:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s55);
                        break;

                    case 55:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s56);
                        break;

                    case 56:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s57);
                        break;

                    case 57:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s58);
                        break;

                    case 58:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s59);
                        break;

                    case 59:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s60);
                        break;

                    case 60:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s61);
                        break;

                    case 61:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s62);
                        break;

                    case 62:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s63);
                        break;

                    case 63:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s64);
                        break;

                    case 64:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s65);
                        break;

                    case 65:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s66);
                        break;

                    case 66:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s67);
                        break;

                    case 67:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s68);
                        break;

                    case 68:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s69);
                        break;

                    case 69:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s70);
                        break;

                    case 70:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s71);
                        break;

                    case 71:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s72);
                        break;

                    case 72:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s73);
                        break;

                    case 73:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s74);
                        break;

                    case 74:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s75);
                        break;

                    case 75:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s76);
                        break;

                    case 76:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s77);
                        break;

                    case 77:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s78);
                        break;

                    case 78:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s79);
                        break;

                    case 79:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s80);
                        break;

                    case 80:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s81);
                        break;

                    case 81:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s82);
                        break;

                    case 82:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s83);
                        break;

                    case 83:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s84);
                        break;

                    case 84:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s85);
                        break;

                    default:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                        break;
                }

                cdd.hide();
                ccdIsShowing = false;
                lowConnexion.hide();
                isPlaying = true;
                soundPlayer.start();

                if (isMute) {
                    soundPlayer.setVolume(0f, 0f);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1f, 1f);
                    muteunmute.setImageResource(R.drawable.unmute);
                }

            }
        });

        // Album tab: acts only while lyrics are showing. It hides the lyrics panel, shows and
        // rebuilds the track list with the current row highlighted, and swaps the tab colors.
        linear_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLyrics) {
                    isLyrics = false;

                    linear_paroles.setVisibility(View.GONE);
                    linear_all_songs.setVisibility(View.VISIBLE);

                    init(indice);
                    paroles.setText("");

                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));

                    clar_img_paroles.setVisibility(View.GONE);

                }
            }
        });

        // Lyrics tab: acts only while the list is showing. It shows the lyrics of the current row,
        // looked up by its song number minus one, and swaps the tab colors.
        linear_lyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLyrics) {
                    isLyrics = true;

                    linear_paroles.setVisibility(View.VISIBLE);
                    linear_all_songs.setVisibility(View.GONE);

                    // Example: a row with getNum() "3" shows list_paroles.get(2), preceded by a
                    // newline.
                    paroles.setText("\n" + list_paroles.get(Integer.parseInt(myPlaylist.get(indice).getNum()) - 1));

                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));

                    paroles.setText("\n" + list_paroles.get(Integer.parseInt(myPlaylist.get(indice).getNum()) - 1));

                    clar_img_paroles.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * Refreshes everything that depends on the current row and re-finds the control views. It
     * derives currentChanson, n and url from the row at indice, updates the lyrics panel and
     * title, colors the tabs by isLyrics, and resets the play, mute and repeat icons. Since it
     * assigns startButton and the other controls, it must run before setupListeners; it sets the
     * pause icon and banner1 unconditionally because each caller is about to start a track.
     */
    private void InstallationdAffichage() {

        currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);

        alb = "";

        // Zero-based song number: getNum() "12" gives 11, the index used for list_paroles and the
        // raw-resource switch.
        n = Integer.parseInt(myPlaylist.get(indice).getNum()) - 1;

        url = currentChanson.getUrl();

        paroles = (TextView) findViewById(R.id.paroles);

        Typeface fontParoles = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");

        clar_img_paroles = (ImageView) findViewById(R.id.clar_img_paroles);
        linearAdView = (RelativeLayout) findViewById(R.id.linLiFihaAdView);

        paroles.setTypeface(fontParoles);

        linear_paroles = (LinearLayout) findViewById(R.id.linear_paroles);

        // In lyrics mode the text is refreshed for the new song; otherwise the lyrics panel and
        // its image are hidden.
        if (isLyrics) {
            paroles.setText("\n" + list_paroles.get(n));

        } else {
            linear_paroles.setVisibility(View.GONE);
            clar_img_paroles.setVisibility(View.GONE);
        }

        // setTitle replaces the action bar's display options with the custom title only, which
        // clears home-as-up; the two blocks below enable it again.
        setTitle(currentChanson.getTitre());

        linear_album = (LinearLayout) findViewById(R.id.linear_album);
        linear_lyrics = (LinearLayout) findViewById(R.id.linear_lyrics);
        linear_all_songs = (LinearLayout) findViewById(R.id.linear_all_songs);
        text_album = (TextView) findViewById(R.id.text_album);
        text_lyrics = (TextView) findViewById(R.id.text_lyrics);
        bgparoles = (ScrollView) findViewById(R.id.bgparoles);

        text_lyrics.setTypeface(fontParoles);
        text_album.setTypeface(fontParoles);

        if (isLyrics) {
            text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
            text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));

            linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
            linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
        } else {
            text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
            text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));

            linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
            linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        startButton = (ImageView) findViewById(R.id.btnplay);
        banner = (ImageView) findViewById(R.id.banner);
        muteunmute = (ImageView) findViewById(R.id.muteunmute);
        nextBtn = (ImageView) findViewById(R.id.next);
        previousBtn = (ImageView) findViewById(R.id.previous);
        btnrepeatAB = (ImageView) findViewById(R.id.btnrepeat);

        soundSeekBar = (SeekBar) findViewById(R.id.soundSeekBar);
        positionCourante = (TextView) findViewById(R.id.positioncourante);

        // A track is about to play whenever this runs, so the pause icon and plain banner are
        // shown; the animation loop replaces the banner once isPlaying is true.
        banner.setImageResource(R.drawable.banner1);
        startButton.setImageResource(R.drawable.btnpause);

        reglerButtonGroupAlbum();

        if (isMute) {
            muteunmute.setImageResource(R.drawable.mute);
        } else {
            muteunmute.setImageResource(R.drawable.unmute);
        }

        // Icon follows repeat: 1 shows repeat_album, 2 shows random, any other value shows
        // repeat_single.
        if (repeat == 1) {
            btnrepeatAB.setImageResource(R.drawable.repeat_album);
        } else if (repeat == 2) {
            btnrepeatAB.setImageResource(R.drawable.random);
        } else {
            btnrepeatAB.setImageResource(R.drawable.repeat_single);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    public void affichageAdsInterStitielNOW() {

    }


    public void affichageAds() {

    }

    /**
     * Builds a new interstitial on each resume, so interstitial is set before the user can press
     * pause.
     */
    @Override
    public void onResume() {
        super.onResume();

        affichageInterstitialAds();
    }

    /**
     * Creates an interstitial with the unit id from resources and starts loading it;
     * displayInterstitial shows it only after loading has finished.
     */
    public void affichageInterstitialAds() {
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest2);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {
                // Once an ad is on screen, the same request is loaded again into this object, so
                // another ad can be ready for a later pause.
                interstitial.loadAd(adRequest2);
            }

            @Override
            public void onAdLeftApplication(){

            }

            @Override
            public void onAdClosed(){

            }
        });
    }

    /**
     * Loads a banner ad into the adView of the layout.
     */
    public void AdViewBannerReglage() {
        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Returns a random integer in min..max inclusive that differs from n, drawing repeatedly until
     * a draw differs. With n inside the range this needs at least two values to finish, which is
     * why callers pass 0..size-1 only when size > 1.
     */
    public int randomIntervalle(int min,int max, int n){
        boolean searching = true;

        int range = 0, res = 1;

        while(searching){
            range = max - min + 1;
            // Math.random() lies in [0, 1), so the product truncates to 0..range-1 and adding min
            // shifts it to min..max. Example: min 0, max 2, n 1 gives range 3 and draws 0, 1 or 2,
            // redrawing on 1.
            res =  (int)(Math.random() * range) + min;
            if(res != n){
                searching = false;
            }
        }
        return res;
    }

    /**
     * Formats milliseconds as mm:ss with two-digit minutes and seconds, adding an unpadded hours
     * field when at least one hour has passed. Example: 3,725,000 ms gives hours 1, minutes 2 and
     * seconds 5, so "1:02:05"; 65,000 ms gives "01:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convertir Minutes ou heures
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // Minutes within the hour: the remainder after whole hours, divided by 60,000; 125,000 ms
        // gives 2.
        int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        // Seconds within the minute, with fractions of a second dropped; 125,000 ms gives 5.
        int seconds = (int) (((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        // Ajouter les heures si il y a lieu
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Preparer les minutes
        String minutesString = "";
        if (minutes < 10)
            minutesString = "0" + minutes;
        else
            minutesString = "" + minutes;

        // Preparer les sesondes
        if (seconds < 10)
            secondsString = "0" + seconds;
        else
            secondsString = "" + seconds;

        finalTimerString = finalTimerString + minutesString + ":"
                + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Shows elapsed and total time, for example "01:05 / 03:20"; the parameter c hides the field c
     * inside this method.
     */
    public void afficherPositionCourante(int c) {
        positionCourante.setText(milliSecondsToTimer(c) + " / " + milliSecondsToTimer(soundPlayer.getDuration()));
    }

    /**
     * Seeks only on user drags: setProgress from the status loop reports fromUser false, so the
     * loop's own updates do not feed back into seekTo.
     */
    public void reglerSeekBarAffichage() {
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    soundPlayer.seekTo(progress);
                }
            }
        });
    }


    /**
     * Inflates the action bar menu from R.menu.mymenu_actionbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.mymenu_actionbar, menu);

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The up arrow finishes this activity; any other item starts the home screen as a new task,
     * which moves the app to the background without finishing this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish(); //finishes current activity and goes back
        }

        if (item.getItemId() != android.R.id.home) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the player if it is playing, releases it and clears the field; a second call does
     * nothing because of the null check.
     */
    public void releaseMediaPlayer() {
        // if the media player is not null, then it may be currently playing a sound.
        if (soundPlayer != null) {
            // release its resources because we no longer need it.
            if(soundPlayer.isPlaying()) soundPlayer.stop();
            soundPlayer.release();

            // set the media player back to null
            soundPlayer = null;
        }
    }

    /**
     * Stops both loops before releasing the player, so no status tick runs against a null
     * soundPlayer afterwards. It also unmutes the system music stream through AudioManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRepeatingTask();
        stopRepeatingTestDelaiTask();

        final AudioManager manager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        manager.setStreamMute(AudioManager.STREAM_MUSIC, false);

        releaseMediaPlayer();
    }

    /**
     * Shows the title as a centered custom TextView with three leading spaces and 18 sp text.
     * Because it takes a String, calls passing a String reach this method rather than
     * Activity.setTitle(CharSequence). setDisplayOptions(DISPLAY_SHOW_CUSTOM) sets the whole
     * option mask, so the home-as-up flag set above is cleared, and callers set it again
     * afterwards.
     */
    public void setTitle(String title) {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = new TextView(this);
        Typeface fontTitle = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        textView.setTypeface(fontTitle);
        textView.setText("   " + title);
        textView.setTextSize(18);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // set the custom layout
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(textView);
    }

    /**
     * Shows the interstitial only when it has finished loading; otherwise nothing happens.
     * interstitial is assigned in onResume.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Rereads the playlist into myPlaylist, which replaces the field, and returns true when any
     * row's getAlbnum() equals n written as a decimal string. Example: n 4 matches a row whose
     * album number is "4".
     */
    public boolean isAdded(String alb, int n) {
        boolean result = false;
        myPlaylist = mydb.getAllPlaylistRows();
        if (myPlaylist != null) {
            for (int i = 0; i < myPlaylist.size(); i++) {
                if (myPlaylist.get(i).getAlbnum().equals(new String("" + n))) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Back shows MinimiseDialog instead of leaving; super is not called, so the activity stays
     * open.
     */
    @Override
    public void onBackPressed() {
        minimiseDialog = new MinimiseDialog(this);
        minimiseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        minimiseDialog.show();
    }

    public void reglerButtonGroupAlbum() {

    }

    /**
     * Builds a Chanson for the zero-based song number n: the title from list_songs, a fixed lyrics
     * text, and url_data + (n + 1) + "/song.mp3". Example: n 11 gives an address ending in
     * "12/song.mp3". An n outside 0..nbSong-1 throws IndexOutOfBoundsException.
     */
    public Chanson chansonCourante(String alb, int n) {

        String titre = list_songs.get(n).toString();
        String parole = "aaaaa paroles";

        String url = getResources().getString(R.string.url_data) + (n + 1) + "/song.mp3";

        Chanson MyCurrentSong = new Chanson(titre, parole, url);

        return MyCurrentSong;
    }


    /**
     * Looks a string resource up by name; getIdentifier returns 0 when no such resource exists,
     * and getString(0) then throws Resources.NotFoundException.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
    }


    /**
     * Draws the playlist rows and attaches their click and remove listeners. Row i uses views
     * whose generated ids end in i + 1, shows the title of its song number, and is highlighted
     * when i equals indice. Rows past the playlist size, up to 114, are hidden, so the layout must
     * define ids 1 to 114 for each row view. Each call also stores indice, so init(k) makes row k
     * the current one for later next, previous and completion steps.
     */
    public void init(int indice) {

        this.indice = indice;

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");

        paire = true;

        for (int i = 0; i < myPlaylist.size(); i++) {

            // Example: i 0 resolves text_ch1, linear_all_ch1, supp_du_fav1 and
            // imageview_logo_play1; an id name missing from the resources resolves to 0.
            int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(i + 1), "id", getPackageName());
            int linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(i + 1), "id", getPackageName());
            int ImageViewSuppDuFavId = getResources().getIdentifier("supp_du_fav" + Integer.toString(i + 1), "id", getPackageName());
            int ImageViewLogoPlayId = getResources().getIdentifier("imageview_logo_play" + Integer.toString(i + 1), "id", getPackageName());

            linearChanson = (LinearLayout) findViewById(linearChansonId);
            ImageViewSuppDuFav = (ImageView) findViewById(ImageViewSuppDuFavId);
            ImageViewLogoPlay = (ImageView) findViewById(ImageViewLogoPlayId);

            listeSuppDuFav.add(ImageViewSuppDuFav);
            //classerEnPaire

            if (paire) {
                paire = false;
            } else {
                paire = true;
            }

            // Every row is reset to the plain style first, and only the current one is restyled
            // below.
            linearChanson.setBackgroundColor(getResources().getColor(R.color.transparent));
            ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song);

            listeChanson.add(linearChanson);

            textChanson = (TextView) findViewById(textChansonId);
            textChanson.setTypeface(font);
            textChanson.setTextSize(18);
            textChanson.setTextColor(getResources().getColor(R.color.colorChanson));

            // The title comes from the row's song number, not from i: row i with getNum() "9"
            // shows list_songs.get(8).
            textChanson.setText(list_songs.get(Integer.parseInt(myPlaylist.get(i).getNum()) - 1).toString());

            // The row at indice gets the current-song background, the current play icon and the
            // current text color.
            if (i == indice) {
                linearChanson.setBackgroundColor(getResources().getColor(R.color.colorbackgroundlinearcurrentsong));
                ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song_current);
                textChanson.setTextColor(getResources().getColor(R.color.colorChansonCurrent));
            }
        }

        // Listeners are attached by position, with finalC capturing the loop value for each
        // anonymous class.
        for (int cc = 0; cc < myPlaylist.size(); cc++) {

            final int finalC = cc;

            // Row click: plays that row directly, then calls init(finalC) to make it current and
            // redraw the highlight.
            listeChanson.get(cc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isPlaying = false;
                    cdd.show();
                    ccdIsShowing = true;
                    c = 0;

                    // Immediate feedback on the tapped row before the player swap; init below
                    // restyles all rows.
                    listeChanson.get(finalC).setBackgroundColor(getResources().getColor(R.color.WhiteColor));

                    int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(finalC + 1), "id", getPackageName());
                    textChanson = (TextView) findViewById(textChansonId);
                    textChanson.setTextColor(getResources().getColor(R.color.color_c70142_this));

                    if (isLyrics) {
                        paroles.setText("\n" + list_paroles.get(Integer.parseInt(myPlaylist.get(indice).getNum()) - 1));
                    }

                    // Same swap order as the other track changes: stop and release the old player,
                    // run setupListeners on a new object that is then released, and create the
                    // real player below.
                    soundPlayer.stop();
                    soundPlayer.release();

                    soundPlayer = new MediaPlayer();
                    setupListeners();
                    soundPlayer.release();

                    // Uses the tapped row's song number rather than indice, since indice is
                    // updated only by init(finalC) further down.
                    switch (Integer.parseInt(myPlaylist.get(finalC).getNum()) - 1) {
                        case 0:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                            break;

                        case 1:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s2);
                            break;

                        case 2:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s3);
                            break;

                        case 3:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s4);
                            break;

                        case 4:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s5);
                            break;

                        case 5:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s6);
                            break;

                        case 6:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s7);
                            break;

                        case 7:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s8);
                            break;

                        case 8:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s9);
                            break;

                        case 9:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s10);
                            break;

                        case 10:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s11);
                            break;

                        case 11:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s12);
                            break;

                        case 12:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s13);
                            break;

                        case 13:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s14);
                            break;

                        case 14:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s15);
                            break;

                        case 15:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s16);
                            break;

                        case 16:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s17);
                            break;

                        case 17:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s18);
                            break;

                        case 18:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s19);
                            break;

                        case 19:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s20);
                            break;

                        case 20:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s21);
                            break;

                        case 21:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s22);
                            break;

                        case 22:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s23);
                            break;

                        case 23:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s24);
                            break;

                        case 24:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s25);
                            break;

                        case 25:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s26);
                            break;

                        case 26:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s27);
                            break;

                        case 27:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s28);
                            break;

                        case 28:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s29);
                            break;

                        case 29:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s30);
                            break;

                        case 30:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s31);
                            break;

                        case 31:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s32);
                            break;

                        case 32:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s33);
                            break;

                        case 33:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s34);
                            break;

                        case 34:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s35);
                            break;

                        case 35:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s36);
                            break;

                        case 36:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s37);
                            break;

                        case 37:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s38);
                            break;

                        case 38:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s39);
                            break;

                        case 39:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s40);
                            break;

                        case 40:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s41);
                            break;

                        case 41:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s42);
                            break;

                        case 42:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s43);
                            break;

                        case 43:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s44);
                            break;

                        case 44:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s45);
                            break;

                        case 45:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s46);
                            break;

                        case 46:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s47);
                            break;

                        case 47:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s48);
                            break;

                        case 48:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s49);
                            break;

                        case 49:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s50);
                            break;

                        case 50:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s51);
                            break;

                        case 51:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s52);
                            break;

                        case 52:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s53);
                            break;

                        case 53:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s54);
                            break;

                        case 54:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s55);
                            break;

                        case 55:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s56);
                            break;

                        case 56:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s57);
                            break;

                        case 57:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s58);
                            break;

                        case 58:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s59);
                            break;

                        case 59:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s60);
                            break;

                        case 60:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s61);
                            break;

                        case 61:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s62);
                            break;

                        case 62:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s63);
                            break;

                        case 63:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s64);
                            break;

                        case 64:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s65);
                            break;

                        case 65:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s66);
                            break;

                        case 66:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s67);
                            break;

                        case 67:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s68);
                            break;

                        case 68:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s69);
                            break;

                        case 69:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s70);
                            break;

                        case 70:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s71);
                            break;

                        case 71:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s72);
                            break;

                        case 72:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s73);
                            break;

                        case 73:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s74);
                            break;

                        case 74:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s75);
                            break;

                        case 75:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s76);
                            break;

                        case 76:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s77);
                            break;

                        case 77:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s78);
                            break;

                        case 78:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s79);
                            break;

                        case 79:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s80);
                            break;

                        case 80:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s81);
                            break;

                        case 81:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s82);
                            break;

                        case 82:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s83);
                            break;

                        case 83:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s84);
                            break;

                        case 84:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s85);
                            break;

                        default:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                            break;
                    }

                    cdd.hide();
                    ccdIsShowing = false;
                    lowConnexion.hide();
                    isPlaying = true;
                    soundPlayer.start();
                    // A new player starts at full volume, so the mute state is applied at once.
                    if (isMute) {
                        soundPlayer.setVolume(0f, 0f);
                    } else {
                        soundPlayer.setVolume(1f, 1f);
                    }

                    // The title comes from the tapped row; setTitle clears home-as-up, which the
                    // block at the end restores.
                    setTitle(chansonCourante("", Integer.parseInt(myPlaylist.get(finalC).getNum()) - 1).getTitre());

                    // Makes finalC current, redraws the list and attaches these listeners again.
                    init(finalC);

                    // Restates the playing state after init; calling start on a player that is
                    // already started leaves it playing.
                    isPlaying = true;
                    banner.setImageResource(R.drawable.banner1);
                    startButton.setImageResource(R.drawable.btnpause);
                    soundPlayer.start();

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                    }
                }
            });

            // Remove button: deletes the row's song from PlaylistDB and either redraws the list or
            // leaves this screen.
            listeSuppDuFav.get(cc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String redirection, toast_message_removed;

                    // Message shown when the last row is removed, just before SoundActivity opens.
                    redirection = "القائمة المفضلة فارغة\n" +
                            "توجيه آلي إلى قائمة السور";

                    // Message shown after a row is removed while other rows remain.
                    toast_message_removed = "تم حذف السورة من القائمة المفضلة";

                    // With more than one row, the row is removed and the list redrawn, and indice
                    // moves up one when the removed row was above it or it now points past the
                    // end. Removing the last row opens SoundActivity and finishes this one, since
                    // the screen needs at least one row.
                    if (myPlaylist.size() > 1) {
                        // deleteChanson receives the raw 1-based song number, not the number minus
                        // one.
                        mydb.deleteChanson("", Integer.parseInt(myPlaylist.get(finalC).getNum()));
                        myPlaylist = mydb.getAllPlaylistRows();

                        Toast.makeText(getApplicationContext(), toast_message_removed, Toast.LENGTH_LONG).show();

                        // Example with 4 rows and indice 2: removing row 0 leaves 3 rows and calls
                        // init(1), keeping the same song current; removing row 3 calls init(2).
                        // With indice 3 and row 3 removed, indice equals the new size 3, so
                        // init(2) is called.
                        init(finalC < indice || indice >= myPlaylist.size() ? indice - 1 : indice);
                    } else {
                        mydb.deleteChanson("", Integer.parseInt(myPlaylist.get(finalC).getNum()));
                        Toast.makeText(getApplicationContext(), redirection, Toast.LENGTH_LONG).show();

                        Intent to1 = new Intent(getApplicationContext(), SoundActivity.class);
                        startActivity(to1);
                        finish();
                    }
                }
            });
        }
        // Hides the row layouts past the playlist size. Example: with 5 rows, linear_all_ch6 to
        // linear_all_ch114 are hidden.
        for (int b = myPlaylist.size(); b < 114; b++) {
            int linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(b + 1), "id", getPackageName());

            linearChanson = (LinearLayout) findViewById(linearChansonId);
            linearChanson.setVisibility(View.GONE);
        }
    }

    //download file
    private void startDownload() {
        // Downloads the current row's song from its address to a file named after its title,
        // through DownloadFileAsync.
        new DownloadFileAsync().execute(chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1).getUrl(), chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1).getTitre());
    }

    /**
     * Builds the download progress dialog for id DIALOG_DOWNLOAD_PROGRESS: a horizontal bar that
     * cannot be cancelled, fed with the whole percentages that DownloadFileAsync publishes. Any
     * other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
                String message = "";

                message = "Downloading..";

                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(message);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }

    /**
     * True when there is an active network that is connected or connecting; false when there is no
     * active network.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Dialog id passed to showDialog and dismissDialog by DownloadFileAsync and matched in
     * onCreateDialog.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

    /**
     * Downloads aurl[0] to download/<aurl[1]>.mp3 under external storage and publishes whole
     * percentages to the progress dialog. doInBackground runs on a worker thread, while the pre,
     * progress and post callbacks run on the main thread. Exceptions are caught, and the dialog is
     * dismissed in every case once the background step returns.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;

            try {

                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // Content length in bytes from the response, used as the denominator of each
                // percentage.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                File root = Environment.getExternalStorageDirectory();

                File dir = new File(root.getAbsolutePath() + "/download");
                // Creates the download directory and any missing parents; nothing changes if they
                // already exist.
                dir.mkdirs();
                File file = new File(dir, aurl[1] + ".mp3");

                // try-with-resources closes both streams even when reading or writing throws.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(file)) {

                    // Copies the response in 1 KB chunks.
                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percentage so far: 512,000 bytes of 1,024,000 gives (512,000 * 100) /
                        // 1,024,000 = 50. total is a long, so total * 100 does not overflow for
                        // large files.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    output.flush();
                }

            } catch (Exception e) {
            }
            // The result is not used: onPostExecute ignores its argument and only closes the
            // dialog.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Each published string is a whole percentage, parsed back to an int for the bar.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));

        }

        @Override
        protected void onPostExecute(String unused) {
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
        }
    }


    /**
     * Holds one song's title, lyrics text and download address, as built by chansonCourante.
     */
    class Chanson {

        String titre, parole, url;

        public Chanson(String titre, String parole, String url) {
            this.titre = titre;
            this.parole = parole;
            this.url = url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setParole(String parole) {
            this.parole = parole;
        }

        public void setTitre(String titre) {
            this.titre = titre;
        }

        public String getUrl() {
            return this.url;
        }

        public String getParole() {
            return this.parole;
        }

        public String getTitre() {
            return this.titre;
        }
    }

    /**
     * Reads the text at url line by line and returns the lines in read order. On a bad URL or an
     * I/O error it prints the message and returns the lines read before the failure, possibly
     * none.
     */
    private ArrayList<String> getList(String url) {
        ArrayList<String> monList = new ArrayList<>(), monListReturn = new ArrayList<>();

        try {
            // Create a URL for the desired page
            URL MonUrl = new URL(url);

            // Read all the text returned by the server
            BufferedReader in = new BufferedReader(new InputStreamReader(MonUrl.openStream()));

            String str = "";

            while ((str = in.readLine()) != null) {
                monList.add(str);
            }
            in.close();
        } catch (MalformedURLException e) {
            System.out.println("Malformed URL: " + e.getMessage());
        } catch (IOException e) {
            System.out.println("I/O Error: " + e.getMessage());
        }

        for (int i = monList.size() - 1; i >= 0; i--) {
            monListReturn.add(monList.get(i));
        }

        return monList;
    }

    /**
     * Fills list_songs with the string resources song1 to song<nbSong>, so list_songs.get(k) is
     * the title of song number k + 1; nbSong must already be set. The StrictMode policy lets this
     * thread do network and disk access without StrictMode violations.
     */
    public void loadSongslist() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // A new list, so a second call does not duplicate titles.
        list_songs = new ArrayList<>();

        for (int iii = 0; iii < nbSong; iii++) {
            list_songs.add(getStringResourceByName("song" + (iii + 1)));
        }
    }

    /**
     * Fetches url_data + num + "/parole.txt" and returns its lines joined, each preceded by a
     * newline; lines a and b give a newline, a, a newline, then b. On failure it returns the lines
     * read so far.
     */
    private String getParoles(int num) {
        String Myurl = getResources().getString(R.string.url_data) + num + "/parole.txt";
        String parolesResult = "";

        try {
            // Create a URL for the desired page
            URL MonUrl = new URL(Myurl);

            // Read all the text returned by the server
            BufferedReader in = new BufferedReader(new InputStreamReader(MonUrl.openStream()));

            String str = "";

            while ((str = in.readLine()) != null) {
                parolesResult += "\n" + str;
            }
            in.close();
        } catch (MalformedURLException e) {
            System.out.println("Malformed URL: " + e.getMessage());
        } catch (IOException e) {
            System.out.println("I/O Error: " + e.getMessage());
        }

        return parolesResult;
    }

    /**
     * Appends the string resources parole1 to parole<nbSong> to list_paroles, indexed like
     * list_songs; it adds to the existing list instead of starting a new one.
     */
    public void loadParolesList() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        for (int iii = 0; iii < nbSong; iii++) {
            list_paroles.add(getStringResourceByName("parole" + (iii + 1)));
        }

    }
}
