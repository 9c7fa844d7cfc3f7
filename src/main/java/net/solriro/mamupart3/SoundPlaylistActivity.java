/*
 * Plays the rows of a PlaylistDB playlist, where each row's getNum() is a one-based song number
 * that picks a bundled raw resource s1 to s85 and an entry in list_songs and list_paroles, which
 * are filled from string resources first. onCreate binds views through InstallationdAffichage,
 * draws the row list with init, wires controls in setupListeners and starts the first row. Next,
 * previous, completion and row clicks each pick a new row index, release soundPlayer and create a
 * fresh player. Two Handler loops repost every 250 ms: one refreshes the seek bar and re-runs
 * setupListeners, the other animates the banner while isPlaying holds.
 */
package net.solriro.mamupart3;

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

/**
 * onCreate calls getSupportActionBar() without a null check as its first step after
 * setContentView, so the activity theme must supply a support action bar or startup ends in a
 * NullPointerException.
 */
public class SoundPlaylistActivity extends AppCompatActivity {

    /**
     * Always reset to an empty string before use and passed to chansonCourante, whose result is
     * built from the song index alone, so its value does not change which song is described.
     */
    public String alb;
    /**
     * Title, lyric text and remote song.mp3 address for the row at indice; rebuilt by
     * InstallationdAffichage and by every track change, and its title is what setTitle puts in the
     * action bar.
     */
    public Chanson currentChanson;
    String language;
    /**
     * Row count of myPlaylist, refreshed every time setupListeners reloads the rows from the
     * database, which happens on each status tick.
     */
    public int lenthPlaylist = 0;
    /**
     * Playback position in milliseconds, sampled from soundPlayer by mStatusChecker on every tick
     * and pushed to the seek bar and the time label.
     */
    int currentPosition;
    /**
     * Remote song.mp3 address of the current song, copied from currentChanson each time
     * InstallationdAffichage runs.
     */
    public String url;
    public ImageView startButton;
    public ImageView muteunmute;
    public ImageView nextBtn;
    public ImageView previousBtn;
    public SeekBar soundSeekBar;
    public TextView paroles;
    public TextView positionCourante;
    /**
     * The single player in use. Every track change stops and releases it and stores a new instance
     * here, so code must read this field each time instead of keeping a reference to an older
     * player.
     */
    public MediaPlayer soundPlayer;
    ScrollView bgparoles;
    /**
     * Zero-based song index of the current row, that is its row number minus one;
     * InstallationdAffichage sets it, it indexes list_paroles, and onCreate's switch reads it to
     * pick the first raw resource.
     */
    public int n = 0;
    /**
     * Position of the current row inside myPlaylist, not a song number; init stores it, and the
     * next, previous and completion handlers wrap it back into 0 to size - 1.
     */
    public int indice = 0;
    LinearLayout linearChanson;
    TextView textChanson;
    String Myparole;
    LinearLayout linear_album, linear_lyrics, linear_paroles, linear_all_songs;
    TextView text_album, text_lyrics;
    ImageView  ImageViewSuppDuFav, ImageViewLogoPlay;
    ConnexionTropLente lowConnexion;
    CustonLoadingDialog cdd;
    PleaseCOSDA pleaseCOSDA;
    /**
     * True while the lyrics panel is shown. When false, track changes also call init so the
     * highlight in the row list follows the new song.
     */
    boolean isLyrics = false;
    ImageView clar_img_paroles;
    public ImageView banner;
    RelativeLayout linearAdView;
    /**
     * Play flag read by the banner loop; handlers set it false while a track change is under way
     * and true once the new player has started.
     */
    private boolean isPlaying = false;
    /**
     * Survives track changes: each new player gets volume 0 or 1 from this flag, and
     * setupListeners re-applies it to the current player on every call.
     */
    private boolean isMute = false;
    /**
     * Banner frame counter that runs 1 to 8; values 1 to 6 have images, 7 and 8 leave the sixth
     * frame in place.
     */
    private int imgPlaying = 1;
    /**
     * Play mode: 0 replays the same song when it ends, 1 moves through the playlist and wraps to
     * the first row, 2 picks a random row other than the current one. Starts in mode 1.
     */
    public int repeat = 1;
    private Handler mHandler;
    private ProgressDialog mProgressDialog;
    /**
     * Dialog id 0; DownloadFileAsync shows it through showDialog(0) and dismisses it by this name,
     * so the literal and the constant must keep the same value.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public ImageView btnrepeatAB;
    /**
     * Rows read from PlaylistDB; setupListeners, isAdded and the delete handler replace this list
     * with a fresh read, so positions can shift after a row is removed.
     */
    ArrayList<Playlist> myPlaylist = new ArrayList<>();
    public ImageView album;
    public ImageView group;
    MinimiseDialog minimiseDialog;
    Menu optionsMenu;

    private InterstitialAd interstitial;
    Typeface ubuntuBold, ubuntuMedium;

    boolean adBannerClicked = false;
    boolean adBannerFirst = true;
    boolean adBanneraffiche = false;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 1;
    /**
     * How many titles and lyric strings to load from resources; read from the nb_song string and
     * needed before loadSongslist and loadParolesList run.
     */
    int nbSong = 0;

    /**
     * Order matters: nbSong is read before the two load calls, the lists are filled before init
     * and chansonCourante index them, and InstallationdAffichage binds the views before
     * setupListeners attaches handlers to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_layout_20);

        /*prevent app bar from light colour */
        getSupportActionBar().setElevation(0);

