/*
 * Adapts a list of DrawerItem rows for a list widget. getCount and getItem read straight from the
 * list, the row id is just its position, and getView fills a drawer_item layout, reusing a
 * recycled row when one is offered.
 */
package com.ralnemex.app.nomorewords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// Shows each DrawerItem as a row of the side drawer: its icon, title and subtitle.
class DrawerListAdapter extends BaseAdapter {

    /**
     * The list is kept as passed in, so the adapter reads whatever the caller's list holds at the
     * time of each call.
     */
    Context mContext;
    ArrayList<DrawerItem> mDrawerItems;

    DrawerListAdapter(Context context, ArrayList<DrawerItem> drawerItems) {
        mContext = context;
        mDrawerItems = drawerItems;
    }

    @Override
    public int getCount() {
        return mDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, but its title, subtitle and icon are all overwritten
        // below, so nothing from its old position stays on screen.
        View view = (convertView != null) ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.drawer_item, parent, false);
        DrawerItem item = mDrawerItems.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.mTitle);
        ((TextView) view.findViewById(R.id.subtitle)).setText(item.mSubtitle);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.mIcon);
        return view;
    }
}
