/*
 * Finds words spelled by the letter tiles of the grid, clears them, and moves them into the word
 * pipe with animation and speech or vibration. The visible grid is first copied into strMatrix,
 * and every later search reads and blanks that copy, so once a word is cut its tiles cannot be
 * part of another word in the same call. Rows are searched first, then columns, then either both
 * diagonals or, in standard practice mode, three-letter runs in rows and then in columns. Each cut
 * records the word in toWordPipe and its cells in rowsAndColsOfMatrixTvsToBeRemoved, and the final
 * update step drains both lists.
 */
package com.ralnemex.app.nomorewords;

import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedList;

import static com.ralnemex.app.nomorewords.InitializerLocale.arrOfAll3LetterWords;
import static com.ralnemex.app.nomorewords.InitializerLocale.arrOfAll4LetterWords;
import static com.ralnemex.app.nomorewords.InitializerLocale.rtlFlag;
import static com.ralnemex.app.nomorewords.MainActivity.MATRIX_COLS;
import static com.ralnemex.app.nomorewords.MainActivity.MATRIX_ROWS;
import static com.ralnemex.app.nomorewords.MainActivity.audioIsOnFlag;
import static com.ralnemex.app.nomorewords.MainActivity.stdPracticeModeFlag;
import static com.ralnemex.app.nomorewords.MainActivity.vibrateIsOnFlag;
import static com.ralnemex.app.nomorewords.Util.isNotEmpty;

public class MoveWordsFromTvMatrixToTvWordPipe {

	/**
	 * Owning activity; its tvMatrix, tvWordPipe and strWordPipe are read and changed here.
	 */
	private MainActivity act;

	/**
	 * Working copy of the grid's letters, refreshed from the views at the start of each call; a
	 * cell set to the empty string marks a letter already taken by a found word.
	 */
	private String[][] strMatrix = new String[MATRIX_ROWS][MATRIX_COLS];
	/**
	 * Words found in this call; cuts push onto the head, so the first word found sits at the tail.
	 */
	private LinkedList<String> toWordPipe = new LinkedList<>();
	/**
	 * Row and column of each cut cell, pushed row then column onto the head, so polling from the
	 * tail returns them in the order cut, row before column.
	 */
	private LinkedList<Integer> rowsAndColsOfMatrixTvsToBeRemoved = new LinkedList<>();

	MoveWordsFromTvMatrixToTvWordPipe(MainActivity mainActivity) {
		act = mainActivity;
	}