        // Integer.parseInt throws NumberFormatException if nb_song is not a plain integer, and
        // getStringResourceByName throws if the resource does not exist, so startup depends on
        // that string.
        nbSong = Integer.parseInt(getStringResourceByName("nb_song"));

        // lowConnexion and cdd both get a transparent window background and cannot be cancelled by
        // the user; code hides them once a player has started.
        lowConnexion = new ConnexionTropLente(SoundPlaylistActivity.this);
        lowConnexion.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        lowConnexion.setCancelable(false);

        pleaseCOSDA = new PleaseCOSDA(SoundPlaylistActivity.this);

        cdd = new CustonLoadingDialog(SoundPlaylistActivity.this);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cdd.setCancelable(false);
        // cdd stays visible through the whole setup and is hidden only after the first player has
        // been created, just before playback starts.
        cdd.show();

        // Both lists are filled synchronously on the main thread before any view or
        // chansonCourante call reads them; a song number above nbSong would index past their end.
        loadSongslist();
        loadParolesList();

        // The banner loop starts before the views are bound. isPlaying is still false at this
        // point, so its first run does not touch banner, which stays null until
        // InstallationdAffichage assigns it.
        myTestHandler = new Handler();
        startTestDelaiTask();
        getIntent();
        // The playlist must hold at least one row, since get(0) below and the get(indice) calls in
        // InstallationdAffichage throw IndexOutOfBoundsException on an empty list.
        mydb = new PlaylistDB(this);
        myPlaylist = mydb.getAllPlaylistRows();
        lenthPlaylist = myPlaylist.size();

        ubuntuBold = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-B.otf");
        ubuntuMedium = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");

        alb = "";
        // This one-based value is overwritten with the zero-based index by InstallationdAffichage
        // before the switch reads n.
        n = Integer.parseInt(myPlaylist.get(0).getNum());
        indice = 0;
        language = "_en";
        currentPosition = 0;

        // init(0) highlights the first row and also stores 0 in indice, which every later step of
        // onCreate uses.
        init(indice);
        InstallationdAffichage();
        // Requests the banner ad once; its view must exist in the layout bound by setContentView.
        AdViewBannerReglage();

        currentChanson = chansonCourante(alb, Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
        // A placeholder player lets setupListeners call setVolume and setOnCompletionListener on a
        // non-null object; it is released right away. Its completion listener is lost with it, and
        // the real player gets one when startRepeatingTask runs the first status tick at the end
        // of onCreate, which calls setupListeners again.
        soundPlayer = new MediaPlayer();

        setupListeners();
        soundPlayer.release();

        // n now holds the row number minus one, so case k loads raw resource s(k + 1): a row
        // numbered 3 gives case 2 and R.raw.s3. Any value outside 0 to 84 falls to default and
        // plays s1.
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

        // ccdIsShowing is kept in step with cdd by hand; the field starts true to match the show
        // call at the top of onCreate.
        cdd.hide();
        ccdIsShowing = false;
        lowConnexion.hide();
        // isPlaying is set before start so the next banner tick switches to the playing frames.
        isPlaying = true;
        soundPlayer.start();

        // Create a new Handler
        mHandler = new Handler();
        // Start the repeating status update
        startRepeatingTask();
    }

    // Updates the seek bar and the current position every 250 ms
    Runnable mStatusChecker = new Runnable() {
        // Each tick reads the duration again because soundPlayer may have been replaced since the
        // previous tick, then re-registers the seek bar listener and all control listeners against
        // the current player.
        @Override
        public void run() {

            int soundTotal = soundPlayer.getDuration();
            // Seek bar units are milliseconds, the same units as getCurrentPosition and seekTo, so
            // progress maps straight onto the track.
            soundSeekBar.setMax(soundTotal);
            reglerSeekBarAffichage();
            // Reattaches the completion listener and the mute volume to whichever player is
            // current, which is how players created after a track change get them.
            setupListeners();

            try {
                currentPosition = soundPlayer.getCurrentPosition();
                soundSeekBar.setProgress(currentPosition);
                afficherPositionCourante(currentPosition);

            } finally {
                // Reposting in finally keeps the loop scheduled however the try block ends; 250 ms
                // gives four updates a second.
                mHandler.postDelayed(mStatusChecker, 250);
            }
        }
    };

    /**
     * Runs the first tick synchronously; that tick then reschedules itself through mHandler.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Removes the pending tick. onDestroy calls this before releasing the player, because a later
     * tick would call methods on soundPlayer after it has been set to null.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Counts banner ticks; every track change resets it to 0.
     */
    int c = 0;
    /**
     * 2400 ticks at the 250 ms banner delay add up to 600,000 ms, ten minutes.
     */
    int delai10m = 240 * 10;
    /**
     * Starts at 2399, one tick short of delai10m.
     */
    int cbanad = delai10m - 1;
    private Handler myTestHandler;
    private PlaylistDB mydb;
    /**
     * Delay in milliseconds between banner ticks; the loop sets it back to 250 whenever isPlaying
     * is true.
     */
    int delayTest = 250;
    /**
     * Starts true because onCreate shows cdd before anything else.
     */
    boolean ccdIsShowing = true;

