/*
 * Checks what changing the game language through the spinner does. Choosing the current language
 * keeps the board, while another language resets the score, word pipe and letters to its own
 * alphabet. It also checks that the new language's dictionary scores words, that right-to-left
 * play reads rows from the right, and that top scores are kept apart per language.
 */
package com.ralnemex.app.nomorewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;

public class LanguageTest extends GameTestBase {

    @Test
    public void theSameLanguageKeepsTheBoardAndAnotherDealsItsOwnLetters() {
        board("CA.Q", "....", QUIET_2, QUIET_3);
        place("T", 0, 2);
        // Reselecting en_US keeps the game, so CAT stays cleared from row 0 and the score stays at
        // 100.
        chooseLanguage("en_US");
        assertEquals("...Q", row(0));
        assertEquals("100", MainActivity.tvScore.getText().toString());

        chooseLanguage("de_DE");
        String alphabet = act.getString(R.string.alphabet_de_DE);
        assertEquals(alphabet, MainActivity.alphabet);
        assertEquals("0", MainActivity.tvScore.getText().toString());
        assertEquals("||||", texts(act.tvWordPipe));
        for (TextView[] cells : new TextView[][] {act.tvMatrix[0], act.tvMatrix[1], act.tvMatrix[2],
                act.tvMatrix[3], act.tvVector, act.tvCharPipe})
            for (TextView cell : cells) assertTrue(alphabet.contains(cell.getText()));
    }

    @Test
    public void aWordOfTheLanguageIsScored() {
        chooseLanguage("de_DE");
        board("BAU.", "....", QUIET_2, QUIET_3);
        place("M", 0, 3);
        assertEquals("....", row(0));
        assertEquals("200", MainActivity.tvScore.getText().toString());
        assertEquals("baum", spoken());
    }

    @Test
    public void rightToLeftWordsAreFound() {
        // ar_SA is only offered once experimental languages are switched on.
        tapSetting(R.id.checkBoxIncludeExpLangs);
        chooseLanguage("ar_SA");
        assertTrue(InitializerLocale.rtlFlag);
        String word = act.getString(R.string.fourLetterWordsString_ar_SA).substring(0, 4);
        // The first three letters of the first ar_SA word go into columns 3, 2 and 1, so read from
        // the right they spell its start, and placing the fourth letter at column 0 completes it.
        board("." + word.charAt(2) + word.charAt(1) + word.charAt(0), "....", QUIET_2, QUIET_3);
        place(word.substring(3), 0, 0);
        assertEquals("....", row(0));
        assertEquals(word, act.tvWordPipe[3].getText().toString());
    }

    @Test
    public void topScoresAreKeptPerLanguage() {
        board("CA..", "....", "....", "....");
        place("T", 0, 2);
        tapSetting(R.id.checkBoxIncludeExpLangs);
        chooseLanguage("ar_SA");
        MainActivity.tvScore.performClick();
        Dialog scores = dialog();
        // The ar_SA list must not hold the score from the en_US game. Tapping its zero cell opens
        // no words dialog, so the latest dialog stays the same.
        assertFalse(cellsOf(scores).containsKey("١٬١٠٠"));
        cellsOf(scores).get("٠").performClick();
        assertSame(scores, dialog());

        chooseLanguage("en_US");
        MainActivity.tvScore.performClick();
        assertTrue(cellsOf(dialog()).containsKey("1,100"));
    }
}
