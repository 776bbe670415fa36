/*
 * Shows a list of MoreApp entries as cards, each with a title and an image that Picasso loads from
 * the entry's image address. Tapping a card opens the entry's URL through an ACTION_VIEW intent
 * started from the adapter's context. The list sits in a static field, so every new adapter
 * replaces the list seen by all instances.
 */
package com.brivetia.bdlllsttr2.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivetia.bdlllsttr2.R;
import com.brivetia.bdlllsttr2.model.MoreApp;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Static but set through the constructor, so the most recently built adapter decides which
     * list every MoreAdapter reads.
     */
    public static List<MoreApp> webLists;


    public MoreAdapter(List<MoreApp> webLists, Context context){
        this.webLists = webLists;
        this.context = context;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more, parent, false);
        return new MoreAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            // Final so the click listener below can capture this entry.
            final MoreApp webList = webLists.get(position);

            ((MoreAdapter.ViewHolder) holder).txtTitle.setText(webList.getTitle_more());
            Picasso.get().load(webList.getImage_more()).into(((MoreAdapter.ViewHolder) holder).img_more);

            ((ViewHolder) holder).cdMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String  link = webList.getUrl_more();
                    // Uri.parse needs a non-null link. No intent flags are added, so the activity
                    // is started from the context given to the constructor.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Row count is the full size of the shared static list.
        return webLists.size();
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;
        public ImageView img_more;
        public CardView cdMore;



        /**
         * Looks up the title, image and card views by id in item_more.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtMore);
            img_more = itemView.findViewById(R.id.imgMore);
            cdMore = itemView.findViewById(R.id.cd_more);
        }
    }
}
