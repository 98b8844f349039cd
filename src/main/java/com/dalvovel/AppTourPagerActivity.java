/*
 * Runs a five-page swipeable app tour whose titles and messages come from stored preferences, then
 * hands off to the login screen. onCreate reads the ten strings, finds the views, builds the pager
 * adapter and wires the buttons. A page-change listener keeps the card colour, the back arrow, the
 * next arrow and the final "got it" text in step with the current page. The next and back buttons
 * compute their target from Pageposition, which is written while pages scroll, and leaving through
 * "got it" clears two stored flags before login starts.
 */
package com.dalvovel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.adapter.ApptourViewpagerAdapter;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.utils.ZoomOutTransformation;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class AppTourPagerActivity extends BaseActivity implements Utils {

    ViewPager viewpager_sell;
    FrameLayout fl_apptour_pager;
    Context mContext;
    ApptourViewpagerAdapter mViewPagerAdapter;
    CircleIndicator circleIndicator_pager;
    ImageView iv_skip;
    ImageView iv_tour_logo;
    ImageView iv_back;

    /**
     * Page texts for pages one to five, filled from preferences in onCreate before setRecentItem
     * copies them into the adapter lists.
     */
    String msg1, msg2, msg3, msg4, msg5;
    String title1, title2, title3, title4, title5;
    String title = "";
    CardView cv_img;
    boolean receiverRegistered = false;
    /**
     * Index of the leftmost visible page as last reported by onPageScrolled; mid-swipe it can lag
     * the target page until scrolling settles, and both arrow buttons step from it.
     */
    int Pageposition;
    /**
     * True only while the last page is selected, as set in onPageSelected.
     */
    boolean skipButton = false;
    TextView tv_gotit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(AppTourPagerActivity.this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_tour_pager);

        // Any exception during setup is caught and logged, so the screen stays open with whatever
        // was wired before the failure.
        try {

            // Preferences are initialised before any getString call below. A missing key returns
            // "", which shows as an empty page text.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            title1 = SharedPreferencesDalvoVel.getString("appTour_title_1", "");
            title2 = SharedPreferencesDalvoVel.getString("appTour_title_2", "");
            title3 = SharedPreferencesDalvoVel.getString("appTour_title_3", "");
            title4 = SharedPreferencesDalvoVel.getString("appTour_title_4", "");
            title5 = SharedPreferencesDalvoVel.getString("appTour_title_5", "");

            msg1 = SharedPreferencesDalvoVel.getString("appTour_msg_1", "");
            msg2 = SharedPreferencesDalvoVel.getString("appTour_msg_2", "");
            msg3 = SharedPreferencesDalvoVel.getString("appTour_msg_3", "");
            msg4 = SharedPreferencesDalvoVel.getString("appTour_msg_4", "");
            msg5 = SharedPreferencesDalvoVel.getString("appTour_msg_5", "");

            // Order matters: the views must be found before setRecentItem and onClick use them,
            // and the adapter must be set before the listener, because onPageSelected asks the
            // adapter for its page count.
            initWidgets();
            setRecentItem();
            onClick();
            viewpager_sell.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Pageposition = position;

                    // Colours the card for each page; page 0 also restores the next icon, and
                    // pages 1 to 4 show the back arrow as soon as they start scrolling into view.
                    switch (position) {

                        case 0:
                            cv_img.setCardBackgroundColor(getResources().getColor(R.color.pager_1));
                            iv_skip.setImageDrawable(getResources().getDrawable(R.mipmap.ic_next));
                            break;

                        case 1:
                            cv_img.setCardBackgroundColor(getResources().getColor(R.color.pager_2));
                            iv_back.setVisibility(View.VISIBLE);
                            break;

                        case 2:
                            cv_img.setCardBackgroundColor(getResources().getColor(R.color.pager_3));
                            iv_back.setVisibility(View.VISIBLE);

                            break;

                        case 3:
                            cv_img.setCardBackgroundColor(getResources().getColor(R.color.pager_4));
                            iv_back.setVisibility(View.VISIBLE);
                            break;

                        case 4:
                            cv_img.setCardBackgroundColor(getResources().getColor(R.color.green));
                            iv_back.setVisibility(View.VISIBLE);
                            break;
                    }

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 has nothing to go back to, so its arrow is removed from the layout,
                    // while other pages reset the arrow icon.
                    if (position == 0) {
                        iv_back.setVisibility(View.GONE);
                    } else {
                        iv_back.setImageDrawable(getResources().getDrawable(R.mipmap.ic_tour_back));
                        iv_back.setVisibility(View.VISIBLE);
                    }


                    // With five pages the last index is 4; there the next arrow is swapped for the
                    // "got it" text, which is the way on to login.
                    if (position == viewpager_sell.getAdapter().getCount() - 1) {

                        tv_gotit.setVisibility(View.VISIBLE);
                        iv_skip.setVisibility(View.GONE);
                        skipButton = true;
                    } else {

                        tv_gotit.setVisibility(View.GONE);
                        iv_skip.setVisibility(View.VISIBLE);

                        iv_skip.setImageDrawable(getResources().getDrawable(R.mipmap.ic_next));
                        skipButton = false;
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    ShowLogToast.ShowLog("state---" + state);
                }
            });
        } catch (Exception e) {
            ShowLogToast.ShowLog("apptour details Activity Error: " + e.getMessage());
        }

    }

    void onClick() {
        // Moves one page forward from Pageposition with smooth scrolling; on the last page this
        // arrow is hidden.
        iv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShowLogToast.ShowLog("skipButton--" + skipButton);

                viewpager_sell.setCurrentItem(Pageposition + 1, true);

            }
        });
        tv_gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores is_login and appTourForMainscreen as false, starts login with a slide
                // animation and finishes this screen so Back does not return to the tour.
                Intent intent = new Intent(AppTourPagerActivity.this, LoginActivity.class);
                SharedPreferencesDalvoVel.putBoolean("is_login", false);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                SharedPreferencesDalvoVel.putBoolean("appTourForMainscreen", false);
                finish();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLogToast.ShowLog("Pageposition--" + Pageposition);
                // Stepping back from page 1 lands on page 0, so the arrow is hidden before the
                // move, and onPageSelected then removes it fully.
                if (Pageposition == 1) {
                    iv_back.setVisibility(View.INVISIBLE);
                }
                viewpager_sell.setCurrentItem(Pageposition - 1, true);
            }
        });
    }


    /**
     * Builds the five titles and five messages in page order.
     */
    public void setRecentItem() {
        // Both arrays keep page order, so index i of the titles and of the messages belongs to the
        // same page.
        String title_id[] = {title1, title2, title3, title4, title5};
        String msg_id[] = {msg1, msg2, msg3, msg4, msg5};
        ZoomOutTransformation zoomOutTransformation = new ZoomOutTransformation();
        List<String> plantList = new ArrayList<>(5);
        List<String> msglist = new ArrayList<>(5);

        // The arrow visibility set inside these loops ends as VISIBLE after five items and is
        // replaced by the GONE call at the end of this method.
        for (int i = 0; i < 5; i++) {
            plantList.add(title_id[i]);
            if (plantList.size() == 1) {
                iv_back.setVisibility(View.INVISIBLE);
            } else {
                iv_back.setVisibility(View.VISIBLE);
            }
            ShowLogToast.ShowLog("size---->" + plantList.size());
        }

        for (int i = 0; i < 5; i++) {
            msglist.add(msg_id[i]);
            if (msglist.size() == 1) {
                iv_back.setVisibility(View.INVISIBLE);
            } else {
                iv_back.setVisibility(View.VISIBLE);
            }
            ShowLogToast.ShowLog("size---->" + plantList.size());
        }

        // The message list is passed before the title list.
        mViewPagerAdapter = new ApptourViewpagerAdapter(AppTourPagerActivity.this, msglist, plantList);


        viewpager_sell.setAdapter(mViewPagerAdapter);
        // The zoom-out transformer is applied to each page as it scrolls, and the true argument
        // makes the pager draw pages in reverse order.
        viewpager_sell.setPageTransformer(true, zoomOutTransformation);
        // Bound after the adapter is set so the indicator shows one dot per page.
        circleIndicator_pager.setViewPager(viewpager_sell);
        // The tour opens on page 0, where onPageSelected is not called, so hide the arrow here.
        iv_back.setVisibility(View.GONE);
    }

    public void initWidgets() {
        viewpager_sell = findViewById(R.id.viewpager_sell);
        fl_apptour_pager = findViewById(R.id.fl_apptour_pager);
        circleIndicator_pager = findViewById(R.id.circleIndicator_pager);
        iv_skip = findViewById(R.id.iv_skip);
        iv_back = findViewById(R.id.iv_back);
        iv_tour_logo = findViewById(R.id.iv_tour_logo);
        tv_gotit = findViewById(R.id.tv_gotit);
        cv_img = findViewById(R.id.cv_img);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide animation used when entering login.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }
}
