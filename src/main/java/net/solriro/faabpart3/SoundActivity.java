/*
 * Plays bundled audio tracks picked by a zero-based index n, with a song list whose rows toggle
 * favourites in PlaylistDB, a lyrics pane, a seek bar and an animated banner. onCreate reads
 * titles and lyrics from string resources, finds the views, builds the list and starts the first
 * track. Next, previous, completion and list taps each pick an index, refresh the views, swap the
 * MediaPlayer for one built from raw resource s(n+1), start it and reapply mute. Two main-thread
 * Handler loops run every 250 ms: one moves the seek bar and reattaches listeners, the other
 * cycles banner frames. onDestroy stops both loops before it releases the player.
 */
package net.solriro.faabpart3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

import java.util.ArrayList;

/**
 * All state lives in instance fields shared by the click listeners, the two Handler runnables and
 * the lifecycle callbacks, which all run on the main thread. So a field written by one handler is
 * seen by the next tick of the others without any locking.
 */
public class SoundActivity extends AppCompatActivity  {

    /**
     * These views are looked up again by InstallationdAffichage on every song change.
     * setupListeners reads them, so it can only run after the first InstallationdAffichage call,
     * or it meets null fields.
     */
    public ImageView nextBtn,previousBtn,forward,backward,startButton,btnrepeatAB,muteunmute,banner;
    public SeekBar soundSeekBar;
    public TextView positionCourante;
    /**
     * The player currently in use. Every song change releases it and assigns a new instance. Code
     * that needs the player must read this field at the moment it acts, as the status loop and
     * setupListeners do, rather than keep an older reference.
     */
    public MediaPlayer soundPlayer;
    /**
     * Set from chansonCourante by InstallationdAffichage. Playback itself comes from the raw
     * resources chosen in the switch statements, not from the url built here.
     */
    public Chanson currentChanson;
    public String url;
    /**
     * Passed as the first argument to chansonCourante, which does not read it, so its value has no
     * effect on the song that is built.
     */
    public String alb;
    /**
     * Zero-based index of the current song into list_songs and list_paroles. The reglage methods
     * keep it in 0..nbSong-1. In each switch, case k plays raw resource s(k+1), so n = 9 plays
     * s10.
     */
    public int n=0;
    private boolean nothingBool=false;
    private int nothingInt=1;
    /**
     * True while the lyrics pane replaces the song list. While it is set, the song-change handlers
     * skip init(n), so the hidden list is not rebuilt until the user switches back through
     * linear_album.
     */
    boolean isLyrics=false;
    /**
     * Playback mode cycled by btnrepeatAB. 0 keeps the same index when a track ends, 1 advances
     * and wraps to 0 after the last song, and 2 picks a random index different from the previous
     * one. It starts at 1.
     */
    public int repeat=1;
    /**
     * Mute state that outlives each player. Every new MediaPlayer gets setVolume(0,0) or
     * setVolume(1,1) from this flag after it starts.
     */
    public boolean isMute=false;
    /**
     * Drives the banner animation. Song changes set it false while the player is swapped and true
     * again once the new one starts, and the play/pause button mirrors the player state into it.
     */
    private boolean isPlaying=false;
    /**
     * Banner frame number, cycled 1 to 6 by testDelaiAvantCommencement. It advances even while
     * paused, so the animation resumes at whatever frame it reached.
     */
    private int imgPlaying=1;
    ConnexionTropLente lowConnexion;
    /**
     * Loading dialog shown while a song change swaps players; ccdIsShowing mirrors whether it is
     * shown.
     */
    CustonLoadingDialog cdd;
    NotificationPanel nPanel;
    PleaseCOSDA pleaseCOSDA;
    MinimiseDialog minimiseDialog;
    public TextView paroles;
    String language;
    Menu optionsMenu;
    boolean paire;
    LinearLayout linear_album, linear_lyrics,linearChanson,linear_paroles,linear_all_songs;
    ImageView clar_img_paroles,ImageViewAddedOrNot,ImageViewLogoPlay;
    TextView text_album,text_lyrics,textChanson;
    Typeface ubuntuBold,ubuntuMedium;
    RelativeLayout linearAdView;
    ScrollView bgparoles;

    // Create a handler for the SQLite Database
    private PlaylistDB mydb;
    /**
     * Cached rows of the playlist table. isAdded reloads it on each call, and each favourite
     * toggle reloads it after writing.
     */
    ArrayList<Playlist> myPlaylist =new ArrayList<Playlist>();

    boolean adBannerClicked=false;
    boolean adBannerFirst=true;
    boolean adBanneraffiche=false;

    // store number of songs
    int nbSong=0;



