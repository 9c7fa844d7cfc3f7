/*
 * Plays a fixed set of audio tracks bundled as raw resources on one screen. The screen has
 * play/pause, next/previous, three repeat modes, mute, a seek bar, a song list with favourite
 * toggles and a lyrics panel. onCreate reads the track count, titles and lyrics from string
 * resources, binds the views in InstallationdAffichage, starts the first track and launches two
 * main-thread Handler loops. One loop refreshes the seek bar and time text every 250 ms and
 * re-binds the listeners onto whatever MediaPlayer is current; the other animates the banner while
 * isPlaying is true. Next, previous, track completion and a tap on a list row all switch tracks in
 * the same order: show the loading dialog, pick the new index n, redraw, release the old player,
 * create one from raw resource s(n+1), start it and re-apply mute. Favourites are kept in
 * PlaylistDB under 1-based song numbers, and ads come from a Google Mobile Ads banner plus an
 * interstitial shown when the user pauses.
 */
package net.solriro.mamupart3;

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
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
 * The Handlers are built in onCreate on the main thread, so both loops, the click listeners and
 * the lifecycle callbacks run on that one thread. The mutable fields below are therefore read and
 * written without locking.
 */
public class SoundActivity extends AppCompatActivity {

    public ImageView backward;
    public ImageView forward;
    /**
     * Replaced by a fresh MediaPlayer on every track change. Listeners and the repeating task read
     * this field each time they run rather than keeping their own reference, so they act on
     * whichever player is current.
     */
    public MediaPlayer soundPlayer;

    public String alb;
    /**
     * Zero-based index of the current song. It is used directly in list_songs, list_paroles and
     * the raw-resource switches, where index k plays s(k+1), and as k+1 in PlaylistDB and the
     * generated view ids, so index 0 is stored and laid out as song 1.
     */
    public int n = 0;
    private boolean nothingBool = false;
    private int nothingInt = 1;

    /**
     * Stays null until InstallationdAffichage binds it, so the lyrics tab listener depends on that
     * method having run first.
     */
    public TextView paroles;

    /**
     * Its maximum is reset to the current player's duration in milliseconds on every status tick.
     * Progress and seeking therefore share units with MediaPlayer positions.
     */
    public SeekBar soundSeekBar;
    public TextView positionCourante;
    public ImageView startButton;
    ImageView ImageViewAddedOrNot;
    ImageView ImageViewLogoPlay;
    CustonLoadingDialog cdd;
    ConnexionTropLente lowConnexion;
    Typeface ubuntuBold;
    Typeface ubuntuMedium;
    boolean paire;
    String language;
    ScrollView bgparoles;

    TextView textChanson;
    TextView text_album;
    TextView text_lyrics;
    LinearLayout linearChanson;

    ImageView clar_img_paroles;

    /**
     * Refreshed by InstallationdAffichage on each track change from chansonCourante(alb, n). It
     * holds the title and the URL built from the url_data string.
     */
    public Chanson currentChanson;
    public ImageView muteunmute;
    public ImageView banner;
    public ImageView nextBtn;
    public ImageView previousBtn;
    public ImageView btnrepeatAB;
    public String url;
    /**
     * True while the lyrics panel is showing instead of the song list. Track changes skip
     * redrawing the list (init) in that state and refresh the lyrics text instead.
     */
    boolean isLyrics = false;
    /**
     * Repeat mode. 0 replays the same song when it ends, 1 advances in order and wraps, and 2
     * picks a random different song. The initial value 1 matches the repeat_album icon that
     * InstallationdAffichage sets when repeat is 1.
     */
    public int repeat = 1;
    /**
     * Mute is applied by setting the player's volume to 0 or 1. Because a newly created player
     * starts at full volume, this flag is re-applied after every track switch and on every call to
     * setupListeners.
     */
    public boolean isMute = false;
    /**
     * Gates the banner animation in testDelaiAvantCommencement. Track switches set it to false
     * while the new player is being built and back to true once it starts; the play/pause button
     * also flips it.
     */
    private boolean isPlaying = false;
    /**
     * Number of the next banner frame to show, from 1 to 6. After frame 6 it wraps back to 1.
     */
    private int imgPlaying = 1;

    /**
     * In-memory copy of the favourites table. isAdded and the favourite toggle reload it from
     * mydb, so it is rebuilt from the database rather than updated in place.
     */
    ArrayList<Playlist> myPlaylist = new ArrayList<>();
    boolean adBannerClicked = false;
    boolean adBannerFirst = true;
    boolean adBanneraffiche = false;

    // configuration
    int nbSong = 0;

    LinearLayout linear_album;
    LinearLayout linear_lyrics;
    /**
     * Drives mStatusChecker. It must exist before startRepeatingTask, because the runnable's
     * finally block posts through it.
     */
    private Handler mHandler;

