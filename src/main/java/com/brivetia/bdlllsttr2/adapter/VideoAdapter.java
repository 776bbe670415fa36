/*
 * Lists playlist videos, each with a thumbnail and a title, in one of three row layouts chosen by
 * SetingAds.MODE_LIST. Tapping the thumbnail or the hover button copies the video's fields into
 * Utils's static fields. It then opens DetailActivity with the row position and shows the
 * interstitial prepared in isAdsConfig when that row was bound. The constructor points both static
 * lists at the same list object, so the adapter displays the list it was given, capped at
 * SetingAds.MAX_LAST_UPLOAD rows. The context is cast to Activity, so it must be one.
 */
package com.brivetia.bdlllsttr2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivetia.bdlllsttr2.DetailActivity;
import com.brivetia.bdlllsttr2.R;
import com.brivetia.bdlllsttr2.config.Utils;
import com.brivetia.bdlllsttr2.isAdsSetting.SetingAds;
import com.brivetia.bdlllsttr2.isAdsSetting.isAdsConfig;
import com.brivetia.bdlllsttr2.model.VideoYT;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Static, and set to the same object as vidLists, so a change made through either name shows
     * in both.
     */
    public static ArrayList<VideoYT> mFilteredList;
    public static ArrayList<VideoYT> vidLists;

    public VideoAdapter(ArrayList<VideoYT> vidLists, Context context) {
        this.vidLists = vidLists;
        this.context = context;
        this.mFilteredList = vidLists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // A String switch, so MODE_LIST must be non-null. "2" picks list_youtube2, "3" picks
        // list_youtube3, and any other value such as "1" falls back to list_youtube1.
        switch (SetingAds.MODE_LIST){
            case "2":
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_youtube2, parent, false);
                return new VideoAdapter.ViewHolder (view);
            case "3":
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_youtube3, parent, false);
                return new VideoAdapter.ViewHolder (view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_youtube1, parent, false);
                return new VideoAdapter.ViewHolder (view);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {

            final VideoYT videoList = mFilteredList.get(position);

            // A new isAdsConfig is made and loadInters is called on every bind. The holder's click
            // handlers use this same instance for showInterst.
            final isAdsConfig adsConfig=new isAdsConfig();
            adsConfig.loadInters((Activity) context,false);

            // The list keeps only the largest size that the playlist gives, so the smaller sizes
            // are tried when the ones above are missing: Uri.parse throws on a null URL. A URL that
            // later fails to download does not trigger them.
            try {
                Picasso.get().load(Uri.parse(videoList.getImage_video_max())).into(((ViewHolder) holder).img_vid);
            } catch (Exception e) {
                try {
                    Picasso.get().load(Uri.parse(videoList.getImage_video_standard())).into(((ViewHolder) holder).img_vid);
                } catch (Exception e2) {
                    // The last fallback passes the high URL to Picasso as a String without
                    // Uri.parse.
                    Picasso.get().load(videoList.getImage_video_high()).into(((ViewHolder) holder).img_vid);
                    e2.printStackTrace();
                }
                e.printStackTrace();
            }

            ((ViewHolder) holder).txtTitle.setText(videoList.getTitle_video());

            ((ViewHolder) holder).img_vid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Utils carries the data to DetailActivity. The intent itself holds only the
                    // position, and each tap overwrites whatever an earlier tap stored.
                    Utils.TITLE=videoList.getTitle_video();
                    Utils.DESCRIPTION=videoList.getDescription_video();
                    Utils.IMAGE1=videoList.getImage_video_max();
                    Utils.IMAGE2=videoList.getImage_video_standard();
                    Utils.IMAGE3=videoList.getImage_video_high();
                    Utils.LINK_VIDEO=videoList.getUrl_video();
                    // Reads mFilteredList again at tap time using the bound position, so if the
                    // list changed after binding, this can be a different item than videoList.
                    Utils.POSITION=mFilteredList.get(position);


                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    // Runs after startActivity, using the isAdsConfig that was loaded when this
                    // row was bound.
                    adsConfig.showInterst((Activity) context);
                }
            });

            ((ViewHolder) holder).imgHover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.TITLE=videoList.getTitle_video();
                    Utils.DESCRIPTION=videoList.getDescription_video();
                    Utils.IMAGE1=videoList.getImage_video_max();
                    Utils.IMAGE2=videoList.getImage_video_standard();
                    Utils.IMAGE3=videoList.getImage_video_high();
                    Utils.LINK_VIDEO=videoList.getUrl_video();
                    Utils.POSITION=mFilteredList.get(position);


                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    adsConfig.showInterst((Activity) context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows shown. With 30 videos and MAX_LAST_UPLOAD of 10, 10 rows appear. With 5
        // videos, 5 rows appear.
        return Math.min(mFilteredList.size(), SetingAds.MAX_LAST_UPLOAD);
    }
    /**
     * Static nested class, so it holds no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_vid;
        public TextView txtTitle;
        public ImageButton imgHover;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_vid = itemView.findViewById(R.id.video_thumbnail);
            txtTitle = itemView.findViewById(R.id.video_title);
            imgHover = itemView.findViewById(R.id.imgHover);
        }
    }
}
