package app.adapters;

import a.b.g.a.D;
import a.b.g.a.j;
import a.b.g.a.q;

import e.b.a.b_2;

import java.util.ArrayList;

public final class FragmentTabAdapter extends D {
    /**
     * Parallel lists: the title at index i belongs to the fragment at index i.
     */
    public final ArrayList<j> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public FragmentTabAdapter(q manager) {
        super(manager);
        if (manager != null) {
        } else {
            b_2.a("manager");
            throw null;
        }
    }

    @Override
    public int a() {
        // Page count comes from fragments; addFragment keeps titles the same length.
        return this.fragments.size();
    }

    public final void addFragment(j fragment, String str) {
        // Both arguments are checked before either list changes, so a null never leaves them out
        // of step.
        if (fragment == null) {
            b_2.a("fragment");
            throw null;
        } else if (str != null) {
            this.fragments.add(fragment);
            this.titles.add(str);
        } else {
            b_2.a("title");
            throw null;
        }
    }

}
