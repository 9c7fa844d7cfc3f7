/*
 * Plays the songs listed in a playlist database, one bundled raw audio resource at a time. The
 * screen has play/pause, mute, next, previous, a repeat mode, a seek bar, a lyrics tab and a
 * remove button on each row. onCreate loads titles and lyrics from string resources, reads the
 * playlist rows from PlaylistDB, binds views through init and InstallationdAffichage, creates the
 * first MediaPlayer and starts two Handler loops. Every track change follows one pattern: set
 * indice, refresh the screen, stop and release the old player, create a new one from the row's
 * song number, and start it. The 250 ms status loop calls setupListeners on every tick, so
 * listeners and the completion callback always reach the current player. Banner and interstitial
 * ads load through the Google Mobile Ads SDK, and a nested AsyncTask can save the current song's
 * remote file to external storage.
 */
package net.solriro.yadopart4;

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
    /**
     * Playback position in milliseconds, read from the player by mStatusChecker on each tick and
     * pushed to the seek bar and the time label.
     */
    int currentPosition;
    /**
     * Mute flag kept across track changes; setupListeners and every track-change path apply it to
     * the current player as volume 0 or 1, with the matching icon.
     */
    private boolean isMute = false;
    /**
     * Row count of myPlaylist, refreshed together with the list in onCreate and setupListeners.
     */
    public int lenthPlaylist = 0;
    public MediaPlayer soundPlayer;
    Menu optionsMenu;
    public ImageView btnrepeatAB;
    public TextView paroles;
    public TextView positionCourante;
    public ImageView startButton, banner, muteunmute, nextBtn, previousBtn,album,group;
    public SeekBar soundSeekBar;
    /**
     * url holds the current song's remote address, set from currentChanson by
     * InstallationdAffichage.
     */
    public String alb, url;
    String language;
    Typeface ubuntuBold, ubuntuMedium;
    /**
     * Once InstallationdAffichage has run, n is the 0-based song number of the current row (the
     * row's number minus one). indice is the position of the current row inside myPlaylist, from 0
     * to size minus 1.
     */
    public int n = 0,indice = 0;
    LinearLayout linear_paroles;
    public Chanson currentChanson;
    /**
     * True while the lyrics tab is shown. Track changes then skip init, so the hidden song list is
     * not rebuilt, and InstallationdAffichage fills the lyrics view instead.
     */
    boolean isLyrics = false;
    /**
     * Drives the banner animation, which changes frames only while this is true. Each track change
     * clears it and sets it again once the new player has started.
     */
    private boolean isPlaying = false;
    /**
     * Animation step that cycles from 1 to 8. Steps 1 to 6 each pick a banner frame; steps 7 and 8
     * change nothing, so frame 6 stays up for two extra ticks.
     */
    private int imgPlaying = 1;
    /**
     * Each click on btnrepeatAB moves the mode from 0 to 1, from 1 to 2, and from 2 back to 0.
     */
    public int repeat = 1; //1 album, 0 single song, 2 random
    /**
     * Rows read from PlaylistDB. Each row's getNum is a 1-based song number; minus one, it indexes
     * list_songs, list_paroles and the raw-resource switch. The list is reloaded from the database
     * in setupListeners, in isAdded and after a removal.
     */
    ArrayList<Playlist> myPlaylist = new ArrayList<>();
    private PlaylistDB mydb;
    LinearLayout linear_album, linear_lyrics, linear_all_songs,linearChanson;
    ImageView ImageViewSuppDuFav,ImageViewLogoPlay, clar_img_paroles;
    TextView text_album, text_lyrics, textChanson;
    ScrollView bgparoles;
    /**
     * Row views and remove buttons collected by init, indexed by playlist position. init appends
     * on every call without clearing, so get(i) returns the views found on the first call; these
     * are the same layout views that later lookups find again.
     */
    ArrayList<LinearLayout> listeChanson = new ArrayList<>();
    ArrayList<ImageView> listeSuppDuFav = new ArrayList<>();
    /**
     * Song titles and lyrics texts loaded from the string resources song1.. and parole1.. in
     * onCreate; index k holds entry k+1.
     */
    private ArrayList<String> list_songs = new ArrayList<>();
    private ArrayList<String> list_paroles = new ArrayList<>();
    /**
     * Handler for the 250 ms status loop. It is created only after the first player starts, so
     * mStatusChecker must not run before that.
     */
    private Handler mHandler;
    RelativeLayout linearAdView;
    private ProgressDialog mProgressDialog;
    /**
     * Dialog id that DownloadFileAsync passes to showDialog and dismissDialog, and that
     * onCreateDialog handles.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 1;
    /*ad*/
    boolean adBannerClicked = false, adBannerFirst = true, adBanneraffiche = false;
    int nbSong = 0;
    /**
     * Loading dialog shown at the start of each track change and hidden once the new player has
     * started; ccdIsShowing mirrors its state.
     */
    CustonLoadingDialog cdd;
    MinimiseDialog minimiseDialog;
    /**
     * Dialog built as non-cancelable in onCreate; the methods here only hide it.
     */
    ConnexionTropLente lowConnexion;
    boolean paire;
    String Myparole;
    PleaseCOSDA pleaseCOSDA;
    /**
     * Status loop on the main thread. It refreshes the seek bar range and position and the time
     * label, and it re-registers every listener. The finally block reposts it after 250 ms, so it
     * keeps running until stopRepeatingTask removes it.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            // The duration is read on every tick, so the seek bar range follows the new player
            // after a track change.
            int soundTotal = soundPlayer.getDuration();
            soundSeekBar.setMax(soundTotal);
            reglerSeekBarAffichage();
            // This call is what puts the completion listener on the player made by
            // MediaPlayer.create. Each track change wires listeners to an empty player that it
            // then releases, so the real player gets the listener here, within 250 ms of starting.
            setupListeners();
            try {
                currentPosition = soundPlayer.getCurrentPosition();
                // setProgress from code reaches the seek listener with fromUser false, so it does
                // not seek the player back.
                soundSeekBar.setProgress(currentPosition);
                afficherPositionCourante(currentPosition);
            } finally {
                mHandler.postDelayed(mStatusChecker, 250);
            }
        }
    };
    /**
     * c counts animation ticks and is reset to 0 at each track change.
     */
    int c = 0, delai10m = 2400, cbanad = delai10m - 1, delayTest = 250;
    boolean ccdIsShowing = true;
    /**
     * Banner animation loop, run every delayTest milliseconds (250). While a song plays it shows
     * the frame for imgPlaying, and it then advances imgPlaying, wrapping 8 back to 1. Trace:
     * steps 1 to 6 show frames 1 to 6, steps 7 and 8 change nothing, then 8 becomes 0 and the
     * increment makes it 1. The step advances even while playback is paused.
     */
    Runnable testDelaiAvantCommencement = new Runnable() {
        @Override
        public void run() {
            try {
                if (isPlaying){
                    delayTest = 250;
                    if (imgPlaying == 1){
                        banner.setImageResource(R.drawable.banner_playing_1);
                    }if (imgPlaying == 2){
                        banner.setImageResource(R.drawable.banner_playing_2);
                    }if (imgPlaying == 3){
                        banner.setImageResource(R.drawable.banner_playing_3);
                    }if (imgPlaying == 4){
                        banner.setImageResource(R.drawable.banner_playing_4);
                    }if (imgPlaying == 5){
                        banner.setImageResource(R.drawable.banner_playing_5);
                    }if (imgPlaying == 6){
                        banner.setImageResource(R.drawable.banner_playing_6);
                    }

                }
                // Setting the step to 0 before the increment below makes the next step 1, so one
                // full cycle takes eight ticks, two seconds at 250 ms.
                if (imgPlaying == 8){
                    imgPlaying = 0;
                }
                c++;
                imgPlaying++;
            } finally {
                // Reposted from finally, so the loop runs until stopRepeatingTestDelaiTask removes
                // it in onDestroy.
                myTestHandler.postDelayed(testDelaiAvantCommencement, delayTest);
            }
        }
    };
    /**
     * Created in onCreate before startTestDelaiTask; the animation runnable reposts itself through
     * it.
     */
    private Handler myTestHandler;
    /**
     * Replaced by affichageInterstitialAds on every onResume. displayInterstitial dereferences it,
     * and the play button can only be clicked after onResume has set it.
     */
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view that is looked up by id later, including the row
        // slots linear_all_ch1 to linear_all_ch114 that init touches.
        setContentView(R.layout.favorite_layout_20);
        getSupportActionBar().setElevation(0);
        // nb_song sets how many song and parole string resources are loaded. It must parse as an
        // integer, or onCreate throws NumberFormatException.
        nbSong = Integer.parseInt(getStringResourceByName("nb_song"));
        lowConnexion = new ConnexionTropLente(this);
        lowConnexion.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        lowConnexion.setCancelable(false);
        pleaseCOSDA = new PleaseCOSDA(this);
        cdd = new CustonLoadingDialog(this);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cdd.setCancelable(false);
        // The loading dialog stays up until the first player has been created and started below.
        cdd.show();
        // Titles and lyrics must load before chansonCourante, init and InstallationdAffichage,
        // because all three index into these lists.
        loadSongslist();
        loadParolesList();
        myTestHandler = new Handler();
        // Starts the banner animation: the first run executes synchronously and then reposts
        // itself.
        startTestDelaiTask();
        getIntent();
        mydb = new PlaylistDB(this);
        // The playlist must hold at least one row, because get(0) here and get(indice) below throw
        // IndexOutOfBoundsException on an empty list.
        myPlaylist = mydb.getAllPlaylistRows();
        lenthPlaylist = myPlaylist.size();
        ubuntuBold = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-B.otf");
        ubuntuMedium = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        alb = "";
        // This n is 1-based, but InstallationdAffichage overwrites it with the number minus one
        // before the switch reads it.
        n = Integer.parseInt(myPlaylist.get(0).getNum());
        indice = 0;
        language = "_en";
        currentPosition = 0;
        // init needs myPlaylist, list_songs and cdd to be ready. InstallationdAffichage binds the
        // control views that setupListeners dereferences, so both calls must come before
        // setupListeners.
        init(indice);
        InstallationdAffichage();
        AdViewBannerReglage();
        currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
        // An empty player is created so that setupListeners has a non-null player to configure. It
        // is released right after, and the player that actually plays comes from the switch below.
        soundPlayer = new MediaPlayer();
        setupListeners();
        soundPlayer.release();

        // Maps the 0-based song number to its raw resource: case k loads R.raw.s(k+1) for k from 0
        // to 75, and any other value falls back to s1. Example: a row numbered 12 gives n = 11 and
        // plays R.raw.s12. The same table appears in the next, previous, completion and row-click
        // handlers, so a new song needs a case in all five.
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

            // Song numbers outside 1..76 play R.raw.s1.
            default:
                soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
        }

        // Hides the loading dialog and marks playback as on, which lets the banner animation show
        // frames again.
        cdd.hide();
        ccdIsShowing = false;
        lowConnexion.hide();
        isPlaying = true;
        // MediaPlayer.create returns a player that is already prepared, so start needs no prepare
        // call.
        soundPlayer.start();
        mHandler = new Handler();
        // The status loop starts only now because its first run reads soundPlayer's duration and
        // uses the views bound above.
        startRepeatingTask();
    }

    /**
     * Runs the status loop body once, synchronously; after that it keeps reposting itself on
     * mHandler.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Removes pending status runs. onDestroy calls it before the player is released and nulled,
     * because a later run would dereference the player.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    void startTestDelaiTask() {
        testDelaiAvantCommencement.run();
    }

    /**
     * Removes pending animation runs; onDestroy calls it.
     */
    void stopRepeatingTestDelaiTask() {
        myTestHandler.removeCallbacks(testDelaiAvantCommencement);
    }


    /**
     * Rebinds every control listener to the current views and player, reloads the playlist and
     * reapplies the mute state. It runs on every 250 ms status tick and inside every track change.
     * The anonymous listeners read soundPlayer, indice and myPlaylist when they are clicked, not
     * when they are created.
     */
    private void setupListeners() {
        // Reloading here keeps myPlaylist in step with rows deleted through the list's remove
        // buttons.
        myPlaylist = mydb.getAllPlaylistRows();
        lenthPlaylist = myPlaylist.size();
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing also shows the interstitial ad if one has finished loading; resuming
                // never shows an ad.
                if (soundPlayer.isPlaying()) {
                    soundPlayer.pause();
                    displayInterstitial();
                    startButton.setImageResource(R.drawable.btnplay);
                    // While isPlaying is true, the animation loop replaces these banner images
                    // within 250 ms. While paused, the loop leaves banner2 in place.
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

        // Applies the mute flag to whichever player is current when this runs, including right
        // after a track change.
        if (isMute) {
            soundPlayer.setVolume(0, 0);
        } else {
            soundPlayer.setVolume(1, 1);
        }

        btnrepeatAB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Repeat cycle: mode 0 (single) goes to 1 (album), 1 goes to 2 (random), and 2
                // goes back to 0; the icon shows the new mode.
                if (repeat == 0) {
                    btnrepeatAB.setImageResource(R.drawable.repeat_album);
                    repeat = 1; //repeat album
                } else if (repeat == 1) {
                    btnrepeatAB.setImageResource(R.drawable.random);
                    repeat = 2; //random
                } else {
                    btnrepeatAB.setImageResource(R.drawable.repeat_single);
                    repeat = 0; //repeat one song
                }
            }
        });

        // Next track: advance indice (random mode picks another row instead) and wrap past the end
        // to 0. It then refreshes the screen, replaces the player with one for that row and starts
        // it with the mute state applied.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View currentView) {
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                isPlaying = false;
                indice++;
                if (repeat == 2 && myPlaylist.size() > 1) {
                    // indice has just been incremented, so indice - 1 is the row that was playing,
                    // and randomIntervalle picks any row except that one. The size check is needed
                    // because with one row no other index exists and the draw could never succeed.
                    indice = randomIntervalle(0, myPlaylist.size() - 1, indice - 1);

                }
                // Example with three rows: indice 2 becomes 3, which wraps to 0.
                if (indice >= myPlaylist.size()) {
                    indice = 0;
                }
                // currentChanson is set from the chosen row; InstallationdAffichage below computes
                // the same value again.
                currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
                alb = "";

                // While the lyrics tab is open, the song list is not rebuilt; the album tab's
                // click handler calls init when the user switches back.
                if (!isLyrics) {
                    init(indice);
                }
                InstallationdAffichage();
                // The old player is stopped and released before its reference is replaced, which
                // frees its native resources.
                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();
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

                    default:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                }
                // The new player starts only after the list and the title have been refreshed; the
                // mute state is then applied with the matching icon.
                cdd.hide();
                ccdIsShowing = false;
                lowConnexion.hide();
                isPlaying = true;
                soundPlayer.start();
                if (isMute) {
                    soundPlayer.setVolume(0, 0);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1, 1);
                    muteunmute.setImageResource(R.drawable.unmute);
                }

            }
        });

        // Mirror of the next handler: step back and wrap below 0 to the last row, or in random
        // mode pick any row except the one that was playing.
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View currentView) {
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                isPlaying = false;
                InstallationdAffichage();
                indice--;
                if (repeat == 2 && myPlaylist.size() > 1) {
                    // indice has just been decremented, so indice + 1 is the row that was playing,
                    // and the random pick excludes it.
                    indice = randomIntervalle(0, myPlaylist.size() - 1, indice + 1);

                }

                // Example with three rows: indice 0 becomes -1, which wraps to 2.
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

                    default:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                }
                cdd.hide();
                ccdIsShowing = false;
                lowConnexion.hide();
                isPlaying = true;
                soundPlayer.start();
                if (isMute) {
                    soundPlayer.setVolume(0, 0);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1, 1);
                    muteunmute.setImageResource(R.drawable.unmute);
                }

            }
        });

        // Attached to whichever player is current when setupListeners runs; the status loop runs
        // it again, so the real player gets it shortly after each start. When a song ends, the
        // next row is chosen by the repeat mode and played the same way as in the next handler.
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                isPlaying = false;
                InstallationdAffichage();
                // currentChanson is first set to the row that just finished, then replaced below
                // if the mode picks another row.
                currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);

                // Mode 1 advances and wraps to 0 after the last row. Mode 2 picks a random row
                // other than the current one when there are at least two rows. Mode 0 leaves
                // indice unchanged, so the same song is recreated and restarts from the beginning;
                // with a single row, mode 2 does the same.
                if (repeat == 1) {  // repeat
                    indice++;
                    if (indice >= myPlaylist.size()) {
                        indice = 0;
                    }
                    currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
                } else if (repeat == 2) { //random
                    if (myPlaylist.size() > 1) {
                        indice = randomIntervalle(0, myPlaylist.size() - 1, indice);
                        if (indice >= myPlaylist.size()) {
                            indice = 0;
                        }
                        if (indice < 0) {
                            indice = myPlaylist.size() - 1;
                        }
                        currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
                    }
                }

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

                    default:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                }
                cdd.hide();
                ccdIsShowing = false;
                lowConnexion.hide();
                isPlaying = true;
                soundPlayer.start();
                if (isMute) {
                    soundPlayer.setVolume(0, 0);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1, 1);
                    muteunmute.setImageResource(R.drawable.unmute);
                }

            }
        });

        // Album tab: switching back from lyrics shows the song list, rebuilds it with init and
        // clears the lyrics text. Clicks while the album tab is already active do nothing.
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
        // Lyrics tab: hides the song list and shows the lyrics for the current row, list_paroles
        // at the row's number minus one. Clicks while the lyrics tab is already active do nothing.
        linear_lyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLyrics) {
                    isLyrics = true;
                    linear_paroles.setVisibility(View.VISIBLE);
                    linear_all_songs.setVisibility(View.GONE);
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
     * Refreshes everything that depends on the current row. It derives currentChanson, n and url
     * from myPlaylist at indice, sets the action bar title, colours the two tabs for the isLyrics
     * state and rebinds the control views. It resets the banner and play icons to their playing
     * images and sets the mute and repeat icons from the current flags. setupListeners uses the
     * view fields bound here, so this must run first.
     */
    private void InstallationdAffichage() {
        currentChanson = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1);
        alb = "";
        // n is the row's number minus one; for example, a row numbered 5 gives n = 4, which
        // indexes list_paroles and, in onCreate, selects R.raw.s5.
        n = Integer.parseInt(myPlaylist.get(indice).getNum()) - 1;
        url = currentChanson.getUrl();
        paroles = (TextView) findViewById(R.id.paroles);
        Typeface fontParoles = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        clar_img_paroles = (ImageView) findViewById(R.id.clar_img_paroles);
        linearAdView = (RelativeLayout) findViewById(R.id.linLiFihaAdView);
        paroles.setTypeface(fontParoles);
        linear_paroles = (LinearLayout) findViewById(R.id.linear_paroles);
        // With the lyrics tab open, the new song's lyrics replace the old text; otherwise the
        // lyrics views stay hidden.
        if (isLyrics) {
            paroles.setText("\n" + list_paroles.get(n));
        } else {
            linear_paroles.setVisibility(View.GONE);
            clar_img_paroles.setVisibility(View.GONE);
        }
        // setTitle replaces all action bar display options, so the up-button calls further down
        // restore the home arrow afterwards.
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
        banner.setImageResource(R.drawable.banner1);
        // The play button is reset to its pause image here because every caller goes on to start a
        // player.
        startButton.setImageResource(R.drawable.btnpause);
        reglerButtonGroupAlbum();
        if (isMute) {
            muteunmute.setImageResource(R.drawable.mute);
        } else {
            muteunmute.setImageResource(R.drawable.unmute);
        }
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
     * Builds and loads a new interstitial on every resume, including the first one after onCreate,
     * so displayInterstitial always finds a non-null ad object.
     */
    @Override
    public void onResume() {
        super.onResume();
        affichageInterstitialAds();
    }

    /**
     * Creates a new InterstitialAd and loads it. Each time the ad opens, it requests the next ad
     * with the same request, so a later pause can show another one.
     */
    public void affichageInterstitialAds() {
        final AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest2);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                interstitial.loadAd(adRequest2);
            }
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
            }
        });
    }

    /**
     * Loads the banner ad once into the adView from the layout; findViewById returns null if the
     * layout has no such view.
     */
    public void AdViewBannerReglage() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Returns a uniformly random integer in [min, max] other than n, drawing again until the value
     * differs. Example: min 0, max 3, n 1: Math.random() * 4 lies in [0, 4), the cast gives 0 to
     * 3, and a 1 is drawn again. If the range holds only n, no draw can succeed, so callers first
     * check that the playlist has more than one row.
     */
    public int randomIntervalle(int min, int max, int n) {
        int res;
        boolean aRefaire = true;
        do {
            res = 1;
            int range = max - min + 1;
            res = (int) (Math.random() * range) + min;
            if (res != n) {
                aRefaire = false;
            }
        } while (aRefaire);
        return res;
    }


    /**
     * Formats a duration as h:mm:ss, or as mm:ss under one hour; minutes and seconds are padded to
     * two digits and hours are not. Example: 3,725,000 ms gives 1 hour with 125,000 ms left, which
     * is 2 minutes and 5 seconds, printed as 1:02:05. 65,000 ms prints 01:05, and 0 prints 00:00.
     */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String minuteParString = "";
        String secondeParString = "";

        // Convertir le temps total de la chanson
        int heuresParTotal = (int) (milliseconds / (1000 * 60 * 60));
        // The int cast applies before the division, but the remainder is below 3,600,000, so it
        // fits in an int.
        int minutesParTotal = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int secondesParTotal = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Ajouter les heures, si elles existent
        if (heuresParTotal > 0) {
            finalTimerString = heuresParTotal + ":";
        }

        // Initialiser les minutes
        if (minutesParTotal < 10) {
            minuteParString = "0" + minutesParTotal;
        } else {
            minuteParString = "" + minutesParTotal;
        }

        // Initialiser les secondes
        if (secondesParTotal < 10) {
            secondeParString = "0" + secondesParTotal;
        } else {
            secondeParString = "" + secondesParTotal;
        }

        // Ajouter les minutes et les secondes
        finalTimerString = finalTimerString + minuteParString + ":" + secondeParString;

        return finalTimerString;

    }

    /**
     * Shows position over total, for example 01:05 / 03:20; the parameter c hides the tick counter
     * field inside this method.
     */
    public void afficherPositionCourante(int c) {
        positionCourante.setText(milliSecondsToTimer(c) + " / " + milliSecondsToTimer(soundPlayer.getDuration()));
    }

    /**
     * Registers the seek listener; the status loop calls this on every tick, and each call
     * replaces the previous listener.
     */
    public void reglerSeekBarAffichage() {
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player; the status loop's own setProgress calls
                // arrive with fromUser false.
                if (fromUser) {
                    soundPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mymenu_actionbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home arrow finishes the activity. Any other menu item sends the user to the launcher
     * home screen with a MAIN/HOME intent, which leaves this activity and its player running in
     * the background. Both paths then hand the item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.finish();
        if (item.getItemId() != android.R.id.home) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the player if it is playing, releases it and nulls the reference; because of the null
     * check, a second call does nothing.
     */
    public void releaseMediaPlayer() {
        if (soundPlayer != null) {
            if (soundPlayer.isPlaying()) {
                soundPlayer.stop();
            }
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    /**
     * Stops both handler loops before releasing the player, because a status run after
     * releaseMediaPlayer would dereference a null soundPlayer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRepeatingTask();
        stopRepeatingTestDelaiTask();
        AudioManager am;
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Clears any mute on the device music stream; the in-app mute button changes player
        // volume, not this stream flag.
        am.setStreamMute(AudioManager.STREAM_MUSIC, false);
        releaseMediaPlayer();
    }

    /**
     * Overloads Activity.setTitle(CharSequence), and calls here with a String argument resolve to
     * this version. It puts a centred 18sp TextView holding the title, prefixed by three spaces,
     * into the action bar as a custom view. setDisplayOptions(DISPLAY_SHOW_CUSTOM) replaces all
     * display flags and clears the home-as-up flag set just above, so callers turn it back on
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
        textView.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(textView);
    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise the pause goes ahead
     * without an ad.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Reloads the playlist into the myPlaylist field and reports whether any row's album number
     * text equals n. Example: n = 3 matches a row whose getAlbnum returns "3". A null or empty
     * playlist gives false.
     */
    public boolean isAdded(String alb, int n) {
        boolean result = false;

        myPlaylist = mydb.getAllPlaylistRows();
        if (myPlaylist != null) {
            for (int i = 0; i < myPlaylist.size(); i++) {
                // equals compares content, so the new String here behaves the same as comparing
                // with String.valueOf(n).
                if (myPlaylist.get(i).getAlbnum().equals(new String("" + n))) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Back opens MinimiseDialog and does not call super.onBackPressed, so the press alone does not
     * finish the activity.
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
     * Builds a Chanson for the 0-based song number n: the title comes from list_songs, the lyrics
     * field gets a fixed text, and the remote URL is url_data + (n + 1) + /song.mp3. Example: n =
     * 4 gives the song5 title and a URL ending in 5/song.mp3. Any n outside 0 to list_songs.size()
     * - 1 throws IndexOutOfBoundsException.
     */
    public Chanson chansonCourante(String alb, int n) {
        String titre = list_songs.get(n).toString(), parole = "aaaaa paroles",
                url = getResources().getString(R.string.url_data) + (n + 1) + "/song.mp3";
        Chanson MyCurrentSong = new Chanson(titre, parole, url);
        return MyCurrentSong;
    }

    /**
     * Looks up a string resource by name at run time. getIdentifier returns 0 for an unknown name,
     * and getString(0) then throws Resources.NotFoundException.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
    }

    /**
     * Builds the visible song list from myPlaylist. For each position i it finds the row views
     * whose ids end in i + 1, shows the title of that row's song and highlights the row at indice.
     * It then wires each row's click to play that song and each remove button to delete it.
     * Finally it hides the slots from myPlaylist.size() + 1 to 114. It also sets indice to its
     * argument, so calling it moves the current-row marker.
     */
    public void init(int indice) {
        this.indice = indice;
        int linearChansonId, textChansonId, ImageViewSuppDuFavId,ImageViewLogoPlayId;
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        paire = true;

        for (int i = 0; i < myPlaylist.size(); i++) {
            // Ids are resolved by name; position 0, for example, uses text_ch1, linear_all_ch1,
            // supp_du_fav1 and imageview_logo_play1. A missing id resolves to 0, findViewById then
            // returns null, and the calls below throw.
            textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(i + 1), "id", getPackageName());
            linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(i + 1), "id", getPackageName());
            ImageViewSuppDuFavId = getResources().getIdentifier("supp_du_fav" + Integer.toString(i + 1), "id", getPackageName());
            ImageViewLogoPlayId = getResources().getIdentifier("imageview_logo_play" + Integer.toString(i + 1), "id", getPackageName());
            linearChanson = (LinearLayout) findViewById(linearChansonId);
            ImageViewSuppDuFav = (ImageView) findViewById(ImageViewSuppDuFavId);
            ImageViewLogoPlay = (ImageView) findViewById(ImageViewLogoPlayId);
            listeSuppDuFav.add(ImageViewSuppDuFav);
            if (paire) {
                paire = false;
            } else {
                paire = true;
            }
            // Every row first gets the default look, and the row at indice is recoloured below, so
            // exactly one row is highlighted when indice is in range.
            linearChanson.setBackgroundColor(getResources().getColor(R.color.transparent));
            ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song);
            listeChanson.add(linearChanson);
            textChanson = (TextView) findViewById(textChansonId);
            textChanson.setTypeface(font);
            textChanson.setTextSize(18);
            textChanson.setTextColor(getResources().getColor(R.color.colorChanson));
            // Row i shows the title of the song numbered by playlist row i, so the list follows
            // database order, not song-number order.
            textChanson.setText(list_songs.get(Integer.parseInt(myPlaylist.get(i).getNum())-1).toString());
            if (i == indice) {
                linearChanson.setBackgroundColor(getResources().getColor(R.color.colorbackgroundlinearcurrentsong));
                ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song_current);
                textChanson.setTextColor(getResources().getColor(R.color.colorChansonCurrent));
            }
        }
        for (int cc = 0; cc < myPlaylist.size(); cc++) {
            // finalC captures the loop index, so each listener plays or removes its own row.
            final int finalC = cc;
            // Plays the tapped row. It marks the row, replaces the player with one for the row's
            // number using the same table as onCreate, then calls init(finalC) to move the
            // highlight and indice to that row. start is called again after init; calling start on
            // a player that is already playing keeps it playing.
            listeChanson.get(cc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPlaying = false;
                    cdd.show();
                    ccdIsShowing = true;
                    c = 0;
                    // This highlight lasts only until init below recolours the list with the
                    // current-row colours.
                    listeChanson.get(finalC).setBackgroundColor(getResources().getColor(R.color.WhiteColor));
                    int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(finalC + 1), "id", getPackageName());
                    textChanson = (TextView) findViewById(textChansonId);
                    textChanson.setTextColor(getResources().getColor(R.color.color_c70142_this));
                    if (isLyrics) {
                        paroles.setText("\n" + list_paroles.get(Integer.parseInt(myPlaylist.get(indice).getNum()) - 1));
                    }
                    soundPlayer.stop();
                    soundPlayer.release();
                    soundPlayer = new MediaPlayer();
                    setupListeners();
                    soundPlayer.release();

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

                        default:
                            soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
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
                    setTitle(chansonCourante("", Integer.parseInt(myPlaylist.get(finalC).getNum()) - 1).getTitre());
                    // Sets indice to the tapped row and reruns the whole list setup, which also
                    // rewires every row's listeners.
                    init(finalC);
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
            // Removes the tapped row's song from PlaylistDB. With more than one row, the list is
            // reloaded and init receives the shifted current index. With only one row, deleting it
            // empties the playlist, so the activity opens SoundActivity and finishes.
            listeSuppDuFav.get(cc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first message appears as a long toast when the last row is removed; the
                    // second appears after any other removal.
                    String redirection = "القائمة المفضلة فارغة\n" +
                            "توجيه آلي إلى قائمة السور";
                    String toast_message_removed = "تم حذف السورة من القائمة المفضلة";
                    if (myPlaylist.size() > 1) {
                        mydb.deleteChanson("", Integer.parseInt(myPlaylist.get(finalC).getNum()));
                        myPlaylist = mydb.getAllPlaylistRows();
                        Toast.makeText(getApplicationContext(), toast_message_removed, Toast.LENGTH_LONG).show();
                        // Keeps the highlight on the same song: if the removed row was above the
                        // current one, or indice now lies past the end, indice moves down by one.
                        // Example: rows A, B, C with C current (indice 2); removing A calls
                        // init(1), where C now sits. Removing C itself leaves two rows, so indice
                        // 2 is past the end and becomes 1.
                        init(finalC < indice || indice >= myPlaylist.size() ? indice - 1 : indice);
                    } else {
                        mydb.deleteChanson("", Integer.parseInt(myPlaylist.get(finalC).getNum()));
                        Toast.makeText(getApplicationContext(), redirection, Toast.LENGTH_LONG).show();
                        Intent to = new Intent(getApplicationContext(), SoundActivity.class);
                        startActivity(to);
                        finish();
                    }
                }
            });
        }
        // Hides the slots beyond the playlist: with 3 rows, linear_all_ch4 to linear_all_ch114 are
        // set to GONE. The layout must define all 114 slot ids.
        for (int b = myPlaylist.size(); b < 114; b++) {
            linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(b + 1), "id", getPackageName());
            linearChanson = (LinearLayout) findViewById(linearChansonId);
            linearChanson.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads the current row's remote file and saves it under the song's title. chansonCourante
     * is called twice for the same row, once for the URL and once for the title.
     */
    private void startDownload() {
                String url = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1).getUrl();
                String alb = chansonCourante("", Integer.parseInt(myPlaylist.get(indice).getNum()) - 1).getTitre();
                new DownloadFileAsync().execute(url, alb);
    }
    /**
     * Managed-dialog callback for showDialog. For DIALOG_DOWNLOAD_PROGRESS it builds a horizontal,
     * non-cancelable progress dialog and keeps it in mProgressDialog for progress updates. Any
     * other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        String message="Downloading..";
        switch(id) {
            case DIALOG_DOWNLOAD_PROGRESS:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(message);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                dialog = mProgressDialog;
                break;
            default:
                break;
        }
        return dialog;
    }

    /**
     * Returns true when an active network exists and is connected or connecting; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isInternetConnected(Context con) {
        ConnectivityManager cm =(ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork!=null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Downloads params[0] on a background thread and saves it to external storage as
     * download/params[1].mp3. onPreExecute opens the progress dialog on the UI thread, and
     * doInBackground streams the file, publishing a percentage after each chunk. onProgressUpdate
     * moves the bar, and onPostExecute dismisses the dialog.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // getContentLength is the size in bytes declared by the server, or -1 when it is
                // unknown; it is the divisor for the percentage below.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // Creation of the folder and the file
                File root = Environment.getExternalStorageDirectory();
                // Target folder: download under the external storage root, so a title T is saved
                // to <root>/download/T.mp3.
                File dir = new File(root.getAbsolutePath() + "/download");

                // mkdirs creates the folder and any missing parents, and does nothing when the
                // folder already exists.
                dir.mkdirs();
                File file = new File(dir, params[1]+".mp3");

                // try-with-resources closes both streams, even when reading or writing fails.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(file)) {
                    byte data[] = new byte[1024];

                    long total = 0;
                    int count;

                    while((count = input.read(data)) != -1) {
                        total += count;
                        // Percentage of bytes received so far, computed as a long before the int
                        // cast. Example: a 2048-byte file reports 50 after the first 1024-byte
                        // chunk and 100 after the second.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data,0,count);
                    }

                    output.flush();
                }

            } catch (Exception e) {}
            // The task returns null in every case, so onPostExecute also dismisses the dialog
            // after a failure.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC",progress[0]);
            // Runs on the UI thread with the string published by doInBackground, parsed back to an
            // int for the bar.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
        }
    }


    /**
     * Mutable holder for one song: titre supplies the action bar title and the download file name,
     * url the download address, and parole a text that chansonCourante fills with a fixed value.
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
     * Reads every line of the text at url into a list and returns that list in the order the lines
     * were read. On a malformed URL or an I/O error it prints the message and returns the lines
     * read so far, possibly none. The network read runs on the calling thread.
     */
    private ArrayList<String> getList(String url) {
        ArrayList<String> monList = new ArrayList<String>();
        ArrayList<String> monListReturn = new ArrayList<String>();
        try {
            // Create a URL for the desired page
            URL MonUrl = new URL(url);
            // Read all the text returned by the server
            BufferedReader in = new BufferedReader(new InputStreamReader(MonUrl.openStream()));
            String str = "";
            while ((str = in.readLine()) != null) {
                // str is one line of text; readLine() strips the newline character(s)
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
     * Replaces list_songs with nbSong titles from the string resources song1 to songN, so index k
     * holds song k+1. It also sets a permit-all StrictMode policy on the calling thread, so
     * network reads such as getParoles and getList can run on the main thread without
     * NetworkOnMainThreadException.
     */
    public void loadSongslist() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        list_songs = new ArrayList<String>();
        for (int iii = 0; iii < nbSong; iii++) {
            list_songs.add(getStringResourceByName("song" + (iii + 1)));
        }
    }

    /**
     * Fetches url_data + num + /parole.txt and joins its lines, putting a newline before each one.
     * Example: lines "a" and "b" give "\na\nb". On an error it prints the message and returns
     * whatever was read before it.
     */
    private String getParoles(int num) {
        String Myurl = "";
        Myurl = getResources().getString(R.string.url_data) + "" + num + "/parole.txt";
        String parolesResult = "";
        try {
            URL MonUrl = new URL(Myurl);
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
     * Appends nbSong lyrics texts from the string resources parole1 to paroleN, so list_paroles
     * index k belongs to song number k+1, matching list_songs. Unlike loadSongslist it does not
     * replace the list, so it relies on running once per activity instance.
     */
    public void loadParolesList() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        for (int iii = 0; iii < nbSong; iii++) {
            list_paroles.add(getStringResourceByName("parole" + (iii + 1)));
        }
    }
}
