/*
 * A RecyclerView holder for any View subclass; it only passes the view to the base holder.
 */
package com.dalvovel.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

	public ViewWrapper(V itemView) {
		super(itemView);
	}
}
