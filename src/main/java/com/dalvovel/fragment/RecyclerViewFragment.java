/*
 * Shows one day's list supplied by the hosting activity: the RecyclerView gets a vertical
 * LinearLayoutManager and the adapter that WeatherActivity.getAdapter returns for the "day"
 * argument. The fragment must be hosted by WeatherActivity and created with arguments containing
 * "day", since neither the cast nor getArguments is checked.
 */
package com.dalvovel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.WeatherActivity;

public class RecyclerViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setRetainInstance(true);
        Bundle args = getArguments();
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(((WeatherActivity) getActivity()).getAdapter(args.getInt("day")));
        return rootView;
    }

}
