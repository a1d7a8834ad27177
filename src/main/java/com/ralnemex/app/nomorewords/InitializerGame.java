package com.ralnemex.app.nomorewords;

import android.widget.TextView;

import java.util.Random;

//This class is for code pertaining to starting a new game or old game.
public class InitializerGame
{
	Random mRandom;
	
	MainActivity act;

	InitializerGame(Random mRandom, MainActivity act) {
		this.mRandom = mRandom;
		this.act = act;
	}

	//Initialize using widget texts persisted from last time the app was opened.
	void initializeForOldGame() {

		if(MainActivity.menuItem_std_practice_mode != null)	setActionBarIcons();

		Util.updateTvScore( MainActivity.tvScore,  Util.calculateScore(act. strWordPipe) ) ;
		TvUtil.updateTvWordPipeFromStrWordPipe( act. strWordPipe,  act. tvWordPipe) ;

		Util.topUpCharPipe(mRandom, act.strCharPipe);
		TvUtil.updateTvCharPipeFromStrCharPipe( act. strCharPipe,  act. tvCharPipe);
		initializeActiveTvFlagsAndIds();

		//Sets the matrix color scheme
		for (int row = 0; row<MainActivity.MATRIX_ROWS; row++) {
			for (int col = 0; col<MainActivity.MATRIX_COLS; col++) {
				Anim.changeColorsToMatrix(act. tvMatrix[row][col]);
			}
		}

		for (TextView textView : act.tvVector) {
			Anim.changeColorsToFilledVector(textView);
		}

		if(TvUtil.isTvMatrixEmpty(act. tvMatrix) || TvUtil.isTvMatrixFull(act. tvMatrix)) {  //if matrix is all empty or all full this is looked at as an end of game.
			String endMatrixMessage = MainActivity.context.getString(R.string.top_end_game_message);
			for (int i = 0; i<MainActivity.CHAR_PIPE_COLS; i++) {
				act. tvCharPipe[i].setText(endMatrixMessage.substring(i, i+1));
			}
		}

	}

	//Resets score, word pipe, char pipe, matrix and vector for a fresh game.
	void initializeForNewGame() {
		if(MainActivity.menuItem_std_practice_mode != null) setActionBarIcons();
		Util.updateTvScore(MainActivity.tvScore, 0L);

		//Clears the strWordPipe then updates the tvWordPipe from it
		act. strWordPipe.clear();
		TvUtil.updateTvWordPipeFromStrWordPipe( act. strWordPipe,  act. tvWordPipe);

		initializeStrCharPipe();
		TvUtil.updateTvCharPipeFromStrCharPipe( act. strCharPipe,  act. tvCharPipe);

		initializeTvMatrix();
		initializeTvVector();
		MainActivity.touchIsDisabledFlag = false;
	} //END initializeForNewGame()


	void initializeTvMatrix() {

		final boolean isDiagonalOrientation = mRandom.nextBoolean();
		initializeActiveTvFlagsAndIds();

		//Blank cells follow one of two mirrored diagonal patterns, chosen at random.
		for (int row = 0; row < MainActivity.MATRIX_ROWS; row++) {
			for (int col = 0; col < MainActivity.MATRIX_COLS; col++) {
				if (isDiagonalOrientation) {
					act.tvMatrix[row][col].setText( (row + col) % 3 != 0 ?  Util.randomUpperCaseLetter(mRandom) :  "" );  //Leave a few blank squares
				} else {
					act.tvMatrix[row][col].setText( (row - col) % 3 != 0 ?  Util.randomUpperCaseLetter(mRandom) :  "" );
				}

				//These two cells are always left blank.
				act.tvMatrix[2][0].setText("");
				act.tvMatrix[1][3].setText("");

				Anim.changeColorsToMatrix(act.tvMatrix[row][col]);
			}
		}
	}

	void initializeTvVector() {
		for (TextView view : act.tvVector) {
			view.setText(Util.randomUpperCaseLetter(mRandom));
		}
	}


	void initializeStrCharPipe() {
		//clears char pipe
		act. strCharPipe.clear();
		Util.topUpCharPipe(mRandom, act.strCharPipe);
	} //END initializeStrCharPipe()

	/*
	* Sets the action bar icons and titles to match the current state.
	*/
	void setActionBarIcons() {


		//Set icon that matches practice mode
		MainActivity.menuItem_std_practice_mode.setIcon(Util.getStdPracticeIconThatMatchesPracticeModeFlag(MainActivity.stdPracticeModeFlag));
		MainActivity.menuItem_adv_practice_mode.setIcon(Util.getAdvPracticeIconThatMatchesPracticeModeFlag(MainActivity.stdPracticeModeFlag));

		//Set icon that matches audio state
		MainActivity.menuItem_audio_mute_unmute.setIcon(Util.getIconThatMatchesAudioFlag(MainActivity.audioIsOnFlag));

		//sets all menuItem titles using the localized strings for the current locale.
		MainActivity.menuItem_top_scores.setTitle(Util.getLocalizedString("top_scores"));
		MainActivity.menuItem_std_practice_mode.setTitle(Util.getLocalizedString("standard_practice_mode"));
		MainActivity.menuItem_adv_practice_mode.setTitle(Util.getLocalizedString("advanced_practice_mode"));
		MainActivity.menuItem_battle_mode.setTitle(Util.getLocalizedString("battle_mode_2"));
		MainActivity.menuItem_audio_mute_unmute.setTitle(Util.getLocalizedString("mute_un_mute"));
	} //END Function setActionBarIcons()

	/*
	 * Clears any active matrix or vector selection.
	 */
	void initializeActiveTvFlagsAndIds() {
		HandlerClickMatrix.tvMatrixActiveFlag = false;  //false tells us that there is no active selection yet
		HandlerClickMatrix.tvMatrixActiveId = 0;

		HandlerClickVector.tvVectorActiveFlag = false;	  //Identifies if a vector is already active
		HandlerClickVector.tvVectorActiveId = 0;
	} //END Function initializeActiveTvFlagsAndIds()

}
