/*
 * Long-press handler for letter cells: when the pressed TextView holds a letter of the current
 * alphabet, it opens a scrollable dialog of sample words for that letter, coloured after the
 * letter pipe. MainActivity supplies the activity, the alphabet, the hint data and the
 * practice-mode flag.
 */
package com.ralnemex.app.nomorewords;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public class HandlerClickLong implements View.OnLongClickListener {

    MainActivity act;

    public HandlerClickLong(MainActivity act) {
        this.act = act;
    }

    //onLongClick consumes the event, unless you return false to execute onClick too
    @Override
    public boolean onLongClick(View vw) {
        // Only the first character selects the hints, while the whole text has to be found in the
        // alphabet.
        CharSequence clickedCs = ((TextView) vw).getText();
        if (!clickedCs.equals("")) { //but if clicked on blank tv, do nothing
            char clickedChar = clickedCs.charAt(0);
            if (MainActivity.alphabet.contains(clickedCs)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(Util.getLocalizedString("sample_words") + " " + clickedCs);
                ScrollView scrollView = new ScrollView(act);
                TextView tvWords = new TextView(act);
                scrollView.addView(tvWords);
                // Standard practice mode shows both hint lists separated by a blank line; the
                // other modes show only the first list.
                if (MainActivity.stdPracticeModeFlag)
                    tvWords.setText(HintWords.get4WordHintsForLetter(clickedChar, MainActivity.hintsForLetters)
                            + "\n\n" + HintWords.get3WordHintsForLetter(clickedChar, MainActivity.hintsForLetters));
                else
                    tvWords.setText(HintWords.get4WordHintsForLetter(clickedChar, MainActivity.hintsForLetters));
                tvWords.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                tvWords.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.context.getResources().getDimension(R.dimen.hint_text));
                // Color.rgb rebuilds the darker colour with full opacity, dropping any alpha from
                // the original.
                int color = Util.darker(Anim.charPipeBackgroundColor);
                tvWords.setTextColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
                tvWords.setGravity(Gravity.START);
                tvWords.setPadding(Util.dpToPx(30f), Util.dpToPx(30f), Util.dpToPx(30f), Util.dpToPx(30f));
                builder.setView(scrollView);
                builder.setNegativeButton(Util.getLocalizedString("dismiss_button_label"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
        // true is returned even when no dialog opened, so a long press on a blank cell or a
        // non-alphabet cell is also consumed.
        return true;
    }
}
