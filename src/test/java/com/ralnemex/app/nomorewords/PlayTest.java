/*
 * Plays single moves on boards set by the test and checks their effects. These include placing a
 * letter by tapping a vector cell and a matrix cell in either order, deselecting, swiping a line,
 * and clearing and scoring words. Other tests cover ending a game on a full board, the
 * emptied-board bonus, the top scores and hints dialogs, and looking a word up. Rows 2 and 3 are
 * kept quiet so only the intended word can form.
 */
package com.ralnemex.app.nomorewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

public class PlayTest extends GameTestBase {

    @Test
    public void vectorLetterThenEmptyCellMovesTheLetterIn() {
        board("QX..", "....", QUIET_2, QUIET_3);
        // Each pipe letter is followed by a bar, so substring(6, 7) is pipe cell 3 and
        // substring(0, 6) cells 0 to 2. With pipe A|B|C|D|, the vector then gets D, the pipe reads
        // x|A|B|C| and cell 0 holds one new letter.
        String pipe = texts(act.tvCharPipe);
        place("Q", 0, 2);
        assertEquals("QXQ.", row(0));
        assertEquals(pipe.substring(6, 7), act.tvVector[0].getText().toString());
        assertEquals(pipe.substring(0, 6), texts(act.tvCharPipe).substring(2));
        assertEquals(1, act.tvCharPipe[0].getText().length());
    }

    @Test
    public void pipeLettersFlyInOverTheCellsThatShowThem() {
        board("QX..", "....", QUIET_2, QUIET_3);
        // A known pipe makes the letters of the four flying copies predictable.
        act.strCharPipe.clear();
        act.strCharPipe.addAll(Arrays.asList("A", "B", "C", "D"));
        placeWithoutIdling("Q", 0, 2);
        // Before the looper runs, each pipe cell's new letter is a flying copy near that cell.
        int flying = 0;
        // Flying copies are direct children of the animation root. Each must show the letter of
        // the pipe cell whose left edge lies nearest its x translation.
        for (TextView copy : textViews(Anim.rootView)) {
            if (copy.getParent() != Anim.rootView) continue;
            TextView under = act.tvCharPipe[0];
            for (TextView cell : act.tvCharPipe)
                if (Math.abs(cell.getLeft() - copy.getTranslationX()) < Math.abs(under.getLeft() - copy.getTranslationX()))
                    under = cell;
            assertEquals(under.getText().toString(), copy.getText().toString());
            flying++;
        }
        assertEquals(4, flying);
    }

    @Test
    public void emptyCellThenVectorLetterMovesTheLetterIn() {
        board("QX..", "....", QUIET_2, QUIET_3);
        // The cell is selected first and vector cell 1 second. Its Q must still land in column 3,
        // and vector cell 1 refills from pipe cell 3.
        act.tvVector[1].setText("Q");
        String pipeHead = act.tvCharPipe[3].getText().toString();
        act.tvMatrix[0][3].performClick();
        act.tvVector[1].performClick();
        assertEquals("QX.Q", row(0));
        assertEquals(pipeHead, act.tvVector[1].getText().toString());
    }

    @Test
    public void aSecondTapDeselectsAndAnotherTapMovesTheSelection() {
        board("QX..", "....", QUIET_2, QUIET_3);
        act.tvVector[0].setText("Q");
        act.tvVector[1].setText("X");
        // Two taps on the same vector letter, then two on the same cell, select and deselect each,
        // so nothing moves.
        act.tvVector[0].performClick();
        act.tvVector[0].performClick();
        act.tvMatrix[0][2].performClick();
        act.tvMatrix[0][2].performClick();
        assertEquals("QX..", row(0));

        act.tvVector[0].performClick();
        // Tapping vector cell 1 while vector cell 0 is selected moves the selection, so X, not Q,
        // lands in column 3 and Q stays in the vector.
        act.tvVector[1].performClick();
        act.tvMatrix[0][3].performClick();
        assertEquals("QX.X", row(0));
        assertEquals("Q", act.tvVector[0].getText().toString());
    }

