package com.ralnemex.app.nomorewords;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

/*
Hint words are picked at random from the words containing a given letter.
*/
public class HintWords
{

	/*Generates a map, keyed by letter of the alphabet, that holds for each letter two strings:
	 * all 3-letter words and all 4-letter words containing that letter, separated by spaces.
	 * */
	static Map<Character, String[]> makeHintsSupersetForAllLetters(ArrayList<CharSequence> arrayListOfAll3LetterWords,
																   ArrayList<CharSequence> arrayListOfAll4LetterWords) {
		Map<Character, String[]> hintsSupersetForAllLetters;
		hintsSupersetForAllLetters = new HashMap<>();
		String[] arrOf3LetterWordHintsForEachAvailableLetter;
		arrOf3LetterWordHintsForEachAvailableLetter = getAllWordsWithLettersRequiringHints(arrayListOfAll3LetterWords);

		String[] arrOf4LetterWordHintsForEachAvailableLetter;
		arrOf4LetterWordHintsForEachAvailableLetter = getAllWordsWithLettersRequiringHints(arrayListOfAll4LetterWords);

		for (int i = 0; i < MainActivity.alphabetLength; i++) {
			String[] arrayOf3and4LetterHintsForLetter = new String[]{arrOf3LetterWordHintsForEachAvailableLetter[i], arrOf4LetterWordHintsForEachAvailableLetter[i]};
			hintsSupersetForAllLetters.put(MainActivity.alphabet.charAt(i), arrayOf3and4LetterHintsForLetter);
		}
		return hintsSupersetForAllLetters;
	}

	/*
	 * Returns a String[] with one entry per letter of the alphabet; each entry holds all given words
	 * containing that letter, separated by spaces (empty if there are none).
	 */
	static String[] getAllWordsWithLettersRequiringHints(ArrayList<CharSequence> arrayListOfAllNLetterWords) {
		int alphabetLength = MainActivity.alphabetLength;
		String[] hintsForANLetterRequiringHints;
		hintsForANLetterRequiringHints = new String[alphabetLength];
		Arrays.fill(hintsForANLetterRequiringHints, "");
		String wordToCheckForLetterRequiringHints;

		//Adds each word to the running string of every letter it contains.
		for (int i = 0; i < arrayListOfAllNLetterWords.size(); i++) {
			wordToCheckForLetterRequiringHints = arrayListOfAllNLetterWords.get(i).toString();

			//Still need the word in a String for contains() function.
			for (int j = 0; j < alphabetLength; j++) {
				String letterRequiringHint = String.valueOf(MainActivity.alphabet.charAt(j));
				if (wordToCheckForLetterRequiringHints.contains(letterRequiringHint)) {
					hintsForANLetterRequiringHints[j] = hintsForANLetterRequiringHints[j] + wordToCheckForLetterRequiringHints + " ";
				}
			}
		}
		return hintsForANLetterRequiringHints;
	}


	/*Returns a space-separated string of distinct hint words of the given length (3 or 4) for the letter,
	picked at random: 7 draws for 3-letter words, 6 for 4-letter words, duplicates removed.
	*/
	static String getNWordHintsForLetter(Character letterKey, int wordLength, Map<Character, String[]> hintsForAllLetters) {
		Random mRandomForHints = new Random();

		String strNWordHintsForLetterAsString;
		String[] strAllNWordHintsForLetter;

		int length = 0;
		if (wordLength == 3) {
			length = 7;
		} else {
			length = 6;
		}

		int random = 0;
		strAllNWordHintsForLetter = hintsForAllLetters.get(letterKey)[wordLength - 3].split(" ");
		String[] strNWordHintsForALetterRequiringHints = new String[length];

		for (int i = 0; i < length; i++) {
			random = mRandomForHints.nextInt(strAllNWordHintsForLetter.length);
			strNWordHintsForALetterRequiringHints[i] = strAllNWordHintsForLetter[random];
		}
		HashSet<String> HSstrNWordHintsForALetterRequiringHints = new HashSet<String>(Arrays.asList(strNWordHintsForALetterRequiringHints));
		strNWordHintsForALetterRequiringHints = HSstrNWordHintsForALetterRequiringHints.toArray(new String[HSstrNWordHintsForALetterRequiringHints.size()]);


		strNWordHintsForLetterAsString = "";
		for (String hint : strNWordHintsForALetterRequiringHints) {
			strNWordHintsForLetterAsString = strNWordHintsForLetterAsString + hint + " ";
		}

		return strNWordHintsForLetterAsString;
	}

	static String get3WordHintsForLetter(Character letterKey, Map<Character, String[]> hintsForAllLetters) {
		return getNWordHintsForLetter(letterKey, 3, hintsForAllLetters);
	}

	static String get4WordHintsForLetter(Character letterKey, Map<Character, String[]> hintsForAllLetters) {
		return getNWordHintsForLetter(letterKey, 4, hintsForAllLetters);
	}
} //END Class HintWords
