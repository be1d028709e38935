package com.wellador.util;

import java.util.HashMap;

public class StringMatcher {

    public static final int NO_MATCH = -1;

    private HashMap<String, Integer> mStrings;
    private int mRoot;

    /**
     * Constructor.
     *
     * @param root Fallback for when the String isn't added.
     */
    public StringMatcher(int root) {
        mRoot = root;
        mStrings = new HashMap<>();
    }

    /**
     * Add a String.
     *
     * @param string String to add.
     * @param id     String id.
     */
    public void addString(String string, int id) {
        // Adding a string again replaces its earlier id.
        mStrings.put(string, id);
    }

    /**
     * Match a String.
     *
     * @param string String to match.
     * @return String's id.
     */
    public int match(String string) {
        // Strings never added, null included, return the root; an id equal to the root looks the
        // same as a miss.
        return mStrings.containsKey(string) ? mStrings.get(string) : mRoot;
    }

}
