/*
 * Feeds a RecyclerView with one row per Item, inflated from folder_layout. Each row shows the
 * item's name and the size of its videoList. The adapter keeps the list it was given and changes
 * it in place. Every change triggers a full notifyDataSetChanged refresh. A tap on a row's card is
 * passed to an optional listener with the item and its current position.
 */
package com.rendavio.hdmxplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavio.hdmxplayer.R;

import java.util.ArrayList;

public class VideoFolder extends RecyclerView.Adapter<VideoFolder.ViewHolder> {

    private ArrayList<Item> mArrayList;
    private Context context;
    private Utilities utils = new Utilities();


    private OnItemClickListener onItemClickListener;

    public VideoFolder(Context context, ArrayList<Item> result) {
        this.context = context;
        // The reference is kept, not copied, so setItems and addItems also change the caller's
        // list.
        mArrayList = result;
    }

    /**
     * Scales dp by screen density. For example, 16 dp at density 2.0 gives 32 px, and the cast
     * drops any fraction.
     */
    public static int dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Item obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(ArrayList<Item> arrayList) {
        // Since clear runs before addAll, passing the adapter's own list leaves it empty.
        mArrayList.clear();
        mArrayList.addAll(arrayList);
        // A full refresh rebinds every visible row and gives no per-item animations.
        notifyDataSetChanged();
    }

    public void setFavorite(int pos,boolean fav) {
        if(mArrayList.size()>pos){
            notifyDataSetChanged();
        }
    }

    public void addItems(ArrayList<Item> arrayList) {
        mArrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void addItem(Item folder) {
        mArrayList.add(folder);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item folder = mArrayList.get(position);
        holder.tvTitle.setText(folder.getName());
        // The count comes straight from the item's videoList field.
        holder.tvTime.setText("Videos: "+folder.videoList.size());
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle,tvTime;
        private LinearLayout cardView;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            tvTitle = itemView.findViewById(R.id.tvVideoTitle);
            tvTime = itemView.findViewById(R.id.tvVideoTime);
            // Only the card is made clickable, so taps elsewhere in the row are not reported.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is read when the tap happens, so it reflects any moves since the
                // row was bound.
                onItemClickListener.onItemClick(v, mArrayList.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

}