    /**
     * Sends down, move and up events at the cell's centre, 50 ms apart, then idles so the shift
     * can finish.
     */
    void swipe(View cell, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = cell.getWidth() / 2f, y = cell.getHeight() / 2f;
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    @Test
    public void swipeShiftsTowardTheEmptyEdgeAndRefillsFromThePipe() {
        board(".QXQ", "....", QUIET_2, QUIET_3);
        String pipeHead = act.tvCharPipe[3].getText().toString();
        // A leftward swipe of 1.2 cell widths shifts row 0 into its blank at column 0 and fills
        // column 3 with the pipe's head letter.
        swipe(act.tvMatrix[0][3], -1.2f * Anim.tvWidth, 0);
        assertEquals("QXQ" + pipeHead, row(0));

        pipeHead = act.tvCharPipe[3].getText().toString();
        // Column 0 now reads Q.Q., so a downward swipe moves it into its blank at row 3 and puts
        // the pipe's head letter at row 0.
        swipe(act.tvMatrix[1][0], 0, 1.2f * Anim.tvHeight);
        assertEquals(pipeHead + "Q.Q", column(0));
    }

    @Test
    public void wordsGoToTheWordPipeAreSpokenAndScored() {
        board("CA.Q", "C.TS", QUIET_2, QUIET_3);
        // T completes CAT in row 0 for 100 points. A then completes CATS in row 1 for 200 more,
        // giving 300.
        place("T", 0, 2);
        assertEquals("...Q", row(0));
        assertEquals("100", MainActivity.tvScore.getText().toString());
        assertEquals("cat", spoken());

        place("A", 1, 1);
        assertEquals("....", row(1));
        assertEquals("300", MainActivity.tvScore.getText().toString());
        assertEquals("cats", spoken());
        // The word pipe shows four slots with the newest word last and unused slots empty.
        assertEquals("||CAT|CATS|", texts(act.tvWordPipe));

        // Five words at once, one more than the pipe shows.
        board("CA.H", "DTBO", "UOOD", "BWGQ");
        // T makes CAT in row 0, while the columns hold HOD, DUB, TOW and BOG. Five three-letter
        // words at 100 each take the score from 300 to 800, and CAT does not fit in the four slots
        // shown.
        place("T", 0, 2);
        assertEquals("...Q", row(3));
        assertEquals("800", MainActivity.tvScore.getText().toString());
        assertEquals("HOD|DUB|TOW|BOG|", texts(act.tvWordPipe));
    }

    @Test
    public void aFullBoardEndsTheGameAndKeepsTheScore() {
        // Only the blank at row 0, column 2 is open. Once CAT clears row 0, three Q's refill it
        // and the board fills with no word, which ends the game.
        board("CA.Q", "QQQQ", "QQQQ", "QQQQ");
        place("T", 0, 2);
        place("Q", 0, 0);
        place("Q", 0, 1);
        place("Q", 0, 2);
        assertEquals("G|A|M|E|", texts(act.tvCharPipe));
        assertEquals("O|V|E|R|", texts(act.tvVector));
        assertEquals("100", MainActivity.tvScore.getText().toString());
        // A top score entry is the score padded to 19 digits, followed by the words, each ending
        // in a space.
        assertEquals("0000000000000000100CAT ", act.topScoresPlusWordsList[TopScores.LIST_STD_PRACTICE][0]);
        assertTrue(spoken().startsWith("bravo"));

        // After game over, a vector tap no longer selects a letter.
        act.tvVector[0].performClick();
        assertFalse(HandlerClickVector.tvVectorActiveFlag);
    }

    @Test
    public void emptyingTheBoardAddsTheBonus() {
        // Clearing CAT empties the board, which adds 1,000 to its 100.
        board("CA..", "....", "....", "....");
        place("T", 0, 2);
        assertEquals("1,100", MainActivity.tvScore.getText().toString());
        assertEquals("0000000000000001100CAT ", act.topScoresPlusWordsList[TopScores.LIST_STD_PRACTICE][0]);
    }

    @Test
    public void topScoresListTheThreeModesAndShowTheWordsOfAScore() {
        // Only the advanced list gets an entry. Cells are keyed by their text, so the many 0 cells
        // collapse into one key.
        act.topScoresPlusWordsList[TopScores.LIST_ADV_PRACTICE][0] = "0000000000000000300CATS CAT ";
        act.onOptionsItemSelected(MainActivity.menuItem_top_scores);
        assertEquals("[STANDARD, ADVANCED, BATTLE, 0, 300]", cellsOf(dialog()).keySet().toString());

        // The score view opens the same dialog. A 0 cell opens nothing, but the 300 cell opens a
        // dialog with its words.
        MainActivity.tvScore.performClick();
        Dialog scores = dialog();
        cellsOf(scores).get("0").performClick();
        assertSame(scores, dialog());
        cellsOf(scores).get("300").performClick();
        assertEquals("CATS CAT ", scrolledText(dialog()));
    }

    String hintsFor(TextView letter) {
        letter.performLongClick();
        return scrolledText(dialog());
    }

    @Test
    public void longPressShowsSampleWordsWithTheLetter() {
        act.tvVector[0].setText("A");
        // In standard mode the hints list four-letter words, a blank line, then three-letter
        // words, all holding the letter. In advanced mode they list only four-letter words.
        String[] parts = hintsFor(act.tvVector[0]).split("\n\n");
        assertEquals(2, parts.length);
        for (String word : parts[0].trim().split(" ")) assertTrue(word.length() == 4 && word.contains("A"));
        for (String word : parts[1].trim().split(" ")) assertTrue(word.length() == 3 && word.contains("A"));

        MainActivity.stdPracticeModeFlag = false;
        act.tvCharPipe[0].setText("E");
        String advanced = hintsFor(act.tvCharPipe[0]);
        assertFalse(advanced.contains("\n"));
        for (String word : advanced.trim().split(" ")) assertTrue(word.length() == 4 && word.contains("E"));
        // Reset because the flag is static and would leak into later tests.
        MainActivity.stdPracticeModeFlag = true;
    }

    @Test
    public void tappingAWordLooksItUp() {
        board("CA.Q", "....", QUIET_2, QUIET_3);
        place("T", 0, 2);
        // Slot 0 is still empty after one word, so tapping it starts nothing. Slot 3 holds CAT and
        // starts a web search for its definition, limited to the locale's language and country.
        act.tvWordPipe[0].performClick();
        assertNull(shadowOf(act).getNextStartedActivity());

        act.tvWordPipe[3].performClick();
        Intent search = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("https://www.google.us/search?lr=lang_en&cr=countryUS&as_q=define:Cat",
                search.getStringExtra(SearchManager.QUERY));
    }
}
