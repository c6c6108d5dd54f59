/*
 * Binds each Milist to one row of R.layout.lismodel for a ListView, setting the description,
 * title, USSD text and icon. When a row is recycled, getView reuses it and fetches its four child
 * views from a ViewHolder stored as the row's tag. This means findViewById runs only once for each
 * inflated row.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class Consadap extends ArrayAdapter<Milist> {

    /**
     * Used only to obtain the LayoutInflater in getView.
     */
    Context context;

    public Consadap(Context context, int resourceId,
                    List<Milist> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        ImageView imageView;
        TextView txtTitle;
        TextView ussd;
        TextView txtDesc;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        Milist rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates and caches views only for a new row. A recycled convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lismodel, null);
            holder = new ViewHolder();
            holder.txtDesc = (TextView) convertView.findViewById(R.id.descrip);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            holder.ussd = (TextView) convertView.findViewById(R.id.tit);
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // All four views are set on both paths, so a recycled row never keeps the previous item's
        // text or icon.
        holder.txtDesc.setText(rowItem.getDesc());
        holder.txtTitle.setText(rowItem.getChoix());
        holder.ussd.setText(rowItem.getUssd());
        holder.imageView.setImageResource(rowItem.getImageId());
        return convertView;
    }
}
