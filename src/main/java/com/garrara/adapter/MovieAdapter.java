/*
 * Shows a list of Movie entries by their song name, each with the fixed music icon. Row views come
 * from list_item and are recycled through a holder kept in the view's tag, so findViewById runs
 * only for newly inflated rows. The context must be an Activity, since every bind casts it to
 * apply the app font.
 */
package com.garrara.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrara.R;
import com.garrara.model.Movie;
import com.garrara.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context = null;
    private List<Movie> items = new ArrayList<Movie>();

    class MovieViewHolder {
        ImageView image;
        TextView movieName;
    }


    /**
     * Copies the given list into this adapter's own list; a null list fails in addAll.
     */
    public MovieAdapter(Context ctxt, List<Movie> items) {
        this.context = ctxt;
        this.items.addAll(items);
        inflater = LayoutInflater.from(ctxt);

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
        MovieViewHolder holder;
        if (convertView == null) {
            holder = new MovieViewHolder();


            convertView = inflater.inflate(R.layout.list_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.movieName = (TextView) convertView.findViewById(R.id.moviename);
            convertView.setTag(holder);
        } else {
            holder = (MovieViewHolder) convertView.getTag();
        }
        AppUtils.applyFont((Activity) context, convertView);
        // The row text comes from getSongName, not from any movie title field.
        holder.movieName.setText(items.get(position).getSongName());
        holder.image.setImageResource(R.drawable.music);
        // Fresh layout params on every bind force the icon to 60 by 60 raw pixels, not scaled by
        // screen density, replacing the size set in the layout.
        holder.image.setLayoutParams(new RelativeLayout.LayoutParams(60, 60));
        return convertView;
    }

}
