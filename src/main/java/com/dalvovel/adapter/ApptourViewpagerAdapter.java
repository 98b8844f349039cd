/*
 * Supplies the onboarding tour pages to a ViewPager. Each page inflates pager_item and fills a
 * note, a title and one of five fixed mipmap images, all chosen by page index. The number of pages
 * is the size of the note list. instantiateItem adds the page to the container, and destroyItem
 * removes the same view when the pager is done with it.
 */
package com.dalvovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalvovel.R;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ApptourViewpagerAdapter extends PagerAdapter implements Utils {
    Context mContext;
    /**
     * Both lists hold the page texts, and mTitleResources must be at least as long as mResources,
     * since getCount uses only mResources.
     */
    List<String> mResources,mTitleResources;

    /**
     * The inflater is fetched once, in the constructor, and reused for every page.
     */
    LayoutInflater mLayoutInflater;

    public ApptourViewpagerAdapter(Context context, List<String> resources,List<String> titleResources) {
        mContext = context;
        mResources = resources;
        mTitleResources = titleResources;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's root view is itself the key object returned by instantiateItem, so the
        // pager_item root must be a LinearLayout for this cast and the one in destroyItem to work.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The image list is rebuilt for each page and holds five entries in page order, so the
        // page count must not exceed five or setImages.get fails.
        List<Integer> setImages = new ArrayList<>();
        setImages.add(R.mipmap.ic_farmer_ask);
        setImages.add(R.mipmap.tour_buy);
        setImages.add(R.mipmap.tour_sell);
        setImages.add(R.mipmap.tour_video);
        setImages.add(R.mipmap.ic_e_book);



        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);





        TextView tv_notes = (TextView) itemView.findViewById(R.id.tv_notes);
        TextView tv_notes_title = (TextView) itemView.findViewById(R.id.tv_notes_title);
        ImageView iv_tour_logo = (ImageView) itemView.findViewById(R.id.iv_tour_logo);

           tv_notes.setText(mResources.get(position));
           tv_notes_title.setText(mTitleResources.get(position));
           iv_tour_logo.setImageResource(setImages.get(position));

        // The view must be added to the container before it is returned, as the PagerAdapter
        // contract requires.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