    // Animates the banner while a song is playing
    Runnable testDelaiAvantCommencement = new Runnable() {
        // While paused this loop leaves banner alone, so the image set by the pause button stays;
        // the counter keeps advancing, and the frames resume from wherever imgPlaying has reached.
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

                // At 8 the counter drops to 0 and the increment below makes it 1, so the cycle is
                // 1 to 8: values 1 to 6 set images and 7 and 8 set nothing, holding frame 6 for
                // three ticks, 750 ms.
                if (imgPlaying == 8) {
                    imgPlaying = 0;
                }
                c++;
                imgPlaying += 1;

            } finally {
                // Rescheduling in finally keeps the animation running until
                // stopRepeatingTestDelaiTask removes the pending run in onDestroy.
                myTestHandler.postDelayed(testDelaiAvantCommencement, delayTest);
            }

        }
    };

    /**
     * Like startRepeatingTask, runs the first tick now and lets it reschedule itself.
     */
    void startTestDelaiTask() {
        testDelaiAvantCommencement.run();
    }

    void stopRepeatingTestDelaiTask() {
        myTestHandler.removeCallbacks(testDelaiAvantCommencement);
    }

    // For listener
    ArrayList<LinearLayout> listeChanson = new ArrayList<>();
    /**
     * Delete buttons of the row slots, appended by init in the same order as listeChanson; the
     * click loop in init reads both lists by position.
     */
    ArrayList<ImageView> listeSuppDuFav = new ArrayList<>();

    /**
     * Called once from onCreate, from every mStatusChecker tick and from each track change, so it
     * must stay cheap: each call replaces the listener on the same views rather than adding
     * another, and it needs the views bound by InstallationdAffichage and a non-null soundPlayer.
     */
    private void setupListeners() {

        // Reloading here picks up rows removed by the delete buttons before any handler indexes
        // myPlaylist.
        myPlaylist = mydb.getAllPlaylistRows();
        lenthPlaylist = myPlaylist.size();

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the player's own state. Pausing also offers the interstitial
                // ad; interstitial is already built, because onResume runs before the user can
                // click.
                if (soundPlayer.isPlaying()) {
                    soundPlayer.pause();
                    displayInterstitial();
                    startButton.setImageResource(R.drawable.btnplay);
                    banner.setImageResource(R.drawable.banner2);

                    isPlaying = false;
                } else {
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
                if (isMute) {
                    soundPlayer.setVolume(1, 1);
                    isMute = false;
                    muteunmute.setImageResource(R.drawable.unmute);
                } else {
                    soundPlayer.setVolume(0, 0);
                    isMute = true;
                    muteunmute.setImageResource(R.drawable.mute);
                }
            }

        });

        // Runs on every call, so the current player carries the mute state within one tick of
        // being created.
        if (isMute) {
            soundPlayer.setVolume(0, 0);
        } else {
            soundPlayer.setVolume(1, 1);
        }

        // Each click moves the mode 0 to 1 to 2 and back to 0; the icons set here match the ones
        // InstallationdAffichage shows for the same value.
        btnrepeatAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // cdd stays up while the old player is torn down and the next one is created.
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                isPlaying = false;

                // Worked case in mode 1: with 3 rows and indice 2, indice becomes 3 and wraps to
                // 0. In mode 2 the pick excludes indice - 1, the old position, and the size check
                // keeps randomIntervalle from looping forever on a one-row list.
                indice++;
                if (repeat == 2 && myPlaylist.size() > 1) {
                    indice = randomIntervalle(0, myPlaylist.size() - 1, indice - 1);
                }
                if (indice >= myPlaylist.size()) {
                    indice = 0;
                }

                // Row numbers are one-based and list_songs is zero-based, hence the minus one.
                currentChanson = chansonCourante(alb, Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);

                alb = "";
                // In the lyrics panel the row list is hidden, so init is skipped; indice has
                // already been set above either way.
                if (!isLyrics) {
                    init(indice);
                }
                // Rebinds the views and refreshes title, n and, in the lyrics panel, the lyrics
                // text for the new row.
                InstallationdAffichage();

                // The old player is stopped and released before the new one is created, so only
                // one player holds audio resources at a time.
                soundPlayer.stop();
                soundPlayer.release();

                // Same placeholder steps as onCreate: setupListeners needs a non-null player, and
                // the placeholder is released before the real player is assigned.
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();
                // Case k loads raw resource s(k + 1): row number 40 gives case 39 and s40; a
                // number outside 1 to 85 plays s1.
                switch ((Integer.parseInt(myPlaylist.get(indice).getNum())) - 1) {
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
                // MediaPlayer.create returns a player that is already prepared, so start can
                // follow directly.
                soundPlayer.start();

                //-------- set soundplayer volume
                if (isMute) {
                    // Keeps the mute button icon in step with isMute along with the volume of the
                    // fresh player.
                    soundPlayer.setVolume(0, 0);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1, 1);
                    muteunmute.setImageResource(R.drawable.unmute);
                }
            }
        });

        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View currentView) {
                // cdd is shown before the view refresh so it covers the whole change.
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                isPlaying = false;

                // This first refresh still uses the old indice; the second one further down shows
                // the new row.
                InstallationdAffichage();

                // Worked case: at indice 0, indice becomes -1 and wraps to the last row, size - 1.
                // In mode 2, indice + 1 is the old position, which the random pick excludes.
                indice--;
                if (repeat == 2 && myPlaylist.size() > 1) {
                    indice = randomIntervalle(0, myPlaylist.size() - 1, indice + 1);
                }

                if (indice < 0) {
                    indice = myPlaylist.size() - 1;
                }

                currentChanson = chansonCourante(alb, Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);

                alb = "";
                // Skipped in the lyrics panel, as in the next handler.
                if (!isLyrics) {
                    init(indice);
                }
                InstallationdAffichage();

                // Teardown and rebuild follow the next handler step for step.
                soundPlayer.stop();
                soundPlayer.release();

                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();
                // Same number to resource mapping as onCreate: the row number minus one picks the
                // case.
                switch ((Integer.parseInt(myPlaylist.get(indice).getNum())) - 1) {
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

                //-------- set soundplayer volume
                if (isMute) {
                    soundPlayer.setVolume(0, 0);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1, 1);
                    muteunmute.setImageResource(R.drawable.unmute);
                }
            }
        });

        //Listen next song when media have just completionned last one
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Runs when the current track ends. Mode 0, and mode 2 with a single row, leave indice
            // unchanged, so the same song is rebuilt and played again.
            @Override
            public void onCompletion(MediaPlayer mp) {
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                isPlaying = false;

                // Refreshes the views for the finished row before the index moves.
                InstallationdAffichage();
                currentChanson = chansonCourante(alb, Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);

                // Worked case in mode 1: with 4 rows, indice 3 becomes 4 and wraps to 0, so the
                // playlist loops.
                if (repeat == 1) {
                    indice++;
                    if (indice >= myPlaylist.size()) {
                        indice = 0;
                    }

                    currentChanson = chansonCourante(alb, Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
                } else if (repeat == 2 && myPlaylist.size() > 1) {
                    // Excludes the current position, so a random pick never repeats the song that
                    // just ended; the result already lies in 0 to size - 1, so the two range
                    // checks below leave it as it is.
                    indice = randomIntervalle(0, myPlaylist.size() - 1, indice);
                    if (indice >= myPlaylist.size()) {
                        indice = 0;
                    }

                    if (indice < 0) {
                        indice = myPlaylist.size() - 1;
                    }
                    currentChanson = chansonCourante(alb, Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
                }

                alb = "";

                // As in the button handlers, the row list is redrawn only while it is shown.
                if (isLyrics == false) {
                    init(indice);
                }

                InstallationdAffichage();

                // stop is allowed on a player whose playback has completed, so the same teardown
                // as the buttons works here.
                soundPlayer.stop();
                soundPlayer.release();

                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();

                // Same mapping from row number to raw resource as the other track changes; numbers
                // outside 1 to 85 play s1.
                switch ((Integer.parseInt(myPlaylist.get(indice).getNum())) - 1) {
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

                //-------- set soundplayer volume
                if (isMute) {
                    soundPlayer.setVolume(0, 0);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1, 1);
                    muteunmute.setImageResource(R.drawable.unmute);
                }
            }
        });

        // Acts only when the lyrics panel is shown, so repeated clicks on the album tab do
        // nothing; it swaps the two panels, redraws the row list with init, clears the lyrics text
        // and swaps the tab colours.
        linear_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLyrics == true) {
                    isLyrics = false;
                    linear_paroles.setVisibility(View.GONE);
                    linear_all_songs.setVisibility(View.VISIBLE);
                    init(indice);
                    paroles.setText("");
                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));

                    //********************* clar_img_paroles
                    clar_img_paroles.setVisibility(View.GONE);

                }
            }
        });

        // Shows the lyrics of the current row: list_paroles is indexed by the row's song number
        // minus one, so row number 5 shows entry 4.
        linear_lyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLyrics == false) {
                    isLyrics = true;
                    linear_paroles.setVisibility(View.VISIBLE);
                    linear_all_songs.setVisibility(View.GONE);
                    paroles.setText("\n" + list_paroles.get(Integer.parseInt(myPlaylist.get(indice).getNum()) - 1));
                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
                    paroles.setText("\n" + list_paroles.get(Integer.parseInt(myPlaylist.get(indice).getNum()) - 1));
                    //********************* clar_img_paroles
                    clar_img_paroles.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Binds every view field through findViewById and sets the screen for the row at indice, so it
     * can run any number of times; setupListeners relies on it having run at least once, since it
     * uses startButton and the other views bound here.
     */
    private void InstallationdAffichage() {

        currentChanson = chansonCourante(alb, Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
        alb = "";
        // n is derived here for every caller; a row numbered 1 gives n = 0.
        n = Integer.parseInt(myPlaylist.get(indice).getNum()) - 1;
        url = currentChanson.getUrl();

        paroles = (TextView) findViewById(R.id.paroles);
        Typeface fontParoles = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");

        clar_img_paroles = (ImageView) findViewById(R.id.clar_img_paroles);
        linearAdView = (RelativeLayout) findViewById(R.id.linLiFihaAdView);

        paroles.setTypeface(fontParoles);

        linear_paroles = (LinearLayout) findViewById(R.id.linear_paroles);


        // list_paroles.get(n) throws IndexOutOfBoundsException when n is not below nbSong; outside
        // the lyrics panel the panel and its image are hidden instead.
        if (isLyrics) {
            paroles.setText("\n" + list_paroles.get(n));

        } else {
            linear_paroles.setVisibility(View.GONE);

            //********************* clar_img_paroles
            clar_img_paroles.setVisibility(View.GONE);
        }

        // This is the String overload defined in this class, which replaces the action bar display
        // options with a custom title view.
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

        // The screen is always drawn in the playing state; the pause button switches the icons
        // when the user pauses.
        banner.setImageResource(R.drawable.banner1);
        startButton.setImageResource(R.drawable.btnpause);

        reglerButtonGroupAlbum();

        if (isMute) {
            muteunmute.setImageResource(R.drawable.mute);
        } else {
            muteunmute.setImageResource(R.drawable.unmute);
        }

        // Icon for the current mode, matching the cycle in btnrepeatAB's listener.
        if (repeat == 1) {
            btnrepeatAB.setImageResource(R.drawable.repeat_album);
        } else if (repeat == 2) {
            btnrepeatAB.setImageResource(R.drawable.random);
        } else {
            btnrepeatAB.setImageResource(R.drawable.repeat_single);
        }

        // setTitle set the display options to DISPLAY_SHOW_CUSTOM alone, which turns the up arrow
        // off, so it is switched back on here.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    //------------------ Advertisement ----------------------------------------------
    public void affichageAdsInterStitielNOW() {
    }

    public void affichageAds() {

    }

    /**
     * A new interstitial is built and requested on every resume, so one can be loading by the time
     * the user pauses.
     */
    @Override
    public void onResume() {
        super.onResume();
        affichageInterstitialAds();
    }

    /**
     * Builds one AdRequest and reuses it: the listener asks for the next ad as soon as one opens,
     * so a later pause can show a fresh one.
     */
    public void affichageInterstitialAds() {
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();

        // Prepare the Interstitial Ad
        interstitial = new InterstitialAd(SoundPlaylistActivity.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        // Interstitial Ad load
        interstitial.loadAd(adRequest2);

        // Prepare an Interstitial Ad Listener
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int error) {

            }

            @Override
            public void onAdOpened() {
                // Loads the next ad as soon as the current one opens.
                interstitial.loadAd(adRequest2);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Requests a banner ad for the adView in the layout; onCreate calls it once.
     */
    public void AdViewBannerReglage() {

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Rejection sampling: draws until the result differs from n. Math.random lies in [0, 1), so
     * with min 0 and max 4 the range is 5 and a draw of 0.73 gives 3. The loop never ends when min
     * equals max equals n, which is why callers require at least two rows. The parameter n hides
     * the field n.
     */
    public int randomIntervalle(int min, int max, int n) {
        boolean searching = true;
        int res = 1;
        while (searching) {
            int range = (max - min) + 1;
            res = (int) (Math.random() * range) + min;
            // vérifier la redondance
            if (res != n) {
                searching = false;
            }
        }
        return res;
    }

    //Fonction de convertion des millisecondes en minute et seconde
    public String milliSecondsToTimer(long milliseconds) {
        // Worked numbers: 3,725,000 ms gives 1 hour, 125,000 ms left, 2 minutes and 5 seconds, so
        // 1:02:05; 65,000 ms gives 01:05. Hours appear only when above zero and are not padded,
        // while minutes and seconds always have two digits.
        String finalTimerString = "";
        String secondsString = "";

        // conversion en heure,minute,seconde
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // ajout 0 devant si
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        if (minutes < 10) {
            finalTimerString = finalTimerString + "0" + minutes + ":" + secondsString;
        } else {
            finalTimerString = finalTimerString + minutes + ":" + secondsString;
        }

        return finalTimerString;
    }

    //Fonction d'affichage de la position courante d'une chanson
    public void afficherPositionCourante(int c) {
        // The parameter c hides the banner counter field c; here it is the position in
        // milliseconds, shown against the full duration.
        positionCourante.setText(milliSecondsToTimer(c) + " / " + milliSecondsToTimer(soundPlayer.getDuration()));
    }

    //Fonction pour régler l'affichange et la progression lors du control de la chanson
    public void reglerSeekBarAffichage() {
        // fromUser is false when mStatusChecker calls setProgress, so only drags by the user seek
        // the player; without the check every tick would seek to where playback already is.
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    soundPlayer.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the action bar menu; any item it adds ends up in the else branch of
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.mymenu_actionbar, menu);
        return super.onCreateOptionsMenu(menu);
    }


    // Listen Action bar's button clicks here
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this activity. Any other item launches the home screen as a new
        // task, which sends the app to the background without finishing this activity or stopping
        // the player.
        if (item.getItemId() == android.R.id.home)
            finish();
        if (item.getItemId() != android.R.id.home) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }

        return super.onOptionsItemSelected(item);
    }

    //Fonction pour liberer la ressource reservée par le lecteur
    public void releaseMediaPlayer() {
        // If the Mediaplayer isn't null,
        // we need to release the resources
        if (soundPlayer != null) {
            // release resources and turn the mediaPlayer
            // to the null value
            if (soundPlayer.isPlaying()) {
                // stop only while playing; release frees the player either way, and the field is
                // set to null so the same player is not released twice.
                soundPlayer.stop();
            }
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both loops are stopped before the player is released, since mStatusChecker reads
        // soundPlayer on every tick.
        stopRepeatingTask();
        stopRepeatingTestDelaiTask();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Asks AudioManager to unmute the music stream; the mute button in this class works only
        // through the player's own volume.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

        releaseMediaPlayer();
    }


    /**
     * An overload taking String: it builds a TextView with three leading spaces, size 18 and
     * centred text, and installs it as the action bar's custom view. setDisplayOptions with
     * DISPLAY_SHOW_CUSTOM alone turns off the other display flags, so callers switch the up arrow
     * back on afterwards.
     */
    public void setTitle(String title) {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //--------------- For action title
        TextView textView = new TextView(this);
        Typeface fontTitle;
        fontTitle = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        textView.setTypeface(fontTitle);
        textView.setText("   " + title);

        //------------- Set text size
        textView.setTextSize(18);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        textView.setGravity(Gravity.CENTER);

        //-------------
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(textView);
    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise the pause goes ahead
     * with no ad.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Reloads myPlaylist as a side effect and reports whether any row's getAlbnum() equals the
     * decimal text of n: n = 7 matches 7 but not 07. Every row is checked even after a match.
     */
    public boolean isAdded(String alb, int n) {
        boolean result = false;
        myPlaylist = mydb.getAllPlaylistRows();
        if (myPlaylist != null) {
            for (int i = 0; i < myPlaylist.size(); i++) {
                if (myPlaylist.get(i).getAlbnum().equals(new String(n + ""))) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity is not finished here; MinimiseDialog decides
        // what happens next.
        minimiseDialog = new MinimiseDialog(SoundPlaylistActivity.this);
        minimiseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        minimiseDialog.show();
    }

    public void reglerButtonGroupAlbum() {

    }

    /**
     * Plain holder for one song's title, lyric text and download address, built by
     * chansonCourante.
     */
    class Chanson {
        String titre;
        String parole;
        String url;

        public Chanson(String titre, String parole, String url) {
            this.titre = titre;
            this.parole = parole;
            this.url = url;
        }

        //Setter: definir
        public void setUrl(String url) {
            this.url = url;
        }

        public void setParole(String parole) {
            this.parole = parole;
        }

        public void setTitre(String titre) {
            this.titre = titre;
        }

        //Getter: retourner
        public String getUrl() {
            return url;
        }

        public String getParole() {
            return parole;
        }

        public String getTitre() {
            return titre;
        }
    }

    /**
     * n is a zero-based song index: the title is list_songs entry n and the address is the
     * url_data string followed by n + 1 and /song.mp3, so n = 4 gives folder 5. It throws
     * IndexOutOfBoundsException when n is not below the size of list_songs.
     */
    public Chanson chansonCourante(String alb, int n) {
        String titre = list_songs.get(n).toString();
        // The lyric field is a fixed literal; lyrics on screen come from list_paroles instead.
        String parole = "aaaaa paroles";
        String url = getResources().getString(R.string.url_data)+(n + 1 )+"/song.mp3";

        Chanson MyCurrentSong = new Chanson(titre, parole, url);
        return MyCurrentSong;
    }

    /**
     * getIdentifier returns 0 for a missing name, and getString(0) then throws
     * Resources.NotFoundException, so every name asked for must exist as a string resource.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
    }

    /**
     * Redraws the row list: layout slot i + 1 shows playlist row i, found through ids built from
     * the slot number, such as text_ch3 for row 2. Every row is reset, then only the row at indice
     * gets the current-song colours and icon. Row and delete click handlers are attached
     * afterwards, and slots past the playlist up to 114 are hidden.
     */
    public void init(int indice){
        // Storing indice here is how a row click makes the clicked row current.
        this.indice = indice;
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        paire = true;
        for (int i = 0; i < myPlaylist.size(); i++) {
            // getting the correspondig id of textview, linear_layout and logo play
            int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(i + 1), "id", getPackageName());
            int linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(i + 1), "id", getPackageName());
            int ImageViewSuppDuFavId = getResources().getIdentifier("supp_du_fav" + Integer.toString(i + 1), "id", getPackageName());
            int ImageViewLogoPlayId = getResources().getIdentifier("imageview_logo_play" + Integer.toString(i + 1), "id", getPackageName());

            linearChanson = (LinearLayout) findViewById(linearChansonId);
            ImageViewSuppDuFav = (ImageView) findViewById(ImageViewSuppDuFavId);
            ImageViewLogoPlay = (ImageView) findViewById(ImageViewLogoPlayId);

            // listeSuppDuFav and listeChanson are appended on every call and never cleared; the
            // click loop below reads them by position cc.
            listeSuppDuFav.add(ImageViewSuppDuFav);

            // paire flips for each row, so after row i it is false for even i and true for odd i.
            if(paire){
                paire = false;
            }else{
                paire = true;
            }
            // Every row is reset first so the previous highlight does not linger when indice
            // moves.
            linearChanson.setBackgroundColor(getResources().getColor(R.color.transparent));
            ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song);

            listeChanson.add(linearChanson);
            textChanson = (TextView) findViewById(textChansonId);
            textChanson.setTypeface(font);
            textChanson.setTextSize(18);
            textChanson.setTextColor(getResources().getColor(R.color.colorChanson));
            // The row shows the title for its song number: a row numbered 12 shows list_songs
            // entry 11.
            textChanson.setText(list_songs.get(Integer.parseInt(myPlaylist.get(i).getNum()) - 1).toString());

            // Changing the background colour of indice sending by music player
            if (i == indice) {
                // Only the row at indice gets the current-song background, icon and text colour.
                linearChanson.setBackgroundColor(getResources().getColor(R.color.colorbackgroundlinearcurrentsong));
                ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song_current);
                textChanson.setTextColor(getResources().getColor(R.color.colorChansonCurrent));
            }
        }

        // Playing properly selected song
        for (int cc = 0; cc < myPlaylist.size(); cc++) {
            // The loop variable is copied to a final local so the listeners created in this pass
            // can capture it.
            final int finalC = cc;
            listeChanson.get(cc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the clicked row at once, before the new player is built; init(finalC)
                    // further down then redraws all rows with the usual highlight.
                    isPlaying = false;
                    cdd.show();
                    ccdIsShowing = true;
                    c = 0;

                    listeChanson.get(finalC).setBackgroundColor(getResources().getColor(R.color.WhiteColor));
                    int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(finalC + 1), "id", getPackageName());

                    textChanson = (TextView) findViewById(textChansonId);
                    textChanson.setTextColor(getResources().getColor(R.color.color_c70142_this));
                    // indice still holds the previous row here, until init(finalC) below stores
                    // the clicked one.
                    if (isLyrics == true) {
                        paroles.setText("\n" + list_paroles.get(Integer.parseInt(myPlaylist.get(indice).getNum()) - 1));

                    }
                    // Same teardown and placeholder steps as the next button.
                    soundPlayer.stop();
                    soundPlayer.release();

                    soundPlayer = new MediaPlayer();
                    setupListeners();
                    soundPlayer.release();
                    // The clicked row's number picks the resource: row number 7 gives case 6 and
                    // s7.
                    switch ((Integer.parseInt(myPlaylist.get(finalC).getNum())) - 1) {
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
                        soundPlayer.setVolume(0, 0);
                    } else {
                        soundPlayer.setVolume(1, 1);
                    }

                    // setTitle switches the display options to custom only, which is why the up
                    // arrow is re-enabled at the end of this handler.
                    setTitle(chansonCourante(alb, Integer.parseInt(myPlaylist.get(finalC).getNum()) - 1).getTitre());
                    // Makes the clicked row current and redraws the list; this also re-attaches
                    // every row listener.
                    init(finalC);
                    isPlaying = true;
                    banner.setImageResource(R.drawable.banner1);
                    startButton.setImageResource(R.drawable.btnpause);
                    // start on a player that is already started keeps it playing, so this second
                    // call changes nothing.
                    soundPlayer.start();


                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                    }
                }
            });

            // Deletes the clicked row's song number from PlaylistDB. With other rows left, the
            // list is reloaded and redrawn; removing the last row opens SoundActivity and finishes
            // this one, since this screen needs at least one row.
            listeSuppDuFav.get(cc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first message is shown when the last row is removed and the screen moves
                    // on; the second confirms an ordinary removal.
                    String redirection = "القائمة المفضلة فارغة\nتوجيه آلي إلى قائمة السور";
                    String toast_message_removed = "تم حذف السورة من القائمة المفضلة";

                    if (myPlaylist.size() > 1) {
                        // deleteChanson receives an empty first argument and the song number, not
                        // the row position.
                        mydb.deleteChanson("", Integer.parseInt(myPlaylist.get(finalC).getNum()));
                        myPlaylist = mydb.getAllPlaylistRows();
                        Toast.makeText(getApplicationContext(), toast_message_removed, Toast.LENGTH_LONG).show();
                        // The shrunken playlist moves the later rows up one slot, and the last slot
                        // is hidden by the loop at the end of init. indice moves up one with them
                        // when the removed row was above it or it now points past the end.
                        init(finalC < indice || indice >= myPlaylist.size() ? indice - 1 : indice);
                    } else {
                        mydb.deleteChanson("", Integer.parseInt(myPlaylist.get(finalC).getNum()));
                        Toast.makeText(getApplicationContext(), redirection, Toast.LENGTH_LONG).show();
                        // finish after startActivity removes this screen from the back stack, so
                        // back does not return to it.
                        Intent to1 = new Intent(getApplicationContext(), SoundActivity.class);
                        startActivity(to1);
                        finish();
                    }
                }
            });
        }

        // Hides the slots past the playlist: with 5 rows, slots 6 to 114 are hidden. The layout
        // must define slots 1 to 114, since findViewById returns null for a missing id and
        // setVisibility would then throw.
        for (int b = myPlaylist.size(); b < 114; b++) {
            int linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(b + 1), "id", getPackageName());
            linearChanson = (LinearLayout) findViewById(linearChansonId);
            linearChanson.setVisibility(View.GONE);
        }

    }


    // ------- Downloading  music
    //To use the AsyncTask, it must be subclassed
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        //Before starting background thread
        //Show Progress Bar Dialog
        @Override
        protected void onPreExecute() {
            // showDialog(0) makes the activity build the progress dialog in onCreateDialog, which
            // also stores it in mProgressDialog for onProgressUpdate.
            super.onPreExecute();
            showDialog(0);
        }

        @Override
        protected String doInBackground(String... aurl) {
            // aurl[0] is the address and aurl[1] the file name without extension, as startDownload
            // passes them. Any exception ends the download quietly and the task still returns
            // null.
            try {
                URL url = new URL(aurl[0]);
                // This connection supplies only the content length; the body is read through a
                // second request from url.openStream below.
                URLConnection conexion = url.openConnection();
                conexion.connect();

                //Length of the file is used for determining the progress
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                /*
                 * Definition of the folder, in this case the download
                 * folder of the external storage.
                 * */
                File root = Environment.getExternalStorageDirectory();
                // Files go to the download folder at the root of external storage; mkdirs does
                // nothing when the folder already exists.
                File dir = new File(root.getAbsolutePath() + "/download");
                dir.mkdirs();
                // FileOutputStream overwrites an existing file with the same title.
                File file = new File(dir, aurl[1] + ".mp3");
                // try-with-resources closes both streams even when a read or write throws.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(file)) {

                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;

                    // Worked number: after 512,000 of 2,048,000 bytes the percent is 25. When the
                    // server sends no length, getContentLength gives -1 and the figures are
                    // negative; a length of 0 makes the division throw, which the outer catch
                    // absorbs.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Publish the progress
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        //Write all data to the file
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
            } catch (Exception e) {
            }
            return null;
        }
        /**
         * Runs on the main thread and turns the published percent text back into an int for the
         * dialog.
         */
        protected void onProgressUpdate(String... progress) {
         Log.d("ANDRO_ASYNC", progress[0]);
            // Set progress obtained during the background download
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Dismisses the dialog whether or not the download worked, since doInBackground always
         * returns null.
         */
        @Override
        protected void onPostExecute(String unused) {
            //When the task is finished, remove the download dialog
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

    }

    /**
     * Builds the current song's Chanson twice, once for the address and once for the title that
     * names the file.
     */
    private void startDownload(){

        new DownloadFileAsync().execute(chansonCourante(alb, Integer.parseInt(myPlaylist.get(indice).getNum()) - 1).getUrl(),chansonCourante(alb, Integer.parseInt(myPlaylist.get(indice).getNum()) - 1).getTitre());

    }

    /**
     * Only id 0 produces a dialog: a horizontal, non-cancelable progress bar kept in
     * mProgressDialog; any other id yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: //Dialog bar...

                String message= "Downloading..";
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(message);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                dialog = mProgressDialog;

                break;
            default:
                dialog = null;
        }
        return dialog;
    }

    //-------------------------- Check the Internet connection
            public static boolean isInternetConnected(Context context) {
            // True when an active network exists and is connected or connecting; a null active
            // network counts as no connection.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            }

            //--------------------------- Load liste
            private ArrayList<String> list_songs = new ArrayList<>();
            /**
             * Lyrics indexed by song number minus one, filled by loadParolesList; list_songs holds
             * the titles with the same indexing.
             */
            private ArrayList<String> list_paroles = new ArrayList<>();
            /**
             * Alternating flag set by init for each row it draws.
             */
            boolean paire;

            /**
             * Reads every line of the text at url. On a malformed address or an I/O error it
             * prints the message and returns the lines read before the failure, possibly none, in
             * the order read.
             */
            private ArrayList<String> getList(String url){

            ArrayList<String> monList = new ArrayList<>();
            ArrayList<String> monListReturn = new ArrayList<>();

                try {
                // L'adresse de la page web
                URL MonUrl = new URL(url);

                BufferedReader in = new BufferedReader(new InputStreamReader(MonUrl.openStream()));

                // INITIALISTION
                String line;

                // On lit chaque ligne de la page
                while ((line = in.readLine()) != null) {
                monList.add(line);
                }
                // On ferme l'objet
                in.close();
                } catch (MalformedURLException e) {
                System.out.println("Malformed URL: " + e.getMessage());

                } catch (IOException e) {
                System.out.println("I/O Error: " + e.getMessage());
                }

            // Liste inversée (non retournée)
            for (int i = monList.size() - 1; i >= 0; i--) {

                monListReturn.add(monList.get(i));
            }

                return monList;
            }

            //-------------------------------
            public void loadSongslist(){
                // Replaces the calling thread's StrictMode policy with one that permits
                // everything, including network access on that thread.
                int iii = 0;
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                // A fresh list on each call, so calling again rebuilds the titles rather than
                // adding to them.
                list_songs = new ArrayList<>();

                for (iii = 0; iii < nbSong; iii++){

                    // Entry i holds resource song(i + 1), so row number 3 reads entry 2, the
                    // string named song3.
                    list_songs.add(getStringResourceByName("song" + (iii + 1)));
                }
            }

            // ------------=================
            private String getParoles(int num){

            // Fetches url_data followed by num and /parole.txt; each line is prefixed by a
            // newline, so lines a and b give a leading newline, a, a newline and b. Errors are
            // printed and the text read so far is returned.
            String Myurl =  getResources().getString(R.string.url_data) + num + "/parole.txt";
            String parolesResult = "";
                try {

                // L'adresse de la page web
                URL MonUrl = new URL(Myurl);

                BufferedReader in = new BufferedReader(new InputStreamReader(MonUrl.openStream()));

                // INITIALISTION
                String line;

                // On lit chaque ligne de la page
                while ((line = in.readLine()) != null) {

                parolesResult =   parolesResult + "\n" + line;
                }

                // On ferme l'objet
                in.close();
                } catch (MalformedURLException e) {
                System.out.println("Malformed URL: " + e.getMessage());

                } catch (IOException e) {
                System.out.println("I/O Error: " + e.getMessage());
                }

                return parolesResult;
            }

            //-------------------------- Method to load the lyrics

            public void loadParolesList(){
                // Appends the strings parole1 to paroleN with N = nbSong; unlike loadSongslist it
                // keeps the existing list, so it must run once for the indexes to line up.
                int iii = 0;
                // Same permissive StrictMode policy as loadSongslist, set on the calling thread.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                for (iii = 0; iii < nbSong; iii++){
                    list_paroles.add(getStringResourceByName("parole" + (iii + 1)));
                }
            }


}