	void moveWordsFromTvMatrixToTvWordPipe() {
		// The snapshot must come first: the candidate builders and cut methods below only read and
		// write strMatrix, never the views.
		copyTvMatrixToStrMatrix(act.tvMatrix, strMatrix);

		String[] fourLetterCandidateWordsFromStrMatrix = breakStrMatrixInto4LetterCandidateRowWords();

		// Row strings are built from column 0 rightward; in right-to-left locales they are
		// reversed so the word reads in the script's direction. Column candidates are not
		// reversed, since columns read top to bottom either way.
		if (rtlFlag) {
			for (int i = 0; i < MATRIX_ROWS; i++) {
				fourLetterCandidateWordsFromStrMatrix[i] = new StringBuilder(fourLetterCandidateWordsFromStrMatrix[i]).reverse().toString();
			}
		}
		// Remove 4-letter row words
		for (int i = 0; i < MATRIX_ROWS; i++) {
			String candidateWord = fourLetterCandidateWordsFromStrMatrix[i];
			if (isNotEmpty(candidateWord)) {
				if (arrOfAll4LetterWords.contains(candidateWord)) {
					cutRowFromStrMatrix(i, candidateWord);
				} else if (!stdPracticeModeFlag) {
					// Outside standard practice mode a word spelled backwards also counts; the
					// reversed form is what gets pushed, so the pipe shows the word reading
					// forwards.
					candidateWord = new StringBuilder(candidateWord).reverse().toString();
					if (arrOfAll4LetterWords.contains(candidateWord)) {
						cutRowFromStrMatrix(i, candidateWord);
					}
				}
			}
		}

		// Columns are built only after the row cuts, so a column crossing a row just removed has
		// an empty cell and yields no candidate.
		fourLetterCandidateWordsFromStrMatrix = breakStrMatrixInto4LetterCandidateColWords();
		// Remove 4-letter col words
		for (int i = 0; i < MATRIX_COLS; i++) {
			String candidateWord = fourLetterCandidateWordsFromStrMatrix[i];
			if (isNotEmpty(candidateWord)) {
				if (arrOfAll4LetterWords.contains(candidateWord)) {
					cutColFromStrMatrix(i, candidateWord);
				} else if (!stdPracticeModeFlag) {
					candidateWord = new StringBuilder(candidateWord).reverse().toString();
					if (arrOfAll4LetterWords.contains(candidateWord)) {
						cutColFromStrMatrix(i, candidateWord);
					}
				}
			}
		}

		if (!stdPracticeModeFlag) {
			// Slot 0 is the top-left to bottom-right diagonal, slot 1 the bottom-left to top-right
			// one. The two diagonals of a four-by-four grid share no cell, so both can be cut in
			// one call from candidates built beforehand.
			String[] fourLetterCandidateDiagonalWordsFromStrMatrix = breakStrMatrixInto4LetterCandidateDiagonalWords();
			// Remove 4-letter diagonal words
			for (int i = 0; i < 2; i++) {
				String candidateWord = fourLetterCandidateDiagonalWordsFromStrMatrix[i];
				if (isNotEmpty(candidateWord)) {
					if (arrOfAll4LetterWords.contains(candidateWord)) {
						cutDiagonalFromStrMatrix(i, candidateWord);
					} else {
						candidateWord = new StringBuilder(candidateWord).reverse().toString();
						if (arrOfAll4LetterWords.contains(candidateWord)) {
							cutDiagonalFromStrMatrix(i, candidateWord);
						}
					}
				}
			}

		} else { // stdPracticeModeFlag
			// One flag per row, sized for four rows.
			boolean firstWordRemovedFromCurrentRowFlag[] = {false, false, false, false};
			// Built after all four-letter cuts, so three-letter words come only from tiles still
			// left.
			String[][] threeLetterCandidateWordsFromStrMatrix = breakStrMatrixInto3LetterCandidateRowWords();
			if (InitializerLocale.rtlFlag) {
				for (int i = 0; i < MATRIX_ROWS; i++) {
					for (int j = 0; j < 2; j++) {
						threeLetterCandidateWordsFromStrMatrix[i][j] = new StringBuilder(threeLetterCandidateWordsFromStrMatrix[i][j]).reverse().toString();
					}
				}
			}
			// Start j=0 covers columns 0-2 and j=1 columns 1-3; they overlap, so a hit at j=0 sets
			// the flag and skips j=1. A hit only at j=1 needs no flag since j is then at its last
			// value. Example: row X,C,A,T where XCA is not listed and CAT is cuts columns 1-3 and
			// leaves X.
			for (int i = 0; i < MATRIX_ROWS; i++) {
				for (int j = 0; j < 2; j++) {
					if (!firstWordRemovedFromCurrentRowFlag[i]) { // remove no more than one 3-letter word per row per tap
						String candidateWord = threeLetterCandidateWordsFromStrMatrix[i][j];
						if (isNotEmpty(candidateWord) && arrOfAll3LetterWords.contains(candidateWord)) {
							if (j == 0) { // Remove no more than the first-possible 3-letter word per row per tap
								firstWordRemovedFromCurrentRowFlag[i] = true;
							}
							cut3LetterRowFromStrMatrix(i, j, candidateWord);
						}
					}
				}
			}

			boolean firstWordRemovedFromCurrentColFlag[] = {false, false, false, false};
			// Columns read top to bottom with no right-to-left reversal; the outer loop over start
			// i tries every column at rows 0-2 before any at rows 1-3, with the same
			// one-cut-per-column flag.
			threeLetterCandidateWordsFromStrMatrix = breakStrMatrixInto3LetterCandidateColWords();
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < MATRIX_COLS; j++) {
					if (!firstWordRemovedFromCurrentColFlag[j]) { // remove no more than one 3-letter word per col per tap
						String candidateWord = threeLetterCandidateWordsFromStrMatrix[i][j];
						if (isNotEmpty(candidateWord) && arrOfAll3LetterWords.contains(candidateWord)) {
							if (i == 0) { // Remove no more than the first-possible 3-letter word per col per tap
								firstWordRemovedFromCurrentColFlag[j] = true;
							}
							cut3LetterColFromStrMatrix(i, j, candidateWord);
						}
					}
				}
			}
		}

		// Words and coordinates pushed by every cut above are handed over together, and the update
		// step empties both lists.
		updateTvMatrixAndWordPipeAndScoreAndSpeak(toWordPipe, rowsAndColsOfMatrixTvsToBeRemoved);
	}

	/**
	 * Words are replayed in the order found. With n words, word k (first is 0) heads for pipe slot
	 * 4-n+k; for n=2 the first goes to slot 2 and the second to slot 3. With more than four words,
	 * the earliest head for slot 0, where they leave the pipe.
	 */
	void updateTvMatrixAndWordPipeAndScoreAndSpeak(LinkedList<String> toWordPipe, LinkedList<Integer> rowsAndColsOfMatrixTvsToBeRemoved) {
		// Grows by Anim.EPOCH per word, so each word's tiles start vanishing one epoch after the
		// previous word's.
		long startDelay = 0;

		int numOfWords = toWordPipe.size();
		// i counts down while words come off the tail, so the first word found is handled first,
		// with i = n-1.
		for (int i = numOfWords - 1; i >= 0; i--) {
			String word = toWordPipe.pollLast();
			for (int j = 0; j < word.length(); j++) {
				// One row-column pair is polled per character of the word, so the lists stay in
				// step only while each cut cell holds a single character; the pairs come back in
				// the row-then-column order the cut methods pushed them.
				int row = rowsAndColsOfMatrixTvsToBeRemoved.pollLast();
				int col = rowsAndColsOfMatrixTvsToBeRemoved.pollLast();
				// Math.max clamps to slot 0 when more than four words were found; for example i=5
				// gives 3-5=-2, clamped to 0.
				float tvWordPipeX = act.tvWordPipe[Math.max(0, 3 - i)].getX();
				Anim.disappearMatrixTv(act.tvMatrix[row][col], col, startDelay, tvWordPipeX);
				// Clearing the view text at once keeps the visible grid matching strMatrix for the
				// next snapshot.
				act.tvMatrix[row][col].setText("");
			}
			// Nudge word pipe TVs over in preparation for animating TVs into them
			for (TextView tv : act.tvWordPipe) {
				Anim.nudgeWordPipeTv(tv);
			}
			// The word is added to the pipe's string list before the pipe views are refreshed from
			// it, one word at a time in found order.
			act.strWordPipe.push(word);
			TvUtil.updateTvWordPipeFromStrWordPipe(act.strWordPipe, act.tvWordPipe);
			Util.speakOrVibrate(word, audioIsOnFlag, vibrateIsOnFlag);
			startDelay += Anim.EPOCH; // wait for the last visible tv to disappear before popping
		}
		Anim.matrixWordsToWordPipe(act.tvWordPipe, numOfWords);
	}

	/**
	 * One candidate per row, built only when all four cells hold letters; other rows keep the
	 * empty string.
	 */
	String[] breakStrMatrixInto4LetterCandidateRowWords() {
		String[] fourLetterCandidateWordsFromStrMatrix = new String[MATRIX_ROWS];
		Arrays.fill(fourLetterCandidateWordsFromStrMatrix, "");
		for (int i = 0; i < MATRIX_ROWS; i++) {
			if (isNotEmpty(strMatrix[i][0]) && isNotEmpty(strMatrix[i][1]) && isNotEmpty(strMatrix[i][2]) && isNotEmpty(strMatrix[i][3])) {
				fourLetterCandidateWordsFromStrMatrix[i] = strMatrix[i][0] + strMatrix[i][1] + strMatrix[i][2] + strMatrix[i][3];
			}
		}
		return fourLetterCandidateWordsFromStrMatrix;
	}

	String[] breakStrMatrixInto4LetterCandidateColWords() {
		String[] fourLetterCandidateWordsFromStrMatrix = new String[MATRIX_COLS];
		Arrays.fill(fourLetterCandidateWordsFromStrMatrix, "");
		for (int i = 0; i < MATRIX_COLS; i++) {
			if (isNotEmpty(strMatrix[0][i]) && isNotEmpty(strMatrix[1][i]) && isNotEmpty(strMatrix[2][i]) && isNotEmpty(strMatrix[3][i])) {
				fourLetterCandidateWordsFromStrMatrix[i] = strMatrix[0][i] + strMatrix[1][i] + strMatrix[2][i] + strMatrix[3][i];
			}
		}
		return fourLetterCandidateWordsFromStrMatrix;
	}

	/**
	 * Slot 0 reads the main diagonal from the top-left down; slot 1 reads the other diagonal from
	 * the bottom-left up, so its word runs bottom to top.
	 */
	String[] breakStrMatrixInto4LetterCandidateDiagonalWords() {
		String[] fourLetterCandidateDiagonalWordsFromStrMatrix = new String[2];
		Arrays.fill(fourLetterCandidateDiagonalWordsFromStrMatrix, "");

		if (isNotEmpty(strMatrix[0][0]) && isNotEmpty(strMatrix[1][1]) && isNotEmpty(strMatrix[2][2]) && isNotEmpty(strMatrix[3][3])) {
			fourLetterCandidateDiagonalWordsFromStrMatrix[0] = strMatrix[0][0] + strMatrix[1][1] + strMatrix[2][2] + strMatrix[3][3];
		}

		if (isNotEmpty(strMatrix[3][0]) && isNotEmpty(strMatrix[2][1]) && isNotEmpty(strMatrix[1][2]) && isNotEmpty(strMatrix[0][3])) {
			fourLetterCandidateDiagonalWordsFromStrMatrix[1] = strMatrix[3][0] + strMatrix[2][1] + strMatrix[1][2] + strMatrix[0][3];
		}

		return fourLetterCandidateDiagonalWordsFromStrMatrix;
	}

	/**
	 * Returned as [row][start], with start 0 for columns 0-2 and 1 for columns 1-3; both need the
	 * middle columns 1 and 2 filled, so an empty middle cell yields no candidate for that row.
	 */
	String[][] breakStrMatrixInto3LetterCandidateRowWords() {
		String[][] threeLetterCandidateWordsFromStrMatrix = new String[MATRIX_ROWS][2];
		for (String[] rowStringArray : threeLetterCandidateWordsFromStrMatrix) {
			Arrays.fill(rowStringArray, "");
		}
		for (int i = 0; i < MATRIX_ROWS; i++) {
			if (isNotEmpty(strMatrix[i][1]) && isNotEmpty(strMatrix[i][2])) {
				if (isNotEmpty(strMatrix[i][0])) {
					threeLetterCandidateWordsFromStrMatrix[i][0] = strMatrix[i][0] + strMatrix[i][1] + strMatrix[i][2];
				}
				if (isNotEmpty(strMatrix[i][3])) {
					threeLetterCandidateWordsFromStrMatrix[i][1] = strMatrix[i][1] + strMatrix[i][2] + strMatrix[i][3];
				}
			}
		}
		return threeLetterCandidateWordsFromStrMatrix;
	}

	/**
	 * Laid out as [start][col], the transpose of the row version, matching how the caller indexes
	 * it with i over starts and j over columns.
	 */
	String[][] breakStrMatrixInto3LetterCandidateColWords() {
		String[][] threeLetterCandidateWordsFromStrMatrix = new String[2][MATRIX_COLS];
		for (String[] colStringArray : threeLetterCandidateWordsFromStrMatrix) {
			Arrays.fill(colStringArray, "");
		}
		for (int j = 0; j < MATRIX_COLS; j++) {
			if (isNotEmpty(strMatrix[1][j]) && isNotEmpty(strMatrix[2][j])) {
				if (isNotEmpty(strMatrix[0][j])) {
					threeLetterCandidateWordsFromStrMatrix[0][j] = strMatrix[0][j] + strMatrix[1][j] + strMatrix[2][j];
				}
				if (isNotEmpty(strMatrix[3][j])) {
					threeLetterCandidateWordsFromStrMatrix[1][j] = strMatrix[1][j] + strMatrix[2][j] + strMatrix[3][j];
				}
			}
		}
		return threeLetterCandidateWordsFromStrMatrix;
	}

	void cutRowFromStrMatrix(int rowWhereWordWasFound, String word) {
		cutWordFromStrMatrix(rowWhereWordWasFound, 0,
				rowWhereWordWasFound, 3, word);
	}

	void cutColFromStrMatrix(int colWhereWordWasFound, String word) {
		cutWordFromStrMatrix(0, colWhereWordWasFound,
				3, colWhereWordWasFound, word);
	}

	/**
	 * Pushes coordinates in the same row-then-column order as cutWordFromStrMatrix; slot 1 walks
	 * cells (3,0), (2,1), (1,2), (0,3).
	 */
	void cutDiagonalFromStrMatrix(int index, String word) {
		toWordPipe.push(word);
		// Remove word from strMatrix and push its row and col indices to list of tvs to be removed
		for (int i = 0; i < MATRIX_ROWS; i++) {
			if (index == 0) {
				strMatrix[i][i] = "";
				rowsAndColsOfMatrixTvsToBeRemoved.push(i);
				rowsAndColsOfMatrixTvsToBeRemoved.push(i);
			} else if (index == 1) {
				strMatrix[3 - i][i] = "";
				rowsAndColsOfMatrixTvsToBeRemoved.push(3 - i);
				rowsAndColsOfMatrixTvsToBeRemoved.push(i);
			}
		}
	}

	void cut3LetterRowFromStrMatrix(int rowWhereWordWasFound, int startCol, String word) {
		cutWordFromStrMatrix(rowWhereWordWasFound, startCol,
				rowWhereWordWasFound, startCol + 2, word);
	}

	void cut3LetterColFromStrMatrix(int startRow, int colWhereWordWasFound, String word) {
		cutWordFromStrMatrix(startRow, colWhereWordWasFound,
				startRow + 2, colWhereWordWasFound, word);
	}

	/**
	 * Walks the inclusive rectangle from start to end; callers pass a single row or column, so
	 * this clears a straight line, e.g. (2,1) to (2,3) clears three cells of row 2.
	 */
	void cutWordFromStrMatrix(int startRow, int startCol, int endRow, int endCol, String word) {
		toWordPipe.push(word);
		// Remove word from strMatrix and push its row and col indices to list of tvs to be removed
		for (int i = startRow; i <= endRow; i++) {
			for (int j = startCol; j <= endCol; j++) {
				strMatrix[i][j] = "";
				rowsAndColsOfMatrixTvsToBeRemoved.push(i);
				rowsAndColsOfMatrixTvsToBeRemoved.push(j);
			}
		}
	}

	/**
	 * Reads each cell's current text, so cells cleared by an earlier call read as empty strings.
	 */
	void copyTvMatrixToStrMatrix(TextView tvMatrix[][], String[][] strMatrix) {
		for (int i = 0; i < MATRIX_ROWS; i++) {
			for (int j = 0; j < MATRIX_COLS; j++) {
				strMatrix[i][j] = tvMatrix[i][j].getText().toString();
			}
		}
	}

}
