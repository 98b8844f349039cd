/*
 * Pages through a sell item's images, loads each page's image from its URL, and opens a zoomable
 * full-size copy of that image in a dialog when a page is tapped. instantiateItem inflates a page,
 * stores its image view in the shared iv_pager_img field, and then calls openImgDialog, which
 * attaches the tap listener to whatever view that field holds at that moment. The most recently
 * built dialog is kept in alertDialog so that its cancel button can dismiss it. No paging state is
 * kept across recreation, because saveState returns null and restoreState does nothing.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalvovel.R;
import com.dalvovel.dto.SelluserImageData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class SellDetailViewPagerAdapter extends PagerAdapter implements Utils {

    /**
     * This empty list is replaced by the constructor argument, and the adapter keeps that
     * reference rather than a copy.
     */
    private List<SelluserImageData> ImagesSliderList = new ArrayList<>();
    private Activity mActivity;
    private LayoutInflater inflater;
    /**
     * Holds the image view of the page instantiated most recently, and is read by openImgDialog
     * right after it is assigned.
     */
    private ImageView iv_pager_img;
    /**
     * Reassigned each time a dialog is built, so the cancel button dismisses whichever dialog this
     * field holds when it is tapped.
     */
    Dialog alertDialog;


    public SellDetailViewPagerAdapter(Activity activity, List<SelluserImageData> ImagesSliderList) {
        this.mActivity = activity;
        this.ImagesSliderList = ImagesSliderList;

        inflater = LayoutInflater.from(activity);
    }

    // Remove a page for the given position
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Return the Number of Views in the ViewPager
    @Override
    public int getCount() {
        return ImagesSliderList.size();
    }

    // Return the View at position
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View convertView = inflater.inflate(R.layout.adapter_sell_view_pager, container, false);

        iv_pager_img = convertView.findViewById(R.id.iv_pager_img);

        MethodUtils.downloadAndShowImage(
                ImagesSliderList.get(position).sellItemImage,
                iv_pager_img,
                mActivity.getResources().getDrawable(R.drawable.circle_progress));

        // The page view is also returned as the page's key, and isViewFromObject compares the key
        // against it.
        container.addView(convertView, 0);


        // This call has to come after iv_pager_img is assigned above, because openImgDialog reads
        // the field instead of taking the view as a parameter.
        openImgDialog(position);

        return convertView;
    }

    /**
     * Position selects which image the dialog loads; the dialog is built afresh on each tap, not
     * when the page is created.
     */
    public void openImgDialog(int position) {

        iv_pager_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                LayoutInflater inflater = (LayoutInflater) mActivity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                View layout = inflater.inflate(R.layout.custom_fullimage_dialog,
                        (ViewGroup) v.findViewById(R.id.layout_root));


                TouchImageView iv_pager_upper = layout.findViewById(R.id.iv_pager_upper);
                ImageView iv_dialog_cancel = layout.findViewById(R.id.iv_dialog_cancel);

                // Loads the same URL as the page into the dialog's TouchImageView, with
                // circle_progress as the placeholder while it downloads.
                MethodUtils.downloadAndShowImage(
                        ImagesSliderList.get(position).sellItemImage,
                        iv_pager_upper,
                        mActivity.getResources().getDrawable(R.drawable.circle_progress));
                iv_pager_upper.resetZoom();

                iv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();
                    }
                });
                builder.setView(layout);
                // Stored in the field before show, so the cancel listener set above finds this
                // dialog when it is tapped.
                alertDialog = builder.create();

                alertDialog.show();
            }
        });

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when the key is that same view, because View keeps Object's
        // identity-based equals.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is saved, so the pages are rebuilt from the list
        // after recreation.
        return null;
    }
}
