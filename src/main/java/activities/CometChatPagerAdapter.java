/*
 * Pager adapter backed by two parallel lists, one of fragments and one of tab titles, both filled
 * through addFragment.
 */
package activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class CometChatPagerAdapter extends FragmentPagerAdapter {

    final CometChatActivity activity;
    /**
     * Index i of fragments and index i of titles belong together. addFragment is the only place
     * that grows the lists, and it always adds one of each.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public CometChatPagerAdapter(CometChatActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from getCount, so a position at or past the list size throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
