package com.ralnemex.app.nomorewords;

import android.view.View;
import android.widget.TextView;

//Matrix to Vector adjacency swap.

class HandlerClickMatrix implements View.OnClickListener
{
/*
Clicking an empty matrix cell selects it. If a vector item is already selected, the vector
letter moves into the clicked matrix cell, the vector is refilled from the character pipe and
words formed in the matrix are removed and scored.
*/

	static int tvMatrixActiveId = 0;   //id of the selected matrix cell; 0 when none is selected.
	static boolean tvMatrixActiveFlag = false;  //to indicate if there exists an active/selected item to swap with

	MainActivity act;

	public HandlerClickMatrix(MainActivity act)
	{
		this.act= act;
	}

	
	@Override
	public void onClick(View v){
		//if touch is not disabled and the present item is empty
		if (TvUtil.isEmpty( (TextView) v) && !MainActivity.touchIsDisabledFlag) {

			TextView tvClickedOnMatrix = (TextView) v;  //TextView casted from v for code clarity.

			//Situation #1.  An active vector, tvVectorActiveId id, selected a moment ago, now will select a matrix item, v.
			//Effect: The active vector item (tvVectorActiveId) moves into the clicked matrix item.
			if(HandlerClickVector.tvVectorActiveFlag) {
				TextView tvVectorActive = (TextView) act.findViewById(HandlerClickVector.tvVectorActiveId);
				TvUtil.vectorToMatrix(tvVectorActive, tvClickedOnMatrix);
				TvUtil.charPipeToVectorAndTopUpCharPipe(tvVectorActive, act.mRandom, act.strCharPipe, act.tvCharPipe); //Refill the emptied vector item from the character pipe.
								
				tvMatrixActiveFlag = false;  //swap is complete
				HandlerClickVector.tvVectorActiveFlag = false;				
				act.removeWordsFromTvMatrixAndUpdateScore();   //All sub-matrix words will be rolled into the word pipe and scored.			
			}
			
			//Situation #2.  An active matrix item is selected, then I select another matrix item.
			//Effect: The 2nd matrix item becomes the active one and the originally-selected matrix item goes blank.
			else if(tvMatrixActiveFlag){
				if( tvClickedOnMatrix.getId() == tvMatrixActiveId) {  //If this matrix item is active and I hit it again I'm going to deselect it and change the color back to blank.
					Anim.changeColorToBlankMatrix(tvClickedOnMatrix);
					tvMatrixActiveFlag = false; 
					}
				else {
					Anim.changeColorToBlankMatrix((TextView) act.findViewById(tvMatrixActiveId));
					Anim.changeColorToBlankVector(tvClickedOnMatrix);
					tvMatrixActiveId = tvClickedOnMatrix.getId();
					}
			}
			
			//Situation #3.  No active items are selected, but I've selected a matrix item.
			//Effect: Change the color to the active color.
			else{
				Anim.changeColorToBlankVector(tvClickedOnMatrix);
				tvMatrixActiveId = tvClickedOnMatrix.getId();

				tvMatrixActiveFlag = true;
			}
		} //END Validity Test
	}//END Function OnClick(View v)
}
