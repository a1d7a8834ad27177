/*
 * Sets up everything tied to the chosen language. loadLocalesAndSearchUrls fills the
 * label-to-search-URL maps and the combined label and language-name arrays. initializeLocale then
 * reads the static localeLabel, which must be set beforehand, and builds the Locale, picks the
 * definition search URL, starts text-to-speech and loads the localized alphabet and word strings.
 * From these it publishes letter odds, word lists and hint sets into MainActivity statics,
 * relabels the navigation drawer and reloads saved top scores.
 */
package com.ralnemex.app.nomorewords;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public class InitializerLocale {

		MainActivity act;
		/**
		 * Built from localeLabel by initializeLocale; the text-to-speech callback reads it when
		 * the engine is ready.
		 */
		static Locale locale;
		/**
		 * Expected as "ll_CC": language code in chars 0-1 and country code in chars 3-4, for
		 * example "hu_HU".
		 */
		static String localeLabel;
		String[] sortedLocaleLabels;
		/**
		 * Display name of each language in that language itself, at the same index as its label in
		 * sortedLocaleLabels, for example "Deutsch" for "de_DE".
		 */
		String[] localeLanguages; 		
		int countOfPrimaryLanguages;
		public static final String DEFAULT_LOCALE_LABEL = "en_US";
		/**
		 * Keeps its previous value when the label is in neither map.
		 */
		static String localeDependentSearchUrl;
		
		/**
		 * True when the locale's language code appears in RTL_LANGUAGE_ISO639_1_CODES.
		 */
		static boolean rtlFlag;
		public static final String RTL_LANGUAGE_ISO639_1_CODES = "ar dv fa ha he iw ji ku ps sd ur yi";
		
		static TextToSpeech tts;
		
		private String fourLetterWordsString;
		private String threeLetterWordsString;
		
		/**
		 * Filled by splitting the localized word strings into fixed-length words.
		 */
		static ArrayList<CharSequence> arrOfAll3LetterWords;	
		static ArrayList<CharSequence> arrOfAll4LetterWords;
				

		final Map<String, String> localeUrlMapPrimary = new HashMap<String, String>();
		final Map<String, String> localeUrlMapExperimental = new HashMap<String, String>();


		public InitializerLocale(MainActivity mainAct) {
			act = mainAct;			
		}
		
		
		/**
		 * Must run before initializeLocale, or both maps are empty and no search URL is chosen.
		 * Repeat calls put the same keys again and rebuild the arrays.
		 */
		void loadLocalesAndSearchUrls(){
			int i;
			ArrayList<String> localeLanguagesPrimary = new ArrayList<String>();
			ArrayList<String> localeLanguagesExperimental = new ArrayList<String>();
			
			// primary languages, their definition URLs
			// a <key, value> pair consists of a locale label and the corresponding definition URL
			localeUrlMapPrimary.put("hu_HU", "https://www.google.hu/search?lr=lang_hu&cr=countryHU&as_q=definiál:");
			localeUrlMapPrimary.put("de_DE", "https://www.google.de/search?lr=lang_de&cr=countryDE&as_q=definieren:");
			localeUrlMapPrimary.put("en_US", "https://www.google.us/search?lr=lang_en&cr=countryUS&as_q=define:");
			localeUrlMapPrimary.put("fr_FR", "https://www.google.fr/search?lr=lang_fr&cr=countryFR&as_q=définir:");
			localeUrlMapPrimary.put("it_IT", "https://www.google.it/search?lr=lang_it&cr=countryIT&as_q=definire:");
			localeUrlMapPrimary.put("es_ES", "https://www.google.es/search?lr=lang_es&cr=countryES&as_q=definir:");
			
			
			// experimental languages, their definition URLs
			// a <key, value> pair consists of a locale label and the corresponding definition URL
			localeUrlMapExperimental.put("ar_SA", "https://www.google.com.sa/search?lr=lang_ar&cr=countrySA&as_q=معنى:");
			localeUrlMapExperimental.put("ur_PK", "https://www.google.com.pk/search?lr=lang_ur&cr=countryPK&as_q=");

		
		    // make a sorted labels list of all Languages
		    TreeSet<String> localeLabelTreeSetPrimary = new TreeSet<String>(localeUrlMapPrimary.keySet());
			ArrayList<String> sortedLocaleLabelsPrimary = new ArrayList<String>(localeLabelTreeSetPrimary);
			for (i = 0; i < sortedLocaleLabelsPrimary.size(); i++) {
			  // add the name of the locale in its language to localeLanguages
			  localeLanguagesPrimary.add( 
					  getLocaleFromLocaleLabel(sortedLocaleLabelsPrimary.get(i)).
					  getDisplayLanguage(getLocaleFromLocaleLabel(sortedLocaleLabelsPrimary.get(i))) );	  
			}
			
		    // experimental
		    // make a sorted labels list of all Languages
		    TreeSet<String> localeLabelTreeSetExperimental = new TreeSet<String>(localeUrlMapExperimental.keySet());
			ArrayList<String> sortedLocaleLabelsExperimental = new ArrayList<String>(localeLabelTreeSetExperimental);
			for (i = 0; i < sortedLocaleLabelsExperimental.size(); i++) {
			  // add the name of the locale in its language to localeLanguages
			  localeLanguagesExperimental.add(  
					  getLocaleFromLocaleLabel(sortedLocaleLabelsExperimental.get(i)).
					  getDisplayLanguage(getLocaleFromLocaleLabel(sortedLocaleLabelsExperimental.get(i))) );	  
			}

			// Entries below this index are primary languages and the rest are experimental. Each
			// group is sorted by label, and sortedLocaleLabels[i] matches localeLanguages[i].
			countOfPrimaryLanguages = sortedLocaleLabelsPrimary.size();
			
			// make arrays of sorted Labels and Languages from the lists
			sortedLocaleLabels = new String[countOfPrimaryLanguages + sortedLocaleLabelsExperimental.size()];
			localeLanguages = new String[countOfPrimaryLanguages + sortedLocaleLabelsExperimental.size()];
			for (i = 0; i < sortedLocaleLabelsPrimary.size(); i++) {
				sortedLocaleLabels[i] = sortedLocaleLabelsPrimary.get(i);
				localeLanguages[i] = localeLanguagesPrimary.get(i);
			}
			for (i = 0; i < sortedLocaleLabelsExperimental.size(); i++) {
				sortedLocaleLabels[i + sortedLocaleLabelsPrimary.size()] = sortedLocaleLabelsExperimental.get(i);
				localeLanguages[i + localeLanguagesPrimary.size()] = localeLanguagesExperimental.get(i);
			}
		}
		
		
		/**
		 * Needs a label of at least five chars; "de_DE" gives Locale("de", "DE"). A shorter string
		 * makes substring throw.
		 */
		Locale getLocaleFromLocaleLabel(String localeLabelParam){			
			Locale locale = new Locale(localeLabelParam.substring(0, 2) /* language code */, 
					localeLabelParam.substring(3 , 5) /* country code*/);
			return locale;
		}
		
		/**
		 * Same split as the overload above, applied to the static localeLabel.
		 */
		Locale getLocaleFromLocaleLabel(){			
			Locale locale = new Locale(localeLabel.substring(0, 2) /* language code */, 
					localeLabel.substring(3 , 5) /* country code*/);
			return locale;
		}
		
		
		void initializeLocale() {
			
			locale = getLocaleFromLocaleLabel();
			
			// Only the first five chars are used as the key, so a longer label still matches its
			// base entry. Primary entries are checked before experimental ones.
			if (localeUrlMapPrimary.containsKey(localeLabel.substring(0, 5))) {
				localeDependentSearchUrl = localeUrlMapPrimary.get(localeLabel.substring(0, 5));
			}
			else if (localeUrlMapExperimental.containsKey(localeLabel.substring(0, 5))) {
				localeDependentSearchUrl = localeUrlMapExperimental.get(localeLabel.substring(0, 5));
			}
			
			initializeTextToSpeech();
		
			// Also loads the alphabet and both word strings through setLangResources, so it must
			// run before the two word lists below are built.
			MainActivity.letterProbabilitiesMixedCumulative = findLetterProbabilitiesMixedCumulative();		
			
			arrOfAll3LetterWords = breakCsAll3LetterWordsIntoArrLst();	
			arrOfAll4LetterWords = breakCsAll4LetterWordsIntoArrLst();
			MainActivity.hintsForLetters = HintWords.makeHintsSupersetForAllLetters(
					arrOfAll3LetterWords, arrOfAll4LetterWords);
				
			localizeDrawerStrings();

			// A plain substring test on the space-separated code list, so "he" or "ur" sets the
			// flag.
			rtlFlag = RTL_LANGUAGE_ISO639_1_CODES.contains(locale.getLanguage());

			TopScores.readTopScoresPlusWordsListFromPreferences(act.topScoresPlusWordsList);
			

		} // end initializeLocale
		
				
		
		/**
		 * Counts each char of the string against every alphabet position, then divides by the
		 * whole string length. Chars outside the alphabet add only to the divisor. Alphabet "AB"
		 * with "ABA" gives {2/3, 1/3}. An empty string gives 0f/0f, so every entry is NaN.
		 */
		float[] findCapitalLetterProbabilities(CharSequence nLetterWordsString) {
			// probability length is alphabetLength, the number of characters
			int[] letterCounts = new int[MainActivity.alphabetLength];
			float[] letterProbabilities = new float[MainActivity.alphabetLength];
	
			int nLetterWordsStringLength = nLetterWordsString.length();
			for (int i = 0; i < nLetterWordsStringLength; i++) {
				char ch = nLetterWordsString.charAt(i);
				for (int alphabetPos = 0; alphabetPos < MainActivity.alphabetLength; alphabetPos++) {
					if (ch == MainActivity.alphabet.charAt(alphabetPos)) {
						letterCounts[alphabetPos]++;
					}
				}
			}
			for (int alphabetPos = 0; alphabetPos < MainActivity.alphabetLength; alphabetPos++) {
				letterProbabilities[alphabetPos] = (float) letterCounts[alphabetPos]
						/ (float) nLetterWordsStringLength;
			}
			return letterProbabilities;
		}
		

		
		/**
		 * Averages the 3-letter and 4-letter odds per letter, then keeps a running sum. With
		 * alphabet "AB", "ABA" gives {0.667, 0.333} and "ABBB" gives {0.25, 0.75}. Their averages
		 * are {0.458, 0.542}, so the result is {0.458, 1.0}. The last entry is below 1 when the
		 * strings hold chars outside the alphabet.
		 */
		float[] findLetterProbabilitiesMixedCumulative() {
						
			setLangResources();
			
			float[] letterProbabilitiesMixed = new float[MainActivity.alphabetLength];
			float[] letterProbabilitiesMixedCumulative = new float[MainActivity.alphabetLength];
	
			//get the individual_probabilities from the input 
			float[] letterProbabilities3 = findCapitalLetterProbabilities(threeLetterWordsString);
			float[] letterProbabilities4 = findCapitalLetterProbabilities(fourLetterWordsString);
	
			
			// make average of 3-letter and 4-letter words' individual_probabilities
			for (int alphabetPos = 0; alphabetPos < MainActivity.alphabetLength; alphabetPos++) {
				letterProbabilitiesMixed[alphabetPos] = (letterProbabilities3[alphabetPos] + letterProbabilities4[alphabetPos]) * 0.5f;			
			}
	
	
			// make the cumulative probability array
			letterProbabilitiesMixedCumulative[0] = letterProbabilitiesMixed[0];
			for (int alphabetPos = 1; alphabetPos < MainActivity.alphabetLength; alphabetPos++) {
				letterProbabilitiesMixedCumulative[alphabetPos] = letterProbabilitiesMixedCumulative[alphabetPos - 1]
						+ letterProbabilitiesMixed[alphabetPos];
			}
	
			return letterProbabilitiesMixedCumulative;
		} // end of findLetterProbabilitiesMixedCumulative
		
		
		
		/**
		 * Sets MainActivity.alphabetLength here, and the array sizes in the probability methods
		 * depend on it.
		 */
		void setLangResources(){
			MainActivity.alphabet = Util.getLocalizedString("alphabet");
			MainActivity.alphabetLength = MainActivity.alphabet.length();
			threeLetterWordsString = Util.getLocalizedString("threeLetterWordsString");
			fourLetterWordsString = Util.getLocalizedString("fourLetterWordsString");
		}
	
		
		
		/**
		 * Cuts the string into consecutive chunks of wordLength, so "CATDOG" with 3 gives "CAT",
		 * "DOG". The length must be a multiple of wordLength, or the last subSequence runs past
		 * the end and throws.
		 */
		ArrayList<CharSequence> breakCsAllWordsIntoArrLst(CharSequence csAllWords, int wordLength){
			ArrayList<CharSequence> arrOfAllWords = new ArrayList<CharSequence>();
			for (int i = 0; i < csAllWords.length(); i += wordLength) {
				arrOfAllWords.add(csAllWords.subSequence(i, i + wordLength));
			}			
			return arrOfAllWords;
		}
		
		
		
		ArrayList<CharSequence> breakCsAll3LetterWordsIntoArrLst(){		
			return breakCsAllWordsIntoArrLst(threeLetterWordsString, 3);
		}


		
		
		ArrayList<CharSequence> breakCsAll4LetterWordsIntoArrLst(){
			return breakCsAllWordsIntoArrLst(fourLetterWordsString, 4);
		}
		
		
			
		void initializeTextToSpeech() {
			// Uses the application context rather than the activity for the engine itself; the
			// failure toast below uses the activity.
			tts = new TextToSpeech(act.getApplicationContext(),
					new TextToSpeech.OnInitListener() {
						@Override
						public void onInit(int status) {
							if (status == TextToSpeech.SUCCESS) {
								// Both settings read the static tts and locale fields when the
								// engine reports its status, not when this method is called.
								tts.setSpeechRate(0.9f);
								tts.setLanguage(locale);
							} else {
								Toast.makeText(act, "TextToSpeech initialization failed",
										Toast.LENGTH_LONG).show();
							}
						}
					});

		}
		
		
		
		@SuppressLint("NewApi")
		void localizeDrawerStrings() {
			// Each tag, icon and drawer position share an index across these arrays and
			// mDrawerItems, so adding an entry means adding it to both arrays at the same place.
			String[] frag_tag = { "getting_started", "battle_mode", "practice_mode",
					"share", "rate", "like_us", "privacy_policy", "about", "settings" };
			int[] frag_icon_label = {
					R.drawable.ic_help_black_48dp,
					R.drawable.ic_group_black_48dp,
					R.drawable.ic_looks_4_black_48dp,
					R.drawable.ic_share_black_48dp,
					R.drawable.ic_star_black_48dp,
					R.drawable.ic_thumb_up_black_48dp,
					R.drawable.ic_lock_black_48dp,
					R.drawable.ic_info_black_48dp,
					R.drawable.ic_settings_black_48dp };
			
			
			// Android 5.0 (API level 21) or better
			if (InitializerApp.apiLevel_21_OrBetterFlag) {
				for (int i = 0; i < frag_tag.length; i++) {				
					// Marks each icon drawable to mirror itself in right-to-left layouts; this
					// runs only when InitializerApp reports API level 21 or higher.
					Drawable icon = ContextCompat.getDrawable(MainActivity.context, frag_icon_label[i]);
					icon.setAutoMirrored(true);
				}
			}

			String[] frag_tag_t_label = new String[frag_tag.length];
			String[] frag_tag_st_label = new String[frag_tag.length];
			for (int i = 0; i < frag_tag.length; i++) {
				// String keys are built from the tag plus DEFAULT_LOCALE_LABEL, so "rate" gives
				// "rate_t_en_US" for the title and "rate_st_en_US" for the subtitle.
				frag_tag_t_label[i] = frag_tag[i] + "_t_" + DEFAULT_LOCALE_LABEL;
				frag_tag_st_label[i] = frag_tag[i] + "_st_" + DEFAULT_LOCALE_LABEL;

				if (frag_tag[i] == "about") {
					act.mDrawerItems.set(i, new DrawerItem(Util.getLocalizedString(frag_tag_t_label[i]),
							Util.getLocalizedString(frag_tag_st_label[i]) + " 1.0.0.0", frag_icon_label[i]));
				} // end if
				else {
					act.mDrawerItems.set(i, new DrawerItem(Util.getLocalizedString(frag_tag_t_label[i]),
							Util.getLocalizedString(frag_tag_st_label[i]), frag_icon_label[i]));
				} // end else
			} // end for

			// A new adapter is made over the updated items and attached to the drawer list, so the
			// new labels are displayed.
			act.mDrawerListAdapter = new DrawerListAdapter(act, act.mDrawerItems);
			act.mDrawerList.setAdapter(act.mDrawerListAdapter);

		} // end localize
	

	


} // end class
