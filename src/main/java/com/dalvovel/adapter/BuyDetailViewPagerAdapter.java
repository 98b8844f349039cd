/*
 * Shows a swipeable set of sale-item images, one page per list entry, each downloaded into the
 * page's image view with a progress drawable shown until it arrives. instantiateItem inflates a
 * page, loads its image, adds the page to the container and then calls openImgDialog, which
 * attaches a tap handler to the image view stored in the shared iv_pager_img field. Tapping a page
 * builds a dialog with a zoomable copy of the same image and a cancel button that dismisses the
 * dialog held in alertDialog. Pages are keyed by their own root view, and no pager state is saved
 * or restored.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

public class BuyDetailViewPagerAdapter extends PagerAdapter implements Utils {
private Activity mActivity;
private LayoutInflater inflater;
private List<SelluserImageData> ImagesSliderList=new ArrayList<SelluserImageData>();
/**
 * Image view of the page most recently instantiated; openImgDialog reads it, and each new page
 * overwrites it.
 */
private ImageView iv_pager_img;
/**
 * Dialog built by the latest tap; the cancel button dismisses whatever this holds when it is
 * pressed.
 */
Dialog alertDialog;
//-------------------------------- this is the constructor/

    public BuyDetailViewPagerAdapter(Activity mActivity,List<SelluserImageData> ImagesSliderList)
{

    this.mActivity=mActivity;
    // Replaces the field's initial list with the caller's list reference, so getCount and every
    // page read that list.
    this.ImagesSliderList=ImagesSliderList;
    inflater = LayoutInflater.from(mActivity);
}


    @Override
    public int getCount() {
        return ImagesSliderList.size();
    }

    @Override
    public boolean isViewFromObject( View view, Object object) {
        // instantiateItem returns the page's root view as its key, so a page matches only its own
        // view.
        return view.equals(object);
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem( ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        final View view = inflater.inflate(R.layout.adapter_sell_view_pager, container,
                false);
        iv_pager_img = (ImageView) view.findViewById(R.id.iv_pager_img);
        //Image is Download.
        MethodUtils.downloadAndShowImage(ImagesSliderList.get(position).sellItemImage,iv_pager_img,mActivity.getResources().getDrawable(R.drawable.circle_progress));
         container.addView(view, 0);
         // Must follow the lookup above: openImgDialog hooks the click on iv_pager_img as the
         // field stands at this moment.
         openImgDialog(position);
        return view;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state, and restoreState below ignores
        // whatever it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    public void openImgDialog(int position)
    {
        iv_pager_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //----------------Dialog Box ---------
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.custom_fullimage_dialog,(ViewGroup) v.findViewById(R.id.layout_root));
                TouchImageView iv_pager_upper = (TouchImageView) layout.findViewById(R.id.iv_pager_upper);
                ImageView iv_dialog_cancel=(ImageView) layout.findViewById(R.id.iv_dialog_cancel);
                // position is the one passed to instantiateItem, so the dialog loads the same
                // entry as the tapped page.
                MethodUtils.downloadAndShowImage(ImagesSliderList.get(position).sellItemImage,iv_pager_upper,mActivity.getResources().getDrawable(R.drawable.circle_progress));
                // Starts each dialog's image unzoomed.
                iv_pager_upper.resetZoom();
                iv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // alertDialog is assigned before show, so by the time this button can be
                        // tapped it holds the latest dialog.
                        alertDialog.dismiss();
                    }
                });
                builder.setView(layout);
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }
}
