package com.ralnemex.app.nomorewords;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

public class HandlerClickWordPipe implements View.OnClickListener
{
	MainActivity act;

	public HandlerClickWordPipe(MainActivity act)
	{
		this.act = act;
	}
	
	@Override
	public void onClick(View v) {
		TextView tvClickedOnWord  = (TextView) v;
		CharSequence searchCs = tvClickedOnWord.getText();
		if (  
				( (searchCs != null) && (!searchCs.equals(" ")) && (!searchCs.equals(""))  ) &&
				( (InitializerLocale.localeDependentSearchUrl != null)  )
		) //Launch web search with the clicked word only if the localeDependentSearchUrl and searchCs are set.
		{
			//First letter is kept as is, remainder lowercase.
			searchCs = searchCs.charAt(0) + searchCs.toString().substring(1).toLowerCase();
			Intent webSearchIntent = new Intent(Intent.ACTION_WEB_SEARCH);
			webSearchIntent.putExtra(SearchManager.QUERY, InitializerLocale.localeDependentSearchUrl + searchCs);
			act.startActivity(webSearchIntent);
		}
	}//END Function OnClick(View v)
}