    MinimiseDialog minimiseDialog;
    NotificationPanel nPanel;
    Menu optionsMenu;
    /**
     * Created in onResume, which the Activity lifecycle runs after onCreate and before the user
     * can tap pause, so displayInterstitial finds it set.
     */
    private InterstitialAd interstitial;

    /**
     * Status loop that runs every 250 ms. It re-reads the duration, re-attaches the seek and click
     * listeners to the current player, then moves the seek bar and time label to the playback
     * position.
     */
    Runnable mStatusChecker = new Runnable() {
        public void run() {
            // The duration is read from the player on every tick, so after a track switch the seek
            // bar range follows the new track within one tick.
            int soundTotal = soundPlayer.getDuration();
            soundSeekBar.setMax(soundTotal);
            reglerSeekBarAffichage();
            // The completion listener, and the volume that matches isMute, are set on whatever
            // object soundPlayer holds when setupListeners runs. Track switches create their final
            // player after calling setupListeners, so this per-tick call is what attaches the
            // completion listener to the new player.
            setupListeners();
            // Because the repost sits in finally, the loop is rescheduled even if reading the
            // position throws. The exception still propagates to the Handler.
            try {
                int currentPosition = soundPlayer.getCurrentPosition();
                // setProgress from code reports fromUser as false to the seek listener, so this
                // update moves the thumb without seeking the player back.
                soundSeekBar.setProgress(currentPosition);
                afficherPositionCourante(currentPosition);
            } finally {  // when execution reach the below line it will repeat same function after 250ms
                mHandler.postDelayed(mStatusChecker, 250);
            }
        }
    };


    RelativeLayout linearAdView;

    /**
     * Counts banner ticks. The counter is reset to 0 at every track change and increased by one
     * per tick of testDelaiAvantCommencement.
     */
    int c = 0;
    /**
     * At the 250 ms tick of testDelaiAvantCommencement, 2400 ticks span 600 seconds. cbanad starts
     * one tick below that.
     */
    int delai10m = 2400;
    int cbanad = delai10m - 1;
    /**
     * Period in milliseconds of the banner loop. The loop resets it to 250 while playing, so the
     * animation advances four frames per second.
     */
    int delayTest = 250;
    /**
     * Mirrors the loading dialog. It is set true wherever cdd.show() is called and false right
     * after cdd.hide().
     */
    boolean ccdIsShowing = true;

    /**
     * Banner animation loop. While isPlaying is true it shows frame imgPlaying; the frame counter
     * and c advance on every tick either way, and the loop reposts itself after delayTest ms.
     */
    Runnable testDelaiAvantCommencement = new Runnable() {
        public void run() {
            try {
                if (isPlaying) {
                    delayTest = 250;
                    // Only frames 1 to 6 are mapped, and imgPlaying never leaves that range.
                    // Example: a tick with imgPlaying 6 shows banner_playing_6, then the value
                    // goes to 0 and the increment makes it 1.
                    if (imgPlaying == 1) banner.setImageResource(R.drawable.banner_playing_1);
                    if (imgPlaying == 2) banner.setImageResource(R.drawable.banner_playing_2);
                    if (imgPlaying == 3) banner.setImageResource(R.drawable.banner_playing_3);
                    if (imgPlaying == 4) banner.setImageResource(R.drawable.banner_playing_4);
                    if (imgPlaying == 5) banner.setImageResource(R.drawable.banner_playing_5);
                    if (imgPlaying == 6) banner.setImageResource(R.drawable.banner_playing_6);
                }

                // The reset to 0 happens before the increment below, so the next tick starts again
                // at frame 1 rather than 7.
                if (imgPlaying == 6) imgPlaying = 0;

                c++;
                imgPlaying = imgPlaying + 1;
            } finally {  // when execution reach the below line it will repeat same function after delayTest ms
                myTestHandler.postDelayed(testDelaiAvantCommencement, delayTest);
            }
        }
    };
    private Handler myTestHandler;

