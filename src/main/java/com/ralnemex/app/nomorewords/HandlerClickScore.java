/*
 * Opens the top scores popup with the activity's saved scores and words, after a beep or vibration
 * depending on the settings.
 */
package com.ralnemex.app.nomorewords;

import android.view.View;

public class HandlerClickScore implements View.OnClickListener
{
	MainActivity act;

	public HandlerClickScore(MainActivity act)
	{
		this.act = act;
	}
	@Override
	public void onClick(View v) {
		Util.beepOrVibrate(MainActivity.audioIsOnFlag, MainActivity.vibrateIsOnFlag);
		TopScores.popupTopScoresLists(act.topScoresPlusWordsList);
	}
}
