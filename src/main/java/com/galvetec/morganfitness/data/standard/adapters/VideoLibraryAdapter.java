/*
 * Renders a flat list of Video items, one row each with a name, an offline-availability label and
 * a thumbnail. Rows are reused. A null convertView gets a fresh layout and an ItemHolder stored as
 * its tag, and a recycled row has its holder read back from that tag. Every row this adapter
 * builds carries that tag. Each call then fills all three views from the Video at the position,
 * choosing text, colour and thumbnail by isAvailableOffline.
 */
package com.galvetec.morganfitness.data.standard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.data.singletons.Constants;
import com.galvetec.morganfitness.data.standard.video.Video;

import java.util.ArrayList;

public class VideoLibraryAdapter extends ArrayAdapter<Video> {

    private ArrayList<Video> items;
    private Context context;

    public VideoLibraryAdapter(Context context, int layoutResourceId,
                               ArrayList<Video> data) {
        // Handing data to ArrayAdapter keeps its count and items in step with the same list
        // getView reads.
        super(context, layoutResourceId, data);
        this.items = data;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ItemHolder holder;

        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_video, null);

            holder = new ItemHolder();
            holder.name = (TextView) row.findViewById(R.id.tv_rowVideoName);
            holder.availableOffline = (TextView) row.findViewById(R.id.tv_rowVideoAvailableOffline);
            holder.thumbnail = (ImageView) row.findViewById(R.id.lv_rowVideoThumbnail);

            row.setTag(holder);

        } else {
            //Set the holder to the tag retrieved from the view
            holder = (ItemHolder) row.getTag();
        }

        Video item = items.get(position);
        if(item != null && holder != null) {
            holder.name.setText(item.getName());
            holder.name.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);
            // Both branches set text, colour and thumbnail, so a recycled row never keeps the
            // previous video's label or image.
            if(item.isAvailableOffline()) {
                holder.availableOffline.setText("Available Offline");
                holder.availableOffline.setTextColor(Video.COLOR_AVAILABLE_OFFLINE);
                holder.thumbnail.setImageResource(R.drawable.local_video);
            } else {
                holder.availableOffline.setText("Not Available Offline");
                holder.availableOffline.setTextColor(Video.COLOR_NOT_AVAILABLE_OFFLINE);
                holder.thumbnail.setImageResource(R.drawable.youtube_play);
            }
        }

        return row;
    }

    /**
     * Views of one video row, kept as the row's tag for reuse.
     */
    public static class ItemHolder {
        public TextView name;
        public TextView availableOffline;
        private ImageView thumbnail;
    }
}
