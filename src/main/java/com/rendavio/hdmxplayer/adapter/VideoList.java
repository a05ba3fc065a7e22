/*
 * Feeds a RecyclerView with one row per Video, inflated from item_layout. Each row shows the
 * title, a formatted duration and a thumbnail. One ImageLoader, keyed by the video id, is shared
 * by all rows. The like button and the card both send taps to the same optional listener, and the
 * clicked View tells them apart. List updates work as in the folder adapter: the given list is
 * changed in place and fully refreshed.
 */
package com.rendavio.hdmxplayer.adapter;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavio.hdmxplayer.R;
import com.rendavio.hdmxplayer.lazy.ImageLoader;

import java.util.ArrayList;

public class VideoList extends RecyclerView.Adapter<VideoList.ViewHolder> {

    private ArrayList<Video> mArrayList;
    private Context context;
    private Utilities utils = new Utilities();

    ImageLoader imageLoader;

    private OnItemClickListener onItemClickListener;

    public VideoList(Context context, ArrayList<Video> result) {
        this.context = context;
        mArrayList = result;
        // Built once here so that every bound row reuses the same loader.
        imageLoader = new ImageLoader(context,50,false);
    }

    /**
     * Scales dp by screen density, for example 8 dp at density 3.0 gives 24 px, with the fraction
     * truncated.
     */
    public static int dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Video obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(ArrayList<Video> arrayList) {
        // Since clear runs first, passing the adapter's own list as the argument leaves it empty.
        mArrayList.clear();
        mArrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void setFavorite(int pos,boolean fav) {
        if(mArrayList.size()>pos){
            notifyDataSetChanged();
        }
    }

    public void addItems(ArrayList<Video> arrayList) {
        mArrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void addItem(Video video) {
        mArrayList.add(video);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Video video = mArrayList.get(position);
        // A duration that is present but not numeric makes Long.parseLong throw a
        // NumberFormatException.
        holder.tvTitle.setText(video.getTitle());
        // MediaStore leaves the duration null for files it has not fully indexed: no time shows.
        holder.tvTime.setText(video.getDuration() == null ? ""
                : utils.milliSecondsToTimer(Long.parseLong(video.getDuration())));
        // findViewById returns null when the layout lacks this id, and such rows skip the
        // thumbnail.
        if (holder.ivImage != null) {
            // The video id, not the file path, is the key handed to the loader.
            imageLoader.DisplayImage(video.getId(),holder.ivImage);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle,tvTime;
        private FloatingActionButton fabLike;
        private CardView cardView;
        private ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            tvTitle = itemView.findViewById(R.id.tvVideoTitle);
            tvTime = itemView.findViewById(R.id.tvVideoTime);
            fabLike = itemView.findViewById(R.id.fabLike);
            ivImage = itemView.findViewById(R.id.lvVideoImage);
            // The button and the card share this handler, and onClick passes the tapped view on so
            // the listener can tell them apart.
            fabLike.setOnClickListener(this);
            cardView.setOnClickListener(this);
            // The mini size is set in code on each new holder.
            fabLike.setSize(FloatingActionButton.SIZE_MINI);

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it follows moves made since the bind.
                onItemClickListener.onItemClick(v, mArrayList.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

}
