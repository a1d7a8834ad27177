/*
 * Calls the word finder, the top score list and the game end directly, on boards set by the test,
 * without placing letters. findWords prints the word pipe stack followed by the rows, so each
 * assertion shows both which words were taken and which letters stayed.
 */
package com.ralnemex.app.nomorewords;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The rules that the play jobs rest on: finding words, keeping top scores, ending a game. */
public class RulesTest extends GameTestBase {

    /** Finds the words on the board; returns them newest first, then the board's rows. */
    String findWords(String... rows) {
        // Cleared so the result lists only this board's words.
        act.strWordPipe.clear();
        board(rows);
        act.mMoveWordsFromTvMatrixToTvWordPipe.moveWordsFromTvMatrixToTvWordPipe();
        idle();
        return act.strWordPipe + " " + row(0) + "/" + row(1) + "/" + row(2) + "/" + row(3);
    }

    @Test
    public void standardModeFindsFourLetterWordsFirstThenOneThreeLetterWordPerLine() {
        // CATS clears row 0, then ATE is taken from row 1 and its N is left behind. The second
        // board finds the same two words down columns.
        assertEquals("[ATE, CATS] ..../...N/Q.../....", findWords("CATS", "ATEN", "Q...", "...."));
        assertEquals("[ATE, DOGS] ..../..../..../..N.", findWords("D.A.", "O.T.", "G.E.", "S.N."));
    }

    @Test
    public void advancedModeFindsDiagonalsAndBackwardWordsButNoThreeLetterOnes() {
        MainActivity.stdPracticeModeFlag = false;
        // DOGS runs up-right on one diagonal and STOP down-right on the other. Row 0 of the second
        // board read backward is CATS, and ATE stays because advanced mode takes no three-letter
        // words.
        assertEquals("[DOGS, STOP] ..../..../..../....", findWords("S..D", ".TO.", ".GO.", "S..P"));
        assertEquals("[CATS] ..../ATE./..../....", findWords("STAC", "ATE.", "....", "...."));
        MainActivity.stdPracticeModeFlag = true;
    }

    @Test
    public void rightToLeftReadsRowsFromTheRightAndColumnsDownward() {
        InitializerLocale.rtlFlag = true;
        // Row 0 read from the right gives CAT, and column 3 read downward gives ACE.
        assertEquals("[ACE, CAT] ..../..../..../....", findWords("TAC.", "...A", "...C", "...E"));
        InitializerLocale.rtlFlag = false;
    }

    /**
     * The score is padded to 19 digits and followed by one word, so for example entry(300) is
     * 0000000000000000300W300 plus a space.
     */
    static String entry(long score) {
        return String.format("%019d", score) + "W" + score + " ";
    }

    @Test
    public void topScoresSortHighToLowAndTheEleventhDropsOff() {
        String[] list = act.topScoresPlusWordsList[TopScores.LIST_BATTLE_MODE];
        // Ten scores are added out of order, then 100, which is lower than all of them. The list
        // keeps 1100 down to 200 in order, and 100 does not enter it.
        for (long score : new long[] {300, 1100, 200, 1000, 400, 900, 500, 800, 600, 700})
            TopScores.addToTopScoresPlusWordsList(TopScores.LIST_BATTLE_MODE, list, entry(score));
        TopScores.addToTopScoresPlusWordsList(TopScores.LIST_BATTLE_MODE, list, entry(100));
        String[] expected = new String[10];
        for (int i = 0; i < 10; i++) expected[i] = entry(1100 - 100 * i);
        assertArrayEquals(expected, Arrays.copyOf(list, 10));

        // Reading the lists back from preferences into a fresh 3 by 11 array gives the same ten
        // battle entries.
        String[][] saved = new String[3][11];
        TopScores.readTopScoresPlusWordsListFromPreferences(saved);
        assertArrayEquals(expected, Arrays.copyOf(saved[TopScores.LIST_BATTLE_MODE], 10));
    }

    @Test
    public void anEmptiedBoardEarnsNoBonusWithoutAScore() {
        // With no words, the game end leaves the score at 0 and stores a bare padded zero, so an
        // empty board alone earns no bonus.
        board("....", "....", "....", "....");
        act.strWordPipe.clear();
        Util.gameFinished(act.strWordPipe, act.tvCharPipe, act.tvMatrix, act.tvVector, act.topScoresPlusWordsList);
        assertEquals("0", MainActivity.tvScore.getText().toString());
        assertEquals("0000000000000000000", act.topScoresPlusWordsList[TopScores.LIST_STD_PRACTICE][0]);
    }
}
