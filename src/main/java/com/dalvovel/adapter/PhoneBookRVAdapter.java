/*
 * Shows phone-directory entries in a RecyclerView, one card per PhoneBookDirectoryData record from
 * the caller's list. onBindViewHolder does several things for each card: it loads five field icons
 * whose sources are read from SharedPreferencesDalvoVel, and it hides each row whose text is
 * blank. It also turns the comma-separated contact numbers into ChipView chips that open the
 * dialer when tapped. Tapping the website text opens WebViewPhoneBookActivity with the full stored
 * URL, and tapping the email text starts a mailto: view intent. dialogpopup builds a details
 * dialog for one position from the same list.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.WebViewActivity;
import com.dalvovel.WebViewPhoneBookActivity;
import com.dalvovel.chip.Chip;
import com.dalvovel.chip.ChipView;
import com.dalvovel.chip.OnChipClickListener;
import com.dalvovel.chip.Tag;
import com.dalvovel.dto.PhoneBookDirectoryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookRVAdapter extends RecyclerView.Adapter<PhoneBookRVAdapter.MyViewHolder> implements Utils{

    /**
     * The constructor replaces this empty list with the caller's own list object, so getItemCount
     * and every bind read whatever that list holds at the time; the adapter has to be notified
     * after the caller changes it.
     */
    private List<PhoneBookDirectoryData> phoneBookDirectoryData = new ArrayList<>();

    /**
     * Serves as the context for animations and drawables, and starts every intent this adapter
     * sends, followed by its slide transition.
     */
    public Activity mActivity;
    /**
     * Holds the dialog most recently built by dialogpopup; each call replaces it with a new
     * Dialog.
     */
    Dialog dialogOpenCatagory;
    /**
     * Rewritten on each bind with the split numbers of the row being bound and read only within
     * that same bind.
     */
    String[] namesList;

    public PhoneBookRVAdapter(Activity mActivity, List<PhoneBookDirectoryData> phoneBookDirectoryData) {
        this.mActivity = mActivity;
        this.phoneBookDirectoryData = phoneBookDirectoryData;
    }

    @Override
    public PhoneBookRVAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflating against the parent with attachToRoot false lets the card's root take layout
        // params from the RecyclerView, which attaches the view itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_imp_link_subcatagry,parent,false);
        MyViewHolder mViewHolder = new MyViewHolder(itemLayoutView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(PhoneBookRVAdapter.MyViewHolder holder, int position) {
        // A fresh Animation is loaded on every bind, so each row plays allover_effect when it is
        // next drawn, including recycled rows scrolled back into view.
        Animation aniFade = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(aniFade);

        // Icon images for each contact field, stored in preferences
        String personImage = SharedPreferencesDalvoVel.getString("PhoneDirName", "");
        // The same five preference values are read on every bind, so all cards get the same icons;
        // only the text and chips depend on position.
        String numberImage = SharedPreferencesDalvoVel.getString("PhoneDirNumber", "");
        String websiteImage = SharedPreferencesDalvoVel.getString("PhoneDirWebsite", "");
        String emailImage = SharedPreferencesDalvoVel.getString("PhoneDirEmail", "");
        String addressImage = SharedPreferencesDalvoVel.getString("PhoneDirAddress", "");

        // Each icon call passes the circle_progress drawable along with the stored value and the
        // target ImageView from the holder.
        MethodUtils.downloadAndShowImage(addressImage,holder.tv_address_string, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        MethodUtils.downloadAndShowImage(websiteImage,holder.tv_websit_string, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        MethodUtils.downloadAndShowImage(numberImage,holder.tv_number, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        MethodUtils.downloadAndShowImage(emailImage,holder.tv_email_string, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        MethodUtils.downloadAndShowImage(personImage,holder.iv_contect_person, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        final PhoneBookDirectoryData phoneBookDirectoryDatadata = phoneBookDirectoryData.get(position);

        // Every optional row is set to GONE or VISIBLE on each bind rather than only hidden,
        // because a recycled holder keeps the visibility left by its previous item. A field counts
        // as blank when it is empty after trim, so a value of only spaces also hides its row.
        if(phoneBookDirectoryDatadata.directoryName.trim().equals("")) {
            holder.ll_name.setVisibility(View.GONE);
        } else {
            holder.ll_name.setVisibility(View.VISIBLE);
            holder.tv_imp_title.setText(phoneBookDirectoryDatadata.directoryName);
        }

        if(phoneBookDirectoryDatadata.directoryPersonName.trim().equals("")) {
            holder.ll_contect_person.setVisibility(View.GONE);
        } else {
            holder.ll_contect_person.setVisibility(View.VISIBLE);
            holder.tv_contect_person.setText(phoneBookDirectoryDatadata.directoryPersonName);
        }

        // The number row only toggles visibility here; its numbers are shown as chips further down
        // rather than in a TextView.
        if(phoneBookDirectoryDatadata.directoryContactNo.trim().equals("")) {
            holder.ll_number.setVisibility(View.GONE);
        } else {
            holder.ll_number.setVisibility(View.VISIBLE);
        }

        if(phoneBookDirectoryDatadata.directoryContactWebsite.trim().equals("")) {
            holder.ll_websit_string.setVisibility(View.GONE);
        } else {
            holder.ll_websit_string.setVisibility(View.VISIBLE);
            String website = phoneBookDirectoryDatadata.directoryContactWebsite.replaceFirst ("^(http[s]?://www\\.|http[s]?://|www\\.)","");
            holder.tv_website.setText(website);
        }

        if(phoneBookDirectoryDatadata.directoryContactEmail.trim().equals("")) {
            holder.ll_email.setVisibility(View.GONE);
        } else {
            holder.ll_email.setVisibility(View.VISIBLE);
            holder.tv_email.setText(phoneBookDirectoryDatadata.directoryContactEmail);

        }

        if(phoneBookDirectoryDatadata.directoryAddress.trim().equals("")) {
            holder.ll_address.setVisibility(View.GONE);
        } else {
            holder.ll_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText(phoneBookDirectoryDatadata.directoryAddress);
        }


        String contect = phoneBookDirectoryData.get(position).directoryContactNo;
        // String.split drops trailing empty strings, so "111,222," gives two items and a value of
        // only "," gives none, which the count_total check then skips. An empty value gives one
        // empty item.
        namesList = contect.split(",");

        int count_total = namesList.length;
        if(count_total > 0) {
            List<Chip> mChipList = new ArrayList<Chip>();
            for (int i = 0; i < namesList.length; i++) {
                String person = namesList[i].trim();

                // Every chip but the last gets ", " appended so the chips read as a list:
                // "111,222" yields chips "111, " and "222".
                if(i != count_total-1) {
                    person += ", ";
                }
                mChipList.add(new Tag(person));
            }
            // setChipList sets this row's chips on the holder's ChipView, and the click listener
            // is set again on each bind.
            holder.chipview.setChipList(mChipList);

            holder.chipview.setOnChipClickListener(new OnChipClickListener() {
                @Override
                public void onChipClick(Chip chip) {
                    // ACTION_DIAL only pre-fills the dialer and places no call, so no call
                    // permission is needed. The ", " shown after the number is not dialled.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + chip.getText().replace(",", "").trim()));
                    mActivity.startActivity(intent);;
                }
            });
        }

        // The listener uses the position it was bound with. The title extra is the directory name,
        // and websiteUrl is the full stored address, not the shortened display text.
        holder.tv_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WebViewPhoneBookActivity.class);
                intent.putExtra("activity_title", phoneBookDirectoryData.get(position).directoryName);
                intent.putExtra("websiteUrl", phoneBookDirectoryData.get(position).directoryContactWebsite);
                mActivity.startActivity(intent);
                // Called right after startActivity so the right_in/left_out slide applies to this
                // launch.
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        holder.tv_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored email is appended to "mailto:" as is, and the subject and body extras
                // are set to empty strings.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"+phoneBookDirectoryDatadata.directoryContactEmail));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                mActivity.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return phoneBookDirectoryData.size();
    }

    /**
     * Looks up each view once per inflated card so binds reuse the references; the ImageViews
     * named tv_* receive the field icons, and chipview holds the contact numbers.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_implink;
        LinearLayout ll_address,ll_email,ll_number,ll_websit_string,ll_contect_person,ll_name;
        CardView cv_more,cv_main_count;
        TextView tv_imp_title,tv_implink_view,tv_address,tv_email,tv_name,tv_website,tv_contect_person,tv_count;
        ImageView tv_address_string,tv_websit_string,tv_number,tv_email_string,iv_contect_person;
        ChipView chipview;


        public MyViewHolder(View itemView) {
            super(itemView);
            ll_implink = (LinearLayout)itemView.findViewById(R.id.ll_implink);
            ll_address = (LinearLayout)itemView.findViewById(R.id.ll_address);
            ll_email = (LinearLayout)itemView.findViewById(R.id.ll_email);
            ll_number = (LinearLayout)itemView.findViewById(R.id.ll_number);
            ll_websit_string = (LinearLayout)itemView.findViewById(R.id.ll_websit_string);
            ll_contect_person = (LinearLayout)itemView.findViewById(R.id.ll_contect_person);
            ll_name = (LinearLayout)itemView.findViewById(R.id.ll_name);

            tv_imp_title = (TextView)itemView.findViewById(R.id.tv_imp_title);
            tv_implink_view = (TextView)itemView.findViewById(R.id.tv_implink_view);
            tv_address = (TextView)itemView.findViewById(R.id.tv_address);
            tv_website = (TextView)itemView.findViewById(R.id.tv_website);
            iv_contect_person = (ImageView) itemView.findViewById(R.id.iv_contect_person);

            tv_address_string = (ImageView)itemView.findViewById(R.id.tv_address_string);
            tv_websit_string = (ImageView)itemView.findViewById(R.id.tv_websit_string);
            tv_number = (ImageView)itemView.findViewById(R.id.tv_number);
            tv_email_string = (ImageView)itemView.findViewById(R.id.tv_email_string);

            chipview = (ChipView)itemView.findViewById(R.id.chipview);

            tv_email = (TextView)itemView.findViewById(R.id.tv_email);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_contect_person = (TextView)itemView.findViewById(R.id.tv_contect_person);

            cv_more = (CardView)itemView.findViewById(R.id.cv_more);
            tv_count = (TextView)itemView.findViewById(R.id.tv_count);
            cv_main_count = (CardView)itemView.findViewById(R.id.cv_main_count);
        }
    }

    /**
     * Builds a new cancelable dialog filled with the record at position. Its website text opens
     * WebViewActivity, unlike the card's website text, which opens WebViewPhoneBookActivity; both
     * pass the same two extras.
     */
    private void dialogpopup(int position) {
        dialogOpenCatagory = new Dialog(mActivity);
        dialogOpenCatagory.setCancelable(true);
        dialogOpenCatagory.setContentView(R.layout.dialog_phonebook_details);

        // Makes the dialog fill the screen width while its height follows its content.
        dialogOpenCatagory. getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_name = (TextView)dialogOpenCatagory.findViewById(R.id.tv_name);
        TextView tv_person_name = (TextView)dialogOpenCatagory.findViewById(R.id.tv_person_name);
        TextView tv_address = (TextView)dialogOpenCatagory.findViewById(R.id.tv_address);
        TextView tv_contact = (TextView)dialogOpenCatagory.findViewById(R.id.tv_contact);
        TextView tv_contact_website = (TextView)dialogOpenCatagory.findViewById(R.id.tv_contact_website);

        tv_name.setText(phoneBookDirectoryData.get(position).directoryName);
        tv_person_name.setText(phoneBookDirectoryData.get(position).directoryPersonName);
        tv_address.setText(phoneBookDirectoryData.get(position).directoryAddress);
        tv_contact.setText(phoneBookDirectoryData.get(position).directoryContactNo);

        tv_contact_website.setText(phoneBookDirectoryData.get(position).directoryContactWebsite);

        tv_contact_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("activity_title", phoneBookDirectoryData.get(position).directoryName);
                intent.putExtra("websiteUrl", phoneBookDirectoryData.get(position).directoryContactWebsite);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        // Shown last, after every text and listener has been set.
        dialogOpenCatagory.show();
    }
}
