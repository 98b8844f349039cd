/*
 * Keeps the seven text views of one weather row so that a RecyclerView adapter can fill them
 * without searching the view tree again.
 */
package com.dalvovel.models;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;

/**
 * Holds the text views of one list_row, looked up once per row.
 */
public class WeatherViewHolder extends RecyclerView.ViewHolder {

    public TextView itemDate;
    public TextView itemTemperature;
    public TextView itemDescription;
    public TextView itemIcon;
    public TextView itemyWind;
    public TextView itemPressure;
    public TextView itemHumidity;

    /**
     * An id missing from the inflated layout leaves its field null, and any later call on that
     * field throws NullPointerException.
     */
    public WeatherViewHolder(View view) {
        super(view);
        itemDate = view.findViewById(R.id.itemDate);
        itemTemperature = view.findViewById(R.id.itemTemperature);
        itemDescription = view.findViewById(R.id.itemDescription);
        itemIcon = view.findViewById(R.id.itemIcon);
        itemyWind = view.findViewById(R.id.itemyWind);
        itemPressure = view.findViewById(R.id.itemPressure);
        itemHumidity = view.findViewById(R.id.itemHumidity);
    }
}
