package com.ralnemex.app.nomorewords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts MainActivity as the launcher does, and drives it the way a player does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /** Rows 2 and 3 of a board that holds no word, whatever goes into rows 0 and 1. */
    static final String QUIET_2 = "Q.Q.", QUIET_3 = ".Q.Q";

    ActivityController<MainActivity> controller;
    MainActivity act;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        act = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Sets the matrix row by row; '.' is a blank cell. */
    void board(String... rows) {
        for (int row = 0; row < 4; row++)
            for (int col = 0; col < 4; col++) {
                char ch = rows[row].charAt(col);
                act.tvMatrix[row][col].setText(ch == '.' ? "" : String.valueOf(ch));
                Anim.changeColorsToMatrix(act.tvMatrix[row][col]);
            }
    }

    String row(int row) {
        StringBuilder sb = new StringBuilder();
        for (TextView tv : act.tvMatrix[row]) sb.append(TvUtil.isEmpty(tv) ? "." : tv.getText());
        return sb.toString();
    }

    String column(int col) {
        StringBuilder sb = new StringBuilder();
        for (TextView[] row : act.tvMatrix) sb.append(TvUtil.isEmpty(row[col]) ? "." : row[col].getText());
        return sb.toString();
    }

    static String texts(TextView[] tvs) {
        StringBuilder sb = new StringBuilder();
        for (TextView tv : tvs) sb.append(tv.getText()).append('|');
        return sb.toString();
    }

    /** Taps the first vector letter, after setting it, then the matrix cell, leaving its animations under way. */
    void placeWithoutIdling(String letter, int row, int col) {
        act.tvVector[0].setText(letter);
        act.tvVector[0].performClick();
        act.tvMatrix[row][col].performClick();
    }

    void place(String letter, int row, int col) {
        placeWithoutIdling(letter, row, col);
        idle();
    }

    String spoken() {
        return shadowOf(InitializerLocale.tts).getLastSpokenText();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every view of the type under the view, in layout order. */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        return found;
    }

    static List<TextView> textViews(View view) {
        return views(view, TextView.class);
    }

    /** The text that a dialog shows in its scroll view: hints or a top score's words. */
    static String scrolledText(Dialog dialog) {
        for (TextView tv : textViews(dialog.getWindow().getDecorView()))
            if (tv.getParent() instanceof ScrollView) return tv.getText().toString();
        return null;
    }

    /** The top scores dialog's cells, by their text. */
    static Map<String, TextView> cellsOf(Dialog scores) {
        Map<String, TextView> cells = new LinkedHashMap<>();
        for (TextView tv : textViews(scores.getWindow().getDecorView()))
            if (tv.getParent() instanceof TableRow) cells.putIfAbsent(tv.getText().toString(), tv);
        return cells;
    }

    Spinner spinner() {
        return views(act.getWindow().getDecorView(), Spinner.class).get(0);
    }

    void chooseLanguage(String label) {
        spinner().setSelection(Arrays.asList(act.mInitializerLocale.sortedLocaleLabels).indexOf(label));
        idle();
    }

    /** Draw passes, which let the drawer's slide run to its end. */
    void drawFrames() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            act.mDrawerLayout.computeScroll();
        }
        idle();
    }

    /** Taps the drawer item and returns the page it opens. */
    View openPage(int position) {
        act.mDrawerList.performItemClick(null, position, position);
        idle();
        return act.getFragmentManager().findFragmentById(R.id.mainContent).getView();
    }

    /** Taps the check box on the settings page; the activity may be recreated. */
    void tapSetting(int checkBoxId) {
        openPage(8).findViewById(checkBoxId).performClick();
        idle();
        act = controller.get();
    }
}
