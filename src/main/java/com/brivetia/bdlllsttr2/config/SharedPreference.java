/*
 * Saves the favorite videos as one JSON array string under a single key in a private preferences
 * file. Adding or removing a favorite reads the whole list, changes it in memory and writes all of
 * it back. getFavorites returns null until something has been saved.
 */
package com.brivetia.bdlllsttr2.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brivetia.bdlllsttr2.model.VideoYT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference {

    public static final String PREFS_NAME = "PRODUCT_APP";
    public static final String FAVORITES = "Video_Favorite";

    public SharedPreference() {
        super();
    }

  
    public void saveFavorites(Context context, List<VideoYT> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(FAVORITES, jsonFavorites);

        // commit writes synchronously, so the data is stored when this method returns. Its boolean
        // result is ignored.
        editor.commit();
    }

    public void addFavorite(Context context, VideoYT product) {
        List<VideoYT> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<VideoYT>();
        // Nothing checks for duplicates, so adding the same video twice stores it twice.
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, VideoYT product) {
        ArrayList<VideoYT> favorites = getFavorites(context);
        // If nothing has been saved yet, removal does nothing and writes nothing.
        if (favorites != null) {
            // Removes the first element that VideoYT.equals matches. The list is written back even
            // when nothing matched.
            favorites.remove(product);
            saveFavorites(context, favorites);
        }
    }

    

    public ArrayList<VideoYT> getFavorites(Context context) {
        SharedPreferences settings;
        List<VideoYT> favorites;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            VideoYT[] favoriteItems = gson.fromJson(jsonFavorites,
                    VideoYT[].class);

            // Arrays.asList has a fixed size, so it is copied into an ArrayList that add and
            // remove can change.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<VideoYT>(favorites);
        } else
            return null;

        return (ArrayList<VideoYT>) favorites;
    }
}
