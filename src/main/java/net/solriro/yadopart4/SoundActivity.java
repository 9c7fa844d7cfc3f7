/*
 * Runs a music player screen for a fixed set of bundled audio tracks. It also shows a song list or
 * the current song's lyrics, playback controls, a banner ad and an interstitial ad. onCreate fills
 * the titles and lyrics from string resources named song1, song2, … and parole1, parole2, …,
 * builds the views, creates a MediaPlayer for track 0 and starts two 250 ms handler loops: one
 * animates the banner image and one updates the seek bar, the time text and the listeners. Shared
 * state is the song index n, the repeat mode, isMute, isPlaying and isLyrics. Next, previous,
 * completion and a row tap all follow one path: show the loading dialog, pick the new index,
 * release the old player, create a new one from the matching raw resource, hide the dialog, start
 * it and reapply the mute state. The view lookups in InstallationdAffichage must run before
 * setupListeners, because setupListeners attaches to the views it finds.
 */
package net.solriro.yadopart4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.MenuInflater;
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

public class SoundActivity extends AppCompatActivity
{

    /**
     * Zero-based index of the current song into list_songs, list_paroles and the raw tracks, so n
     * = 0 plays s1 and n = 75 plays s76. It changes through the reglage... methods and through
     * init, which copies its argument into this field.
     */
    public int n = 0;
    private boolean nothingBool = false;
    private int nothingInt = 1;

    Menu optionsMenu;

    public String url;
    /**
     * The one live player, replaced on every track change. releaseMediaPlayer sets it to null only
     * from onDestroy, after both handler loops have been stopped.
     */
    public MediaPlayer soundPlayer;

    /**
     * The control views are looked up again each time InstallationdAffichage runs. Because the
     * layout is inflated once, each lookup returns the same view objects.
     */
    public ImageView startButton;
    public ImageView nextBtn;
    public ImageView previousBtn;
    public ImageView muteunmute;
    public ImageView btnrepeatAB;
    public ImageView banner;
    public SeekBar soundSeekBar;
    public TextView positionCourante;

    ImageView ImageViewAddedOrNot;
    ImageView ImageViewLogoPlay;
    ScrollView bgparoles;

    // Initialisation
    public String alb;
    public ImageView forward, backward;
    /**
     * Title, lyrics placeholder and address of the current song, rebuilt by chansonCourante in
     * InstallationdAffichage.
     */
    public Chanson currentChanson;
    /**
     * Playlist store that backs the favourite toggles. isAdded and the favourite click handler
     * read it and write to it.
     */
    private PlaylistDB mydb;

    public TextView paroles;

    String language;
    /**
     * Repeat mode. 0 shows the single-repeat icon and keeps n on completion, 1 shows album repeat
     * and advances n, and 2 shows the random icon and picks a random n. The repeat button cycles 0
     * → 1 → 2 → 0, and InstallationdAffichage maps any value other than 1 or 2 to the
     * single-repeat icon.
     */
    public int repeat = 1;
    /**
     * Mute flag. Every new player starts at full volume, so each place that creates a player
     * applies this flag with setVolume(0,0) or setVolume(1,1).
     */
    public boolean isMute = false;
    /**
     * Drives the banner animation: frames are drawn only while this is true. It is cleared at the
     * start of each track change and set again once the new player starts.
     */
    private boolean isPlaying = false;
    /**
     * Banner frame number. Runs 1 to 6 and wraps back to 1 in testDelaiAvantCommencement.
     */
    private int imgPlaying = 1;

    /**
     * Alternates between true and false for each row in init, starting from true.
     */
    boolean paire;

    /**
     * Created anew on each back press instead of finishing the activity.
     */
    MinimiseDialog minimiseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById call in InstallationdAffichage or init,
        // or those lookups would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);

        // Couper l'ombre de l'action bar
        getSupportActionBar().setElevation(0);

        // int des chansons
        nbSong = Integer.parseInt(getStringResourceByName("nb_song"));

        // Connexion lente
        lowConnexion = new ConnexionTropLente(this);

        // A transparent window background lets only the dialog's own layout show around its
        // content.
        lowConnexion.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key cannot dismiss it. Only the explicit hide calls close
        // it.
        lowConnexion.setCancelable(false);

        pleaseCOSDA  = new PleaseCOSDA(this);
        // Loading dialog. It is shown here and before each track change, and hidden once the new
        // player has been created.
        cdd = new CustonLoadingDialog(this);

        // dialogue de chargement
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user cannot dismiss it with back while a track is loading.
        cdd.setCancelable(false);
        // Stays visible until the first player is created and the hide in the end-of-loading block
        // runs.
        cdd.show();

        // charger la liste des chansons
        loadSongslist();

        // charger la liste des paroles
        loadParolesList();

        // Initialisation du handler
        myTestHandler  = new Handler();
        // start te timer
        startTestDelaiTask();

        // DB des chansons
        mydb = new PlaylistDB(this);
        // Initial copy of the playlist rows. isAdded reloads this list on every call, so this copy
        // matters only until the first isAdded.
        myPlaylist = mydb.getAllPlaylistRows();


        // Bold and regular typefaces are loaded once here and reused for the album and lyrics tab
        // labels.
        ubuntuBold = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-B.otf");
        ubuntuMedium = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");

        // chansonCourante and isAdded accept an album argument but do not read it, so this value
        // does not change which song is used.
        alb = "";
        // Playback always starts at the first song.
        n = 0;

        language = "_en";

        // Must run before setupListeners. It assigns the button, banner and tab fields that
        // setupListeners attaches listeners to. Until it runs, those fields are null.
        InstallationdAffichage();
        // Requests the banner ad once for the life of the activity.
        AdViewBannerReglage();


