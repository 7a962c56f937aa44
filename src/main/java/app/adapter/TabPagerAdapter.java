package app.adapter;

import b.n.c.c0;
import b.n.c.h0;
import b.n.c.m;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter  extends h0 {
    public final List<m> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(c0 fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * The count comes from titles alone, so a fragment only counts if it has a matching title.
     */
    @Override
    public int c() {
        return titles.size();
    }
}
