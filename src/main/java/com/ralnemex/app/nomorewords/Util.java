/*
 * Gathers the game's shared helpers: unit and color conversion, sound, speech and vibration
 * feedback, the instructions dialog with its saved opt-out, icon choice, the random letter supply,
 * localized string lookup, and scoring. Most helpers read the static context and flags on
 * MainActivity, so those must be set up before the helpers run. A round ends in gameFinished,
 * which scores the word list with calculateScore and announces the result. It then shows the end
 * messages and, when the score is not zero, files the score with its words into one top-score list
 * chosen by the game mode.
 */
package com.ralnemex.app.nomorewords;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class Util {

    /**
     * str must not be null, since equals is called on it.
     */
    static boolean isNotEmpty(String str) {
        return (!str.equals(""));
    }

    static int dpToPx(float dp) {
        float scale = MainActivity.context.getResources().getDisplayMetrics().density;

        // Scales by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, so 26.
        return (int) (dp * scale + 0.5f);
    }

    static int darker(int color) {
        float[] hsv = new float[3];

        Color.colorToHSV(color, hsv);
        // Keeps hue and saturation and cuts value to 70%. The input's alpha is not carried over,
        // so HSVToColor returns an opaque color.
        hsv[2] = hsv[2] * 0.7f;
        return Color.HSVToColor(hsv);
    }

    static void beep() {
        final ToneGenerator mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        // Plays the tone for 150 ms; the generator was built at volume 100 on the music stream.
        mToneGenerator.startTone(44, 150);
        // The tone plays on its own, so the generator is released once its 150 ms are over.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                mToneGenerator.release();
            }
        }, 150);
    }

    static void vibrate() {
        ((Vibrator) MainActivity.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
    }

    static void beepOrVibrate(boolean audioIsOnFlag, boolean vibrateIsOnFlag) {
        // Sound takes priority: when audio is on, no vibration happens even if vibration is
        // enabled.
        if (audioIsOnFlag) {
            beep();
        } else {
            if (vibrateIsOnFlag) {
                vibrate();
            }
        }
    }

    @SuppressLint("NewApi")
    static void speakOrVibrate(String speakStr, boolean audioIsOnFlag, boolean vibrateIsOnFlag) {
        // The text is lowercased and queued with QUEUE_ADD behind anything already speaking, then
        // 300 ms of silence is queued. Back-to-back calls therefore come out as separate phrases,
        // in order. API 21 and up use the newer speak and playSilentUtterance forms.
        if (audioIsOnFlag) {
            if (InitializerApp.apiLevel_21_OrBetterFlag) {
                InitializerLocale.tts.speak(speakStr.toLowerCase(), TextToSpeech.QUEUE_ADD, null, null);
                InitializerLocale.tts.playSilentUtterance(300L, TextToSpeech.QUEUE_ADD, null);
            } else {
                //noinspection deprecation
                InitializerLocale.tts.speak(speakStr.toLowerCase(), TextToSpeech.QUEUE_ADD, null);
                //noinspection deprecation
                InitializerLocale.tts.playSilence(300L, TextToSpeech.QUEUE_ADD, null);
            }
        } else {
            if (vibrateIsOnFlag) {
                vibrate();
            }
        }
    }

    static void showInstructions() {

        // The flag lives in the private preferences file named Properties and defaults to true, so
        // the dialog shows on first run.
        final SharedPreferences settings = MainActivity.context.getSharedPreferences("Properties", Context.MODE_PRIVATE);

        //Display an instructions window unless the user chose not to see it again
        boolean showInstructions = settings.getBoolean("showInstructions", true);

        if (showInstructions) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.context, R.style.AppCompatAlertDialogStyle);

            builder.setTitle(Util.getLocalizedString("app_name_2"));
            builder.setMessage(Util.getLocalizedString("instructions"));
            // The neutral button only closes the dialog and leaves the flag as it was, so the
            // dialog shows again next time.
            builder.setNeutralButton(Util.getLocalizedString("dismiss_button_label"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, @SuppressWarnings("UnusedParameters") int id) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(Util.getLocalizedString("dismiss_forever_label"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, @SuppressWarnings("UnusedParameters") int id) {
                            // User clicked "Don't Show Again" button
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("showInstructions", false);
                            // apply saves in the background, and the false flag stops the dialog
                            // on every later call.
                            editor.apply();

                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }

    static Drawable getIconThatMatchesAudioFlag(boolean audioIsOnFlag) {
        // Black icon when audio is on, grey when it is off.
        return (audioIsOnFlag)
                ? ContextCompat.getDrawable(MainActivity.context, R.drawable.ic_volume_mute_black_24dp)
                : ContextCompat.getDrawable(MainActivity.context, R.drawable.ic_volume_mute_grey_24dp);
    }

    static Drawable getAdvPracticeIconThatMatchesPracticeModeFlag(boolean stdPracticeModeFlag) {
        return (stdPracticeModeFlag)
                ? ContextCompat.getDrawable(MainActivity.context, R.drawable.ic_looks_4_grey_24dp)
                : ContextCompat.getDrawable(MainActivity.context, R.drawable.ic_looks_4_black_24dp);
    }

    static Drawable getStdPracticeIconThatMatchesPracticeModeFlag(boolean stdPracticeModeFlag) {
        // This method and the advanced icon pick opposite shades from the same flag, so exactly
        // one of the two practice icons is black.
        return (stdPracticeModeFlag)
                ? ContextCompat.getDrawable(MainActivity.context, R.drawable.ic_looks_3_black_24dp)
                : ContextCompat.getDrawable(MainActivity.context, R.drawable.ic_looks_3_grey_24dp);
    }

    static void topUpCharPipe(Random mRandom, LinkedList<String> strCharPipe) {
        // Appends letters until the list holds CHAR_PIPE_COLS entries; a list that is already that
        // long or longer is left unchanged.
        for (int col = strCharPipe.size(); col < MainActivity.CHAR_PIPE_COLS; col++) {
            strCharPipe.add(randomUpperCaseLetter(mRandom));
        }
    }

    static String randomUpperCaseLetter(Random mRandom) {
        float rndNew = mRandom.nextFloat();

        String s = "";

        // Picks the first letter whose cumulative probability exceeds the draw. With cumulative
        // values 0.2, 0.5 and 1.0 over three letters, a draw of 0.3 gives the second letter. If no
        // entry exceeds the draw, the empty string is returned.
        for (int alphabetPos = 0; alphabetPos < MainActivity.alphabetLength; alphabetPos++) {
            if (rndNew < MainActivity.letterProbabilitiesMixedCumulative[alphabetPos]) {
                s = MainActivity.alphabet.substring(alphabetPos, alphabetPos + 1);
                break;
            }
        }
        return (s);
    }

    static String randomUpperCaseLetter() {
        // A fresh generator on each call, so these letters do not follow the sequence of any
        // shared Random.
        Random mRandom = new Random();

        return (randomUpperCaseLetter(mRandom));
    }

    static void initializeRndNumGen(Random mRandom) {
        // Dividing the milliseconds by 180000 means the seed changes only every three minutes.
        // Generators seeded within the same window therefore produce the same letter sequence.
        mRandom.setSeed(new GregorianCalendar(Locale.US).getTimeInMillis() / 180000);
    }

    static String phoneticAlphabet(int key) {
        // Keys 0 to 25 map to one word each; any other key returns null. The map is rebuilt on
        // every call.
        Map<Integer, String> phoneticMap = new HashMap<>();

        phoneticMap.put(0, "alpha");
        phoneticMap.put(1, "bravo");
        phoneticMap.put(2, "cricket");
        phoneticMap.put(3, "delta");
        phoneticMap.put(4, "echo");
        phoneticMap.put(5, "football");
        phoneticMap.put(6, "golf");
        phoneticMap.put(7, "hotel");
        phoneticMap.put(8, "item");
        phoneticMap.put(9, "jumper");
        phoneticMap.put(10, "kilo");
        phoneticMap.put(11, "lima");
        phoneticMap.put(12, "metro");
        phoneticMap.put(13, "november");
        phoneticMap.put(14, "omega");
        phoneticMap.put(15, "papa");
        phoneticMap.put(16, "quebec");
        phoneticMap.put(17, "rover");
        phoneticMap.put(18, "sierra");
        phoneticMap.put(19, "tango");
        phoneticMap.put(20, "uniform");
        phoneticMap.put(21, "victory");
        phoneticMap.put(22, "winnipeg");
        phoneticMap.put(23, "x-ray");
        phoneticMap.put(24, "yonkers");
        phoneticMap.put(25, "zulu");

        return (phoneticMap.get(key));
    }

    @SuppressWarnings("JavaDoc")
    static String getLocalizedString(String resName) {
        int resId;
        String result;

        // localeLabel must have at least five characters, and those five form the suffix. So the
        // name instructions, with a label starting fr_FR, is looked up as instructions_fr_FR;
        // getIdentifier gives 0 when nothing matches.
        resId = MainActivity.context.getResources().getIdentifier(resName + "_" + InitializerLocale.localeLabel.substring(0, 5), "string", "com.ralnemex.app.nomorewords");

        if (resId > 0) {    //check whether there is a localized version of the string for this locale
            result = MainActivity.context.getResources().getText(resId).toString();
        } else {
            //if not, fall back to the en_US version
            resId = MainActivity.context.getResources().getIdentifier(resName + "_en_US", "string", "com.ralnemex.app.nomorewords");

            if (resId > 0) {
                result = MainActivity.context.getResources().getText(resId).toString();
            } else {
                //if not there either, use the resource without a locale suffix
                resId = MainActivity.context.getResources().getIdentifier(resName, "string", "com.ralnemex.app.nomorewords");
                // If the bare name is missing too, resId stays 0 and getText throws
                // Resources.NotFoundException.
                result = MainActivity.context.getResources().getText(resId).toString();
            }
        }
        return (result);
    }

    @SuppressWarnings("JavaDoc")
    static void updateTvScore(TextView tvScore, long score) {
        // Formats with grouping for the current locale, so 1200 shows as 1,200 under en_US.
        tvScore.setText(NumberFormat.getNumberInstance(InitializerLocale.locale).format(score));
    }

    static long calculateScore(LinkedList<String> strWordPipe) {

        long score = 0;
        String[] strWordPipeArr = strWordPipe.toArray(new String[strWordPipe.size()]);

        // Each 3-letter word adds 100 and each 4-letter word adds 200; other lengths add nothing.
        // So CAT, DOGS, AB scores 300.
        for (int col = 0; col < strWordPipe.size(); col++) {
            switch (strWordPipeArr[col].length()) {
                case 3:
                    score += 100;
                    break;
                case 4:
                    score += 200;
                    break;
            }
        }

        return (score);
    }

    @SuppressWarnings({"JavaDoc", "null"})
    static void gameFinished(LinkedList<String> strWordPipe, TextView[] tvCharPipe, TextView[][] tvMatrix, TextView[] tvVector, String[][] strScorePlusWordsListMatrix) {

        // Touch is disabled before any scoring or animation, so no further moves can change the
        // grid or the word list.
        MainActivity.touchIsDisabledFlag = true;

        long score = Util.calculateScore(strWordPipe);

        // The 1000 bonus for clearing the grid is given only if at least one word scored.
        if ((TvUtil.isTvMatrixEmpty(tvMatrix)) && (score != 0)) {
            score += 1000;
        }

        updateTvScore(MainActivity.tvScore, score);
        speakOrVibrate(getLocalizedString("say_final_score") + score, MainActivity.audioIsOnFlag, MainActivity.vibrateIsOnFlag);

        String topMessage = MainActivity.context.getString(R.string.top_end_game_message);
        for (int i = 0; i < MainActivity.CHAR_PIPE_COLS; i++) {
            // Writes the end message one letter per view. The top message needs at least
            // CHAR_PIPE_COLS characters and the bottom one at least VECTOR_COLS.
            tvCharPipe[i].setText(topMessage.substring(i, i + 1));
        }
        String bottomMessage = MainActivity.context.getString(R.string.bottom_end_game_message);
        for (int i = 0; i < MainActivity.VECTOR_COLS; i++) {
            tvVector[i].setText(bottomMessage.substring(i, i + 1));
        }

        if (score != 0) {
            String str;
            String wordsMade3 = "";
            String wordsMade4 = "";

            // poll empties strWordPipe, so the caller's list is consumed here. Words of other
            // lengths are left out of the summary.
            while ((str = strWordPipe.poll()) != null) {
                if (str.length() == 3) {
                    wordsMade3 = wordsMade3 + str + " ";
                } else {
                    if (str.length() == 4) {
                        wordsMade4 = wordsMade4 + str + " ";
                    }
                }
            }

            // Four-letter words are listed before three-letter words, each followed by a space.
            Toast.makeText(MainActivity.context, wordsMade4 + wordsMade3, Toast.LENGTH_LONG).show();
            // The score is padded to 19 digits, the width of the largest long. The strings of two
            // non-negative scores then compare as text in the same order as the numbers; 300
            // becomes sixteen zeros followed by 300.
            String scorePlusWordsString = String.format("%019d", score) + wordsMade4 + wordsMade3;

            // The blink happens only when the current top score is strictly beaten.
            if (MainActivity.battleModeFlag) {
                // The top score is read before the new entry is added, so the new score is
                // compared only with earlier entries.
                if (score > TopScores.getTopScore(strScorePlusWordsListMatrix[TopScores.LIST_BATTLE_MODE])) {
                    Anim.blinkScoreTv();
                }

                TopScores.addToTopScoresPlusWordsList(TopScores.LIST_BATTLE_MODE, strScorePlusWordsListMatrix[TopScores.LIST_BATTLE_MODE], scorePlusWordsString);

                // Battle mode is switched off after the game it scored, so the next game files
                // under a practice list unless the flag is set again.
                MainActivity.battleModeFlag = false;
            } else {
                // Outside battle mode, the standard practice flag chooses between the standard and
                // advanced lists.
                if (MainActivity.stdPracticeModeFlag) {
                    if (score > TopScores.getTopScore(strScorePlusWordsListMatrix[TopScores.LIST_STD_PRACTICE])) {
                        Anim.blinkScoreTv();
                    }

                    TopScores.addToTopScoresPlusWordsList(TopScores.LIST_STD_PRACTICE, strScorePlusWordsListMatrix[TopScores.LIST_STD_PRACTICE], scorePlusWordsString);
                } else {
                    if (score > TopScores.getTopScore(strScorePlusWordsListMatrix[TopScores.LIST_ADV_PRACTICE])) {
                        Anim.blinkScoreTv();
                    }

                    TopScores.addToTopScoresPlusWordsList(TopScores.LIST_ADV_PRACTICE, strScorePlusWordsListMatrix[TopScores.LIST_ADV_PRACTICE], scorePlusWordsString);
                }
            }
        }
    }
}
