/*
 * Holds the shared colours, cell sizes and timing constants for the game's grid, and runs the
 * property animations on it: nudges, slides between the letter pipe, vector row, matrix and word
 * pipe, colour swaps, and the score blink. The methods read these static fields, so the fields
 * must be assigned before the first animation runs. Temporary copies of labels are added to
 * rootView for the length of an animation and removed from it in an end listener, so their
 * coordinates are in rootView's space. Durations are multiples of EPOCH milliseconds.
 */
package com.ralnemex.app.nomorewords;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

class Anim {

    /**
     * Parent that receives the temporary label copies, so the X1/Y1 start values computed below
     * are in its coordinate space.
     */
    static ViewGroup rootView;
    static int blankBackgroundColor;
    static int vectorTextColor;
    static int vectorBackgroundColor;
    static int matrixTextColor;
    static int matrixBackgroundColor;
    static int charPipeTextColor;
    static int charPipeBackgroundColor;
    static int scoreTextColor;
    static int transparentColor;
    /**
     * Cell size in pixels; slides start one cell away (±tvWidth or ±tvHeight) and end at
     * translation 0, which is the view's laid-out position.
     */
    static float tvWidth;
    static float tvHeight;
    static float tvWordPipeHeight;
    /**
     * Y positions in rootView where the temporary labels travel in charPipeTvLabelTransfer and
     * disappearMatrixTv.
     */
    static float baselineRowCharPipe;
    static float baselineRowWordPipe;
    /**
     * Direction codes; nudgeTv and charPipeToMatrix accept only these four values.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int UP = 2;
    public static final int DOWN = 3;
    /**
     * Base time unit in milliseconds; HALF_EPOCH and DOUBLE_EPOCH are its half and its double.
     */
    public static final long EPOCH = 250;
    public static final long HALF_EPOCH = 125;
    public static final long DOUBLE_EPOCH = 500;

    /**
     * Jolts a cell 20 px in the given direction and back; one reversed repeat gives 125 ms out
     * plus 125 ms back, ending at the starting translation.
     */
    static void nudgeTv(TextView tv, int direction) {

        ObjectAnimator oa = null;
        switch (direction) {
            case LEFT: oa = ObjectAnimator.ofFloat(tv, "translationX", -20f); break;
            case RIGHT: oa = ObjectAnimator.ofFloat(tv, "translationX", 20f); break;
            case UP: oa = ObjectAnimator.ofFloat(tv, "translationY", -20f); break;
            case DOWN: oa = ObjectAnimator.ofFloat(tv, "translationY", 20f); break;
        }

        oa.setDuration(HALF_EPOCH);
        oa.setRepeatCount(1);
        oa.setRepeatMode(ObjectAnimator.REVERSE);
        oa.start();
    }

    /**
     * Slides a cell in from one cell away, then recolours it from letter-pipe to matrix colours:
     * LEFT starts at +tvWidth so the text moves leftwards into place, and DOWN starts at -tvHeight
     * so it drops in from above.
     */
    static void charPipeToMatrix(TextView tv, int direction) {

        ObjectAnimator oa_translate = null;
        switch (direction) {
            case LEFT: oa_translate = ObjectAnimator.ofFloat(tv, "translationX", tvWidth, 0f); break;
            case RIGHT: oa_translate = ObjectAnimator.ofFloat(tv, "translationX", -tvWidth, 0f); break;
            case UP: oa_translate = ObjectAnimator.ofFloat(tv, "translationY", tvHeight, 0f); break;
            case DOWN: oa_translate = ObjectAnimator.ofFloat(tv, "translationY", -tvHeight, 0f); break;
        }

        // Set first so the cell shows pipe colours while it slides, before the colour animators
        // take over.
        tv.setBackgroundColor(charPipeBackgroundColor);
        // An empty cell ends on the blank background, a filled one on the matrix background.
        ObjectAnimator varyBackgroundColor = ObjectAnimator.ofObject(tv, "backgroundColor", new ArgbEvaluator(),
                charPipeBackgroundColor, (TvUtil.isEmpty(tv)? blankBackgroundColor : matrixBackgroundColor));
        ObjectAnimator varyForegroundColor = ObjectAnimator.ofObject(tv, "textColor", new ArgbEvaluator(), charPipeTextColor, matrixTextColor);
        final AnimatorSet animatorSet = new AnimatorSet();
        // after() chains the colour change behind the slide; setDuration gives each child EPOCH,
        // so a 250 ms slide plus a 250 ms fade makes 500 ms in all.
        animatorSet.play(varyBackgroundColor).with(varyForegroundColor).after(oa_translate);
        animatorSet.setDuration(EPOCH);
        animatorSet.start();
    }

