/*
 * Lists the songs of one album by name, giving every row the same cover built from the Album
 * passed to the constructor and loaded by Picasso with the music icon as placeholder. Row views
 * come from list_item and are recycled through a tag-cached holder. The context must be an
 * Activity for the per-bind font call.
 */
package com.garrara.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garrara.R;
import com.garrara.model.Album;
import com.garrara.model.SongItem;
import com.garrara.utils.AppUtils;
import com.garrara.utils.ImageRequestListener;

import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context = null;
    private List<SongItem> items = new ArrayList<SongItem>();
    /**
     * Shared by all rows; only its image field is read, once per bind.
     */
    private Album album = null;

    class SongViewHolder {
        ImageView image;
        TextView songName;
    }


    public SongAdapter(Context ctxt, List<SongItem> items, Album album) {
        this.context = ctxt;
        this.items.addAll(items);
        inflater = LayoutInflater.from(ctxt);
        this.album = album;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SongViewHolder holder;
        if (convertView == null) {
            holder = new SongViewHolder();


            convertView = inflater.inflate(R.layout.list_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.songName = (TextView) convertView.findViewById(R.id.moviename);
            convertView.setTag(holder);
        } else {
            holder = (SongViewHolder) convertView.getTag();
        }
        AppUtils.applyFont((Activity) context, convertView);
        // Only the song name is read from each SongItem; its own image field is not used here.
        holder.songName.setText(items.get(position).getSongName());
        try {

            // Same URL for every row, made from a fixed base address plus the album's image name;
            // fit() scales the bitmap to the ImageView's measured size.
            Picasso.with(context).load("http://media-two.example/files/"+album.getAlbumImage()).fit().placeholder(R.drawable.music).into(holder.image, new ImageRequestListener());
        } catch (Exception e) {
            // A failure here is only printed, so the row still shows its song name.
            e.printStackTrace();
        }

        return convertView;
    }

}
