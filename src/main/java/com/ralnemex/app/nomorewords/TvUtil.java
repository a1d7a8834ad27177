/*
 * Moves single letters between the game's on-screen views: matrix cell to matrix cell, vector row
 * into the matrix, and the head of a letter queue into the matrix or vector. After each take from
 * the queue it refills the queue and redraws the queue's row of views. Each move sets the text
 * first and then starts the animation helper on the view. It also redraws the word row from a word
 * list and answers grid questions: whether the grid is all blank or all filled, and where a given
 * view sits.
 */
package com.ralnemex.app.nomorewords;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.Random;

public class TvUtil {

    /**
     * Copies the text without clearing the source. The target's background follows the copied
     * text, so copying a blank cell gives the blank color. Both views are then nudged the same
     * way.
     */
    static void matrixToMatrix(TextView tvSource, TextView tvTarget, int direction) {
        tvTarget.setText(tvSource.getText());
        tvTarget.setBackgroundColor(isEmpty(tvTarget) ? Anim.blankBackgroundColor : Anim.matrixBackgroundColor);

        Anim.nudgeTv(tvSource, direction);
        Anim.nudgeTv(tvTarget, direction);
    }

    static void vectorToMatrix(TextView tvSource, TextView tvTarget) {
        tvTarget.setText(tvSource.getText());
        Anim.vectorToMatrix(tvTarget);
    }

    static void charPipeToMatrixAndTopUpCharPipe(TextView tv, int direction, Random mRandom, LinkedList<String> strCharPipe, TextView[] tvCharPipe) {
        // The queue is topped up before the pop, so pop never throws on an empty list. It is
        // topped up again afterwards, so the queue is back at full length before its views are
        // redrawn.
        if (strCharPipe.peek() == null) {
            Util.topUpCharPipe(mRandom, strCharPipe);
        }

        tv.setText(strCharPipe.pop());

        Anim.charPipeToMatrix(tv, direction);

        Util.topUpCharPipe(mRandom, strCharPipe);
        updateTvCharPipeFromStrCharPipe(strCharPipe, tvCharPipe);
    }

    static void charPipeToVectorAndTopUpCharPipe(TextView tv, Random mRandom, LinkedList<String> strCharPipe, TextView[] tvCharPipe) {
        // Same steps as the matrix version, but with the vector animation and no direction.
        if (strCharPipe.peek() == null) {
            Util.topUpCharPipe(mRandom, strCharPipe);
        }

        tv.setText(strCharPipe.pop());

        Anim.charPipeToVector(tv);

        Util.topUpCharPipe(mRandom, strCharPipe);
        updateTvCharPipeFromStrCharPipe(strCharPipe, tvCharPipe);
    }

    /**
     * Up to four words are shown, with the list head in slot 3 and later words moving left. Empty
     * slots are blanked, and words past the fourth are not shown. For example, the list CAT, DOGS
     * puts CAT in slot 3 and DOGS in slot 2, and clears slots 1 and 0.
     */
    static void updateTvWordPipeFromStrWordPipe(LinkedList<String> strWordPipe, TextView[] tvWordPipe) {

        String[] strWordPipeArr = strWordPipe.toArray(new String[strWordPipe.size()]);

        switch (strWordPipe.size()) {
            case 0:
                tvWordPipe[3].setText("");
                tvWordPipe[2].setText("");
                tvWordPipe[1].setText("");
                tvWordPipe[0].setText("");
                break;
            case 1:
                tvWordPipe[3].setText(strWordPipeArr[0]);
                tvWordPipe[2].setText("");
                tvWordPipe[1].setText("");
                tvWordPipe[0].setText("");
                break;
            case 2:
                tvWordPipe[3].setText(strWordPipeArr[0]);
                tvWordPipe[2].setText(strWordPipeArr[1]);
                tvWordPipe[1].setText("");
                tvWordPipe[0].setText("");
                break;
            case 3:
                tvWordPipe[3].setText(strWordPipeArr[0]);
                tvWordPipe[2].setText(strWordPipeArr[1]);
                tvWordPipe[1].setText(strWordPipeArr[2]);
                tvWordPipe[0].setText("");
                break;
            default:
                tvWordPipe[3].setText(strWordPipeArr[0]);
                tvWordPipe[2].setText(strWordPipeArr[1]);
                tvWordPipe[1].setText(strWordPipeArr[2]);
                tvWordPipe[0].setText(strWordPipeArr[3]);
                break;
        }
    }

    static void updateTvCharPipeFromStrCharPipe(LinkedList<String> strCharPipe, TextView[] tvCharPipe) {
        // array of at least 4 so that missing entries come out as null
        String[] strCharPipeArr = strCharPipe.toArray(new String[MainActivity.CHAR_PIPE_COLS]);

        for (int col = 0; col < MainActivity.CHAR_PIPE_COLS; col++) {
            // The list head lands in view 3, so the row is drawn in reverse. Each view's animation
            // waits EPOCH times (CHAR_PIPE_COLS - col), so with four columns the head waits 4
            // epochs and the last entry waits 1.
            tvCharPipe[3 - col].setText(strCharPipeArr[col] == null ? "" : strCharPipeArr[col]);

            Anim.charPipeTvLabelTransfer(tvCharPipe[3 - col], strCharPipeArr[col], Anim.EPOCH * (MainActivity.CHAR_PIPE_COLS - col));
        }
    }

    static boolean isEmpty(TextView tv) {
        return (tv.getText().equals(""));
    }

    static boolean isTvMatrixEmpty(TextView[][] tvMatrix) {
        int numOfBlanks = 0;

        for (int row = 0; row < MainActivity.MATRIX_ROWS; row++) {
            for (int col = 0; col < MainActivity.MATRIX_COLS; col++) {
                if (isEmpty(tvMatrix[row][col])) {
                    numOfBlanks++;
                }
            }
        }

        // Reports empty only when exactly 16 of the scanned cells are blank.
        return (numOfBlanks == 16);
    }

    static boolean isTvMatrixFull(TextView[][] tvMatrix) {
        int numOfBlanks = 0;

        for (int row = 0; row < MainActivity.MATRIX_ROWS; row++) {
            for (int col = 0; col < MainActivity.MATRIX_COLS; col++) {
                if (isEmpty(tvMatrix[row][col])) {
                    numOfBlanks++;
                }
            }
        }

        return (numOfBlanks == 0);
    }

    /**
     * Matches by view id and returns the row of the first match in row-major order. A view that is
     * not in the grid also yields 0, the same as a match in row 0.
     */
    static int findRowOfTvMatrix(TextView tv, TextView[][] tvMatrix) {
        for (int row = 0; row < MainActivity.MATRIX_ROWS; row++) {
            for (int col = 0; col < MainActivity.MATRIX_COLS; col++) {
                if (tv.getId() == tvMatrix[row][col].getId()) {
                    return (row);
                }
            }
        }
        return 0;
    }

    /**
     * Same search, returning the column; 0 also comes back when nothing matches.
     */
    static int findColumnOfTvMatrix(TextView tv, TextView[][] tvMatrix) {
        for (int row = 0; row < MainActivity.MATRIX_ROWS; row++) {
            for (int col = 0; col < MainActivity.MATRIX_COLS; col++) {
                if (tv.getId() == tvMatrix[row][col].getId()) {
                    return (col);
                }
            }
        }
        return 0;
    }
}
