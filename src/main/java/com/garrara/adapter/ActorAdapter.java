/*
 * Feeds a list with one row per ActorSummary, showing the actor name beside the fixed launcher
 * icon. getView inflates the shared list_item layout only when no recycled view is offered, and
 * keeps its image and text views in a holder stored as the view's tag, so reused rows skip the
 * lookups. The context must be an Activity, since every bind casts it to apply the app font.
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

import com.garrara.R;
import com.garrara.model.ActorSummary;
import com.garrara.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ActorAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context = null;
    /**
     * Private copy filled once in the constructor; later changes to the caller's list do not reach
     * this adapter, and a null list fails in addAll.
     */
    private List<ActorSummary> items = new ArrayList<ActorSummary>();

    class ActorViewHolder {
        ImageView image;
        TextView actorName;
    }


    public ActorAdapter(Context ctxt, List<ActorSummary> items) {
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
        // Returns the position number itself, not the ActorSummary at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActorViewHolder holder;
        if (convertView == null) {
            holder = new ActorViewHolder();

            convertView = inflater.inflate(R.layout.list_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.actorName = (TextView) convertView.findViewById(R.id.moviename);
            convertView.setTag(holder);
        } else {
            holder = (ActorViewHolder) convertView.getTag();
        }
        // Runs on every bind, recycled rows included.
        AppUtils.applyFont((Activity) context, convertView);
        holder.actorName.setText(items.get(position).getActorName());
        holder.image.setImageResource(R.drawable.ic_launcher);

        return convertView;
    }

}
