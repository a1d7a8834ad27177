package com.ralnemex.app.nomorewords;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class HandlerFlingMatrix implements View.OnTouchListener
{
/*
Swipe to shift items within the TV matrix horizontally and vertically.

A row or column shifts one cell per swiped cell width/height (at most 4) as long as the cell
at the leading edge is empty; the cell left empty at the trailing edge is filled from the
character pipe.
*/	
	double downX = 0;   //variables to hold X and Y values detected upon initial contact aka "down" contact
	double downY = 0;
	
	MainActivity act;

	public HandlerFlingMatrix(MainActivity act)
	{
		this.act = act;
	}

	private int clipAtOneAndFour(double valueToClip) {
		int clippedMagnitude;
		if  (valueToClip > 4) //in case user swipes a 10, it will still go 4 only
			clippedMagnitude = 4;
		else
			clippedMagnitude = (int) (valueToClip + .4);
		return clippedMagnitude;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent m)
	{
		final int action = m.getAction();  //Gets field action.
		if (!MainActivity.touchIsDisabledFlag && !HandlerClickMatrix.tvMatrixActiveFlag && !HandlerClickVector.tvVectorActiveFlag) {   //if touch isn't disabled and neither tvMatrixActiveFlag, tvVectorActiveFlag set true by an adjacency-click swap
		
			if(action == MotionEvent.ACTION_DOWN)
			{
				//record the contact down position.
				downX = m.getX();
				downY = m.getY();
			}
			else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			{
				double deltaXSymbolic = ( downX - m.getX() )   /   ( Anim.tvWidth ); //swipe distance in cell widths, positive to the left
				double deltaYSymbolic = ( downY - m.getY() )  /   ( Anim.tvHeight ); //swipe distance in cell heights, positive upwards
				
				
				if( Math.abs(deltaYSymbolic) < 1  ) { //user intended a horizontal swipe
					
					int row = TvUtil.findRowOfTvMatrix( (TextView) v,  act.tvMatrix );
					
					if ( deltaXSymbolic >= 1.0)  { // ===========left swipe==============
						
						int i;
						int numberOfShiftsIntended = clipAtOneAndFour ( deltaXSymbolic);
						for (i = 1; i<=numberOfShiftsIntended; i++) {
							if ( TvUtil.isEmpty( act.tvMatrix[row][0] ) )  {
								//move items toward the leftmost blank item, leaving the rightmost item to refill
								for(int j = 0; j<3; j++) {
									TvUtil.matrixToMatrix(act.tvMatrix[row][j+1], act.tvMatrix[row][j], Anim.LEFT);
								}
								TvUtil.charPipeToMatrixAndTopUpCharPipe(act.tvMatrix[row][3], Anim.LEFT, act.mRandom,act.strCharPipe, act.tvCharPipe);
							}//END if leftmost position is blank, proceed
						} //END for loop
					}     // END left swipe
					else if ( deltaXSymbolic <= -1.0)  { // ===========right swipe==============
						
						int j;
						int numberIntendedRightToLeft = clipAtOneAndFour(-deltaXSymbolic);
						int numberOfShiftsIntended = -numberIntendedRightToLeft; //have an actual negative number
						for (j = numberOfShiftsIntended; j<=-1; j++) {
							if ( TvUtil.isEmpty( act.tvMatrix[row][3] ))  {
								//move items toward the rightmost blank item, leaving the leftmost item to refill
								for(int k = 3; k>0; k--) {
									TvUtil.matrixToMatrix(act.tvMatrix[row][k-1], act.tvMatrix[row][k], Anim.RIGHT);
 
								} //End for
	
								TvUtil.charPipeToMatrixAndTopUpCharPipe(act.tvMatrix[row][0], Anim.RIGHT, act.mRandom, act.strCharPipe, act.tvCharPipe );														
							}//End if rightmost is blank, proceed
						} //End for				
					} //END else right swipe block
					
					act.removeWordsFromTvMatrixAndUpdateScore();
					
				} // END horizontal swipe
				else if (  Math.abs(deltaXSymbolic) < 1   )  {//user intended a vertical swipe.
					int col = TvUtil.findColumnOfTvMatrix( (TextView) v,  act.tvMatrix);
					
					if ( deltaYSymbolic >= 1.0)  {   // Swipe up so move contents toward the top row
						int i;
						int numberOfShiftsIntended = clipAtOneAndFour( deltaYSymbolic);
						for (i = 1; i<=numberOfShiftsIntended; i++) {
							if ( TvUtil.isEmpty( act.tvMatrix[0][col] ) )  {
								for(int j = 0; j<3; j++) {
									TvUtil.matrixToMatrix(act.tvMatrix[j+1][col], act.tvMatrix[j][col], Anim.UP);
 
								} //END for 

								TvUtil.charPipeToMatrixAndTopUpCharPipe(act.tvMatrix[3][col], Anim.UP, act.mRandom, act.strCharPipe, act.tvCharPipe);											
							}//END if upmost blank, proceed
						} //END for
					} //END if UP swipe
					else {  //Swipe DOWN so move contents toward the bottom row
						int j;
						int numberIntendedDownToUp = clipAtOneAndFour ( - deltaYSymbolic );
						int numberOfShiftsIntended =  (- numberIntendedDownToUp); //have an actual negative number
						
						for (j = numberOfShiftsIntended; j<=-1; j++) {
							if ( TvUtil.isEmpty( act.tvMatrix[3][col] ))  {
								//move items downward, leaving the upmost item to refill.
								for(int k = 3; k>0; k--) {
									TvUtil.matrixToMatrix(act.tvMatrix[k-1][col], act.tvMatrix[k][col], Anim.DOWN);
 
								}
		
								TvUtil.charPipeToMatrixAndTopUpCharPipe(act.tvMatrix[0][col], Anim.DOWN, act.mRandom, act.strCharPipe, act.tvCharPipe);										
							}//End if downmost blank, proceed
						}//End for
					}//End else DOWN swipe
					
					act.removeWordsFromTvMatrixAndUpdateScore();
					
				}//END vertical swipe detected
			}//END ACTION_UP swipe detected
		}//END enabled touch
		return false;     //Returning false indicates not consuming the event so action listeners 
						  // for tapping matrix objects will also hear the tapping in the instance of a single tap 
	}

} //END class HandlerFlingMatrix
