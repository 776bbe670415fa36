/*
 * Lets the All Video grid be narrowed by a title search. getFilter matches titles against the
 * query on the Filter's worker thread, then publishes the result into mFilteredList on the UI
 * thread. getItemCount counts that list instead of the parent's count.
 */
package com.brivetia.bdlllsttr2.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.brivetia.bdlllsttr2.model.VideoYT;

import java.util.ArrayList;

/**
 * The "All Video" grid: VideoAdapter showing every fetched video, with a search over the titles.
 */
public class AllVideoAdapter extends VideoAdapter implements Filterable {

    public AllVideoAdapter(ArrayList<VideoYT> vidLists, Context context) {
        super(vidLists, context);
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /** Keeps the videos of vidLists whose title holds the query, ignoring case. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString().toLowerCase();
                ArrayList<VideoYT> filteredList = new ArrayList<>();
                // Each run searches the full vidLists, not the last result, so a wider query
                // restores videos that an earlier query dropped. An empty query keeps every video,
                // since every title contains "".
                for (VideoYT video : vidLists) {
                    if (video.getTitle_video().toLowerCase().contains(query)) {
                        filteredList.add(video);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mFilteredList = (ArrayList<VideoYT>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