    // Create handler to display seekBar & update Playing Time on positionCourant (TextView)
    private Handler mHandler;
    /**
     * Runs every 250 ms once started from onCreate. It sets the seek bar maximum to the current
     * track length, reattaches the seek bar and button listeners, then moves the bar and the time
     * text to the playback position.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {

            // The duration is read on every tick because soundPlayer is replaced on each song
            // change, and the bar maximum has to follow the new track.
            int soundTotal = soundPlayer.getDuration();
            soundSeekBar.setMax(soundTotal);
            reglerSeekBarAffichage();
            // Calling setupListeners on each tick is what attaches the completion listener to the
            // player created after a song change. The change handlers call setupListeners only
            // while soundPlayer holds a short-lived instance that is released right away.
            setupListeners();

            try {
                int currentPosition = soundPlayer.getCurrentPosition();
                soundSeekBar.setProgress(currentPosition);

                afficherPositionCourante(currentPosition);
            } finally {

                // Reposting in finally keeps the loop alive even when reading the position throws.
                // The statements before the try are outside it, so an exception there ends the
                // chain.
                mHandler.postDelayed(mStatusChecker,250);
            }
        }
    };

    // Create handler for display image in banner

    int c=0,delai10m=2400,cbanad=delai10m-1,delayTest=250;
    boolean ccdIsShowing=true;
    /**
     * Banner animation loop. While isPlaying is true, each tick shows frame imgPlaying, then
     * advances it. 6 wraps to 0 and is then incremented, so the frames run 1,2,3,4,5,6,1,... When
     * not playing, the banner keeps whatever image was set last.
     */
    Runnable testDelaiAvantCommencement=new Runnable() {
        @Override
        public void run() {
            try{
                 // On the first tick from onCreate, isPlaying is still false, so banner, which is
                 // not looked up yet, is never touched.
                 if(isPlaying) {
                     delayTest=250;
                     if(imgPlaying==1)
                     {
                         banner.setImageResource(R.drawable.banner_playing_1);
                     }
                     if(imgPlaying==2)
                     {
                         banner.setImageResource(R.drawable.banner_playing_2);
                     }
                     if(imgPlaying==3)
                     {
                         banner.setImageResource(R.drawable.banner_playing_3);
                     }
                     if(imgPlaying==4)
                     {
                         banner.setImageResource(R.drawable.banner_playing_4);
                     }
                     if(imgPlaying==5)
                     {
                         banner.setImageResource(R.drawable.banner_playing_5);
                     }
                     if(imgPlaying==6)
                     {
                         banner.setImageResource(R.drawable.banner_playing_6);
                     }
                }

                // Resetting to 0 before the increment below is what makes frame 6 be followed by
                // frame 1. Example: 6 becomes 0, then 1.
                if(imgPlaying==6) imgPlaying=0;

                c++ ;imgPlaying++;
            }finally {
                // The repost sits in finally, so a failure while setting a frame does not end the
                // animation loop.
                myTestHandler.postDelayed(testDelaiAvantCommencement, delayTest);
            }
        }
    };
    /**
     * Runs the first tick right away on the calling thread. Each tick then reposts itself, so
     * calling this twice starts two independent chains that both update the views.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }
    /**
     * Removes the pending repost of the status loop. onDestroy relies on this before it releases
     * the player, because a later tick would read the player's duration.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }
    private Handler myTestHandler;
    /**
     * Same pattern as startRepeatingTask for the banner loop. myTestHandler must exist before this
     * runs, because the tick reposts through it.
     */
    void startTestDelaiTask() {
        testDelaiAvantCommencement.run();
    }
    void stopRepeatingTestDelaiTask() {
        myTestHandler.removeCallbacks(testDelaiAvantCommencement);
    }

    /**
     * Song rows and favourite icons collected by init. Index i matches song i.
     */
    ArrayList<LinearLayout> listeChanson= new ArrayList<LinearLayout>();
    ArrayList<ImageView> listeAddedOrNot= new ArrayList<ImageView>();
    /**
     * Titles and lyrics indexed by the same n. list_paroles is filled by appending, so it relies
     * on loadParolesList running once.
     */
    private ArrayList<String> list_songs = new ArrayList<String>();
    private ArrayList<String> list_paroles = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters. nbSong must be set before the lists are loaded,
        // and the lists before InstallationdAffichage reads a title. The views must be found
        // before setupListeners uses them, and mydb must be open before init queries it.
        super.onCreate(savedInstanceState);

        // load view of sound
        setContentView(R.layout.activity_sound);
        // Remove shadow from actionbar
        getSupportActionBar().setElevation(0);

        // Get Number of song
        nbSong=Integer.parseInt(getStringResourceByName("nb_song"));

        // connexion too slow Instantiate object dialog
        lowConnexion = new ConnexionTropLente(this);
        // A transparent window background lets the dialog's own layout define its visible shape.
        lowConnexion.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        lowConnexion.setCancelable(false);

        pleaseCOSDA = new PleaseCOSDA(this);

        // wait for buffering
        cdd = new CustonLoadingDialog(this);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cdd.setCancelable(false);
        // Shown before the list and the first player are prepared, and hidden once the first track
        // starts below.
        cdd.show();

        // Load songs List and Paroles List
        loadSongslist();
        // Both lists hold nbSong entries, song1..songN and parole1..paroleN, with index i holding
        // resource i+1.
        loadParolesList();

        // Launch delaiAvantCommencementBanner
        myTestHandler = new Handler();
        // The banner loop starts while isPlaying is false, so it only reposts itself until
        // playback begins.
        startTestDelaiTask();

        // open the playlist database
        mydb = new PlaylistDB(this);

        // Get the values from the database into an array list
        myPlaylist = mydb.getAllPlaylistRows();

        // fonts configurations
        ubuntuBold = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-B.otf");
        ubuntuMedium = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        alb="";

