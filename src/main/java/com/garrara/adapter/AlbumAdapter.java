/*
 * Lists albums by name with a cover fetched through Picasso, and calls a PlaybackStartListener
 * whenever the last row is bound. Rows use the shared list_item layout and a tag-cached holder.
 * Each cover URL is a fixed base address followed by the album's image field, with the launcher
 * icon shown while loading. A null listener is simply skipped.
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
import com.garrara.listeners.PlaybackStartListener;
import com.garrara.model.Album;
import com.garrara.utils.AppUtils;
import com.garrara.utils.ImageRequestListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context = null;
    private List<Album> items = new ArrayList<Album>();
    /**
     * Optional; getView checks it for null before calling onStart.
     */
    private PlaybackStartListener listener = null;
    class AlbumViewHolder {
        ImageView image;
        TextView albumName;
    }


    public AlbumAdapter(Context ctxt, List<Album> items,PlaybackStartListener listener) {
        this.context = ctxt;
        this.listener =listener;
        this.items.addAll(items);
        if (ctxt != null) {
            inflater = LayoutInflater.from(ctxt);
        }
    }

    /**
     * True only for the final index: with 10 albums only position 9 matches, and an empty list
     * gives -1, which no position matches.
     */
    private boolean isLastItem(int position) {
        return position == this.items.size() - 1;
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
        AlbumViewHolder holder;
        if (convertView == null) {
            holder = new AlbumViewHolder();

            // Inflated with a null parent, so the root layout parameters from the XML are not
            // resolved against a parent here.
            convertView = inflater.inflate(R.layout.list_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.albumName = (TextView) convertView.findViewById(R.id.moviename);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        AppUtils.applyFont((Activity) context, convertView);
        holder.albumName.setText(items.get(position).getAlbumName());
        try {
            // Exceptions thrown while building the request are caught and printed, so the row
            // still shows its name and keeps whatever image the view held before.
            Picasso.with(context).load("http://media-one.example/files/"+items.get(position).getAlbumImage()).fit().placeholder(R.drawable.ic_launcher).into(holder.image, new ImageRequestListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tell the listener when the last row is being shown
        if(isLastItem(position)){
            if(listener!=null){
                listener.onStart();
            }
        }
        return convertView;
    }

}
