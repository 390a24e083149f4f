// Stand-in for TabTextPagerAdapter (com.qinjie.pagerslidingtabstrip): a FragmentPagerAdapter with fixed titles
// whose pages come from a listener. Only the members this app calls.
package com.qinjie.pagerslidingtabstrip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The page count is fixed at construction, titles outside the array read as empty, and getItem
 * needs setListener to have been called first.
 */
public class TabTextPagerAdapter extends FragmentPagerAdapter {

    public interface TabPagerListener {
        Fragment getFragment(int i);
    }

    private final int mCount;
    private final String[] mTitles;
    private TabPagerListener mListener;

    public TabTextPagerAdapter(FragmentManager fm, int count, String[] titles) {
        super(fm);
        mCount = count;
        mTitles = titles;
    }

    public void setListener(TabPagerListener listener) {
        mListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        if (mListener == null) {
            throw new IllegalStateException("TabTextPagerAdapter: setListener was not called");
        }
        return mListener.getFragment(position);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position >= 0 && position < mTitles.length ? mTitles[position] : "";
    }
}
