/*
 * Defines the overlay fragments opened from the menu: each inflates its own layout, mostly fills
 * it with a localized string, and removes itself and clears the activity title when its root view
 * is tapped. SuperFragment supplies closeFragment, which every subclass's click listener calls;
 * the subclasses replace onCreateView without calling the base version. Three of them also launch
 * an outside activity as soon as their view is built (a share chooser, the store listing, or a web
 * page), leaving the overlay underneath until it is tapped away. Settings shows the current
 * vibrate and experimental-language flags as checkbox states.
 */
package com.ralnemex.app.nomorewords;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

// Transient fragments that wrap a layout for message display; a click anywhere closes them.

public class FragmentClasses {

    /**
     * Base overlay; only its own view sets MainActivity.firstRunFlag, which the subclasses' views
     * do not do.
     */
    public static class SuperFragment extends Fragment {

        /**
         * Read only by this class's onCreateView; each subclass declares and reads its own
         * layoutId.
         */
        int layoutId = R.layout.fragment_battle_mode;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            MainActivity.firstRunFlag = true;
            // attachToRoot is false, so the fragment manager attaches the returned view to the
            // container itself.
            View vw = inflater.inflate(layoutId, container, false);
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });
            return vw;
        }

        /**
         * Removes this fragment in a new transaction on the activity's fragment manager and blanks
         * the title; it needs getActivity() to be non-null, so it works only while the fragment is
         * attached.
         */
        void closeFragment(){
            getActivity().getFragmentManager().beginTransaction().remove(SuperFragment.this).commit();
            getActivity().setTitle("");
        }
    }

    public static class FragmentGettingStarted extends SuperFragment {

        /**
         * Inflated by the override below; the later overlays repeat the same inflate, fill,
         * close-on-tap pattern with their own layout and text.
         */
        int layoutId = R.layout.fragment_getting_started;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            View vw = inflater.inflate(layoutId, container, false);
            ((TextView) vw.findViewById(R.id.getting_started_tv)).setText(Util.getLocalizedString("getting_started_tv_en_US"));
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });
            return vw;
        }
    }

    public static class FragmentBattleMode extends SuperFragment {

        int layoutId = R.layout.fragment_battle_mode;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            View vw = inflater.inflate(layoutId, container, false);
            ((TextView) vw.findViewById(R.id.battle_mode_tv)).setText(Util.getLocalizedString("battle_mode_tv_en_US"));
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });
            return vw;
        }
    }

    public static class FragmentPracticeMode extends SuperFragment {

        int layoutId = R.layout.fragment_practice_mode;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            View vw = inflater.inflate(layoutId, container, false);
            ((TextView) vw.findViewById(R.id.practice_mode_tv)).setText(Util.getLocalizedString("practice_mode_tv_en_US"));
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });
            return vw;
        }
    }

    /**
     * Builds the overlay and at once opens a chooser with a plain-text invitation, so the overlay
     * waits behind the chooser until it is tapped.
     */
    public static class FragmentShare extends SuperFragment {

        int layoutId = R.layout.fragment_share;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            View vw = inflater.inflate(layoutId, container, false);
            ((TextView) vw.findViewById(R.id.share_tv)).setText(Util.getLocalizedString("share_tv_en_US"));
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });
            // ACTION_SEND with text/plain lets any app that accepts shared text appear in the
            // chooser; EXTRA_SUBJECT is picked up by apps that use a subject line.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Try this cool game https://play.google.com/store/apps/details?id=com.ralnemex.app.nomorewords " +
                    "and let me know. I am itching for a WORD BATTLE.";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "No More Words - cool new game");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // createChooser shows the picker on every share instead of reusing a saved default
            // app.
            startActivity(Intent.createChooser(sharingIntent, "Share via ..."));
            return vw;
        }
    }

    public static class FragmentRate extends SuperFragment {

        int layoutId = R.layout.fragment_rate;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            View vw = inflater.inflate(layoutId, container, false);
            ((TextView) vw.findViewById(R.id.rate_tv)).setText(Util.getLocalizedString("rate_tv_en_US"));
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });

            String appPackageName = "com.ralnemex.app.nomorewords";
            // The market: scheme targets the store app; if no activity handles it, the
            // ActivityNotFoundException branch opens the store's web page in a browser.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) { //Play store not installed
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return vw;
        }
    }

    public static class FragmentLikeUs extends SuperFragment {

        int layoutId = R.layout.fragment_like_us;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            View vw = inflater.inflate(layoutId, container, false);
            ((TextView) vw.findViewById(R.id.like_us_tv)).setText(Util.getLocalizedString("like_us_tv_en_US"));
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });
            // Opens a fixed web page as soon as the view is built, with the overlay left behind
            // it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://fb.me/NoMoreWordsGame/")));
            return vw;
        }
    }

    public static class FragmentAbout extends SuperFragment {

        int layoutId = R.layout.fragment_about;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            View vw = inflater.inflate(layoutId, container, false);
            ((TextView) vw.findViewById(R.id.about_tv)).setText("Version 1.0.0.0");
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });
            return vw;
        }
    }

    public static class FragmentPrivacy extends SuperFragment {

        int layoutId = R.layout.fragment_privacy_policy;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            View vw = inflater.inflate(layoutId, container, false);
            ((TextView) vw.findViewById(R.id.privacy_policy_tv)).setText(Util.getLocalizedString("privacy_policy_tv_en_US"));
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });
            return vw;
        }
    }

    /**
     * Uses SuperFragment only for closeFragment; the layout is named directly rather than through
     * a layoutId field.
     */
    public static class FragmentSettings extends SuperFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Inflate the layout for this fragment */
            View vw = inflater.inflate(R.layout.fragment_settings, container, false);
            CheckBox checkBoxVibrate = (CheckBox) vw.findViewById(R.id.checkBoxVibrate);
            checkBoxVibrate.setText(Util.getLocalizedString("enable_vibrations_when_audio_mute_en_US"));
            // The initial checked states mirror the MainActivity flags at the moment the view is
            // created.
            checkBoxVibrate.setChecked(MainActivity.vibrateIsOnFlag);
            CheckBox checkBoxIncludeExpLangs = (CheckBox) vw.findViewById(R.id.checkBoxIncludeExpLangs);
            checkBoxIncludeExpLangs.setText(Util.getLocalizedString("enable_experimental_languages_en_US"));
            checkBoxIncludeExpLangs.setChecked(MainActivity.includeExpLangsFlag);
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vw) {
                    closeFragment();
                }
            });
            return vw;
        }
    }
}
