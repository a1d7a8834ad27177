package com.ralnemex.app.nomorewords;

import android.view.View;
import android.widget.TextView;

//Vector to Matrix adjacency swap.

class HandlerClickVector implements View.OnClickListener
{
// See documentation of HandlerClickMatrix.java for vector2matrix swap logic.
	
	MainActivity act;

	public HandlerClickVector(MainActivity act)
	{
		this.act = act;
	}
	
	static boolean tvVectorActiveFlag = false;  //to indicate if there exists an active/selected item to swap with		
	static int tvVectorActiveId = 0;
	@Override
	public void onClick(View v){

			if(!MainActivity.touchIsDisabledFlag){   //if touch isn't disabled

			TextView tvClickedOnVector = (TextView) v;  //TextView casted from v for code clarity.
			
			//Situation #1.  An active matrix, tvMatrixActiveId id, selected a moment ago, now will select a vector item, v.
			//Effect: The clicked vector item moves into the active matrix item (tvMatrixActiveId).
			if(HandlerClickMatrix.tvMatrixActiveFlag) {
				TextView tvMatrixActive = (TextView) act.findViewById(HandlerClickMatrix.tvMatrixActiveId);
				TvUtil.vectorToMatrix(tvClickedOnVector, tvMatrixActive);
				TvUtil.charPipeToVectorAndTopUpCharPipe(tvClickedOnVector, act.mRandom, act.strCharPipe, act.tvCharPipe); //Refill the emptied vector item from the character pipe.

				HandlerClickMatrix.tvMatrixActiveFlag = false;  //swap is complete
				tvVectorActiveFlag = false;
				act.removeWordsFromTvMatrixAndUpdateScore();   //All sub-matrix words will be rolled into the word pipe and scored.
			}
			
			//Situation #2.  An active vector item is selected, then I select another vector item.
			//Effect: The 2nd vector item becomes the active one and the originally-selected vector item goes back to the "basic" vector color.
			else if(tvVectorActiveFlag){
				if( tvClickedOnVector.getId() == tvVectorActiveId) {  //If this vector item is active and I hit it again I'm going to deselect it and change the color back.
					Anim.changeColorsToFilledVector(tvClickedOnVector);
					tvVectorActiveFlag = false;
					}
	    		else {
					Anim.changeColorsToFilledVector((TextView) act.findViewById(tvVectorActiveId));
					Anim.changeColorsToFilledMatrix(tvClickedOnVector);
					tvVectorActiveId = tvClickedOnVector.getId();
					}
			}
			
			//Situation #3.  No active items are selected, but I've selected a vector item.
			//Effect: Change the color to the active color.
			else{
				Anim.changeColorsToFilledMatrix(tvClickedOnVector);
				tvVectorActiveId = tvClickedOnVector.getId();										

				tvVectorActiveFlag = true;
			}
	
		} //END Validity Test
	}//END Function OnClick(View v)
}