    /**
     * onCreate sets up the screen. The order of the steps below matters because later steps read
     * fields filled by earlier ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);
        getSupportActionBar().setElevation(0);

        // nbSong must be known before loadSongslist and loadParolesList, which loop over it.
        // Integer.parseInt throws NumberFormatException if the nb_song string resource is not a
        // plain integer.
        nbSong = Integer.parseInt(getStringResourceByName("nb_song"));

        // Dialog with a transparent window background that cannot be dismissed by back or outside
        // touch. The code below only hides it, here and after every track switch.
        lowConnexion = new ConnexionTropLente(SoundActivity.this);
        lowConnexion.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lowConnexion.setCancelable(false);

        pleaseCOSDA = new PleaseCOSDA(SoundActivity.this);

        // Loading dialog with a transparent background that cannot be cancelled. It is shown while
        // a track is being swapped and hidden just before the new player starts.
        cdd = new CustonLoadingDialog(SoundActivity.this);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cdd.setCancelable(false);

        cdd.show();

        // Titles and lyrics must be loaded before InstallationdAffichage and init, because
        // chansonCourante and the lyrics panel index into these lists with n.
        loadSongslist();
        loadParolesList();


        // The banner loop starts before the views are bound. Its first tick is harmless because
        // isPlaying is still false, so banner, which is null at that point, is not touched.
        myTestHandler = new Handler();
        startTestDelaiTask();


        // The database must exist before init runs, since init calls isAdded for each row, and
        // isAdded queries mydb.
        mydb = new PlaylistDB(this);
        myPlaylist = mydb.getAllPlaylistRows();
        ubuntuBold = Typeface.createFromAsset(this.getAssets(), "fonts/Ubuntu-B.otf");
        ubuntuMedium = Typeface.createFromAsset(this.getAssets(), "fonts/Ubuntu-R.otf");

        // Initial state: the first song (index 0) and an empty album string, which is passed on to
        // chansonCourante.
        alb = "";
        n = 0;
        language = "_en";
        // Binds the controls such as btnrepeatAB, muteunmute and startButton. setupListeners below
        // dereferences them, so this call has to come first.
        InstallationdAffichage();

        AdViewBannerReglage();

        // A throwaway player gives setupListeners something to set volume and a completion
        // listener on. It is released at once and replaced by a prepared player for the first
        // track.
        soundPlayer = new MediaPlayer();
        setupListeners();
        soundPlayer.release();
        // MediaPlayer.create returns an already prepared player, or null if it cannot be created.
        // s1 matches n = 0 under the index k to s(k+1) mapping used by the track switches.
        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);

        cdd.hide();
        ccdIsShowing = false;
        lowConnexion.hide();
        // Setting isPlaying to true lets the banner loop start animating on its next tick.
        isPlaying = true;
        soundPlayer.start();

        // Draws the song list with row n highlighted and wires the row and favourite listeners.
        init(n);

        // The Handler is created immediately before the first call, because mStatusChecker posts
        // through mHandler.
        mHandler = new Handler();
        startRepeatingTask();
    }

    /**
     * Runs the first tick synchronously on the calling thread. Later ticks come from the runnable
     * reposting itself through mHandler.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Removes any pending tick, which ends the loop because every tick reschedules the next one.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Like startRepeatingTask, it runs the first banner tick immediately; later ticks come from
     * myTestHandler.
     */
    void startTestDelaiTask() {

        testDelaiAvantCommencement.run();

    }

    /**
     * Removing the pending callback stops the banner loop, which otherwise reposts forever.
     */
    void stopRepeatingTestDelaiTask() {
        myTestHandler.removeCallbacks(testDelaiAvantCommencement);
    }

