package com.ralnemex.app.nomorewords;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

// Refreshes the options menu whenever the drawer opens or closes.
class ActionBarDrawerToggleHandler extends ActionBarDrawerToggle {

    private MainActivity act;

    /**
     * act is the activity whose menu gets rebuilt; activity only feeds the base toggle, so the two
     * need not be the same object.
     */
    ActionBarDrawerToggleHandler(MainActivity act, Activity activity, DrawerLayout drawerLayout, @StringRes int openDrawerContentDescRes,
                                 @StringRes int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.act = act;
    }

    /** Called when a drawer has settled in a completely open state. */
    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // Makes the activity prepare its options menu again, so the items match the drawer's new
        // open state.
        act.invalidateOptionsMenu();
    }

    /** Called when a drawer has settled in a completely closed state. */
    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        act.invalidateOptionsMenu();
    }
}
