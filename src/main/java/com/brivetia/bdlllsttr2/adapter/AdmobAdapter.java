/*
 * Interleaves ad rows into another adapter's list using position arithmetic alone. isAd marks
 * every (interval + 1)th row, itemPosition maps the other rows back to the wrapped adapter, and
 * getItemCount adds one row per full interval. Ad rows start as empty RelativeLayouts, which
 * onBindViewHolder fills through isAdsConfig.callNative.
 */
package com.brivetia.bdlllsttr2.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.bdlllsttr2.R;
import com.brivetia.bdlllsttr2.isAdsSetting.isAdsConfig;

/**
 * Wraps an adapter so that a native ad row follows every adItemInterval of its items; the other
 * rows go to the wrapped adapter with its own positions.
 */
public class AdmobAdapter extends RecyclerView.Adapter {

    /**
     * The wrapped adapter must not use -1 as a view type, or its rows would be created as ad
     * containers.
     */
    private static final int TYPE_AD = -1;

    private final RecyclerView.Adapter adapter;
    private final String adType;
    private final int interval;

    private AdmobAdapter(RecyclerView.Adapter adapter, String adType, int interval) {
        this.adapter = adapter;
        this.adType = adType;
        this.interval = interval;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every call derives rows and positions from the wrapped adapter, so a full redraw
                // is enough to follow its data.
                notifyDataSetChanged();
            }
        });
    }

    private boolean isAd(int position) {
        return (position + 1) % (interval + 1) == 0;
    }

    /** The wrapped adapter's position of a row that is no ad. */
    private int itemPosition(int position) {
        // Subtracts the ad rows before position: with interval 2, row 3 is item 3 - 4 / 3 = 2, and
        // row 6 is item 6 - 7 / 3 = 4.
        return position - (position + 1) / (interval + 1);
    }

    @Override
    public int getItemCount() {
        // Five items with interval 2 give 5 + 2 = 7 rows. When the count is a multiple of
        // interval, the last row is an ad. Each call divides by interval, so interval must be
        // positive before build.
        return adapter.getItemCount() + adapter.getItemCount() / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? TYPE_AD : adapter.getItemViewType(itemPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        RelativeLayout layout = new RelativeLayout(parent.getContext());
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isAd(position)) {
            // The row's context is cast to Activity. callNative clears the layout before
            // inflating, so a recycled ad row holds one template: the small one for adType "small"
            // and the big one for any other value.
            new isAdsConfig().callNative((Activity) holder.itemView.getContext(), (RelativeLayout) holder.itemView,
                    adType.equals("small") ? R.layout.max_small_native : R.layout.max_big_native_non_stroke);
        } else {
            adapter.onBindViewHolder(holder, itemPosition(position));
        }
    }

    public static class Builder {
        private final RecyclerView.Adapter adapter;
        private final String adType;
        private int interval;

        private Builder(RecyclerView.Adapter adapter, String adType) {
            this.adapter = adapter;
            this.adType = adType;
        }

        /** adUnitId names the native ad unit; the templates that isAdsConfig inflates need none. */
        public static Builder with(String adUnitId, RecyclerView.Adapter adapter, String adType) {
            return new Builder(adapter, adType);
        }

        public Builder adItemInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdmobAdapter build() {
            return new AdmobAdapter(adapter, adType, interval);
        }
    }
}