    /**
     * Called from onCreate, from each track switch and from every 250 ms status tick. Each
     * setOnClickListener call replaces the previous listener, so repeated calls do not stack
     * handlers. Every call also re-applies the mute volume and the completion listener to the
     * current soundPlayer.
     */
    private void setupListeners() {
        btnrepeatAB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The repeat button cycles 0 to 1 to 2 and back to 0. Each step sets the icon for
                // the new mode: repeat_album for 1, random for 2 and repeat_single for 0.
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


        // Toggles between volume 0 and 1 on the current player and keeps isMute and the icon in
        // step.
        muteunmute.setOnClickListener(new View.OnClickListener() {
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

        // The current player, which may be new, gets the volume matching isMute each time
        // listeners are bound.
        if (isMute) {
            soundPlayer.setVolume(0, 0);
        } else {
            soundPlayer.setVolume(1, 1);
        }

        // Play/pause decides from the player's own isPlaying() rather than the field. Pausing also
        // stops the banner animation through isPlaying = false and swaps in the static banner2
        // image.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundPlayer.isPlaying()) {
                    soundPlayer.pause();

                    // Pausing is the one place the interstitial is offered. It appears only if one
                    // has finished loading.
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

        // Next track. The index moves according to the repeat mode, the views are refreshed, the
        // old player is released, and the new track is created, started and given the mute state.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View currentView) {

                // Clearing isPlaying freezes the banner animation during the switch, and c
                // restarts the tick count for the new track.
                isPlaying = false;
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                reglageChansonNumeroAndAlbumsNEXT();
                // The song list is redrawn only when it is visible. In the lyrics view,
                // InstallationdAffichage below refreshes the lyrics text for the new n instead.
                if (!isLyrics) {
                    init(n);
                }
                // Rebinds the views and resets the banner and start icons to the playing state,
                // since the new track starts right away.
                InstallationdAffichage();
                // The old player is stopped and released before the field is reassigned, so its
                // native resources are freed rather than left for garbage collection.
                soundPlayer.stop();
                soundPlayer.release();
                // Temporary player so that setupListeners has an object to bind to. It is released
                // at once; the prepared player comes from the switch below.
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();
                // Index k selects raw resource s(k+1). Example: n = 9 plays s10 and n = 84 plays
                // s85; any index outside 0 to 84 falls through to default.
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
                    // Out-of-range indexes play the first track, so a song count above 85 reuses
                    // s1 for the extra songs.
                    default:
                        soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.s1);
                        break;
                }

                // The dialog is hidden before start() so the loading overlay does not cover the
                // screen while the new track plays.
                cdd.hide();
                ccdIsShowing = false;
                lowConnexion.hide();
                isPlaying = true;
                soundPlayer.start();


                // A newly created player starts at full volume, so the saved mute state and its
                // icon are applied right after start.
                if (isMute) {
                    soundPlayer.setVolume(0, 0);
                    muteunmute.setImageResource(R.drawable.mute);
                } else {
                    soundPlayer.setVolume(1, 1);
                    muteunmute.setImageResource(R.drawable.unmute);
                }


            }
        });

        // Previous track. The sequence matches the next button; only the index rule in
        // reglageChansonNumeroAndAlbumsPREVIOUS differs.
        previousBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View currentView) {

                isPlaying = false;
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                // Example: at n = 0 in repeat mode 1, n becomes nbSong - 1, so previous on the
                // first song jumps to the last.
                reglageChansonNumeroAndAlbumsPREVIOUS();

                if (!isLyrics) {
                    init(n);
                }
                InstallationdAffichage();
                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();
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

        // End-of-track handling, attached to whichever player is current when setupListeners runs.
        // It repeats the switch sequence with the completion rule, so in repeat mode 0 the same
        // index is rebuilt and replayed.
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                cdd.show();
                ccdIsShowing = true;
                c = 0;
                // In repeat mode 0 this call leaves n as it is, and the switch below recreates the
                // same track from the start.
                reglageChansonNumeroAndAlbumsOnCOMPLETION();
                if (!isLyrics) {
                    init(n);
                }
                InstallationdAffichage();
                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = new MediaPlayer();
                setupListeners();
                soundPlayer.release();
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

        // The album tab works only when lyrics are showing. It hides the lyrics panel, shows the
        // list again, redraws it for the current n through init, clears the lyrics text and swaps
        // the tab colours.
        linear_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLyrics == true) {
                    isLyrics = false;
                    linear_paroles.setVisibility(View.GONE);
                    linear_all_songs.setVisibility(View.VISIBLE);
                    // The list is redrawn because track changes made in lyrics mode skip init,
                    // which leaves the highlighted row out of date.
                    init(n);
                    paroles.setText("");
                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
                    clar_img_paroles.setVisibility(View.GONE);


                }
            }
        });

        // The lyrics tab works only when the list is showing. It swaps the panels, fills the
        // lyrics for the current n and swaps the tab colours.
        linear_lyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLyrics == false) {
                    isLyrics = true;
                    linear_paroles.setVisibility(View.VISIBLE);
                    linear_all_songs.setVisibility(View.GONE);
                    // The lyrics come from list_paroles at the current index, with a leading
                    // newline. list_paroles must hold at least n + 1 entries or get throws
                    // IndexOutOfBoundsException.
                    paroles.setText("\n" + list_paroles.get(n));
                    text_album.setTextColor(getResources().getColor(R.color.paroleschansons_txt_notclicked));
                    text_lyrics.setTextColor(getResources().getColor(R.color.paroleschansons_txt_clicked));
                    linear_album.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_notclicked));
                    linear_lyrics.setBackgroundColor(getResources().getColor(R.color.paroleschansons_bg_clicked));
                    paroles.setText("\n" + list_paroles.get(n));
                    clar_img_paroles.setVisibility(View.GONE);


                }
            }
        });
    }

    /**
     * Bound in InstallationdAffichage. Its visibility, together with that of linear_all_songs,
     * tells which tab is showing.
     */
    LinearLayout linear_paroles;

    /**
     * Container of the song rows. It is shown in album mode and hidden in lyrics mode.
     */
    LinearLayout linear_all_songs;

    /**
     * Rebinds the screen for the current n. It rebuilds currentChanson, looks up every view again,
     * reflects isLyrics in the panels and tabs, sets the title and reflects isMute and repeat in
     * their icons. The banner and start button are reset to the playing look, so callers run it
     * just before starting a track.
     */
    private void InstallationdAffichage() {

        // currentChanson and url come from two separate chansonCourante calls with the same
        // arguments, so both describe the same song.
        currentChanson = chansonCourante(alb, n);
        url = chansonCourante(alb, n).getUrl();
        paroles = (TextView) findViewById(R.id.paroles);
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/Ubuntu-R.otf");
        clar_img_paroles = (ImageView) findViewById(R.id.clar_img_paroles);
        paroles.setTypeface(font);
        linearAdView = (RelativeLayout) findViewById(R.id.linLiFihaAdView);
        linear_paroles = (LinearLayout) findViewById(R.id.linear_paroles);


        // In lyrics mode the text follows the new n. Otherwise the lyrics panel and
        // clar_img_paroles are hidden.
        if (isLyrics) {
            paroles.setText("\n" + list_paroles.get(n));
        } else {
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
        // setTitle replaces the action bar display options with DISPLAY_SHOW_CUSTOM alone, which
        // clears the other display flags. The calls just after it turn the up arrow and home icon
        // back on.
        setTitle(chansonCourante("", n).getTitre());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        startButton = (ImageView) findViewById(R.id.btnplay);

        banner = (ImageView) findViewById(R.id.banner);
        muteunmute = (ImageView) findViewById(R.id.muteunmute); // here ImageView for mute unmute
        nextBtn = (ImageView) findViewById(R.id.next);
        previousBtn = (ImageView) findViewById(R.id.previous);
        btnrepeatAB = (ImageView) findViewById(R.id.btnrepeat);
        soundSeekBar = (SeekBar) findViewById(R.id.soundSeekBar);
        positionCourante = (TextView) findViewById(R.id.positioncourante);

        // The playing look is forced here. The actual play state is restored only by the start()
        // call that follows InstallationdAffichage in each caller.
        banner.setImageResource(R.drawable.banner1);
        startButton.setImageResource(R.drawable.btnpause);

        // These icons reflect state kept in fields, so a rebind after a track switch keeps the
        // mute and repeat choices visible.
        if (isMute) {
            muteunmute.setImageResource(R.drawable.mute);
        } else {
            muteunmute.setImageResource(R.drawable.unmute);
        }
        // The same mapping as the repeat button: 1 shows repeat_album, 2 shows random, and any
        // other value shows repeat_single.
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
     * Each resume builds and loads a fresh interstitial, so the one shown on pause comes from the
     * most recent resume or from the reload in onAdOpened.
     */
    @Override
    public void onResume() {
        super.onResume();
        affichageInterstitialAds();
    }

    /**
     * Builds a new InstantialAd-backed interstitial with the unit id from the
     * admob_interstitial_id string resource and starts loading it. The request object is final in
     * effect, so the listener can load it again.
     */
    public void affichageInterstitialAds() {
        AdRequest adRequest2 = new AdRequest.Builder().build();


        // A new InterstitialAd replaces the field, so an earlier instance and its listener are no
        // longer used by displayInterstitial.
        interstitial = new InterstitialAd(SoundActivity.this);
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
                // preload the next interstitial while this one is on screen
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

    //reglageChansonNumeroAndAlbumsNEXT method for Increment index NEXT
    public void reglageChansonNumeroAndAlbumsNEXT() {
        // Example with nbSong = 10 in repeat mode 1: n = 9 becomes 10, and the check below wraps
        // it to 0.
        n = n + 1;
        if (repeat == 2) {
            // In random mode the increment is discarded. n - 1 is the index before the increment,
            // so the random pick excludes the song that was playing.
            n = randomIntervalle(0, nbSong - 1, n - 1);
        }
        // randomIntervalle returns at most nbSong - 1, so this wrap only matters in the sequential
        // mode.
        if (n >= nbSong) {
            n = 0;
        }

    }

    //reglageChansonNumeroAndAlbumsPREVIOUS method for Decrement index PREVIOUS
    public void reglageChansonNumeroAndAlbumsPREVIOUS() {
        // Mirror of the next rule. Example with nbSong = 10: n = 0 becomes -1 and wraps to 9
        // below.
        n = n - 1;
        if (repeat == 2) {
            // n + 1 restores the index before the decrement, so random mode does not pick the
            // current song again.
            n = randomIntervalle(0, nbSong - 1, n + 1);
        }
        // A random result is at least 0, so this wrap applies only in sequential mode.
        if (n < 0) {
            n = nbSong - 1;
        }

    }

    /**
     * Runs on track completion. In modes 1 and 2 it resets the finished player and advances like
     * the next button; in mode 0 nothing changes, so the caller replays the same index.
     */
    public void reglageChansonNumeroAndAlbumsOnCOMPLETION() {
        if (repeat == 1 || repeat == 2 || repeat == 3) {

            // reset() returns the finished player to its idle state before the caller stops and
            // releases it.
            soundPlayer.reset();
            n = n + 1;
            if (repeat == 2) {
                n = randomIntervalle(0, nbSong - 1, n - 1);
            }
            if (n >= nbSong) {
                n = 0;
            }
        }
    }

    //onBackPressed() shows the MinimiseDialog instead of leaving
    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press and the activity is not finished here. Closing
        // it is left to MinimiseDialog.
        minimiseDialog = new MinimiseDialog(SoundActivity.this);
        minimiseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        minimiseDialog.show();

    }

    /**
     * Loads one banner ad into the adView from the layout. It is called once, from onCreate.
     */
    public void AdViewBannerReglage() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    //randomIntervalle method for random function
    // returns a random value in [min, max] different from n
    public int randomIntervalle(int min, int max, int n) {
        // Draws uniformly from [min, max] until the result differs from the excluded value n. Here
        // n is a parameter that shadows the field.
        boolean searching = true;
        int res = 1;
        while (searching) {
            int range = (max - min) + 1;
            // Math.random() is in [0, 1), so multiplying by range and truncating gives 0 to range
            // - 1. Example with min = 0 and max = 9: range is 10 and results run from 0 to 9.
            res = (int) (Math.random() * range) + min;
            if (res != n) {
                searching = false;
            }
        }
        return res;
    }

    //milliSecondsToTimer method formats milliseconds as [h:]mm:ss
    public String milliSecondsToTimer(long milliseconds) {
        // Examples: 65,000 ms gives "01:05"; 3,725,000 ms gives hours 1, minutes 125,000 / 60,000
        // = 2 and seconds 5, so "1:02:05". Hours appear only when non-zero and are not
        // zero-padded.
        String finalTimerString = "";
        String secondsString = "";
        // The long is divided before the cast to int, so only the quotients are narrowed. Minutes
        // and seconds are taken from the remainder after whole hours.
        int hours = (int)(milliseconds / (1000 * 60 * 60));
        int minutes = (int)(milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int)((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        String minutesString = "";
        if (minutes < 10) {
            minutesString = "0" + minutes;
        } else {
            minutesString = "" + minutes;
        }
        finalTimerString = finalTimerString + minutesString + ":" + secondsString;
        return finalTimerString;
    }

    //afficherPositionCourante method for display position current arg Int c
    public void afficherPositionCourante(int c) {
        // The label shows position and total duration as "mm:ss / mm:ss", or with hours once
        // either passes an hour. Both values are read in milliseconds.
        positionCourante.setText(milliSecondsToTimer(c) + " / " + milliSecondsToTimer(soundPlayer.getDuration()));
    }

    // reglerSeekBarAffichage method lets the user seek in the current song with the seek bar
    public void reglerSeekBarAffichage() {
        // Only moves made by the user's finger seek the player. Progress set by the status loop
        // arrives with fromUser false and is ignored, which avoids seeking to where playback
        // already is.
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    soundPlayer.seekTo(progress);

                }
            }
        });
    }

    /**
     * The action bar menu comes from mymenu_actionbar. Item handling is in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.mymenu_actionbar, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Any other menu item sends the user to the launcher's home screen with a HOME intent in a
        // new task. The activity keeps running, so playback continues.
        if (item.getItemId() != android.R.id.home) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the player only if it is playing, then releases it and clears the field. A second call
     * does nothing because of the null check.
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
     * Both loops are stopped before the player is released. Otherwise a pending tick could still
     * run after destruction and read soundPlayer once it has been set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRepeatingTask();
        stopRepeatingTestDelaiTask();
        // Clears any mute on the music stream through AudioManager. The in-app mute button itself
        // only changes the player volume.
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mgr.setStreamMute(AudioManager.STREAM_MUSIC, false);
        releaseMediaPlayer();


    }

    /**
     * Replaces the action bar title with a centred custom TextView in the Ubuntu regular font at
     * 18 sp, with three leading spaces. Because the display options become DISPLAY_SHOW_CUSTOM
     * alone, callers turn the home flags back on afterwards.
     */
    public void setTitle(String title) {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = new TextView(this);
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/Ubuntu-R.otf");
        tv.setTypeface(font);
        tv.setText("   " + title);
        tv.setTextSize(18);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        // setDisplayOptions with a single flag replaces the whole option set rather than adding to
        // it.
        getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(tv);
    }


    /**
     * Called from the pause branch of the play button. An ad that is not loaded yet is skipped
     * silently.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


    /**
     * Reloads every favourite row and reports whether any row's album number equals the decimal
     * string of n. Example: n = 7 matches a row whose getAlbnum() is "7". init calls it once per
     * song, so a redraw queries the database nbSong times.
     */
    public boolean isAdded(String alb, int n) {
        boolean result = false;
        myPlaylist = mydb.getAllPlaylistRows();
        if (myPlaylist != null) {
            for (int i = 0; i < myPlaylist.size(); i++) {
                // equals compares the text, so "7" matches only "7", not "07".
                if (myPlaylist.get(i).getAlbnum().equals(new String("" + (n)))) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Builds a Chanson from the title in list_songs, fixed placeholder lyrics and a URL of
     * url_data followed by n + 1 and "/song.mp3". Example: n = 0 gives url_data + "1/song.mp3". n
     * must be inside list_songs, or get throws.
     */
    public Chanson chansonCourante(String alb, int n) {
        String paroles = "";
        String titre = "";
        String url = "";
        titre = list_songs.get(n).toString();
        paroles = "aaaaa paroles";
        url = getResources().getString(R.string.url_data) + (n + 1) + "/song.mp3";

        Chanson MyCurrentSong = new Chanson(titre, paroles, url);
        return MyCurrentSong;
    }

    /**
     * Looks a string resource up by name at runtime, as in "song3". getIdentifier returns 0 for an
     * unknown name, and getString(0) then throws Resources.NotFoundException.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources()
                .getIdentifier(aString, "string", packageName);
        return getString(resId);
    }

    /**
     * Redraws the song list for the given index and stores it in the field n. For each song it
     * finds the row, title, favourite icon and play icon by generated id, applies the favourite
     * state and highlights the current row. It then wires row taps and favourite taps, and hides
     * layout rows beyond the song count.
     */
    public void init(int n) {
        // Storing the argument in the field is what makes a tapped row the current song for next,
        // previous and lyrics.
        this.n = n;
        int textChansonId;
        int linearChansonId;
        int ImageViewAddedOrNotId;
        int ImageViewLogoPlayId;

        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/Ubuntu-R.otf");

        paire = true;
        // The loop runs over list_songs, so it depends on loadSongslist having run. The layout
        // must have rows numbered 1 to list_songs.size(), or findViewById returns null and the
        // calls below throw.
        for (int i = 0; i < list_songs.size(); i++) {
            // View ids are built by name with a 1-based suffix. Example: i = 0 looks up text_ch1,
            // linear_all_ch1, addedornot1 and imageview_logo_play1.
            textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(i + 1), "id", getPackageName());
            linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(i + 1), "id", getPackageName());
            ImageViewAddedOrNotId = getResources().getIdentifier("addedornot" + Integer.toString(i + 1), "id", getPackageName());
            ImageViewLogoPlayId = getResources().getIdentifier("imageview_logo_play" + Integer.toString(i + 1), "id", getPackageName());
            linearChanson = (LinearLayout) findViewById(linearChansonId);
            ImageViewAddedOrNot = (ImageView) findViewById(ImageViewAddedOrNotId);
            ImageViewLogoPlay = (ImageView) findViewById(ImageViewLogoPlayId);

            // The favourite check uses the 1-based song number, the same number the favourite
            // toggle writes to the database.
            if (isAdded("", i + 1)) {
                ImageViewAddedOrNot.setImageResource(R.drawable.logo_added_true);
            } else {
                ImageViewAddedOrNot.setImageResource(R.drawable.logo_added_false);
            }
            listeAddedOrNot.add(ImageViewAddedOrNot);

            if (paire) {
                paire = false;
            } else {
                paire = true;
            }
            // Each row is first reset to the plain look. Only the row with i == n gets the
            // current-song colour and icon below, so the previous highlight is cleared.
            linearChanson.setBackgroundColor(getResources().getColor(R.color.transparent));
            ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song);
            listeChanson.add(linearChanson);
            textChanson = (TextView) findViewById(textChansonId);
            textChanson.setTypeface(font);
            textChanson.setTextSize(18);
            textChanson.setTextColor(getResources().getColor(R.color.colorChanson));
            textChanson.setText(list_songs.get(i).toString());


            // The comparison uses the parameter n. Because this.n was assigned from it above, the
            // two are equal here.
            if (i == n) {
                linearChanson.setBackgroundColor(getResources().getColor(R.color.colorbackgroundlinearcurrentsong));
                ImageViewLogoPlay.setImageResource(R.drawable.logo_play_song_current);
                textChanson.setTextColor(getResources().getColor(R.color.colorChansonCurrent));
            }

        }

        // The click listeners are attached in a second pass, after the first loop has filled
        // listeChanson and listeAddedOrNot, and look their views up by position cc.
        for (int cc = 0; cc < list_songs.size(); cc++) {
            // The loop variable is copied to a final local so each anonymous listener keeps its
            // own row index.
            final int finalC = cc;
            listeChanson.get(cc).setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    isPlaying = false;
                    cdd.show();
                    ccdIsShowing = true;
                    c = 0;
                    // The tapped row turns white with a coloured title at once as feedback.
                    // init(finalC) further down redraws every row with the standard current-song
                    // highlight.
                    listeChanson.get(finalC).setBackgroundColor(getResources().getColor(R.color.WhiteColor));
                    int textChansonId = getResources().getIdentifier("text_ch" + Integer.toString(finalC + 1), "id", getPackageName());
                    textChanson = (TextView) findViewById(textChansonId);
                    textChanson.setTextColor(getResources().getColor(R.color.color_c70142_this));

                    if (isLyrics) {
                    }

                    // The same release-and-recreate sequence as the next button, with the row
                    // index choosing the resource instead of a computed n.
                    soundPlayer.stop();
                    soundPlayer.release();
                    soundPlayer = new MediaPlayer();
                    setupListeners();
                    soundPlayer.release();
                    // Row index finalC maps to s(finalC + 1). Example: tapping the fourth row
                    // (finalC = 3) plays s4.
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
                            break;
                    }

                    cdd.hide();
                    ccdIsShowing = false;
                    lowConnexion.hide();
                    isPlaying = true;
                    // The field n is not updated until init(finalC) below, so it still holds the
                    // previous index while the new track starts.
                    soundPlayer.start();
                    // A new player starts at full volume, so the mute state is applied at once.
                    if (isMute) {
                        soundPlayer.setVolume(0, 0);
                    } else {
                        soundPlayer.setVolume(1, 1);
                    }
                    // The title is set for the tapped song before init, and the home flags cleared
                    // by setTitle are turned back on at the end of this handler.
                    setTitle(chansonCourante("", finalC).getTitre());
                    // Redraws the list with the tapped row as current, stores finalC in n, and
                    // rebinds both sets of listeners for every row.
                    init(finalC);

                    isPlaying = true;

                    banner.setImageResource(R.drawable.banner1);
                    startButton.setImageResource(R.drawable.btnpause);

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                    }
                }
            });
            // Toggles the song in favourites. The icon, the database row and myPlaylist all change
            // together, and a long toast reports the result.
            listeAddedOrNot.get(cc).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    String toast_message_removed = "تم حذف السورة من القائمة المفضلة";
                    String toast_message_added = "تمت إضافة السورة إلى القائمة المفضلة";


                    // The database is queried at tap time rather than relying on the icon, so the
                    // toggle follows the stored state.
                    if (isAdded("", finalC + 1)) {

                        listeAddedOrNot.get(finalC).setImageResource(R.drawable.logo_added_false);
                        // Delete and add both use the same 1-based number that isAdded checks, so
                        // they stay consistent with the icons that init draws.
                        mydb.deleteChanson("", finalC + 1);
                        myPlaylist = mydb.getAllPlaylistRows();
                        Toast.makeText(getApplicationContext(), toast_message_removed, Toast.LENGTH_LONG).show();
                    } else {

                        //Song is not in the favourites yet: add it
                        listeAddedOrNot.get(finalC).setImageResource(R.drawable.logo_added_true);
                        mydb.addChansonToPlaylist("", finalC + 1);
                        myPlaylist = mydb.getAllPlaylistRows();
                        Toast.makeText(getApplicationContext(), toast_message_added, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        // hide the unused song rows of the layout
        for (int b = list_songs.size(); b <= 113; b++) {
            // Rows run up to linear_all_ch114, since b ends at 113 and the id uses b + 1. Example:
            // with 85 songs, rows 86 to 114 are hidden. A layout with fewer rows makes
            // findViewById return null here.
            linearChansonId = getResources().getIdentifier("linear_all_ch" + Integer.toString(b + 1), "id", getPackageName());
            linearChanson = (LinearLayout) findViewById(linearChansonId);
            linearChanson.setVisibility(View.GONE);

        }
    }


    /**
     * Rows and favourite icons are appended in song order, so index i belongs to song i + 1.
     * Appending happens on each init call.
     */
    ArrayList<LinearLayout> listeChanson = new ArrayList<LinearLayout>();
    ArrayList<ImageView> listeAddedOrNot = new ArrayList<ImageView>();

    /**
     * Created in onCreate before the first init. The favourite check, the toggle and the playlist
     * reload all go through it.
     */
    private PlaylistDB mydb;

    PleaseCOSDA pleaseCOSDA;

    // Checks whether a network connection is available
    public static boolean isInternetConnected(Context sContext) {
        // A static helper that needs only a Context. getActiveNetworkInfo returns null when there
        // is no active network, and that case gives false.
        ConnectivityManager connectivity = (ConnectivityManager) sContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Song titles from the string resources song1 to songN, in index order. Both the list rows and
     * chansonCourante read from it.
     */
    private ArrayList<String> list_songs = new ArrayList<>();
    private ArrayList<String> list_paroles = new ArrayList<>();

    // These two functions load the title and the lyrics of each song
    public void loadSongslist() {
        // Relaxes StrictMode for the main thread so that no disk or network rule is enforced while
        // this thread runs.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        list_songs = new ArrayList<String>();
        // Example: nbSong = 3 reads song1, song2 and song3 into indexes 0, 1 and 2. A missing name
        // throws from getStringResourceByName.
        for (int iii = 0; iii < nbSong; iii++)
            list_songs.add(getStringResourceByName("song" + String.valueOf(iii + 1)));

    }

    /**
     * Appends lyrics from the resources parole1 to paroleN, so list_paroles at index n holds the
     * lyrics for list_songs at index n. It adds to the existing list rather than creating a new
     * one.
     */
    public void loadParolesList() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        for (int iii = 0; iii < nbSong; iii++)
            list_paroles.add(getStringResourceByName("parole" + String.valueOf(iii + 1)));

    }

    /**
     * A plain holder for a song's title, lyrics and URL. It is a non-static inner class, so each
     * instance belongs to a SoundActivity.
     */
    class Chanson {
        String titre;
        String parole;
        String url;

        /**
         * Stores the three values as given. No null checks are made.
         */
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

}
