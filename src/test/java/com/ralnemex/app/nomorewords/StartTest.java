/*
 * Checks the first launch: the instructions dialog over a fresh en_US deal with some blanks, one
 * letter in each vector and pipe cell, an empty word pipe, six languages and the top scores menu
 * item. It also checks that after the neutral button the dialog shows again on the next start.
 * After the positive button, later starts show no new dialog.
 */
package com.ralnemex.app.nomorewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends GameTestBase {

    @Test
    public void firstRunShowsInstructionsOnANewBoard() {
        assertTrue(dialog().isShowing());
        assertEquals("en_US", InitializerLocale.localeLabel);
        assertEquals("0", MainActivity.tvScore.getText().toString());
        int blanks = 0;
        for (TextView[] row : act.tvMatrix)
            for (TextView cell : row)
                if (TvUtil.isEmpty(cell)) blanks++;
                else assertTrue(MainActivity.alphabet.contains(cell.getText()));
        // The new board has at least one blank and at least one letter.
        assertTrue(blanks > 0 && blanks < 16);
        for (TextView tv : act.tvVector) assertEquals(1, tv.getText().length());
        for (TextView tv : act.tvCharPipe) assertEquals(1, tv.getText().length());
        assertEquals("||||", texts(act.tvWordPipe));
        assertEquals(6, spinner().getCount());
        assertEquals("Top scores", MainActivity.menuItem_top_scores.getTitle().toString());
    }

    @Test
    public void dontShowAgainIsRemembered() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Dialog again = dialog();
        assertTrue(again.isShowing());

        ((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(again.isShowing());
        // The count of shown dialogs is the same before and after a new start, which proves no
        // instructions dialog appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
