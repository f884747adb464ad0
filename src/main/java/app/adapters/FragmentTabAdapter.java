/*
 * Supplies a FragmentPagerAdapter with pages from two parallel lists. addFragment appends a
 * fragment and its title together, so index i of titles always belongs to index i of fragments.
 * getCount and getItem read only the fragments list.
 */
package app.adapters;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager manager) {
        super(manager);
        if (manager != null) {
        } else {
            Intrinsics.checkParameterIsNotNull(manager, "manager");
            throw null;
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * Both arguments must be non-null; if either check fails, neither list is changed, so the two
     * lists stay the same length.
     */
    public final void addFragment(Fragment fragment, String str) {
        if (fragment == null) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            throw null;
        } else if (str != null) {
            this.fragments.add(fragment);
            this.titles.add(str);
        } else {
            Intrinsics.checkParameterIsNotNull(str, "title");
            throw null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be from 0 to getCount() - 1, or ArrayList.get throws.
        return this.fragments.get(position);
    }
}
