/*
 * Sets up the app when it starts, storing its results mostly in static fields of MainActivity,
 * InitializerLocale and Anim. initializeApp first sets MainActivity.context and loads the locale
 * maps. Then restoreSessionStateFromSharedPrefs reloads the saved flags, word pipe, char pipe,
 * matrix and vector from the "Properties" preferences. Last, it checks the restored locale label
 * against both maps and caches colors. calculateDimensionConstants is a separate step that reads
 * view positions and sizes, so it must run after layout. HandlerFlingMatrix divides swipe
 * distances by the Anim.tvWidth and Anim.tvHeight values it stores.
 */
package com.ralnemex.app.nomorewords;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

public class InitializerApp
{
	MainActivity act;
	InitializerLocale mInitializerLocale;

	public InitializerApp(MainActivity act)
	{
		this.act = act;
		// Created here so initializeApp can load the locale maps before the saved locale label is
		// checked against them.
		mInitializerLocale = new InitializerLocale(this.act); 
	}
	/**
	 * Set to true only in initializeApp when the device runs API 21 or later; nothing in this
	 * class sets it back to false.
	 */
	public static boolean apiLevel_21_OrBetterFlag = false;
	
	void initializeApp() {
		// Must come before restoreSessionStateFromSharedPrefs, which reads preferences through
		// MainActivity.context.
		MainActivity.context = act;
		Anim.rootView = (ViewGroup) act.findViewById(R.id.mainContent);
		mInitializerLocale.loadLocalesAndSearchUrls();
		restoreSessionStateFromSharedPrefs();

		//Replaces an unknown saved locale with English
		if (!mInitializerLocale.localeUrlMapPrimary.containsKey(InitializerLocale.localeLabel.substring(0,5))
				&& !mInitializerLocale.localeUrlMapExperimental.containsKey(InitializerLocale.localeLabel.substring(0,5))) {  //if the saved locale label is found in neither Map, replace it with English.
			// Only the first five characters are looked up (for example "en_US"), and both the
			// primary and the experimental map are tried before falling back.
			InitializerLocale.localeLabel = "en_US";   }

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) apiLevel_21_OrBetterFlag = true;

		// The hardware volume keys then change the music stream while this activity is in front.
		act.setVolumeControlStream(AudioManager.STREAM_MUSIC); 

		//Caches the most used colors in static fields of Anim.
		Anim.transparentColor = ContextCompat.getColor(act,R.color.transparentColor);
		Anim.scoreTextColor = ContextCompat.getColor(act,R.color.scoreTextColor);
		Anim.charPipeBackgroundColor = ContextCompat.getColor(act,R.color.charPipeBackgroundColor);
		Anim.charPipeTextColor = ContextCompat.getColor(act,R.color.charPipeTextColor);
		Anim.matrixBackgroundColor = ContextCompat.getColor(act,R.color.matrixBackgroundColor);
		Anim.blankBackgroundColor = ContextCompat.getColor(act,R.color.blankBackgroundColor);
		Anim.matrixTextColor = ContextCompat.getColor(act,R.color.matrixTextColor);
		Anim.vectorBackgroundColor = ContextCompat.getColor(act,R.color.vectorBackgroundColor);
		Anim.vectorTextColor = ContextCompat.getColor(act,R.color.vectorTextColor);
	}

	void restoreSessionStateFromSharedPrefs() {

		// Every getter gives a default, so a first run with nothing saved still yields a full game
		// state.
		SharedPreferences settings = MainActivity.context.getSharedPreferences("Properties",  MainActivity.MODE_PRIVATE );

		MainActivity.firstRunFlag = settings.getBoolean("firstRunFlag", true);
		MainActivity.expLangsWereDisabledFlag = settings.getBoolean("expLangsWereDisabledFlag", false);
		MainActivity.stdPracticeModeFlag = settings.getBoolean("stdPracticeModeFlag", true);
		MainActivity.battleModeFlag = settings.getBoolean("battleModeFlag", false);
		MainActivity.touchIsDisabledFlag = settings.getBoolean("touchIsDisabledFlag", false);
		MainActivity.includeExpLangsFlag = settings.getBoolean("includeExpLangsFlag", false);

		MainActivity.vibrateIsOnFlag = settings.getBoolean("vibrateIsOnFlag", true);
		MainActivity.audioIsOnFlag = settings.getBoolean("audioIsOnFlag", true);

		InitializerLocale.localeLabel = settings.getString("localeLabel",  "en_US"); //Defaults to English USA.

		// The word pipe is saved as a count plus keys "strWordPipe0" up to "strWordPipe" plus
		// count minus one; a count of 0 leaves it empty.
		int strWordPipeSize = settings.getInt("strWordPipeSize",	0);
		act. strWordPipe.clear();

		for (int iWordPipe = 0; iWordPipe < strWordPipeSize; iWordPipe++) {
			act. strWordPipe.push(settings.getString("strWordPipe" + iWordPipe, "") );  //Rebuild the word pipe from the saved words.
			act. strCharPipe.remove("");
		}

		//refresh the view layer
		TvUtil.updateTvWordPipeFromStrWordPipe( act. strWordPipe,  act. tvWordPipe );


		act. strCharPipe.clear();
		// The char pipe is always rebuilt to CHAR_PIPE_COLS entries, and each missing key becomes
		// a random letter.
		for (int iCharPipe = 0; iCharPipe < MainActivity.CHAR_PIPE_COLS; iCharPipe++) {
			act. strCharPipe.push(settings.getString("strCharPipe" + iCharPipe,	Util.randomUpperCaseLetter()) );  //Rebuild the char pipe from saved letters, random letters by default.
		}
		
		//refresh the view layer.
		TvUtil.updateTvCharPipeFromStrCharPipe( act. strCharPipe,  act. tvCharPipe);


		for (int row = 0; row < MainActivity.MATRIX_ROWS; row++) {
			for (int col = 0; col < MainActivity.MATRIX_COLS; col++) {
				// Keys look like "tvMatrix12". A missing cell is blank where (row + col) % 3 == 0,
				// for example (0,0), (1,2) and (3,3), and holds a random letter elsewhere.
				act. tvMatrix[row][col].setText(settings.getString("tvMatrix" + row + col, (  ( (row + col) % 3 != 0) ? Util.randomUpperCaseLetter() :  "" ) ) );
				Anim.changeColorsToMatrix(act. tvMatrix[row][col]);
			}
		}

		for (int i = 0; i < MainActivity.VECTOR_COLS; i++) {
			// Missing vector cells get random letters; their colors are not set here.
			act. tvVector[i].setText(settings.getString("tvVector" + i, Util.randomUpperCaseLetter()));
		}
	} 

	//Measures the laid-out views used for animations and for converting swipe distances into cells.
	void calculateDimensionConstants() {
		// getY and getHeight give 0 until layout has run, so calling this earlier leaves zeros in
		// Anim.
		ViewGroup rowWordPipe = (ViewGroup) act.findViewById(R.id.rowWordPipe);
		ViewGroup rowCharPipe = (ViewGroup) act.findViewById(R.id.rowCharPipe);
		Anim.baselineRowWordPipe = rowWordPipe.getY();
		Anim.baselineRowCharPipe = rowCharPipe.getY();
		Anim.tvHeight = act.tvVector[0].getHeight();
		Anim.tvWidth = act.tvVector[0].getWidth();
		Anim.tvWordPipeHeight = act.tvWordPipe[0].getHeight();  //AFTER layout inflation, do this measurement
	}
} //END Class  InitializerApp
