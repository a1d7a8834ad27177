/*
 * Runs the main screen of a word game. onCreate looks up a 4x4 grid of text views, a four-cell
 * vector, four-cell word and char pipes and the score view, gives each view its own handler
 * object, and fills a nine-entry side drawer whose clicks swap in fragments. onCreateOptionsMenu
 * builds the language spinner, chooses its position, and then decides, through the
 * InitializerLocale and InitializerGame helpers, whether to start a new game or restore the old
 * one. Game state lives partly in static fields shared with those helpers and handlers and partly
 * in the views' text. onStop writes that state to the "Properties" SharedPreferences, and onStart
 * has InitializerApp read it back.
 */
package com.ralnemex.app.nomorewords;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    public static final String EMPTY = "";
    public static final String SPACE = " ";
    /**
     * The grid and pipe sizes must match the literal arrays of exactly four views (or four rows of
     * four) that onCreate assigns. All loops here, and the save code, index those arrays up to
     * these bounds.
     */
    public static final int MATRIX_ROWS = 4;
    public static final int MATRIX_COLS = 4;
    public static final int WORD_PIPE_COLS = 4;
    public static final int CHAR_PIPE_COLS = 4;
    public static final int VECTOR_COLS = 4;
    /**
     * Static, so the handler classes and Util can reach the score view without holding the
     * activity.
     */
    static TextView tvScore;
    /**
     * Static flags outlive recreate() within the same process. stdPracticeMode, vibrate, audio and
     * firstRun start true and the rest start false. The mode is encoded in two flags: battle sets
     * battle=true with std=true, standard practice sets false with true, and advanced practice
     * sets both false.
     */
    static boolean battleModeFlag, stdPracticeModeFlag = true, includeExpLangsFlag, vibrateIsOnFlag = true,
            audioIsOnFlag = true, touchIsDisabledFlag, expLangsWereDisabledFlag, firstRunFlag = true;
    static Map<Character, String[]> hintsForLetters;
    static MenuItem menuItem_top_scores, menuItem_battle_mode, menuItem_std_practice_mode, menuItem_adv_practice_mode,
            menuItem_audio_mute_unmute;
    /**
     * Read by saveSessionStateToSharedPrefs and when fetching drawables and making toasts, so it
     * must be assigned before any of those run.
     */
    static Context context;
    static float[] letterProbabilitiesMixedCumulative;
    static String alphabet;
    static int alphabetLength;
    /**
     * An instance field, unlike the flags above, so it is false again in each new activity
     * instance, including one made by recreate().
     */
    boolean spinnerItemSelectedFlag;
    /**
     * The word pipe is the only input to the score: every score update passes this list to
     * Util.calculateScore.
     */
    LinkedList<String> strWordPipe = new LinkedList<>();
    LinkedList<String> strCharPipe = new LinkedList<>();
    TextView tvVector[] = new TextView[VECTOR_COLS], tvMatrix[][] = new TextView[MATRIX_ROWS][MATRIX_COLS];
    String topScoresPlusWordsList[][] = new String[TopScores.TOP_SCORE_TYPES][TopScores.TOP_SCORES_LENGTH + 1];
    TextView tvWordPipe[] = new TextView[WORD_PIPE_COLS], tvCharPipe[] = new TextView[CHAR_PIPE_COLS];
    ArrayList<DrawerItem> mDrawerItems = new ArrayList<>();
    RelativeLayout mDrawerPane;
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    DrawerListAdapter mDrawerListAdapter;
    Random mRandom = new Random();
    /**
     * These helpers are built at construction time with a reference to this activity, before
     * onCreate has run.
     */
    InitializerApp mInitializerApp = new InitializerApp(this);
    InitializerLocale mInitializerLocale = new InitializerLocale(this);
    InitializerGame mInitializerGame = new InitializerGame(mRandom, this);
    MoveWordsFromTvMatrixToTvWordPipe mMoveWordsFromTvMatrixToTvWordPipe =
            new MoveWordsFromTvMatrixToTvWordPipe(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tvScore = (TextView) findViewById(R.id.score);
        tvScore.setOnClickListener(new HandlerClickScore(this));
        // Each view gets its own handler instance, and the handler is given the activity so it can
        // reach the shared views and state.
        tvWordPipe = new TextView[]{
                (TextView) findViewById(R.id.buttonw0), (TextView) findViewById(R.id.buttonw1),
                (TextView) findViewById(R.id.buttonw2), (TextView) findViewById(R.id.buttonw3)};
        for (TextView tv : tvWordPipe ) tv.setOnClickListener(new HandlerClickWordPipe(this));
        tvCharPipe = new TextView[]{
                (TextView) findViewById(R.id.buttonc0), (TextView) findViewById(R.id.buttonc1),
                (TextView) findViewById(R.id.buttonc2), (TextView) findViewById(R.id.buttonc3)};
        for (TextView tv : tvCharPipe) tv.setOnLongClickListener(new HandlerClickLong(this));
        tvMatrix = new TextView[][]{
                {(TextView) findViewById(R.id.buttonm00), (TextView) findViewById(R.id.buttonm01),
                        (TextView) findViewById(R.id.buttonm02), (TextView) findViewById(R.id.buttonm03)},
                {(TextView) findViewById(R.id.buttonm10), (TextView) findViewById(R.id.buttonm11),
                        (TextView) findViewById(R.id.buttonm12), (TextView) findViewById(R.id.buttonm13)},
                {(TextView) findViewById(R.id.buttonm20), (TextView) findViewById(R.id.buttonm21),
                        (TextView) findViewById(R.id.buttonm22), (TextView) findViewById(R.id.buttonm23)},
                {(TextView) findViewById(R.id.buttonm30), (TextView) findViewById(R.id.buttonm31),
                        (TextView) findViewById(R.id.buttonm32), (TextView) findViewById(R.id.buttonm33)}
        };
        for (int row = 0; row < MATRIX_ROWS; row++)
            for (int col = 0; col < MATRIX_COLS; col++) {
                tvMatrix[row][col].setOnTouchListener(new HandlerFlingMatrix(this));
                tvMatrix[row][col].setOnClickListener(new HandlerClickMatrix(this));
                tvMatrix[row][col].setOnLongClickListener(new HandlerClickLong(this));
            }
        tvVector = new TextView[]{
                (TextView) findViewById(R.id.buttonv0), (TextView) findViewById(R.id.buttonv1),
                (TextView) findViewById(R.id.buttonv2), (TextView) findViewById(R.id.buttonv3)};
        for (int col = 0; col < VECTOR_COLS; col++) {
            tvVector[col].setOnClickListener(new HandlerClickVector(this));
            tvVector[col].setOnLongClickListener(new HandlerClickLong(this));
        }

        // Nine blank placeholder entries, one for each fragment in
        // ItemClickHandler.selectItemFromDrawer. A clicked position indexes that array directly,
        // so the two counts must stay equal.
        for (int i = 0; i < 9; i++)
            mDrawerItems.add(new DrawerItem(SPACE, SPACE, R.drawable.ic_help_black_48dp));
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawer_pane); // includes main side drawer
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); // outline of side drawer
        mDrawerList = (ListView) findViewById(R.id.drawer_list); // main items in side drawer
        mDrawerListAdapter = new DrawerListAdapter(this, mDrawerItems);
        mDrawerList.setAdapter(mDrawerListAdapter);
        mDrawerList.setOnItemClickListener(new ItemClickHandler());
        // Registering the toggle as a drawer listener lets its icon follow the drawer's state.
        // onPostCreate then syncs the toggle once the restored drawer state is known.
        mDrawerToggle = new ActionBarDrawerToggleHandler(this, this,
                mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(EMPTY);
        getSupportActionBar().setElevation(0);

        // Runs last, after every view and listener above exists.
        mInitializerApp.initializeApp();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @TargetApi(21)
    @Override
    public boolean onCreateOptionsMenu(Menu mainMenu) {
        getMenuInflater().inflate(R.menu.menu, mainMenu);
        menuItem_top_scores = mainMenu.findItem(R.id.top_scores);
        menuItem_std_practice_mode = mainMenu.findItem(R.id.std_practice_mode);
        menuItem_adv_practice_mode = mainMenu.findItem(R.id.adv_practice_mode);
        menuItem_battle_mode = mainMenu.findItem(R.id.battle_mode);
        menuItem_audio_mute_unmute = mainMenu.findItem(R.id.audio_mute_unmute);
        mInitializerLocale.loadLocalesAndSearchUrls();
        MenuItem spinnerItem = mainMenu.findItem(R.id.lang_spinner);
        Spinner spinner = (Spinner) MenuItemCompat.getActionView(spinnerItem);
        // When experimental languages are excluded, the spinner shows only the first
        // countOfPrimaryLanguages entries, so primary languages must come first in
        // localeLanguages. For example, with 10 languages of which 6 are primary, only indices 0
        // to 5 appear.
        String[] totalSupportedLanguages = Arrays.copyOfRange(mInitializerLocale.localeLanguages, 0,
                (includeExpLangsFlag) ? mInitializerLocale.localeLanguages.length :
                        mInitializerLocale.countOfPrimaryLanguages);
        spinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, totalSupportedLanguages));

        // Find the spinner position of the current locale, falling back to the default locale
        // when it is missing or outside the languages shown in the spinner.
        int positionOfDefaultLocaleLabel = 0;
        // sortedLocaleLabels is searched with localeLanguages.length as its bound, so it is
        // treated as parallel to localeLanguages: spinner position i stands for
        // sortedLocaleLabels[i]. If "en_US" is absent, the fallback stays 0.
        for (int i = 0; i < mInitializerLocale.localeLanguages.length; i++)
            if ("en_US".equals(mInitializerLocale.sortedLocaleLabels[i])) {
                positionOfDefaultLocaleLabel = i;
                break;
            }
        int position = -1;
        for (int i = 0; i < mInitializerLocale.localeLanguages.length; i++)
            if (InitializerLocale.localeLabel.equals(mInitializerLocale.sortedLocaleLabels[i])) {
                position = i;
                break;
            }
        // With 6 entries shown and the current label at index 8, the position becomes the index of
        // en_US.
        if ((position == -1) || (position >= spinner.getAdapter().getCount()))
            position = positionOfDefaultLocaleLabel;
        spinner.setSelection(position, true);
        // The listener is attached only after the initial selection has been set.
        spinner.setOnItemSelectedListener(new LangSpinnerHandler());

        mInitializerGame.setActionBarIcons();
        mInitializerApp.calculateDimensionConstants();

        // Auto-mirrored drawables flip in right-to-left layouts. Older API levels instead get flat
        // background colors on each pipe cell.
        if (InitializerApp.apiLevel_21_OrBetterFlag) {
            Drawable wordPipeBackground = ContextCompat.getDrawable(context, R.drawable.bg_word_pipe);
            wordPipeBackground.setAutoMirrored(true);
            Drawable charPipeBackground = ContextCompat.getDrawable(context, R.drawable.bg_char_pipe);
            charPipeBackground.setAutoMirrored(true);
        } else {
            for (int col = 0; col < WORD_PIPE_COLS; col++)
                    tvWordPipe[col].setBackgroundResource(R.color.wordPipeBackgroundColor);
            for (int col = 0; col < CHAR_PIPE_COLS; col++)
                tvCharPipe[col].setBackgroundResource(R.color.charPipeBackgroundColor);
        }

        // The branches are checked in order. The first run forces en_US and shows the
        // instructions. An empty or full grid means a new game. Disabled experimental languages
        // re-select the locale from the clamped position. Otherwise the old game is restored,
        // unless a spinner choice has already initialized things.
        if (firstRunFlag) {
            InitializerLocale.localeLabel = "en_US"; // default locale for first run of game on device
            mInitializerLocale.initializeLocale();
            mInitializerGame.initializeForNewGame();
            firstRunFlag = false;
            Util.showInstructions();
        } else if (TvUtil.isTvMatrixEmpty(tvMatrix) || TvUtil.isTvMatrixFull(tvMatrix)) {
            mInitializerLocale.initializeLocale(); // game is over or not started:
            mInitializerGame.initializeForNewGame(); // start a new one
        } else if (expLangsWereDisabledFlag) {
            // Makes sure that a selected experimental language is not carried over after
            // experimental languages have been disabled in Settings.
            selectAmongOldNewLocalesAndInitializeNewOrOldGame(position);
            // Cleared so that the next menu creation does not re-run the locale reselection.
            expLangsWereDisabledFlag = false;
        } else if (! spinnerItemSelectedFlag) {
            mInitializerLocale.initializeLocale();
            mInitializerGame.initializeForOldGame();
        }

        Util.updateTvScore(tvScore, Util.calculateScore(strWordPipe));
        return true;
    }

    /**
     * Looks up the label for the spinner position and derives its Locale. If the Locale is
     * unchanged, only the drawer strings are re-localized and the current board is kept. A
     * different Locale resets the locale data and starts a new game. The toast names the new
     * language and country in the old locale's language; for example, a switch from en_US to a
     * French-in-France label shows "> > >  French (France)".
     */
    void selectAmongOldNewLocalesAndInitializeNewOrOldGame(int position) {
        Locale oldLocale = InitializerLocale.locale;
        InitializerLocale.localeLabel = mInitializerLocale.sortedLocaleLabels[position];
        InitializerLocale.locale = mInitializerLocale.getLocaleFromLocaleLabel();
        if (InitializerLocale.locale.equals(oldLocale)) {
            mInitializerLocale.localizeDrawerStrings();
            mInitializerGame.initializeForOldGame();
        } else {
            mInitializerLocale.initializeLocale();
            mInitializerGame.initializeForNewGame();
            Toast.makeText(context, "> > >  " + InitializerLocale.locale.getDisplayLanguage(oldLocale)
                            + " (" + InitializerLocale.locale.getDisplayCountry(oldLocale) + ")",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After a selection is handled, it sets spinnerItemSelectedFlag. The flag stops
     * onCreateOptionsMenu's last branch from restoring the old game over the one just chosen.
     */
    class LangSpinnerHandler implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectItemFromSpinner(position);
        }

        void selectItemFromSpinner(int position) {
            selectAmongOldNewLocalesAndInitializeNewOrOldGame(position);
            spinnerItemSelectedFlag = true;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mainMenuItem) {
        // The drawer toggle gets first claim on the home button, so opening or closing the drawer
        // never reaches the switch below.
        if (mDrawerToggle.onOptionsItemSelected(mainMenuItem)) {
            return true;
        }
        setTitle(EMPTY);
        switch (mainMenuItem.getItemId()) {
            case R.id.top_scores:
                Util.beepOrVibrate(audioIsOnFlag, vibrateIsOnFlag);
                TopScores.popupTopScoresLists(topScoresPlusWordsList);
                return true;
            // Each mode choice sets both mode flags and then always starts a new game. The current
            // board is discarded.
            case R.id.std_practice_mode:
                battleModeFlag = false;
                stdPracticeModeFlag = true;
                Util.beepOrVibrate(audioIsOnFlag, vibrateIsOnFlag);
                Toast.makeText(this, Util.getLocalizedString("to_practice_mode_std"), Toast.LENGTH_SHORT).show();
                mInitializerGame.initializeForNewGame();
                return true;
            case R.id.adv_practice_mode:
                battleModeFlag = false;
                stdPracticeModeFlag = false;
                Util.beepOrVibrate(audioIsOnFlag, vibrateIsOnFlag);
                Toast.makeText(this, Util.getLocalizedString("to_practice_mode_adv"), Toast.LENGTH_SHORT).show();
                mInitializerGame.initializeForNewGame();
                return true;
            case R.id.battle_mode:
                battleModeFlag = true;
                stdPracticeModeFlag = true;
                // The announced mode name comes from Util.phoneticAlphabet, with an index from 0
                // to 25 drawn from mRandom after it has been passed to Util.initializeRndNumGen.
                // The same name is spoken and shown in the toast.
                Util.initializeRndNumGen(mRandom);
                Util.randomUpperCaseLetter(mRandom);
                String strMode = Util.phoneticAlphabet(mRandom.nextInt(26)).toUpperCase();
                Util.speakOrVibrate(Util.getLocalizedString("say_battle_mode") + strMode, audioIsOnFlag,
                        vibrateIsOnFlag);
                Toast.makeText(this, Util.getLocalizedString("reset_to_battle_mode") +
                                strMode, Toast.LENGTH_SHORT).show();
                mInitializerGame.initializeForNewGame();
                return true;
            case R.id.audio_mute_unmute:
                // The flag is flipped first, so the feedback call, the menu icon and the toast all
                // reflect the new setting.
                audioIsOnFlag = ! audioIsOnFlag;
                Util.beepOrVibrate(audioIsOnFlag, vibrateIsOnFlag);
                mainMenuItem.setIcon(Util.getIconThatMatchesAudioFlag(audioIsOnFlag));
                Toast toast = (audioIsOnFlag) ? Toast.makeText(this, Util.getLocalizedString("un_mute"),
                        Toast.LENGTH_SHORT) : Toast.makeText(this, Util.getLocalizedString("to_mute"),
                        Toast.LENGTH_SHORT);
                toast.show();
                return true;
            default:
                return super.onOptionsItemSelected(mainMenuItem);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mDrawerLayout.isDrawerOpen(mDrawerPane);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * After words are moved out of the grid, the score is recomputed from the whole word pipe. The
     * game ends when the grid is empty or completely full, and Util.gameFinished receives all the
     * views and the top-score table.
     */
    void removeWordsFromTvMatrixAndUpdateScore() {
        mMoveWordsFromTvMatrixToTvWordPipe.moveWordsFromTvMatrixToTvWordPipe();

        Util.updateTvScore(tvScore, Util.calculateScore(strWordPipe));

        if (TvUtil.isTvMatrixEmpty(tvMatrix) || TvUtil.isTvMatrixFull(tvMatrix))
            Util.gameFinished(strWordPipe, tvCharPipe, tvMatrix, tvVector, topScoresPlusWordsList);
    }

    /**
     * The box is set from the flag rather than left to toggle itself, which keeps the view and the
     * static flag equal. The signature follows the convention for click handlers named in layout
     * XML.
     */
    public void onVibrateCheckBox(View view) {
        vibrateIsOnFlag = ! vibrateIsOnFlag;
        ((CheckBox) view).setChecked(vibrateIsOnFlag);
        Util.beepOrVibrate(audioIsOnFlag, vibrateIsOnFlag);
    }

    public void onIncludeExpLangsCheckBox(View view) {
        // Marks only a change from on to off. After recreate(), onCreateOptionsMenu sees this flag
        // and re-selects from the clamped spinner position, so a hidden experimental locale falls
        // back to en_US.
        if (includeExpLangsFlag)
            expLangsWereDisabledFlag = true;
        includeExpLangsFlag = ! includeExpLangsFlag;
        ((CheckBox) view).setChecked(includeExpLangsFlag);
        Util.beepOrVibrate(audioIsOnFlag, vibrateIsOnFlag);
        saveSessionStateToSharedPrefs(); // save first so the recreated activity sees the new setting
        recreate();
    }

    /**
     * Writes every value under fixed keys in "Properties". firstRunFlag is always stored as false,
     * so only a device with no stored state runs the first-run branch. apply() writes
     * asynchronously.
     */
    void saveSessionStateToSharedPrefs() {
        SharedPreferences settings = context.getSharedPreferences("Properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("firstRunFlag", false);
        editor.putBoolean("expLangsWereDisabledFlag", expLangsWereDisabledFlag);
        editor.putBoolean("stdPracticeModeFlag", stdPracticeModeFlag);
        editor.putBoolean("battleModeFlag", battleModeFlag);
        editor.putBoolean("touchIsDisabledFlag", touchIsDisabledFlag);
        editor.putBoolean("includeExpLangsFlag", includeExpLangsFlag);
        editor.putBoolean("vibrateIsOnFlag", vibrateIsOnFlag);
        editor.putBoolean("audioIsOnFlag", audioIsOnFlag);
        editor.putString("localeLabel", InitializerLocale.localeLabel);
        // word pipe, stored in reverse order
        int strWordPipeSize = strWordPipe.size();
        editor.putInt("strWordPipeSize", strWordPipeSize);
        // Stored tail first: a pipe of [a, b, c] is saved as strWordPipe0=c, strWordPipe1=b and
        // strWordPipe2=a, along with its size.
        String[] strWordPipeArr = strWordPipe.toArray(new String[strWordPipeSize]);
        for (int col = 0; col < strWordPipeSize; col++)
            editor.putString("strWordPipe" + col, strWordPipeArr[strWordPipeSize - 1 - col]);
        // char pipe, stored in reverse order
        String[] strCharPipeArr = strCharPipe.toArray(new String[CHAR_PIPE_COLS]);
        for (int col = 0; col < CHAR_PIPE_COLS; col++)
            editor.putString("strCharPipe" + col, strCharPipeArr[CHAR_PIPE_COLS - 1 - col]);
        // Each key joins the row and column digits, for example "tvMatrix23". The keys stay unique
        // only while both sizes are below 10.
        for (int row = 0; row < MATRIX_ROWS; row++)
            for (int col = 0; col < MATRIX_COLS; col++)
                editor.putString("tvMatrix" + row + col, tvMatrix[row][col].getText().toString());
        for (int col = 0; col < VECTOR_COLS; col++)
                editor.putString("tvVector" + col, tvVector[col].getText().toString());

        editor.apply();
    }

    @Override
    public void onBackPressed(){
        // With fragments on the back stack, one press pops all of them, since 1 is the inclusive
        // flag, and returns to the game. Either way, the title is cleared afterwards.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getFragmentManager().popBackStack(0, 1); // pop back to the first entry, inclusive
        }
        setTitle(EMPTY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores what saveSessionStateToSharedPrefs wrote in onStop, making the two methods a
        // matched pair: a new key has to be added to both.
        mInitializerApp.restoreSessionStateFromSharedPrefs();
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveSessionStateToSharedPrefs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The text-to-speech engine is static and may never have been created. It is stopped and
        // then shut down to release it with the activity.
        if (InitializerLocale.tts != null) {
            InitializerLocale.tts.stop();
            InitializerLocale.tts.shutdown();
        }
    }

    class ItemClickHandler implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            selectItemFromDrawer(pos);
        }

        private void selectItemFromDrawer(int pos) {
            // New fragment instances are built on every click. Their order must match the drawer
            // items, because pos indexes this array directly.
            Fragment[] fragObjects = new Fragment[] {
                new FragmentClasses.FragmentGettingStarted(),
                new FragmentClasses.FragmentBattleMode(),
                new FragmentClasses.FragmentPracticeMode(),
                new FragmentClasses.FragmentShare(),
                new FragmentClasses.FragmentRate(),
                new FragmentClasses.FragmentLikeUs(),
                new FragmentClasses.FragmentPrivacy(),
                new FragmentClasses.FragmentAbout(),
                new FragmentClasses.FragmentSettings()
            };

            // Adding the swap to the back stack lets the back button undo it through
            // onBackPressed.
            getFragmentManager().beginTransaction()
                    .replace(R.id.mainContent, fragObjects[pos])
                    .addToBackStack(null)
                    .commit();

            mDrawerList.setItemChecked(pos, true);
            mDrawerLayout.closeDrawer(mDrawerPane);
        }
    }
}