        // Initialisation des listeners
        soundPlayer = new MediaPlayer();
        // Listeners attached here go on a throwaway player that is then released and replaced.
        // The status ticker calls setupListeners again, so the created player gets its completion
        // listener within 250 ms.
        setupListeners();
        // Releases the throwaway player. Nothing plays from it.
        soundPlayer.release();

        // Initialisation
        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);

        // fin du chargement
        {
            // The first track is ready, so the loading dialogs are hidden. Setting isPlaying lets
            // the banner loop start animating on its next tick.
            cdd.hide();
            ccdIsShowing=false;
            lowConnexion.hide();
            // Until this point isPlaying is false. The banner loop started earlier therefore never
            // touched the banner field while it was still null.
            isPlaying=true;

            // premier lancement
            soundPlayer.start();
            // Builds and highlights the song rows for n = 0. It needs list_songs loaded and the
            // layout set.
            init(n);
        }

        // afficher position
        mHandler = new Handler();
        // Runs the checker once at once on the main thread. After that it runs every 250 ms on
        // mHandler.
        startRepeatingTask();
    }

    // afficher position
    private Handler mHandler;
    /**
     * Runs every 250 ms. It sets the seek bar maximum to the track length, reinstalls the seek
     * listener, rebinds every click listener and the completion listener to the current player,
     * then shows the position. Example: at 65,000 ms of a 200,000 ms track the bar shows 65000 of
     * 200000 and the text reads "01:05 / 03:20".
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            // Read on every tick because the player object, and so the duration, changes on each
            // track switch.
            int soundTotal = soundPlayer.getDuration();
            soundSeekBar.setMax(soundTotal);
            reglerSeekBarAffichage();
            // Rebinding each tick is what gives a freshly created player its completion listener
            // and current mute volume.
            setupListeners();
            try
            {
                int currentPosition = soundPlayer.getCurrentPosition();
                soundSeekBar.setProgress(currentPosition);
                afficherPositionCourante(currentPosition);
            }
            finally
            {
                // Posted in finally, so the loop continues whether or not the position read
                // throws. Only stopRepeatingTask ends it.
                mHandler.postDelayed(mStatusChecker, 250L);
            }
        }
    };

    /**
     * Calls run directly, so the first update happens on the caller's thread right away rather
     * than after 250 ms.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Removes any pending post of the checker. Because run reposts itself, removal has to
        // happen between runs, which on the main thread it always does.
        mHandler.removeCallbacks(mStatusChecker);
    }

    //des variables
    private Handler myTestHandler;
    /**
     * Tick counter for the banner loop. Each track change resets it to 0.
     */
    int c = 0;
    /**
     * 2400 ticks of 250 ms add up to 600,000 ms, which is 600 seconds.
     */
    int delai10m = 2400;
    /**
     * One tick below delai10m, so 2399 with the values above.
     */
    int cbanad = delai10m-1;

    /**
     * Mirrors whether the loading dialog is shown. Each show and hide call is paired with an
     * update here.
     */
    boolean ccdIsShowing = true;

    /**
     * Banner animation loop. While isPlaying it shows the frame for imgPlaying, then advances the
     * frame. With the wrap below the frames run 1,2,3,4,5,6,1,… The frame counter advances even
     * while paused, so playback resumes on whichever frame comes next.
     */
    Runnable testDelaiAvantCommencement = new Runnable() {
        @Override
        public void run() {

            try
            {
                // banner
                if (isPlaying)
                {
                    // Resets the delay to 250 ms whenever a frame is drawn. The repost below reads
                    // this field.
                    delayTest = 250;
                    if (imgPlaying==1)
                    {
                        banner.setImageResource(R.drawable.banner_playing_1);
                    }
                    if (imgPlaying==2)
                    {
                        banner.setImageResource(R.drawable.banner_playing_2);
                    }
                    if (imgPlaying==3)
                    {
                        banner.setImageResource(R.drawable.banner_playing_3);
                    }
                    if (imgPlaying==4)
                    {
                        banner.setImageResource(R.drawable.banner_playing_4);
                    }
                    if (imgPlaying==5)
                    {
                        banner.setImageResource(R.drawable.banner_playing_5);
                    }
                    if (imgPlaying==6)
                    {
                        banner.setImageResource(R.drawable.banner_playing_6);
                    }

                }

                // Wraps after frame 6. Setting 0 here and incrementing below gives 1 on the next
                // tick.
                if (imgPlaying==6)
                {
                    imgPlaying=0;

                }
                c++;
                imgPlaying++;
            }
            finally
            {
                // Reposted in finally, so a failure while drawing does not stop the loop. Only
                // stopRepeatingTestDelaiTask ends it.
                myTestHandler.postDelayed(testDelaiAvantCommencement, delayTest);

            }
        }
    };
    /**
     * Delay in ms between banner ticks.
     */
    int delayTest = 250;

    void startTestDelaiTask() {
        // Runs the first tick directly. Later ticks come from the handler.
        testDelaiAvantCommencement.run();
    }
    void stopRepeatingTestDelaiTask() {
        // Called from onDestroy so that no banner tick runs after the activity is gone.
        myTestHandler.removeCallbacks(testDelaiAvantCommencement);
    }

    /**
     * Attaches new listener objects to the current buttons, tabs and player. It is called on every
     * status tick and after each throwaway player, so the listeners always refer to the current
     * soundPlayer field. The play, next and previous handlers read soundPlayer at click time, not
     * at binding time.
     */
    private void setupListeners() {


        // btn Repeat
        btnrepeatAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repeat == 0) {
                    btnrepeatAB.setImageResource(R.drawable.repeat_album);
                   repeat =1;
                }
                else if (repeat == 1)
                {
                    btnrepeatAB.setImageResource(R.drawable.random);
                    repeat =2;
                }
                else
                {
                    btnrepeatAB.setImageResource(R.drawable.repeat_single);
                    repeat =0;
                }
            }
        });

        // Button Mute - Unmute
        muteunmute.setOnClickListener(new View.OnClickListener() {
            // Toggles isMute and sets the current player's volume to match, 0 for muted and 1 for
            // full.
            @Override
            public void onClick(View v) {
                if (isMute==true) {
                    soundPlayer.setVolume(1,1);
                    isMute=false;

                    muteunmute.setImageResource(R.drawable.unmute);
                } else {
                    soundPlayer.setVolume(0,0);
                    isMute=true;

                    muteunmute.setImageResource(R.drawable.mute);
                }
            }
        });
        // Reapplies the mute state to whichever player is current. This runs every tick, so a new
        // player is brought to the right volume within 250 ms even where its creator did not set
        // it.
        if (isMute==true) {
            soundPlayer.setVolume(0,0);
        } else {
            soundPlayer.setVolume(1,1);
        }

        // Play - Pause
        startButton.setOnClickListener(new View.OnClickListener() {
            // Toggles playback on the current player. Pausing also tries to show an interstitial
            // ad. displayInterstitial needs the interstitial built in onResume, which runs before
            // any click can happen.
            @Override
            public void onClick(View v) {
                if (soundPlayer.isPlaying()) {
                    soundPlayer.pause();
                    displayInterstitial();

                    startButton.setImageResource(R.drawable.btnplay);
                    // A static banner replaces the animation, and clearing isPlaying stops the
                    // banner loop from drawing frames.
                    banner.setImageResource(R.drawable.banner2);                    isPlaying = false;

                } else {
                    soundPlayer.start();
                    startButton.setImageResource(R.drawable.btnpause);
                    // Setting isPlaying lets the banner loop resume animating from its next frame.
                    banner.setImageResource(R.drawable.banner1);                  isPlaying = true;
                }
            }
        });

        // Next song
        nextBtn.setOnClickListener(new View.OnClickListener() {
            // Next track: computes the new index from the repeat mode, redraws, swaps players and
            // starts the new one. The order matters: n must be updated before init and
            // InstallationdAffichage, or they would highlight and title the previous song.
            @Override
            public void onClick(View v) {

                // Freezes the banner animation while the new track loads.
                isPlaying=false;
                cdd.show();
                ccdIsShowing=true;
                // Restarts the banner tick counter for the new track.
                c = 0;

                reglageChansonNumeroAndAlbumsNEXT();

                // Only when the song list is visible. In lyrics mode, InstallationdAffichage
                // refreshes the lyrics text instead.
                if (!isLyrics)init(n);

                // Refreshes the title, the lyrics text and the button icons for the new n, and
                // resets the play button to its pause icon.
                InstallationdAffichage();

                // forcer l'arret
                soundPlayer.stop();
                // The old player is stopped and released before the field is overwritten. Without
                // this its native resources would stay allocated.
                soundPlayer.release();

                // deplacer l'instance
                soundPlayer = new MediaPlayer();
                setupListeners();
                // Like the throwaway in onCreate, this player is released straight away. The
                // listeners bound to it are replaced on the next status tick.
                soundPlayer.release();

                // methode 1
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

                    default:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                        break;
                }

                // fin de chargement
                {
                    // Hides the dialogs and marks playback as running, so the banner loop draws
                    // frames again from its next tick.
                    cdd.hide();
                    ccdIsShowing=false;
                    lowConnexion.hide();
                    isPlaying=true;

                    // demarrer le lecteur
                    soundPlayer.start();

                    // A freshly created player plays at full volume, so the mute state and its
                    // icon are applied as soon as playback starts.
                    if (isMute==true) {
                        soundPlayer.setVolume(0,0);
                        muteunmute.setImageResource(R.drawable.mute);
                    } else {
                        soundPlayer.setVolume(1,1);
                        muteunmute.setImageResource(R.drawable.unmute);
                    }
                }
            }
        });

        // previous song
        previousBtn.setOnClickListener(new View.OnClickListener() {
            // Previous track. It follows the same sequence as next, but the index moves back and
            // wraps from 0 to nbSong - 1.
            @Override
            public void onClick(View v) {
                isPlaying=false;
                cdd.show();
                ccdIsShowing=true;
                c = 0;

                reglageChansonNumeroAndAlbumsPREVIOUS();
                // Only when the song list is visible. In lyrics mode, InstallationdAffichage
                // refreshes the lyrics text instead.
                if (!isLyrics)init(n);

                InstallationdAffichage();

                // forcer l'arret
                soundPlayer.stop();
                // The old player is released before the field is reassigned.
                soundPlayer.release();

                // deplacer l'instance
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();

                // methode 1
                switch (n) {
                    // Same index-to-track mapping as the next handler: index k loads s(k+1), and
                    // anything outside 0–75 loads s1.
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
                        break;
                }

                // fin de chargement
                {
                    // The new player is ready, so the dialogs are hidden and the banner animation
                    // may resume.
                    cdd.hide();
                    ccdIsShowing=false;
                    lowConnexion.hide();
                    isPlaying=true;

                    // demarrer le lecteur
                    soundPlayer.start();

                    // Applies the mute state right away so the new track does not play at full
                    // volume first.
                    if (isMute==true) {
                        soundPlayer.setVolume(0,0);
                        muteunmute.setImageResource(R.drawable.mute);
                    } else {
                        soundPlayer.setVolume(1,1);
                        muteunmute.setImageResource(R.drawable.unmute);
                    }
                }

            }
        });

        // On Completion
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            // Fires when the current track ends. Because setupListeners rebinds it every tick, it
            // is attached to whichever player is current. In mode 0 n is unchanged, so the same
            // track is created again and plays from the start.
            @Override
            public void onCompletion(MediaPlayer mp) {
                // prochaine sans s'arreter


                isPlaying=false;
                cdd.show();
                ccdIsShowing=true;
                c = 0;

                // Picks the next index by repeat mode and may reset the finished player before it
                // is stopped and released below.
                reglageChansonNumeroAndAlbumsOnCOMPLETION();

                if (!isLyrics)init(n);

                // Redraws the title, lyrics and buttons for the index just chosen.
                InstallationdAffichage();

                // forcer l'arret
                soundPlayer.stop();
                // Releases the finished player before a new one replaces it in the field.
                soundPlayer.release();

                // deplacer l'instance
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();

                // methode 1
                switch (n) {
                    // Same index-to-track mapping as the next and previous handlers, with s1 as
                    // the fallback for any unknown index.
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
                        break;
                }




                // fin de chargement
                {
                    // Playback of the following track begins here. The status loop picks up its
                    // duration on the next tick.
                    cdd.hide();
                    ccdIsShowing=false;
                    lowConnexion.hide();
                    isPlaying=true;

                    // demarrer le lecteur
                    soundPlayer.start();

                    // The replacement player starts at full volume, so the stored mute state is
                    // reapplied together with its icon.
                    if (isMute==true) {
                        soundPlayer.setVolume(0,0);
                        muteunmute.setImageResource(R.drawable.mute);
                    } else {
                        soundPlayer.setVolume(1,1);
                        muteunmute.setImageResource(R.drawable.unmute);
                    }
                }
            }
        });

        // particulary album
        linear_album.setOnClickListener(new View.OnClickListener() {
            // Switches from lyrics back to the song list. It does nothing when the list is already
            // showing.
            @Override
            public void onClick(View view) {

                if (isLyrics)
                {
                    isLyrics=false;
                    linear_paroles.setVisibility(View.GONE);
                    linear_all_songs.setVisibility(View.VISIBLE);

                    // Rebuilds the list so the current song is highlighted, then clears the lyrics
                    // text that is no longer visible.
                    init(n);
                    paroles.setText("");

                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));

                    // The image over the lyrics stays hidden in both modes.
                    clar_img_paroles.setVisibility(View.GONE);

                }
            }
        });

        // particulary lyrics
        linear_lyrics.setOnClickListener(new View.OnClickListener() {
            // Switches to lyrics mode. It does nothing when lyrics are already showing.
            // list_paroles holds nbSong entries, so n must lie between 0 and nbSong - 1.
            @Override
            public void onClick(View view) {

                if (!isLyrics)
                {
                    isLyrics=true;
                    linear_paroles.setVisibility(View.VISIBLE);
                    linear_all_songs.setVisibility(View.GONE);

                    // The leading newline puts the lyrics one line below the top of the scroll
                    // area.
                    paroles.setText("\n"+list_paroles.get(n));

                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));

                    paroles.setText("\n"+list_paroles.get(n));

                    // The image over the lyrics is hidden here as well, so it is not shown in
                    // either tab.
                    clar_img_paroles.setVisibility(View.GONE);
                }
            }
        });

    }

    PleaseCOSDA pleaseCOSDA;

    NotificationPanel nPanel;

    /**
     * Per-track redraw. It builds the current song, looks up all views again, sets the lyrics or
     * hides their panel, colours the album and lyrics tabs, sets the title and syncs the play,
     * mute and repeat icons. Every track change calls it after n has been set.
     */
    private void InstallationdAffichage()
    {
        // chansonCourante is called twice, and url comes from the second Chanson it builds. Both
        // calls read the same n, so the two results match.
        currentChanson = chansonCourante(alb,n);
        url = chansonCourante(alb,n).getUrl();

        // paroles à afficher
        paroles = (TextView) findViewById(R.id.paroles);
        // The regular typeface is read from assets again on every call.
        Typeface fontParoles = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        clar_img_paroles = (ImageView) findViewById(R.id.clar_img_paroles);

        paroles.setTypeface(fontParoles);
        linearAdView = (RelativeLayout) findViewById(R.id.linLiFihaAdView);


        linear_paroles = (LinearLayout) findViewById(R.id.linear_paroles);

        // In lyrics mode the text follows the new n. Otherwise the lyrics panel is hidden so that
        // only the list shows.
        if (isLyrics)
        {
            paroles.setText("\n"+list_paroles.get(n));
        }
        else
        {
            linear_paroles.setVisibility(View.GONE);
            clar_img_paroles.setVisibility(View.GONE);
        }

        linear_album = (LinearLayout) findViewById(R.id.linear_album);
        linear_lyrics = (LinearLayout) findViewById(R.id.linear_lyrics);
        linear_all_songs = (LinearLayout) findViewById(R.id.linear_all_songs);

        text_album = (TextView) findViewById(R.id.text_album);
        text_lyrics = (TextView) findViewById(R.id.text_lyrics);

        bgparoles = (ScrollView) findViewById(R.id.bgparoles);

        text_album.setTypeface(ubuntuBold);
        text_lyrics.setTypeface(ubuntuBold);

        // The active tab gets the "clicked" text and background colours and the other tab the "not
        // clicked" ones. This matches the colours set by the tab click handlers.
        if (isLyrics)
        {
            text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
            text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
            linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
            linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
        }
        else
        {
            text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
            text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
        linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));

        linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));

        }


        // affichage current song
        // titre
        setTitle(chansonCourante("",n).getTitre());
        // setTitle replaces every display option with DISPLAY_SHOW_CUSTOM, which clears the
        // home-as-up flag. Setting it again here brings the back arrow back.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // boutons

        startButton = (ImageView) findViewById(R.id.btnplay);
        banner = (ImageView) findViewById(R.id.banner);
        muteunmute = (ImageView) findViewById(R.id.muteunmute);

        nextBtn = (ImageView) findViewById(R.id.next);
        previousBtn = (ImageView) findViewById(R.id.previous);
        btnrepeatAB = (ImageView) findViewById(R.id.btnrepeat);

        // sound seek bar
        soundSeekBar = (SeekBar) findViewById(R.id.soundSeekBar);

        // position courant
        positionCourante = (TextView) findViewById(R.id.positioncourante);

        // initialiser les boutons

        banner.setImageResource(R.drawable.banner1);
        // The pause icon is shown because every caller starts playback right after this redraw.
        startButton.setImageResource(R.drawable.btnpause);

        if (isMute == true) {
            muteunmute.setImageResource(R.drawable.mute);
        }
        else
        {
            muteunmute.setImageResource(R.drawable.unmute);
        }

        // Icon per repeat mode: 1 shows album repeat, 2 shows random, and any other value shows
        // single repeat.
        if (repeat==1)
        {
            btnrepeatAB.setImageResource(R.drawable.repeat_album);
        }
        else if (repeat==2)
        {
            btnrepeatAB.setImageResource(R.drawable.random);
        }
        else
        {
            btnrepeatAB.setImageResource(R.drawable.repeat_single);
        }


        // action bar
        if (getSupportActionBar() != null) {
            // Sets the up arrow again. This block runs after setTitle, so the arrow stays visible.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    /* interstitial */
    private InterstitialAd interstitial;

    public  void affichageAdsInterStitielNOW()
    {
    }

    public void affichageAds()
    {
    }

    /**
     * A new interstitial is built and loaded every time the activity comes to the front, so one
     * exists before any pause click can call displayInterstitial.
     */
    @Override
    public void onResume() {
        super.onResume();
        affichageInterstitialAds();
    }

    // INTERSTIT
    public void affichageInterstitialAds()
    {
            // Load ad request
            AdRequest adRequest2 = new AdRequest.Builder().build();

            // Prepare a request for an interstitial ad
            interstitial = new InterstitialAd(this);

            // Insert the Ad Unit ID
            String admob_interstitial_id = getString(R.string.admob_interstitial_id);
            // The ad unit id is read from a string resource, so changing it needs no code change.
            interstitial.setAdUnitId(admob_interstitial_id);

            // The load is requested before the listener is set. A load that finishes before
            // setAdListener returns is not reported to this listener.
            interstitial.loadAd(adRequest2);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdFailedToLoad(int errorCode){
                }
                // Reloads as soon as an ad opens, so a fresh ad can be ready for the next pause.
                // It reuses the request built above, which the listener captures.
                @Override
                public void onAdOpened() {

                    // Charger une nouvelle pub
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



    public void displayInterstitial() {
        // Shows the ad only when one has finished loading. Otherwise the pause simply goes ahead
        // without an ad.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /* Reglage des variables */
    public void reglageChansonNumeroAndAlbumsNEXT()
    {
        // Steps forward. In random mode, n - 1 is the index before the step, so the random pick
        // never repeats the current song.
        n++;

        // chanson aleatoirement
        if (repeat == 2)
        {
            // Example with nbSong = 10 and current n = 4: n becomes 5, and the random pick is any
            // value from 0 to 9 except 4.
            n = randomIntervalle(0, nbSong - 1, n - 1);
        }

        // Wraps past the last song to the first. Example with nbSong = 10: n = 9 becomes 10 and
        // then 0.
        if (n>=nbSong)
        {
            n=0;
        }
    }
    public void reglageChansonNumeroAndAlbumsPREVIOUS()
    {
        // Steps back. In random mode, n + 1 restores the index before the step, so that value is
        // excluded from the pick.
        n--;

        // chanson aleatoirement
        if (repeat == 2)
        {
            n = randomIntervalle(0, nbSong - 1, n + 1);
        }

        // Wraps before the first song to the last. Example with nbSong = 10: n = 0 becomes -1 and
        // then 9.
        if (n<0)
        {
            n=nbSong-1;
        }
    }

    public void reglageChansonNumeroAndAlbumsOnCOMPLETION()
    {
        // repeter une seule chanson : n ne change pas
        if (repeat==1 || repeat==2 || repeat==3)
        {
            // Resets the finished player before the completion handler stops and releases it. In
            // mode 0 this branch is skipped, so n stays the same and the same track is reloaded.
            soundPlayer.reset();

            // Same advance, random pick and wrap as reglageChansonNumeroAndAlbumsNEXT. Example
            // with nbSong = 10 and n = 9 in mode 1: n becomes 10 and then 0.
            n++;

            // chanson aleatoirement
            if (repeat == 2)
            {
                // n - 1 is the song that just finished, so in random mode it is never chosen again
                // right away.
                n = randomIntervalle(0, nbSong - 1, n - 1);
            }

            // Wraps to the first song after the last one.
            if (n>=nbSong)
            {
                n=0;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // MINIMISE
        minimiseDialog = new MinimiseDialog(this);
        // super.onBackPressed is not called, so the back key shows this dialog and does not finish
        // the activity.
        minimiseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        minimiseDialog.show();
    }

    /* fin MINIMISE*/

    /* Debut AdView :: Banner */


    public void AdViewBannerReglage()
    {
        // chargement du banner
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no targeting options, loaded once from onCreate.
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    // nombre aleatoire entre min et max, different de n
    public int randomIntervalle(int min, int max, int n) {

        // Draws values until one differs from n. The loop can only end when [min, max] holds at
        // least one value other than n.
        boolean retry = true;
        int res = 1;
        while (retry)
        {
            // range is the count of whole numbers from min to max. Math.random gives a value in
            // [0, 1), so res falls between min and max inclusive. Example with min 0 and max 9:
            // range is 10, a draw of 0.47 gives 4, and if n is 4 the loop draws again.
            int range = max - min + 1;
            res = (int) (Math.random() * range) + min;
            if (res != n)
            {
                retry = false;
            }
        }
        return res;
    }

    /**
     * Formats milliseconds as [h:]mm:ss. Hours appear only when non-zero and are not padded.
     * Example: 3,725,000 ms gives 1 hour, 125,000 ms left is 2 minutes and 5 seconds, so the
     * result is "1:02:05". 65,000 ms gives "01:05".
     */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // The remainder after whole hours, divided by 60,000, gives minutes from 0 to 59.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        // The remainder after whole minutes, divided by 1000, gives seconds from 0 to 59. Leftover
        // milliseconds are dropped.
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        String minutesString = "";
        if(minutes < 10){
            minutesString = "0" + minutes;
        }
        else {
            minutesString =  minutes+"";
        }

        // Minutes and seconds are always two digits. The hour prefix, when present, already ends
        // in a colon.
        finalTimerString = finalTimerString + minutesString + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * The parameter c hides the field c here, so the field is neither read nor changed. Output
     * looks like "01:05 / 03:20".
     */
    public void afficherPositionCourante(int c)
    {
        // positioncourante
        positionCourante.setText(milliSecondsToTimer(c) + " / " + milliSecondsToTimer(soundPlayer.getDuration()));
    }
    /**
     * Sets a new seek listener on each status tick. Only changes made by the user seek the player.
     * The ticker's own setProgress calls arrive with fromUser false, so they never jump the
     * playback position back.
     */
    public void reglerSeekBarAffichage()
    {
        //update timer progress again
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    // The bar maximum equals the track duration, so progress is a position in
                    // milliseconds that can go straight to seekTo.
                    soundPlayer.seekTo(progress);}
            }
        });
    }

    /**
     * Looks up a string resource by name at run time, such as "song3" or "nb_song". getIdentifier
     * returns 0 for an unknown name, and getString(0) then throws Resources.NotFoundException, so
     * each name used must exist.
     */
    private String getStringResourceByName(String aString)
    {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
    }

    // barre d'action
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The items come from the menu resource. onOptionsItemSelected treats every item other
        // than home alike.
        inflater.inflate(R.menu.mymenu_actionbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Handle button selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home)
        {
            // The up arrow closes this activity. onDestroy then stops the loops and releases the
            // player.
            finish();
        }
        // Any other menu item opens the device home screen in a new task. This activity is not
        // finished, so the user can come back to it.
        if(item.getItemId() != android.R.id.home)
        {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Stops the player only when it is playing, then releases it and clears the field. A second
     * call does nothing because the field is null.
     */
    public void releaseMediaPlayer()
    {
        if (soundPlayer != null)
        {
            if (soundPlayer.isPlaying())
            {
                soundPlayer.stop();
            }
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Both loops are stopped before the player is released and set to null. A status tick
        // after that would call getDuration on null.
        stopRepeatingTask();
        stopRepeatingTestDelaiTask();

        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Clears any system mute on the music stream. Muting inside this activity works through
        // player volume, not this stream flag.
        mgr.setStreamMute(AudioManager.STREAM_MUSIC, false);

        releaseMediaPlayer();



    }


///////////////////////////////////////////////////////////////
    // titre
    public void setTitle(String title)
    {
        // This setTitle takes a String, so it overloads the Activity setTitle methods rather than
        // overriding them. Any String argument in this class lands here.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView textView = new TextView(this);

       // The title typeface is read from assets again on every call, and each call builds a new
       // TextView.
       Typeface fontTitle = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");

        textView.setTypeface(fontTitle);
        // Three leading spaces offset the centred title text slightly to the right.
        textView.setText("   "+title);
        textView.setTextSize(18);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // setDisplayOptions with one flag replaces all display options, which clears home-as-up
        // and shows only the custom view. InstallationdAffichage turns the up arrow back on
        // afterwards.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The new TextView replaces any custom view set by an earlier call.
        getSupportActionBar().setCustomView(textView);
    }


    /**
     * Reloads every playlist row from the database and returns true if any row's album number
     * equals n written in decimal. For n = 3 a row whose getAlbnum() is "3" matches. The alb
     * argument takes no part in the match, and init calls this once per song row.
     */
    public boolean isAdded(String alb,int n)
    {
        boolean result = false;
        // Refreshes the shared myPlaylist field too, so other code that reads it afterwards sees
        // the database as it was at this call.
        myPlaylist = mydb.getAllPlaylistRows();
        if (myPlaylist!=null)
        {
            for(int i = 0; i<myPlaylist.size(); i++)
            {
                // The comparison is by string, so a stored value such as "03" would not match 3.
                if (myPlaylist.get(i).getAlbnum().equals(new String(""+n)))
                {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Builds a new Chanson for index n. The title comes from list_songs, the lyrics are a fixed
     * placeholder and the address is the url_data resource followed by n + 1 and "/song.mp3", so n
     * = 0 yields url_data + "1/song.mp3". list_songs.get throws if n is outside 0 to nbSong - 1.
     */
    public Chanson chansonCourante(String alb,int n)
    {
        String titre;
        String parole;
        String url;

        // titre de la chanson
        titre = list_songs.get(n).toString();

        // parole de la chanson
        parole = "aaaaa paroles";

        // url de la chanson
        url = getResources().getString(R.string.url_data)+(n+1)+"/song.mp3";

        // chanson a afficher !
        Chanson MyCurrentSong =  new Chanson(titre, parole, url);

        // A new object on every call. Callers that need the title and the address from one object
        // must keep the result.
        return MyCurrentSong;
    }
    // classe interne
    class Chanson{

        /**
         * Plain holder for one song. It is an inner class, so each instance keeps a reference to
         * the activity that created it.
         */
        String titre;
        String parole;
        String url;
        /**
         * Stores all three values as given. Nothing is checked or copied.
         */
        public Chanson(String titre, String parole, String url){
            this.titre =titre;
            this.parole =parole;
            this.url   =url;
        }
        public void setUrl(String url){
            this.url=url;
        }
        public void setParole(String parole){
            this.parole=parole;
        }
        public void setTitre(String titre){
            this.titre=titre;
        }
        public String getUrl(){
            return url;
        }
        public String getParole(){
            return parole;
        }
        public String getTitre(){
            return titre;
        }
    }
///////////////////////////////////////////////////////////:

    public void init(int n)
    {
        // This assignment is how a row tap changes the current index: init(finalC) sets n. The
        // next and previous handlers set n earlier and pass the same value.
        this.n = n;
        // The regular typeface is loaded once per init call and shared by every row title below.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.otf");
        // The row parity starts at true on every call.
        paire=true;

        // For each song i, the views come from ids built from i + 1: text_chN, linear_all_chN,
        // addedornotN and imageview_logo_playN. Row 1 maps to list_songs.get(0), so the layout
        // must define these ids for every song.
        for (int i = 0; i < list_songs.size(); i++)
        {
            // text view id
            int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(i + 1), "id", getPackageName());

            // linear id
            int linearChansonId =
                    getResources().getIdentifier("linear_all_ch" + Integer.toString(i + 1), "id", getPackageName());

            // addedorNot id
            int ImageViewAddedOrNotId =
                    getResources().getIdentifier("addedornot" + Integer.toString(i + 1), "id", getPackageName());

            // imageview_logo_play id
            int ImageViewLogoPlayId =
                    getResources().getIdentifier("imageview_logo_play" + Integer.toString(i + 1), "id", getPackageName());

            // Shared fields hold the row being processed. After the loop they point at the last
            // row.
            linearChanson = (LinearLayout) findViewById(linearChansonId);

            // added or not
            ImageViewAddedOrNot = (ImageView) findViewById(ImageViewAddedOrNotId);
            ImageViewLogoPlay = (ImageView) findViewById(ImageViewLogoPlayId);

            // Playlist rows are numbered from 1, so i + 1 is passed to match the stored numbering.
            if (isAdded("",i+1)) {
                ImageViewAddedOrNot.setImageResource(R.drawable.logo_added_true);

            } else {
                ImageViewAddedOrNot.setImageResource(R.drawable.logo_added_false);

            }
            // Both lists are appended on every init call and never cleared. get(cc) below
            // therefore returns the entry from the first call, which is the same view object that
            // findViewById returns now.
            listeAddedOrNot.add(ImageViewAddedOrNot);
            // paire ou impaire
            if (paire)
            {
                paire = false;
            }
            else
            {
                paire = true;
            }
            // Clears every row to transparent first, so only the row for n ends up highlighted.
            linearChanson.setBackgroundColor(getResources().getColor(R.color.transparent));

            ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song);


            // add listener - array
            listeChanson.add(linearChanson);

            // titre de la chanson
            textChanson = (TextView) findViewById(textChansonId);
            textChanson.setTypeface(font);
            textChanson.setTextSize(18);
            textChanson.setTextColor(getResources().getColor(R.color.colorChanson));

            textChanson.setText(list_songs.get(i).toString());


            // The current song's row gets a highlight background, the current-song icon and the
            // current-song text colour.
            if (i == n)
            {
                linearChanson.setBackgroundColor(getResources().getColor(R.color.colorbackgroundlinearcurrentsong));
                ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song_current);
                textChanson.setTextColor(getResources().getColor(R.color.colorChansonCurrent));
            }

        }


        // Attaches a tap listener to each row and to each favourite icon. The lists grow on each
        // init, but get(cc) still returns the same views, so only the listeners on those views
        // change.
        for (int cc = 0; cc < list_songs.size(); cc++)
        {
            // Copies the loop index into a final local so each anonymous listener keeps its own
            // row number.
            final int finalC = cc;

            listeChanson.get(cc).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A row tap plays that song directly. It shows the loading dialog, swaps
                    // players for finalC, then calls init(finalC), which also sets n.
                    isPlaying=false;
                    cdd.show();
                    ccdIsShowing=true;
                    c = 0;

                    // Gives immediate feedback on the tapped row. init(finalC) below then redraws
                    // it with the current-song colours.
                    listeChanson.get(finalC).setBackgroundColor(getResources().getColor(R.color.WhiteColor));

                    // text view id
                    int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(finalC + 1), "id", getPackageName());
                    // Uses the shared textChanson field, so after this tap it points to the tapped
                    // row's title.
                    textChanson = (TextView) findViewById(textChansonId);
                    textChanson.setTextColor(getResources().getColor(R.color.color_c70142_this));
                    if (isLyrics)
                    {

                    }

                    // forcer l'arret
                    soundPlayer.stop();
                    // The old player is released before the field is replaced.
                    soundPlayer.release();

                    // deplacer l'instance
                    soundPlayer = new MediaPlayer();
                    setupListeners();
                    // Releases the throwaway player. The listeners are rebound to the new player
                    // on the next status tick.
                    soundPlayer.release();

                    // methode 1
                    switch (finalC) {
                        // Uses the tapped row index rather than n, because n is updated only later
                        // by init(finalC). Row k loads s(k+1), and any other index loads s1.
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
                            break;
                    }

                    // fin de chargement
                    {
                        // Loading is done. The dialogs are hidden and the banner animation may
                        // resume.
                        cdd.hide();
                        ccdIsShowing=false;
                        lowConnexion.hide();
                        isPlaying=true;

                        // demarrer le lecteur
                        soundPlayer.start();
                        // A new player starts at full volume, so the mute state is applied at once.
                        if (isMute==true) {
                            soundPlayer.setVolume(0,0);
                        } else {
                            soundPlayer.setVolume(1,1);
                        }

                        // Sets the title for the tapped song directly, because this path does not
                        // call InstallationdAffichage.
                        setTitle(chansonCourante("",finalC).getTitre());


                        // Sets n to the tapped row and rebuilds the list with that row
                        // highlighted.
                        init(finalC);
                        isPlaying=true;

                        // This path skips InstallationdAffichage, so the playing banner and the
                        // pause icon are set here.
                        banner.setImageResource(R.drawable.banner1);
                        startButton.setImageResource(R.drawable.btnpause);


                        // setTitle just above cleared the home-as-up option, so it is turned back
                        // on here.
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setDisplayShowHomeEnabled(true);
                        }

                    }

                }
            });

            // Text of the toast shown after a song is removed from the playlist.
            final String toast_message_removed = "\u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u0633\u0648\u0631\u0629 \u0645\u0646 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0645\u0641\u0636\u0644\u0629";
            // Text of the toast shown after a song is added to the playlist.
            final String toast_message_added = "\u062a\u0645\u062a \u0625\u0636\u0627\u0641\u0629 \u0627\u0644\u0633\u0648\u0631\u0629 \u0625\u0644\u0649 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0645\u0641\u0636\u0644\u0629";

            // Toggles the favourite state of song finalC + 1. It checks the database, flips the
            // icon, deletes or adds the row, reloads myPlaylist and shows a long toast.
            listeAddedOrNot.get(cc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (isAdded("",finalC+1))
                    {
                        listeAddedOrNot.get(finalC).setImageResource(R.drawable.logo_added_false);
                        // Playlist entries are keyed by the song's 1-based number, the same value
                        // isAdded compares.
                        mydb.deleteChanson("",finalC+1);
                        myPlaylist = mydb.getAllPlaylistRows();
                        Toast.makeText(getApplicationContext(), toast_message_removed, Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        listeAddedOrNot.get(finalC).setImageResource(R.drawable.logo_added_true);
                        mydb.addChansonToPlaylist("",finalC+1);
                        myPlaylist = mydb.getAllPlaylistRows();
                        Toast.makeText(getApplicationContext(), toast_message_added, Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

        // The layout has rows numbered up to 114. Rows after the last song are hidden, so with 76
        // songs b runs from 76 to 113 and hides linear_all_ch77 to linear_all_ch114.
        for (int b = list_songs.size(); b < 114; b++)
        {
            // linear id
            int linearChansonId =
                    getResources().getIdentifier("linear_all_ch" + Integer.toString(b + 1), "id", getPackageName());

            linearChanson = (LinearLayout) findViewById(linearChansonId);
            linearChanson.setVisibility(View.GONE);
        }

    }

    // adapter
    LinearLayout linearChanson;

    /**
     * Shared with the row tap handler, which reassigns it to the tapped row's title.
     */
    TextView textChanson;
    /**
     * Row containers in list order, so index cc is song cc. It is filled by init and read by index
     * when listeners are attached.
     */
    ArrayList<LinearLayout> listeChanson = new ArrayList<LinearLayout>();
    /**
     * Favourite icons in list order, parallel to listeChanson.
     */
    ArrayList<ImageView> listeAddedOrNot = new ArrayList<ImageView>();

    // Playlist Adapter //
    ArrayList<Playlist> myPlaylist = new ArrayList<Playlist>();

    /**
     * Loading dialog shared by onCreate and every track-change path.
     */
    CustonLoadingDialog cdd;
    /**
     * Hidden at the end of each load. In the shown paths it is never shown.
     */
    ConnexionTropLente lowConnexion;

    Typeface ubuntuBold;
    Typeface ubuntuMedium;

    boolean adBannerClicked = false;
    boolean adBannerFirst = true;
    boolean adBanneraffiche = false;

    TextView text_album;
    TextView text_lyrics;
    /**
     * True while the lyrics panel is shown. When set, track changes refresh the lyrics text
     * instead of rebuilding the song list.
     */
    boolean isLyrics = false;

    RelativeLayout linearAdView;
    /**
     * The lyrics and album tab containers and the lyrics and list panels, assigned in
     * InstallationdAffichage.
     */
    LinearLayout linear_lyrics,linear_album,linear_paroles,linear_all_songs;
    ImageView clar_img_paroles;

    ////////////////// Reglage complet de la liste des chansons ///////////////////////
    int nbSong = 0;
    /**
     * Song titles in index order, filled from string resources song1 to songN.
     */
    private ArrayList<String> list_songs = new ArrayList<>();
    /**
     * Lyrics in index order, filled from parole1 to paroleN. n indexes this list in lyrics mode.
     */
    private ArrayList<String> list_paroles = new ArrayList<>();
    /**
     * Returns true only when an active network exists and reports itself as connected or
     * connecting.
     */
    public static boolean isInternetConnected(Context ctx){
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    // Charger la liste des chansons
    public void loadSongslist()
    {
        // Turns off every StrictMode check for the calling thread, which here is the main thread.
        // This covers disk and network access as well.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Builds a new list, so a repeated call does not duplicate the titles.
        list_songs = new ArrayList<>();

        // nbSong must be set before this runs, and a string resource must exist for each of song1
        // to songN.
        for (int iii = 0; iii < nbSong; iii++) {
            list_songs.add(getStringResourceByName("song"+(iii+1)));
        }
    }

    // Charger la liste des paroles
    public void loadParolesList()
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Appends to the existing list without clearing it, so this must run once. onCreate calls
        // it only once.
        for (int iii = 0; iii < nbSong; iii++) {
            list_paroles.add(getStringResourceByName("parole"+(iii+1)));
        }
    }

}