        // play the first song after launch the app
           n=0;

        language = "_en";
        // here for the first time we'll instantiate a current song and init the relevant text views and so on..
        InstallationdAffichage();

        // Here we load the Ads view

        AdViewBannerReglage();


        // We'll call the setupListeners job
        soundPlayer=new MediaPlayer();
        // setupListeners attaches the player listeners to this temporary player, which is released
        // on the next line. The status loop later attaches them to the real player.
        setupListeners();
        soundPlayer.release();

        // Play the first song from the app resources
        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);

        // We hide the cd since we launch the app
        cdd.hide();
        ccdIsShowing=false;

        // We hide the lowConnexion View
        lowConnexion.hide();
        isPlaying=true;
        // MediaPlayer.create returns a prepared player, so start can follow without a prepare
        // call.
        soundPlayer.start();

        // build the song list and mark the current song
        init(n);

        // Launch the songPositionHandler
        mHandler = new Handler();
        // The handler must exist before the first tick, because the tick reposts through mHandler.
        startRepeatingTask();

    }


    /**
     * Registers every control listener on the current views and player. It is called from
     * onCreate, from each song change and from every status tick. Each setOn...Listener call
     * replaces the previous listener, so repeated calls do not stack handlers.
     */
    private void setupListeners()
    {
        // repeat mode: single, album, random

        btnrepeatAB.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Cycles 0 to 1 to 2 to 0, so 3 is never reached from here. Example: the album
                // mode (1) switches to random (2) and shows the random icon.
                if(repeat==0) {btnrepeatAB.setImageResource(R.drawable.repeat_album);
                    repeat=1;}
                else if(repeat==1) {btnrepeatAB.setImageResource(R.drawable.random);
                    repeat=2; }
                else {
                    btnrepeatAB.setImageResource(R.drawable.repeat_single);
                    repeat=0; }

            }
        });


        muteunmute.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Toggles the flag and applies the matching per-player volume (0 for mute, 1 for
                // full) to the current player.
                if(isMute==true)
                {
                    soundPlayer.setVolume(1,1);
                    isMute=false;
                    muteunmute.setImageResource(R.drawable.unmute);
                }
                else
                {
                    soundPlayer.setVolume(0,0);
                    isMute=true;
                    muteunmute.setImageResource(R.drawable.mute);
                }

            }});

        // Reapplies the mute state to whatever player soundPlayer holds. Because the status loop
        // calls this every 250 ms, the volume of the live player is kept in line with isMute.
        if(isMute==true)
        {
            soundPlayer.setVolume(0,0);
        }
        else
        {
            soundPlayer.setVolume(1,1);
        }

        startButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Uses the player's own playing state rather than isPlaying to decide between
                // pause and resume.
                if(soundPlayer.isPlaying())
                {
                    soundPlayer.pause();

                    // Shows the interstitial loaded in onResume when pausing, but only if it has
                    // finished loading.
                    displayInterstitial();
                    startButton.setImageResource(R.drawable.btnplay);
                    // A static banner replaces the animation while paused. The banner loop stops
                    // changing frames once isPlaying is false.
                    banner.setImageResource(R.drawable.banner2);

                    isPlaying=false;
                }

                else
                {
                    soundPlayer.start();
                    startButton.setImageResource(R.drawable.btnpause);
                    banner.setImageResource(R.drawable.banner1);

                    isPlaying=true;

                }

            }});

        // Next-song handler. It shows the loading dialog, advances the index by the repeat mode,
        // refreshes the views, swaps the player for the new index, then hides the dialog and
        // starts playback with the mute state reapplied.
        nextBtn.setOnClickListener(new View.OnClickListener()
        {public void onClick(View v) {
            isPlaying = false;
            cdd.show();
            ccdIsShowing=true;
            // Resets the banner tick count for the new song.
            c=0;

            // Picks the new n before any view or player work below, since all of it reads n.
            reglageChansonNumeroAndAlbumsNEXT();
            // wait for buffering

            if(isLyrics==false)
                {init(n);}
                // Runs in both views. Only init is skipped in lyrics mode, so the lyrics text for
                // the new n is set here.
                InstallationdAffichage();
            // The old player is stopped and released before the new one is created, so at most one
            // decoded track stays open. The short-lived player in between only receives the
            // listeners set by setupListeners.
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer=new MediaPlayer();
            setupListeners();
            soundPlayer.release();
            // Case k creates raw resource s(k+1), covering indexes 0 to 84. Example: n = 41 plays
            // s42. A song count above 85 sends the higher indexes to the default branch.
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
                // Indexes outside 0..84 fall back to the first track, s1.
                default:
                    soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);

            }

            // cancel the ProgressDialog
            cdd.hide();
            ccdIsShowing=false;

            // We hide the lowConnexion View

            lowConnexion.hide();

            // Setting the flag before start lets the banner loop resume its animation on its next
            // tick.
            isPlaying=true;
            soundPlayer.start();

            // The new player starts at full volume, so the flag is applied here and the icon is
            // redrawn, as InstallationdAffichage also does.
            if (isMute == true) {
                soundPlayer.setVolume(0, 0);
                muteunmute.setImageResource(R.drawable.mute);
            } else {
                soundPlayer.setVolume(1, 1);
                muteunmute.setImageResource(R.drawable.unmute);
            }
        }});

        // Previous-song handler with the same steps as nextBtn. Only the index step differs: it
        // goes backwards and wraps to the last song.
        previousBtn.setOnClickListener(new View.OnClickListener()
        {public void onClick(View v) {
            isPlaying = false;
            cdd.show();
            ccdIsShowing=true;
            c=0;

            // Chooses the new n before the view and player updates that depend on it.
            reglageChansonNumeroAndAlbumsPREVIOUS();

            if(isLyrics==false)
            {init(n);}
            InstallationdAffichage();
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer=new MediaPlayer();
            setupListeners();
            soundPlayer.release();
            // The same index-to-resource table as the next handler: case k plays s(k+1), and the
            // default plays s1.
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

            }

            // cancel the ProgressDialog
            cdd.hide();
            ccdIsShowing=false;

            // We hide the lowConnexion View
            lowConnexion.hide();

            isPlaying=true;

            soundPlayer.start();

            if (isMute == true) {
                soundPlayer.setVolume(0, 0);
                muteunmute.setImageResource(R.drawable.mute);
            } else {
                soundPlayer.setVolume(1, 1);
                muteunmute.setImageResource(R.drawable.unmute);
            }
        }});

        /* ON COMPLETION LISTENER OF THE SONG */
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            public void onCompletion(MediaPlayer mp)
            {

                isPlaying=false;
                cdd.show();
                ccdIsShowing=true;
                // The banner tick count starts again for the track that follows.
                c=0;

                // if  example: Repeat Song
                reglageChansonNumeroAndAlbumsOnCOMPLETION();

                //  load the text when we change album
                if(isLyrics==false)
                {
                    init(n);}
                InstallationdAffichage();


                // The finished player is stopped and released before a new one is created for the
                // chosen index.
                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();

                // Case k plays raw s(k+1) and the default plays s1, the same mapping as the button
                // handlers, so a change must be made in all four switch blocks.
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

                }

                // cancel the ProgressDialog
                cdd.hide();
                ccdIsShowing=false;

                // We hide the lowConnexion View
                lowConnexion.hide();

                // We'll Launch soundPlayer with true value of: isPlaying then start the sound
                // Then force the method the initialise the volume value
                isPlaying=true;
                // Starts the next track right after the previous one ends, with no user action.
                soundPlayer.start();

                if (isMute == true) {
                    soundPlayer.setVolume(0, 0);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1, 1);
                    muteunmute.setImageResource(R.drawable.unmute);
                }

            }});


        /*******************************************BUTTON LINEAR TITLE CHANSON OR PAROLE************************************/
        // We have to set the text and the color of the text so that the user can see it
        linear_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLyrics==true)
                {
                    isLyrics=false;
                    linear_paroles.setVisibility(View.GONE);
                    linear_all_songs.setVisibility(View.VISIBLE);
                    // The list was not rebuilt while lyrics were shown, so init brings the
                    // highlight up to the current n.
                    init(n);

                    // Clears the lyrics text so the hidden pane holds no stale lyrics.
                    paroles.setText("");

                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
                    clar_img_paroles.setVisibility(View.GONE);

                }
            }
        });

        // Switches to the lyrics pane and shows the lyrics for song n from list_paroles, with a
        // leading newline. It has no effect when lyrics are already shown.
        linear_lyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isLyrics==false)
                {isLyrics=true;
                    linear_paroles.setVisibility(View.VISIBLE);
                    linear_all_songs.setVisibility(View.GONE);
                    // list_paroles.get(n) needs n below the number of loaded lyrics. Because
                    // loadParolesList appends, that count is nbSong after the one call in
                    // onCreate.
                    paroles.setText("\n"+list_paroles.get(n));

                    // change the decoration of the title Album and Lyrics
                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));

                    // Sets the same text a second time, after the tab colours are updated.
                    paroles.setText("\n"+list_paroles.get(n));
                    clar_img_paroles.setVisibility(View.GONE);

                }



            }
        });








    }



    /**
     * Refreshes the header, the control icons and the lyrics text for the current n. It looks up
     * all views again, so it is safe to call on every song change. It resets the banner and play
     * button to the playing state, since each caller starts playback right after.
     */
    private void InstallationdAffichage()
    {
        // instantiate the object Chanson and configure their properties
        currentChanson=chansonCourante(alb,n);
        // chansonCourante builds a second Chanson here just to read the URL, equal to the one held
        // in currentChanson.
        url=chansonCourante(alb,n).getUrl();

        // Instantiate the private variables from the xml resources
        paroles = (TextView) findViewById(R.id.paroles);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        clar_img_paroles = (ImageView) findViewById(R.id.clar_img_paroles);

        paroles.setTypeface(font);

        linearAdView= (RelativeLayout) findViewById(R.id.linLiFihaAdView);
        linear_paroles=(LinearLayout) findViewById(R.id.linear_paroles) ;

        // if lyrics is selected we show the lyrics
        // else we hide the lyrics
        if(isLyrics==true)
        {
            // In lyrics mode, a song change only replaces the text. The pane visibility was
            // already set by the lyrics tab handler.
            paroles.setText("\n"+list_paroles.get(n));


        }else
        {
            // In list mode, the lyrics pane is kept hidden on each refresh.
            linear_paroles.setVisibility(View.GONE);
            clar_img_paroles.setVisibility(View.GONE);

        }
        // Set color and texts the songs or lyrics
        linear_album=(LinearLayout) findViewById(R.id.linear_album);
        linear_lyrics=(LinearLayout) findViewById(R.id.linear_lyrics);
        linear_all_songs=(LinearLayout) findViewById(R.id.linear_all_songs);
        text_album=(TextView) findViewById(R.id.text_album);
        text_lyrics=(TextView) findViewById(R.id.text_lyrics);
        bgparoles=(ScrollView) findViewById(R.id.bgparoles);

        text_album.setTypeface(ubuntuBold);
        text_lyrics.setTypeface(ubuntuBold);

        // Highlights whichever of the two tabs matches isLyrics, using the same colour pairs as
        // the tab click handlers.
        if(isLyrics) {
            text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
            text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
            linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
            linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
        }else
        {
            text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
            text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
            linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
            linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
        }

        // action bar title
        setTitle(chansonCourante("",n).getTitre());
        if (getSupportActionBar() != null) {
            // Re-enables the up arrow, which setDisplayOptions(DISPLAY_SHOW_CUSTOM) inside
            // setTitle clears.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }

        startButton=(ImageView) findViewById(R.id.btnplay);
        banner=(ImageView) findViewById(R.id.banner);

        muteunmute=(ImageView) findViewById(R.id.muteunmute);
        nextBtn=(ImageView) findViewById(R.id.next);
        previousBtn=(ImageView) findViewById(R.id.previous);
        btnrepeatAB=(ImageView) findViewById(R.id.btnrepeat);

        soundSeekBar=(SeekBar) findViewById(R.id.soundSeekBar);
        positionCourante=(TextView) findViewById(R.id.positioncourante);

        // Callers start playback right after this, so the banner and the button are shown in their
        // playing state here.
        banner.setImageResource(R.drawable.banner1);
        startButton.setImageResource(R.drawable.btnpause);


        // Keeps the mute icon in line with isMute, since the views were just looked up again.
        if(isMute==true) {muteunmute.setImageResource(R.drawable.mute);}
        else{muteunmute.setImageResource(R.drawable.unmute);}

        // Maps repeat to its icon: 1 is album, 2 is random, and any other value shows single.
        if(repeat==1){btnrepeatAB.setImageResource(R.drawable.repeat_album);}
        else if(repeat==2) {btnrepeatAB.setImageResource(R.drawable.random);}
        else{btnrepeatAB.setImageResource(R.drawable.repeat_single);}

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    // displayInterstitialNow
    public void affichageAdsInterStitielNOW() {

        
    }

    public void affichageAds()
    {


    }


    /**
     * A fresh interstitial request is made each time the activity resumes, so pausing later can
     * show a loaded ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        affichageInterstitialAds();
    }

    private InterstitialAd interstitial;


    /**
     * Replaces the interstitial field with a new ad object on each call and starts its load.
     * displayInterstitial reads this field and shows the ad only once it is loaded.
     */
    public void affichageInterstitialAds()
    {
        // Now we load the interstitial ads

        AdRequest adRequest2 = new AdRequest.Builder().build();
        // onResume runs before any user input, so this is assigned before the pause button can
        // call displayInterstitial.
        interstitial = new InterstitialAd(SoundActivity.this);

        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        interstitial.loadAd(adRequest2);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.

            }

            // Starts loading the next ad as soon as one is displayed, reusing the same request, so
            // a later pause can show another.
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
     * Advances n for the next button. In random mode the advanced value is replaced by a random
     * index in 0..nbSong-1 that differs from the index before the step. Otherwise it wraps after
     * the last song. Example with nbSong = 10: n = 9 becomes 10, then wraps to 0.
     */
    public void reglageChansonNumeroAndAlbumsNEXT()
    {
        n ++;

        // Example: n = 4 becomes 5, and randomIntervalle(0, 9, 4) returns any of 0..9 except 4.
        // The result is already below nbSong, so the check after it cannot fire.
        if(repeat==2)
        {
            // Get a random number between 0 and nbSong-1, other than the previous song
            n=randomIntervalle(0,nbSong-1,n-1);

            if(n>=nbSong) n=0;
        }else {

            if (n >= nbSong) n = 0;
        }


    }

    /**
     * Steps n back for the previous button. In random mode it excludes the song that was current
     * before the step, and otherwise it wraps from 0 to nbSong-1. Example with nbSong = 10: n = 0
     * becomes -1, then 9.
     */
    public void reglageChansonNumeroAndAlbumsPREVIOUS()
    {

        n--;

            if(repeat==2)
            {
                // Get a random number between 0 and nbSong-1, other than the previous song
                n=randomIntervalle(0,nbSong-1,n+1);

                if(n<0) n=nbSong-1;
            }else {

                if (n < 0) n =nbSong-1;
            }


    }

    /**
     * Chooses the index after a track ends. In mode 0 n is untouched, so the same track plays
     * again. In modes 1 and 2 it follows the same rules as the next button, after resetting the
     * finished player.
     */
    public void reglageChansonNumeroAndAlbumsOnCOMPLETION()
    {
        // The repeat button only produces 0, 1 and 2, so of these three values only 1 and 2 arise
        // from it.
        if(repeat==1||repeat==2||repeat==3)
        {
            // Resets the player that just finished. The completion handler then stops and releases
            // it.
            soundPlayer.reset();

            n ++;

                if(repeat==2)
                {
                    // Get a random number between 0 and nbSong-1, other than the previous song
                    n=randomIntervalle(0,nbSong-1,n-1);

                    if(n>=nbSong) n=0;
                }else {

                    if (n >= nbSong) n = 0;
                }

        }

    }

    /**
     * Back opens MinimiseDialog instead of calling super, so the back key does not finish this
     * activity by itself.
     */
    @Override public void onBackPressed() {

        minimiseDialog=new MinimiseDialog(this);
        minimiseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        minimiseDialog.show();

    }

    public void AdViewBannerReglage()
    {
        // The adView id must exist in activity_sound, or the cast view is null and loadAd throws.
        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Returns a uniformly random int in [min, max] that differs from n, by drawing again until it
     * differs. The range must hold at least one value other than n. With nbSong = 1 and n = 0,
     * every draw is 0 and the loop never ends.
     */
    public int randomIntervalle(int min, int max, int n)
    {

        int res=1;
        boolean searching=true;

        while(searching) {
            // Example: min 0, max 9 gives range 10, and Math.random() * 10 is below 10, so res
            // falls in 0..9 after the cast.
            int range = (max - min) + 1;
            res= (int)(Math.random() * range) + min;
            if(res!=n) searching=false;
        }

     return res;
    }

    /**
     * Formats milliseconds as m:ss parts with zero-padded minutes and seconds, plus an unpadded
     * hour part when above an hour. Example: 3725000 gives hours 1, minutes 125000/60000 = 2 and
     * seconds 5000/1000 = 5, so "1:02:05". 65000 gives "01:05".
     */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // The hour remainder is taken first, so minutes stay in 0..59 even for long tracks.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }
        // Prepending 0 to minutes if it is one digit
        if(minutes < 10){
            secondsString = "0" + minutes;
        }else{
            secondsString = "" + minutes;}

        finalTimerString = finalTimerString + secondsString + ":";
        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + secondsString;
        // return timer string
        return finalTimerString;
    }

    /**
     * Writes "elapsed / total" under the seek bar. Example: position 65000 with a 200000 ms track
     * shows "01:05 / 03:20".
     */
    public void afficherPositionCourante(int c)
    {
        positionCourante.setText(milliSecondsToTimer(c)+" / "+milliSecondsToTimer(soundPlayer.getDuration()));
    }


    // reglerSeekBarAffichage

    public void reglerSeekBarAffichage()
    {
        // Seek the player when the user moves the SeekBar
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The seek bar listener is set again on every status tick. Only a user drag moves the
            // player.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
                // The status loop's setProgress also fires onProgressChanged with fromUser false.
                // Without this check, playback would seek to its own position every 250 ms.
                if (fromUser) {
                    soundPlayer.seekTo(progress);

                }
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mymenu_actionbar, menu);

        return super.onCreateOptionsMenu(menu);
    }



    /**
     * Up (android.R.id.home) finishes the activity. Any other menu item launches the home screen
     * as a new task, which puts the app in the background without finishing it. Either way the
     * call falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection

        if (item.getItemId()==android.R.id.home) {
            finish();
        }

        if (item.getItemId()!=android.R.id.home) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }



        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the player if it is playing, releases it, then clears the field. The null check lets
     * repeated calls pass, since the second call finds null.
     */
    public void releaseMediaPlayer() {
        // If the media player is not null, then it may be currently playing a sound.
        if (soundPlayer != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.

            // check player is playing
            if(soundPlayer.isPlaying())
            {
                soundPlayer.stop();
            }

            soundPlayer.release();

            // Set the media player back to null. For our code, we've decided that
            // setting the media player to null is an easy way to tell that the media player
            // is not configured to play an audio file at the moment.
            soundPlayer = null;

        }
    }
    /**
     * The order matters: both Handler loops are stopped before the player is released. A status
     * tick after release would call getDuration on a null field.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // stop the repeating handlers
        stopRepeatingTask();
        stopRepeatingTestDelaiTask();

        AudioManager aManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Clears any stream-level mute on the music stream when leaving. The in-app mute only uses
        // per-player volume.
        aManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

        releaseMediaPlayer();


    }

    // Configure setTitle method of the action bar title text
    public void setTitle(String title)
    {
        // Replaces the action bar title with a centred custom TextView in the Ubuntu font,
        // preceded by three spaces.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView textView=new TextView(this);
        Typeface fontTitle = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        textView.setTypeface(fontTitle);

        textView.setText("   "+title);
        textView.setTextSize(18);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // setDisplayOptions with a single flag sets the options to exactly that flag. It clears
        // the home and up options enabled just above, which is why callers enable them again after
        // calling this.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(textView);

    }

    // displayInterstitial Method
    public void displayInterstitial() {
        // Shows the ad only after it has finished loading. Otherwise the pause goes on with no ad.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /*****************************SQLite Database************************************/




    // Check if a song is added or not
    public boolean isAdded(String alb, int n)
    {
        // Returns true when any playlist row's album number equals n written as a string, such as
        // "7" for n = 7. Only the number is compared, and the alb argument takes no part. Callers
        // pass 1-based song numbers.
        boolean result=false;

        // Reloads all rows from the database on every call, so init reads the table once for each
        // song row.
        myPlaylist=mydb.getAllPlaylistRows();

        if(myPlaylist!=null)
        {

            for(int i=0;i<myPlaylist.size();i++)
            {
                // equals is called on each row's album number, so a row with a null album number
                // throws here.
                if(myPlaylist.get(i).getAlbnum().equals(new String(""+n)))
                {
                    result=true;
                }
            }

        }

       return result;
    }

    /**
     * Builds a Chanson for index n, with the title from list_songs, a fixed lyrics string and a
     * URL made from the url_data string resource plus the 1-based number. Example: n = 0 gives
     * url_data + "1/song.mp3". n must lie in 0..list_songs.size()-1.
     */
    public Chanson chansonCourante(String alb, int n)
    {

        String titre=list_songs.get(n).toString();
        String parole="aaaaa paroles";
        String url = getResources().getString(R.string.url_data)+(n+1)+"/song.mp3";
        Chanson MyCurrentSong=new Chanson(titre,parole,url);

        return MyCurrentSong;
    }

    /**
     * Plain holder for a song's title, lyrics text and URL. The activity reads only the title and
     * the URL.
     */
    class Chanson{
        String titre;
        String parole;
        String url;

        public Chanson(String titre,String parole, String url)
        {this.titre=titre;
            this.parole=parole;
            this.url=url;
        }

        public void setUrl(String url)
        {this.url=url;}

        public void setParole(String parole)
        {this.parole=parole;}

        public void setTitre(String titre)
        {this.titre=titre;}

        public String getUrl()
        {return url;}

        public String getParole()
        {return parole;}

        public String getTitre()
        {return titre;}
    }

    /**
     * Looks up a string resource by its name at run time. getIdentifier returns 0 when no such
     * name exists, and getString(0) then throws Resources.NotFoundException.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId); }


    /**
     * Refreshes the song list around index n and sets this.n. For each loaded song it styles the
     * row, sets the favourite icon from the database and highlights row n. It then wires row taps
     * and favourite taps, and hides the unused rows up to 114.
     */
    public void init(int n)
    {
        // assign the variable n to the private variable n
        this.n=n;
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        paire=true;
        // for loop
        for(int i=0;i<list_songs.size();i++) {


            // Row views are found by building resource ids from the 1-based song number, so the
            // layout must define text_chN, linear_all_chN, addedornotN and imageview_logo_playN
            // for each song. A missing id yields 0, findViewById returns null, and the calls below
            // throw.
            int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(i + 1), "id", getPackageName());
            int linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(i + 1), "id", getPackageName());
            int ImageViewAddedOrNotId = getResources().getIdentifier("addedornot" + Integer.toString(i + 1), "id", getPackageName());
            int ImageViewLogoPlayId = getResources().getIdentifier("imageview_logo_play" + Integer.toString(i + 1), "id", getPackageName());


            linearChanson = (LinearLayout) findViewById(linearChansonId);
            ImageViewAddedOrNot = (ImageView) findViewById(ImageViewAddedOrNotId);
            ImageViewLogoPlay = (ImageView) findViewById(ImageViewLogoPlayId);

            // set the icon that shows whether the song is in the playlist
            if(isAdded("",i+1)) { ImageViewAddedOrNot.setImageResource(R.drawable.logo_added_true);}
            else{ ImageViewAddedOrNot.setImageResource(R.drawable.logo_added_false);}

            // Views are appended on every init call, so after k calls each list holds k copies.
            // The loops below read indexes 0..size-1, which hold views from the first call. Those
            // are the same objects, since findViewById returns the same views of the one layout.
            listeAddedOrNot.add(ImageViewAddedOrNot);
            if(paire==true)
            {
                paire=false;
            }else
            {
                paire=true;
            }

            // Every row is first reset to the plain style, so the previous current song loses its
            // highlight before row n gets it below.
            linearChanson.setBackgroundColor(getResources().getColor(R.color.transparent));
            ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song);

            listeChanson.add(linearChanson);



            textChanson = (TextView) findViewById(textChansonId);
            textChanson.setTypeface(font);
            textChanson.setTextSize(18);


            // the color of the text of the title need to be still gray here
            textChanson.setTextColor(getResources().getColor(R.color.colorChanson));
            // Titles are taken from list_songs by the row index, matching the 1-based view ids
            // above.
            textChanson.setText(list_songs.get(i).toString());

            // Only the row equal to n gets the current-song colours and play icon.
            if(i==n){
                linearChanson.setBackgroundColor(getResources().getColor(R.color.colorbackgroundlinearcurrentsong));
                ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song_current);
                textChanson.setTextColor(getResources().getColor(R.color.colorChansonCurrent));
            }


        }

        // call OnClick Listener on Each linearChanson
        for(int cc=0;cc<list_songs.size();cc++)
        {
            // finalC holds this row's index for the click handler. The loop counter cannot be
            // captured because it changes.
            final int finalC=cc;
            listeChanson.get(cc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isPlaying=false;
                    cdd.show();
                    ccdIsShowing=true;
                    c=0;

                    // Marks the tapped row at once, before the swap. The init call after playback
                    // starts then restyles the whole list.
                    listeChanson.get(finalC).setBackgroundColor(getResources().getColor(R.color.WhiteColor));

                    // get the clicked textChanson to make its color different
                    int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(finalC + 1), "id", getPackageName());

                    textChanson = (TextView) findViewById(textChansonId);

                    textChanson.setTextColor(getResources().getColor(R.color.color_c70142_this));

                    if(isLyrics==true)
                    {
                    }

                    /***** Main Activity SoundPlay*****/

                    soundPlayer.stop();
                    // Same player swap as the button handlers, but driven by the tapped index
                    // finalC instead of n, so n changes only when init(finalC) runs below.
                    soundPlayer.release();
                    soundPlayer=new MediaPlayer();
                    setupListeners();
                    soundPlayer.release();
                    // Case k plays raw s(k+1), and indexes above 84 fall to the default s1.
                    // Example: tapping the third row (finalC = 2) plays s3.
                    switch (finalC) {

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

                    }
                    // cancel the ProgressDialog
                    cdd.hide();
                    ccdIsShowing=false;

                    // We hide the lowConnexion View
                    lowConnexion.hide();

                    // Playback starts before init and setTitle update the list and title for the
                    // tapped song.
                    isPlaying=true;
                    soundPlayer.start();
                    // A new player starts at full volume, so the mute state is applied at once.
                    if (isMute == true) {
                        soundPlayer.setVolume(0, 0);
                    } else {
                        soundPlayer.setVolume(1, 1);
                    }

                    // initialiser le Titre
                    setTitle(chansonCourante("",finalC).getTitre());
                    // rebuild the song list with the clicked song as current
                    init(finalC);

                    // Puts the play controls in their playing state. Unlike the button handlers,
                    // this path does not call InstallationdAffichage, which would do so itself.
                    isPlaying=true;
                    banner.setImageResource(R.drawable.banner1);
                    startButton.setImageResource(R.drawable.btnpause);


                    // Restores the up arrow after the custom setTitle call above cleared it.
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                    }


                    /***************************************************/

                }
            });

            // Set the addedOrNot button
            final String toast_message_removed="تم حذف السورة من القائمة المفضلة";
            // The first toast text is shown after a removal and this one after an addition. Both
            // are the same for every row.
            final String toast_message_added="تمت إضافة السورة إلى القائمة المفضلة";
            // Toggles song finalC+1 in the playlist table. The current state is read from the
            // database through isAdded, not from the icon, then the icon, the table and the cached
            // rows are updated.
            listeAddedOrNot.get(cc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isAdded("", finalC +1)) {
                        listeAddedOrNot.get(finalC).setImageResource(R.drawable.logo_added_false);
                        // Deletes by the 1-based song number, matching the number isAdded compares
                        // against.
                        mydb.deleteChanson("",finalC+1);
                        myPlaylist=mydb.getAllPlaylistRows();
                        Toast.makeText(getApplicationContext(),
                                toast_message_removed,
                                Toast.LENGTH_LONG).show();

                    } else {
                        listeAddedOrNot.get(finalC).setImageResource(R.drawable.logo_added_true);
                        mydb.addChansonToPlaylist("",finalC+1);
                        myPlaylist=mydb.getAllPlaylistRows();
                        Toast.makeText(getApplicationContext(),
                                toast_message_added,
                                Toast.LENGTH_LONG).show();
                    }
                }


            });



        }

        // hide the layout rows that have no song

        for(int b=list_songs.size();b<114;b++)
        {
            // Rows from list_songs.size()+1 up to 114 are hidden. The layout must define
            // linear_all_ch1 through linear_all_ch114, or the lookup returns null and
            // setVisibility throws.
            int linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(b + 1), "id", getPackageName());
            linearChanson = (LinearLayout) findViewById(linearChansonId);
            linearChanson.setVisibility(View.GONE);
        }


    }

    /**
     * Reports whether the active network is connected or connecting. It returns false when the
     * device has no active network.
     */
    public static boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
        if (activeNetwork != null)
            return activeNetwork.isConnectedOrConnecting();
        return false;
    }

    /**
     * Rebuilds list_songs from the string resources song1..songN, where N is nbSong. nbSong must
     * be set first, or the list stays empty and chansonCourante fails on get(0).
     */
    public void loadSongslist()
    {
        // Sets a thread policy that permits every operation for the thread running this method,
        // which is the main thread in onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        list_songs= new ArrayList<String>();

        // call getSongs from Resources String

        for(int iii=0; iii<nbSong; iii++)
        {
            list_songs.add(getStringResourceByName("song"+(iii+1)));
        }

    }


    /**
     * Appends the string resources parole1..paroleN to list_paroles, where N is nbSong. Unlike
     * loadSongslist it does not create a new list, so each call adds another nbSong entries after
     * the existing ones.
     */
    public void loadParolesList()
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // load the lyrics from Resources String
        for(int iii=0; iii<nbSong; iii++)
        {
            // Lyrics index iii matches song index iii, which the lyrics tab reads through
            // list_paroles.get(n).
            list_paroles.add(getStringResourceByName("parole"+(iii+1)));
        }
    }


}
