/*
 * Supplies ViewPager pages for a question record's answer images, one page per URL in
 * answerImageArray, each shown in a zoomable TouchImageView. instantiateItem inflates a page and
 * adds it to the container, destroyItem removes it, and the page view itself is the key object, so
 * isViewFromObject just compares the two. saveState returns null and restoreState does nothing, so
 * no pager state survives a restore.
 */
package com.dalvovel.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dalvovel.R;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.views.TouchImageView;

public class FarmerAnswerImgPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    FarmarQuestionDto farmarQuestionDto;
    /**
     * Only the most recently instantiated page's image view; each instantiateItem call overwrites
     * it.
     */
    TouchImageView iv_pager_upper;

    public FarmerAnswerImgPagerAdapter(Context mContext, FarmarQuestionDto farmarQuestionDto) {
        this.mContext = mContext;
        this.farmarQuestionDto = farmarQuestionDto;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {

        // The page count tracks the live size of answerImageArray on the shared record.
        return farmarQuestionDto.answerImageArray.size();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View myImageLayout = inflater.inflate(R.layout.adapter_view_pager, container, false);
        iv_pager_upper = myImageLayout.findViewById(R.id.iv_pager_upper);

        MethodUtils.downloadAndShowImage(farmarQuestionDto.answerImageArray.get(position), iv_pager_upper, mContext.getResources().getDrawable(R.drawable.circle_progress));

        // Insertion index does not matter to the pager, which finds pages through isViewFromObject
        // rather than child order.
        container.addView(myImageLayout, 0);

        // Each newly created page starts unzoomed, even if an earlier page at this position was
        // zoomed before it was destroyed.
        iv_pager_upper.resetZoom();
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
