/*
 * Shows rows of string combinations in a RecyclerView, where the total number of rows, not the row
 * itself, decides which of the three text views in each item are visible and what they show.
 * onCreateViewHolder inflates the item layout, and MyViewHolder looks up the three TextViews once.
 * onBindViewHolder then animates the item, picks a branch by list size, fills the visible views
 * from the row at the bound position, and logs that row. The list is kept by reference from the
 * constructor, so both getItemCount and binding follow its current contents.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

import java.util.List;

public class FertilizerCalculatorAdapter extends RecyclerView.Adapter<FertilizerCalculatorAdapter.MyViewHolder> implements Utils {

    public Activity mActivity;
    /**
     * Each element is one row; binding only ever uses the row's toString() text, never its
     * individual strings.
     */
    private List<List<String>> combinationArrayList;


    public FertilizerCalculatorAdapter(Activity activity, List<List<String>> list) {
        this.mActivity = activity;
        this.combinationArrayList=list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fertilizer_calculator, null, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int poistion) {

        // Loaded again on every bind, so an item replays the allover_effect animation each time it
        // is bound, including when a recycled holder is reused while scrolling.
        Animation myAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(myAnimation);


            // The branch depends on the size of the whole list, so all rows share one display
            // mode; for any size other than 6, 3, 4, 10 or 40 no branch runs and the views keep
            // whatever visibility and text they had from inflation or a previous bind.
            if (combinationArrayList.size() == 6){

                holder.tv_nitrogenous_fertilizer.setVisibility(View.VISIBLE);
                holder.tv_phosphatic_fertilizer.setVisibility(View.GONE);
                holder.tv_potassium_fertilizer.setVisibility(View.GONE);

                holder.tv_nitrogenous_fertilizer.setText(combinationArrayList.get(poistion).toString());

            }
            else if (combinationArrayList.size() == 3) {

                holder.tv_nitrogenous_fertilizer.setVisibility(View.GONE);
                holder.tv_potassium_fertilizer.setVisibility(View.GONE);
                holder.tv_phosphatic_fertilizer.setVisibility(View.VISIBLE);

                holder.tv_phosphatic_fertilizer.setText(combinationArrayList.get(poistion).toString());


            }
            else if (combinationArrayList.size() == 4) {

                holder.tv_phosphatic_fertilizer.setVisibility(View.GONE);
                holder.tv_nitrogenous_fertilizer.setVisibility(View.GONE);
                holder.tv_potassium_fertilizer.setVisibility(View.VISIBLE);

                holder.tv_potassium_fertilizer.setText(combinationArrayList.get(poistion).toString());


            }
            else if (combinationArrayList.size() == 10) {

                // Both the nitrogenous and phosphatic views receive the same full row text, while
                // the potassium view stays hidden.
                holder.tv_phosphatic_fertilizer.setVisibility(View.VISIBLE);
                holder.tv_nitrogenous_fertilizer.setVisibility(View.VISIBLE);
                holder.tv_potassium_fertilizer.setVisibility(View.GONE);

                holder.tv_nitrogenous_fertilizer.setText(combinationArrayList.get(poistion).toString());
                holder.tv_phosphatic_fertilizer.setText(combinationArrayList.get(poistion).toString());


            }
            else if (combinationArrayList.size() == 40) {

                holder.tv_phosphatic_fertilizer.setVisibility(View.VISIBLE);
                holder.tv_nitrogenous_fertilizer.setVisibility(View.VISIBLE);
                holder.tv_potassium_fertilizer.setVisibility(View.VISIBLE);

                // Runs exactly once, with i equal to the bound position.
                for (int i = poistion; i <= poistion; i++){

                    // split object by comma
                    String combinationList = combinationArrayList.get(i).toString();
                    // The first three comma-separated parts go to the nitrogenous, potassium and
                    // phosphatic views in that order, so text "x,y,z" shows x, y and z; text with
                    // fewer than three parts makes the index access below throw.
                    String[] splitComma = combinationList.split(",");

                    // Every pass writes the same three values, so the visible result is that of a
                    // single pass.
                    for (int j=0; j<splitComma.length; j++){

                        holder.tv_nitrogenous_fertilizer.setText(splitComma[0]);
                        holder.tv_potassium_fertilizer.setText(splitComma[1]);
                        holder.tv_phosphatic_fertilizer.setText(splitComma[2]);

                    }


                }

            }

        // Logs the bound row's text on every bind, whichever branch ran.
        ShowLogToast.ShowLog("combinationArrayList--"+combinationArrayList.get(poistion).toString());




    }

    @Override
    public int getItemCount() {
        // The same size that sets the row count also selects the display mode in onBindViewHolder.
        return combinationArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_nitrogenous_fertilizer, tv_phosphatic_fertilizer, tv_potassium_fertilizer;
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_nitrogenous_fertilizer = (TextView) itemView.findViewById(R.id.tv_nitrogenous_fertilizer);
            tv_phosphatic_fertilizer = (TextView) itemView.findViewById(R.id.tv_phosphatic_fertilizer);
            tv_potassium_fertilizer = (TextView) itemView.findViewById(R.id.tv_potassium_fertilizer);

        }
    }
}
