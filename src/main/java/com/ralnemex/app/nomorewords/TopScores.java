/*
 * Keeps three top-ten score lists, one per game mode, in shared preferences per locale and shows
 * them in dialogs. Each entry is one string, a 19-digit zero-padded score followed by the words
 * that earned it, so sorting the strings sorts the scores.
 * readTopScoresPlusWordsListFromPreferences fills a [mode][rank] array, popupTopScoresLists shows
 * it under a header row, and tapping a nonzero score opens popupTopScoreWords with that entry's
 * words. addToTopScoresPlusWordsList inserts a new entry, re-sorts high to low and writes the list
 * back.
 */
package com.ralnemex.app.nomorewords;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Arrays;

import static com.ralnemex.app.nomorewords.MainActivity.context;
import static com.ralnemex.app.nomorewords.Util.dpToPx;
import static com.ralnemex.app.nomorewords.Util.getLocalizedString;

public class TopScores {

	static void popupTopScoresLists(String[][] topScoresPlusWordsList) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		String str = Util.getLocalizedString("your_top_scores").toUpperCase() + " (" + InitializerLocale.locale.getDisplayLanguage(InitializerLocale.locale) + ")";
		builder.setTitle(str);
		ScrollView sv = new ScrollView(context);
		TableLayout table = new TableLayout(context);
		sv.addView(table);
		// Row 0 is the header; rows 1 to 10 show ranks 0 to 9, hence the row - 1 index below.
		TableRow[] scoresRow = new TableRow[TOP_SCORES_LENGTH + 1];
		// Indexed [mode][row] to match the layout of topScoresPlusWordsList.
		TextView[][] scoreCell = new TextView[TOP_SCORE_TYPES][TOP_SCORES_LENGTH + 1];
		for (int row = 0; row < TOP_SCORES_LENGTH + 1; row++) {
			scoresRow[row] = new TableRow(context);
			scoresRow[row].setGravity(Gravity.CENTER);
			table.addView(scoresRow[row]);
			for (int col = 0; col < TOP_SCORE_TYPES; col++) {
				scoreCell[col][row] = new TextView(context);
				scoreCell[col][row].setGravity(Gravity.CENTER);
				scoreCell[col][row].setPadding(
						dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
				scoreCell[col][row].setBackgroundColor(Color.TRANSPARENT);
				scoresRow[row].addView(scoreCell[col][row]);
				if (row > 0) {
					scoreCell[col][row].setText(
							NumberFormat.getNumberInstance(InitializerLocale.locale).format(clipScoreOffTopScorePlusWords(topScoresPlusWordsList[col][row - 1])));
					// The tag carries the entry's words so the click handler can show them without
					// looking the entry up again.
					scoreCell[col][row].setTag(clipWordsOffTopScorePlusWords(topScoresPlusWordsList[col][row - 1]));
					scoreCell[col][row].setOnClickListener(new View.OnClickListener() {
						public void onClick(View tv) {
							String strScore = ((TextView) tv).getText().toString();
							strScore = strScore.replaceAll("(?U)\\D", ""); // Remove all non-numeric characters, keeping the locale's own digits
							// A zero score marks a slot never filled, so tapping it opens nothing.
							if (Long.valueOf(strScore) != 0) {
								popupTopScoreWords(tv);
							}
						}
					});
				}
			}
			// Each mode's column, header included, gets a darker shade of a background color from
			// Anim.
			scoreCell[LIST_STD_PRACTICE][row].setTextColor(Util.darker(Anim.charPipeBackgroundColor));
			scoreCell[LIST_ADV_PRACTICE][row].setTextColor(Util.darker(Anim.matrixBackgroundColor));
			scoreCell[LIST_BATTLE_MODE][row].setTextColor(Util.darker(Anim.vectorBackgroundColor));
		}
		scoreCell[LIST_STD_PRACTICE][0].setText(Util.getLocalizedString("top_scores_std_practice").toUpperCase());
		scoreCell[LIST_ADV_PRACTICE][0].setText(Util.getLocalizedString("top_scores_adv_practice").toUpperCase());
		scoreCell[LIST_BATTLE_MODE][0].setText(Util.getLocalizedString("top_scores_battle_mode").toUpperCase());
		builder.setView(sv);
		builder.setNegativeButton(Util.getLocalizedString("dismiss_button_label"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	public static final int TOP_SCORE_TYPES = 3;
	public static final int LIST_STD_PRACTICE = 0;
	public static final int LIST_ADV_PRACTICE = 1;
	public static final int LIST_BATTLE_MODE = 2;

	static void popupTopScoreWords(View view) {
		String topScore = ((TextView) view).getText().toString();
		String words = view.getTag().toString();
		int color = ((TextView) view).getCurrentTextColor();
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		builder.setTitle(getLocalizedString("your_words_for") + topScore + ":");
		ScrollView sv = new ScrollView(context);
		TextView tvWords = new TextView(context);
		sv.addView(tvWords);
		tvWords.setText(words);
		tvWords.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
		tvWords.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		// Reuses the tapped cell's color with its alpha dropped, since Color.rgb builds a fully
		// opaque color.
		tvWords.setTextColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
		tvWords.setGravity(Gravity.START);
		tvWords.setPadding(dpToPx(30), dpToPx(30), dpToPx(30), dpToPx(30));
		builder.setView(sv);
		builder.setNegativeButton(Util.getLocalizedString("dismiss_button_label"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * The array needs TOP_SCORES_LENGTH + 1 slots: the extra last slot takes the new entry, after
	 * sorting it holds the lowest, and it is never written back, so that entry drops off the list.
	 */
	static void addToTopScoresPlusWordsList(int topScoresList, String[] topScoresPlusWordsList, String increasedScorePlusWords) {
		// Insert new score at end of array
		topScoresPlusWordsList[TOP_SCORES_LENGTH] = increasedScorePlusWords;
		// Sort entire low-to-high
		Arrays.sort(topScoresPlusWordsList);
		// Reverse the array so it runs high-to-low
		for (int i = 0; i*2 < TOP_SCORES_LENGTH; i++) {
			// i runs 0 to 4, swapping i with 10 - i across the 11 slots, e.g. 0 with 10 and 4 with
			// 6; slot 5 stays put as the middle.
			String temp = topScoresPlusWordsList[i];
			topScoresPlusWordsList[i] = topScoresPlusWordsList[TOP_SCORES_LENGTH-i];
			topScoresPlusWordsList[TOP_SCORES_LENGTH-i] = temp;
		}
		writeTopScoresPlusWordsListToPreferences(topScoresList, topScoresPlusWordsList);
	}

	public static final int TOP_SCORES_LENGTH = 10;

	static void writeTopScoresPlusWordsListToPreferences(int topScoresList, String[] topScoresPlusWordsList) {
		// Keys use the first five characters of the locale's string, e.g. en_US, so each language
		// and region keeps its own scores; a shorter locale string makes substring throw.
		String nameAndRegionString = InitializerLocale.locale.toString().substring(0, 5);
		SharedPreferences settings = context.getSharedPreferences("Properties", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Only ranks 0 to 9 are saved; list and rank are appended as single digits, e.g. list 2
		// rank 7 ends in 27, so no two keys collide.
		for (int i = 0; i < TOP_SCORES_LENGTH; i++) {
			// Store each entry of the list in Preferences
			editor.putString("topScoresPlusWordsList" + nameAndRegionString + topScoresList + i, topScoresPlusWordsList[i]);
		}
		editor.apply();
	}

	static void readTopScoresPlusWordsListFromPreferences(String[][] topScoresPlusWordsList) {
		String nameAndRegionString = InitializerLocale.locale.toString().substring(0, 5);
		SharedPreferences settings = context.getSharedPreferences("Properties", Context.MODE_PRIVATE);
		// Read topScoresPlusWordsLists from Preferences and store them in topScoresPlusWordsList
		for (int i = 0; i < TOP_SCORES_LENGTH; i++) {
			for (int j = 0; j < TOP_SCORE_TYPES; j++) {
				// A missing key reads as a score of 19 zeros with no words, which the table shows
				// as 0 and the click handler ignores.
				topScoresPlusWordsList[j][i] = settings.getString("topScoresPlusWordsList" + nameAndRegionString + j + i, "0000000000000000000");
			}
		}
	}

	/**
	 * Parses the fixed-width score prefix; 19 digits fit in a long, whose maximum also has 19
	 * digits. A string shorter than 19 characters makes substring throw.
	 */
	static Long clipScoreOffTopScorePlusWords(String topScorePlusWords) {
		return Long.valueOf(topScorePlusWords.substring(0,19));
	}

	static String clipWordsOffTopScorePlusWords(String topScorePlusWords) {
		return topScorePlusWords.substring(19);
	}

	/**
	 * Rank 0 is the highest because the list is kept sorted high to low.
	 */
	static Long getTopScore(String[] topScoresPlusWordsList) {
		return clipScoreOffTopScorePlusWords(topScoresPlusWordsList[0]);
	}

}
