/*
 * Story subtype whose type is always HEADLINE, including after clear, and whose pruning passes
 * that type to Story.pruneStories.
 */
package com.wellador.model;

import android.content.Context;

import com.wellador.provider.StoryContract.StoryType;

public class Headline extends BaseStory {

    public Headline(){ super(StoryType.HEADLINE); }

    @Override
    public void clear(){
        super.clear();
        // BaseStory.clear leaves the type alone, and it is set again here so a cleared headline
        // still reports HEADLINE.
        setType(StoryType.HEADLINE);
    }

    public static void pruneHeadlines(Context context){

        // Passes the headline type and a count of 10 to Story.pruneStories.
        Story.pruneStories(context, StoryType.HEADLINE, 10);
    }
}
