package com.ralnemex.app.nomorewords;

// One row of the side drawer: a title, a subtitle and an icon.
class DrawerItem {

    String mTitle;
    String mSubtitle;
    int mIcon;

    DrawerItem(String title, String subtitle, int icon) {
        mTitle = title;
        mSubtitle = subtitle;
        mIcon = icon;
    }
}
