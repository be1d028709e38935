package com.wellador.model;

import android.content.Context;

public class Headline extends BaseStory {

    public Headline(){ super(1); }

    @Override
    public void clear(){
        super.clear();
        setType(1);
    }

    public static void pruneHeadlines(Context context){

        Story.pruneStories(context, 1, 10);
    }
}
