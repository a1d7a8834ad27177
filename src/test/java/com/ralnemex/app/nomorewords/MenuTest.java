/*
 * Drives MainActivity's options menu, drawer pages and settings check boxes the way a player does.
 * It checks the views each action changes and the static flags and menu items MainActivity
 * publishes. Settings taps can recreate the activity, so tests call tapSetting, which re-reads the
 * activity from the controller. The last test stops and rebuilds the activity to show that the
 * board, word pipe, score, mode and language survive.
 */
package com.ralnemex.app.nomorewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Jobs reached from the action bar and the drawer: modes, sound, pages, settings, resume. */
public class MenuTest extends GameTestBase {

    /**
     * Reads the drawable resource id that the item's icon was created from, through its
     * Robolectric shadow, so icons can be compared by id.
     */
    static int iconOf(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void practiceModesStartANewGameAndSwapTheirIcons() {
        board("CA.Q", "....", QUIET_2, QUIET_3);
        place("T", 0, 2);
        // Switching to advanced practice after scoring CAT starts a new game, so the score drops
        // back to 0 and a toast announces the mode.
        act.onOptionsItemSelected(MainActivity.menuItem_adv_practice_mode);
        assertFalse(MainActivity.stdPracticeModeFlag);
        assertEquals("0", MainActivity.tvScore.getText().toString());
        assertEquals("New game in advanced practice", ShadowToast.getTextOfLatestToast());
        // The active mode's icon is black and the other one grey, and the pair swaps back when
        // standard practice is chosen below.
        assertEquals(R.drawable.ic_looks_3_grey_24dp, iconOf(MainActivity.menuItem_std_practice_mode));
        assertEquals(R.drawable.ic_looks_4_black_24dp, iconOf(MainActivity.menuItem_adv_practice_mode));

        act.onOptionsItemSelected(MainActivity.menuItem_std_practice_mode);
        assertTrue(MainActivity.stdPracticeModeFlag);
        assertEquals(R.drawable.ic_looks_3_black_24dp, iconOf(MainActivity.menuItem_std_practice_mode));
        assertEquals(R.drawable.ic_looks_4_grey_24dp, iconOf(MainActivity.menuItem_adv_practice_mode));
    }

    /**
     * The whole deal as one string: the four matrix rows with dots for blanks, then the vector and
     * pipe letters, each followed by a bar.
     */
    String dealtBoard() {
        return row(0) + row(1) + row(2) + row(3) + texts(act.tvVector) + texts(act.tvCharPipe);
    }

    @Test
    public void battleModeDealsByTheClockWindowAndSaysItsCodeWord() {
        String first, second;
        long window;
        // The battle deal depends on the current 180000 ms window, three minutes. Both deals are
        // retried until they start inside one window, because a window change between them would
        // make them differ.
        do {
            window = System.currentTimeMillis() / 180000;
            act.onOptionsItemSelected(MainActivity.menuItem_battle_mode);
            first = dealtBoard();
            act.onOptionsItemSelected(MainActivity.menuItem_battle_mode);
            second = dealtBoard();
        } while (window != System.currentTimeMillis() / 180000);
        assertEquals(first, second);
        assertTrue(MainActivity.battleModeFlag);
        // The toast carries the code word, which must be upper-case letters or hyphens, at least
        // four of them. It is spoken in lower case after a fixed phrase.
        String codeWord = ShadowToast.getTextOfLatestToast().replace("New battle. Code word: ", "");
        assertTrue(codeWord, codeWord.matches("[A-Z-]{4,}"));
        assertEquals("battle mode. code word " + codeWord.toLowerCase(), spoken());
    }

    @Test
    public void muteSilencesSpeechAndVibratesInstead() {
        // Muting turns audio off and greys the icon. Idling before the check shows that muting
        // alone starts no vibration.
        act.onOptionsItemSelected(MainActivity.menuItem_audio_mute_unmute);
        assertFalse(MainActivity.audioIsOnFlag);
        assertEquals(R.drawable.ic_volume_mute_grey_24dp, iconOf(MainActivity.menuItem_audio_mute_unmute));
        Vibrator vibrator = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
        idle();
        assertFalse(shadowOf(vibrator).isVibrating());

        board("CA.Q", "....", QUIET_2, QUIET_3);
        // Placed without idling: the vibration lasts only 200 ms.
        placeWithoutIdling("T", 0, 2);
        // CAT is still cleared, but nothing is spoken and the phone vibrates instead.
        assertEquals("...Q", row(0));
        assertTrue(shadowOf(vibrator).isVibrating());
        assertNull(spoken());
    }

    @Test
    public void homeOpensTheDrawerAndThatRefreshesTheMenu() {
        MenuItem oldMenu = MainActivity.menuItem_top_scores;
        // The home tap opens the drawer, whose slide needs draw frames to finish. Opening or
        // closing the drawer rebuilds the options menu, seen as a new top scores MenuItem object.
        act.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        drawFrames();
        assertTrue(act.mDrawerLayout.isDrawerOpen(act.mDrawerPane));
        assertNotSame(oldMenu, MainActivity.menuItem_top_scores);
        // Row 8 of the drawer is Settings, the page that tapSetting opens.
        assertEquals("Settings", ((TextView) act.mDrawerList.getAdapter()
                .getView(8, null, act.mDrawerList).findViewById(R.id.title)).getText().toString());

        oldMenu = MainActivity.menuItem_top_scores;
        openPage(0);
        drawFrames();
        assertFalse(act.mDrawerLayout.isDrawerOpen(act.mDrawerPane));
        assertNotSame(oldMenu, MainActivity.menuItem_top_scores);
    }

    @Test
    public void eachDrawerItemOpensItsPageAndATapClosesIt() {
        // The first text expected on each of the nine drawer pages. A 0 marks position 7, whose
        // first text is a version line rather than a string resource.
        int[] texts = {R.string.getting_started_tv_en_US, R.string.battle_mode_tv_en_US,
                R.string.practice_mode_tv_en_US, R.string.share_tv_en_US, R.string.rate_tv_en_US,
                R.string.like_us_tv_en_US, R.string.privacy_policy_tv_en_US, 0,
                R.string.enable_vibrations_when_audio_mute_en_US};
        for (int position = 0; position < 9; position++) {
            View page = openPage(position);
            String expected = texts[position] == 0 ? "Version 1.0.0.0" : act.getString(texts[position]);
            assertEquals(expected, textViews(page).get(0).getText().toString());
            // Tapping an open page detaches it from its parent.
            page.performClick();
            idle();
            assertNull(page.getParent());
        }
    }

    @Test
    public void backClosesAPage() {
        View page = openPage(2);
        // Back closes the open page instead of finishing the activity.
        act.onBackPressed();
        idle();
        assertNull(page.getParent());
        assertFalse(act.isFinishing());
    }

    @Test
    public void shareRateAndLikeUsSendTheirLinks() throws Exception {
        // Share starts a chooser that wraps a send intent whose text holds the app's store page
        // address.
        openPage(3);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.ralnemex.app.nomorewords"));

        // Rate first starts the market-scheme address. Once a browser is registered for http and
        // Robolectric checks that started activities resolve, the same tap starts the http address
        // instead.
        openPage(4);
        assertEquals("market://details?id=com.ralnemex.app.nomorewords",
                shadowOf(act).getNextStartedActivity().getDataString());
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(act.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(act.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(act.getApplication()).checkActivities(true);
        openPage(4);
        assertEquals("http://play.google.com/store/apps/details?id=com.ralnemex.app.nomorewords",
                shadowOf(act).getNextStartedActivity().getDataString());
        // Switched back off so that later activity starts in this test are not checked.
        shadowOf(act.getApplication()).checkActivities(false);

        openPage(5);
        Intent like = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("fb.me", like.getData().getHost());
    }

    @Test
    public void vibrationCheckBoxSwitchesVibration() {
        // tapSetting turns vibration off. A tap on the same check box, on a freshly opened page,
        // turns it back on and checks the box.
        tapSetting(R.id.checkBoxVibrate);
        assertFalse(MainActivity.vibrateIsOnFlag);
        CheckBox box = openPage(8).findViewById(R.id.checkBoxVibrate);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(MainActivity.vibrateIsOnFlag);
        assertTrue(box.isChecked());
    }

    @Test
    public void experimentalLanguagesComeAndGoWithTheirCheckBox() {
        MainActivity before = act;
        // Including experimental languages recreates the activity and grows the spinner from 6 to
        // 8 entries. Removing them again while ur_PK is chosen falls back to en_US and its
        // alphabet.
        tapSetting(R.id.checkBoxIncludeExpLangs);
        assertNotSame(before, act);
        assertEquals(8, spinner().getCount());

        chooseLanguage("ur_PK");
        assertEquals("ur_PK", InitializerLocale.localeLabel);
        tapSetting(R.id.checkBoxIncludeExpLangs);
        assertEquals(6, spinner().getCount());
        assertEquals("en_US", InitializerLocale.localeLabel);
        assertEquals(act.getString(R.string.alphabet_en_US), MainActivity.alphabet);
    }

    /**
     * Everything a restore must bring back: the deal, the word pipe, the score, the mode flag and
     * the language label.
     */
    String session() {
        return dealtBoard() + texts(act.tvWordPipe) + MainActivity.tvScore.getText() + " "
                + MainActivity.stdPracticeModeFlag + " " + InitializerLocale.localeLabel;
    }

    @Test
    public void leavingAndComingBackRestoresTheGame() {
        chooseLanguage("it_IT");
        act.onOptionsItemSelected(MainActivity.menuItem_adv_practice_mode);
        board("CA.Q", "....", QUIET_2, QUIET_3);
        // ALA is pushed directly and the score recomputed, so the saved session has words and a
        // score without a move being played.
        act.strWordPipe.push("ALA");
        TvUtil.updateTvWordPipeFromStrWordPipe(act.strWordPipe, act.tvWordPipe);
        Util.updateTvScore(MainActivity.tvScore, Util.calculateScore(act.strWordPipe));
        String saved = session();

        // A stop and start of the same activity object must keep the session.
        controller.pause().stop();
        controller.start().resume();
        idle();
        assertEquals(saved, session());

        controller.pause().stop().destroy();
        // The statics are reset before the new activity is built. The check that follows therefore
        // shows the session coming back from what was saved when the old activity was destroyed,
        // not from statics left in the process.
        MainActivity.stdPracticeModeFlag = true;
        InitializerLocale.localeLabel = "en_US";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        act = controller.get();
        idle();
        assertEquals(saved, session());
    }
}