    /**
     * Pushes a word-pipe cell 25 px to the right and back, 250 ms each way, ending where it began.
     */
    static void nudgeWordPipeTv(TextView tv) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(tv, "translationX", 25f);
        oa.setRepeatCount(1);
        oa.setRepeatMode(ObjectAnimator.REVERSE);
        oa.setDuration(EPOCH);
        oa.start();
    }

    /**
     * Shows tvNewLabel sliding over tvCurrent's slot on the letter-pipe row, using a temporary
     * TextView that copies tvCurrent's text colours, typeface and pixel text size.
     */
    static void charPipeTvLabelTransfer(final TextView tvCurrent, final String tvNewLabel, long startDelay) {
        final TextView tvTemp = new TextView(MainActivity.context);
        tvTemp.setText(tvNewLabel);
        tvTemp.setY(baselineRowCharPipe);
        tvTemp.setTextColor(tvCurrent.getTextColors());
        tvTemp.setTypeface(tvCurrent.getTypeface());
        tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvCurrent.getTextSize());
        rootView.addView(tvTemp);
        // The slide spans 0.36 cell widths, starting 0.1 width left of the cell: with tvWidth 100
        // and left 300 it runs from 290 to 326.
        final float X1 = tvCurrent.getLeft() - 0.1f * tvWidth;
        final float X2 = X1 + 0.36f * tvWidth;
        final ObjectAnimator translateXTv = ObjectAnimator.ofFloat(tvTemp, "translationX", X1, X2);
        // startDelay only shortens the slide and does not delay it: 400 gives 125 - 50 = 75 ms; it
        // must stay at or below 1000, since ValueAnimator rejects a negative duration.
        translateXTv.setDuration(HALF_EPOCH - startDelay/8);
        translateXTv.setInterpolator(new DecelerateInterpolator());
        // Painting the text in the background colour hides the old label while the copy moves; the
        // end listener restores charPipeTextColor and removes the copy.
        tvCurrent.setTextColor(charPipeBackgroundColor);
        translateXTv.start();
        translateXTv.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator translateXTv) {
                rootView.removeView(tvTemp);
                tvCurrent.setTextColor(charPipeTextColor);
            }
        });
    }

    /**
     * Flies a copy of a matrix cell's letter towards the word pipe at tvWordPipeX while fading it
     * out; meanwhile the cell itself slides up from one height below and its background turns
     * blank.
     */
    static void disappearMatrixTv(final TextView tvCurrent, final int col, final long startDelay, final float tvWordPipeX) {
        final TextView tvTemp = new TextView(MainActivity.context);
        tvTemp.setText(tvCurrent.getText());
        tvTemp.setEms(1);
        tvTemp.setGravity(tvCurrent.getGravity());
        tvTemp.setTextColor(tvCurrent.getTextColors());
        tvTemp.setTypeface(tvCurrent.getTypeface());
        tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvCurrent.getTextSize());
        rootView.addView(tvTemp);
        // Approximate x of column col inside its row, assuming a 2.5 dp gap between cells: with
        // tvWidth 100 and a 5 px gap, col 2 gives 2.4 * 105 = 252, then the parent's x is added.
        final float tvCurrentX = (col + 0.4f) * (tvWidth + Util.dpToPx(2.5f));
        final float X1 = tvCurrentX + ((View) tvCurrent.getParent()).getX();
        final float X2 = tvWordPipeX + 0.5f * tvWidth;
        final float Y1 = tvHeight + ((View) tvCurrent.getParent()).getY();
        final float Y2 = baselineRowWordPipe;
        final ObjectAnimator translateXTvTemp = ObjectAnimator.ofFloat(tvTemp, "translationX", X1, X2);
        final ObjectAnimator translateYTvTemp = ObjectAnimator.ofFloat(tvTemp, "translationY", Y1, Y2);
        // Three keyframes hold the colour for the first half and fade to transparent in the
        // second; the copy is removed when this animator ends.
        final ObjectAnimator varyTextColorTvTemp = ObjectAnimator.ofObject(tvTemp, "textColor", new ArgbEvaluator(),
                matrixTextColor, matrixTextColor, transparentColor);
        varyTextColorTvTemp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animSet) {
                rootView.removeView(tvTemp);
            }
        });
        final ObjectAnimator translateYTvCurrent = ObjectAnimator.ofFloat(tvCurrent, "translationY", tvHeight, 0f);
        // Same hold-then-change pattern for the cell's own background, ending blank.
        final ObjectAnimator bgColorTvCurrent = ObjectAnimator.ofObject(tvCurrent, "backgroundColor", new ArgbEvaluator(),
                        matrixBackgroundColor, matrixBackgroundColor, blankBackgroundColor);
        final AnimatorSet animSet = new AnimatorSet();
        // All five children run together after startDelay for 750 ms, and the interpolator set on
        // the AnimatorSet applies to each of them, so every translation first pulls back slightly
        // before moving.
        animSet.play(bgColorTvCurrent).with(translateYTvCurrent).with(varyTextColorTvTemp)
                .with(translateXTvTemp).with(translateYTvTemp);
        animSet.setStartDelay(startDelay);
        animSet.setDuration(DOUBLE_EPOCH+EPOCH);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.start();
    }

    /**
     * Drops up to WORD_PIPE_COLS words into the word pipe, filling from the last cell backwards; a
     * numOfWords of 0 animates nothing.
     */
    static void matrixWordsToWordPipe(TextView[] tvWordPipe, int numOfWords) {
        // Word w falls (n+1-w) cell heights over (n+1-w)*500 ms after a (n-w)*250 ms delay: with n
        // = 3, the last cell falls 3 heights in 1500 ms after 500 ms, the one before it 2 heights
        // in 1000 ms after 250 ms, and the next 1 height in 500 ms at once.
        for (int wordNum = 1; wordNum <= Math.min(numOfWords, MainActivity.WORD_PIPE_COLS); wordNum++)
            matrixSingleWordToWordPipeTv(tvWordPipe[MainActivity.WORD_PIPE_COLS - wordNum], (numOfWords + 1 - wordNum) * tvWordPipeHeight, (numOfWords + 1 - wordNum) * DOUBLE_EPOCH, (numOfWords - wordNum) * EPOCH);
    }

    /**
     * Moves tv from startValue pixels below its place back to translation 0, after startDelay ms.
     */
    static void matrixSingleWordToWordPipeTv(TextView tv, float startValue, long duration, long startDelay) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(tv, "translationY", startValue, 0f);
        oa.setStartDelay(startDelay);
        oa.setDuration(duration);
        oa.start();
    }

    /**
     * Like charPipeToMatrix, but it always rises from one height below and ends in vector colours,
     * at 500 ms per step, so 1000 ms in total.
     */
    static void charPipeToVector(TextView tv) {
        tv.setBackgroundColor(charPipeBackgroundColor);
        ObjectAnimator oa_translate = ObjectAnimator.ofFloat(tv, "translationY", tvHeight, 0f);
        ObjectAnimator varyBackgroundColor = ObjectAnimator.ofObject(tv, "backgroundColor", new ArgbEvaluator(),
                charPipeBackgroundColor, vectorBackgroundColor);
        ObjectAnimator varyForegroundColor = ObjectAnimator.ofObject(tv, "textColor", new ArgbEvaluator(), charPipeTextColor, vectorTextColor);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(varyBackgroundColor).with(varyForegroundColor).after(oa_translate);
        animatorSet.setDuration(DOUBLE_EPOCH);
        animatorSet.start();
    }

    /**
     * Rises from one height below, then fades from vector to matrix colours, or to blank for an
     * empty cell, at 250 ms per step.
     */
    static void vectorToMatrix(TextView tv) {
        ObjectAnimator oa_translate = ObjectAnimator.ofFloat(tv, "translationY", tvHeight, 0f);
        ObjectAnimator varyBackgroundColor = ObjectAnimator.ofObject(tv, "backgroundColor", new ArgbEvaluator(),
                vectorBackgroundColor, (TvUtil.isEmpty(tv)? blankBackgroundColor : matrixBackgroundColor));
        ObjectAnimator varyForegroundColor = ObjectAnimator.ofObject(tv, "textColor", new ArgbEvaluator(), vectorTextColor, matrixTextColor);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(varyBackgroundColor).with(varyForegroundColor).after(oa_translate);
        animatorSet.setDuration(EPOCH);
        animatorSet.start();
    }

    /**
     * Picks static colours for a cell: an empty cell that is the current active one (flag set and
     * ids match) keeps the vector background, any other empty cell goes blank, and a filled cell
     * gets the matrix background and text colours.
     */
    static void changeColorsToMatrix(TextView tv) {
        if (TvUtil.isEmpty(tv)) {
            if (HandlerClickMatrix.tvMatrixActiveFlag && tv.getId() == HandlerClickMatrix.tvMatrixActiveId)
                changeColorToBlankVector(tv);
            else
                changeColorToBlankMatrix(tv);
        } else {
            changeColorsToFilledMatrix(tv);
        }
    }

    static void changeColorsToFilledMatrix(TextView tv) {
        tv.setBackgroundColor(matrixBackgroundColor);
        tv.setTextColor(matrixTextColor);
    }

    /**
     * Only the background changes; the text colour is left as it was, which does not show on an
     * empty cell.
     */
    static void changeColorToBlankMatrix(TextView tv) {
        tv.setBackgroundColor(blankBackgroundColor);
    }

    static void changeColorsToFilledVector(TextView tv) {
        tv.setBackgroundColor(vectorBackgroundColor);
        tv.setTextColor(vectorTextColor);
    }

    static void changeColorToBlankVector(TextView tv) {
        tv.setBackgroundColor(vectorBackgroundColor);
    }

    /**
     * Flashes the score red with a fading alpha and a one-cell hop, then speaks or vibrates the
     * localized "bravo" according to the audio and vibrate flags.
     */
    static void blinkScoreTv() {
        MainActivity.tvScore.setTextColor(Color.RED);
        final ObjectAnimator oa_blink = ObjectAnimator.ofFloat(MainActivity.tvScore, "alpha", 0.2f, 2f);
        // With 4 reversed repeats the blink runs 5 times at 500 ms, 2500 ms in all, while the hop
        // runs twice, 1000 ms in all; the red is replaced only when the blink ends.
        oa_blink.setRepeatCount(4);
        oa_blink.setRepeatMode(ObjectAnimator.REVERSE);
        final ObjectAnimator oa_jump = ObjectAnimator.ofFloat(MainActivity.tvScore, "translationY", tvHeight);
        oa_jump.setRepeatCount(1);
        oa_jump.setRepeatMode(ObjectAnimator.REVERSE);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(oa_blink).with(oa_jump);
        animatorSet.setDuration(DOUBLE_EPOCH);
        animatorSet.start();
        Util.speakOrVibrate(Util.getLocalizedString("bravo"),MainActivity.audioIsOnFlag,MainActivity.vibrateIsOnFlag);
        oa_blink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                MainActivity.tvScore.setTextColor(scoreTextColor);
            }
        });
    }
}
