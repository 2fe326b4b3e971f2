/*
 * Shows beneficiaries in a RecyclerView list. Each row binds a name, pension type, last
 * verification date, photo and status colours, and row taps go to a BenefitItemClick callback.
 * names is the list on screen and mOriginalValues is the full set the filter searches; both start
 * as the same list passed in. getFilter matches names without regard to case on a background
 * thread, and publishResults swaps names and redraws. One click timestamp shared by all rows
 * throttles row taps.
 */
package com.belvivex.pension.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.views.callbacks.BenefitItemClick;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.Picasso;

public class BeneficiriesListAdapter extends RecyclerView.Adapter<BeneficiriesListAdapter.MyViewHolder> implements Filterable {

    List<BeneficiaryListModel> names = new ArrayList<>();
    /**
     * Time of the last handled row tap in elapsedRealtime milliseconds. Every row shares it, so a
     * tap on one row also blocks taps on other rows for the next second.
     */
    private long mLastClickTime = 0;
    BenefitItemClick benefitItemClick;
    Context mContext;
    /**
     * Unfiltered list that the filter searches. It starts as the same list object as names, and an
     * empty search returns it unchanged.
     */
    List<BeneficiaryListModel> mOriginalValues;
    MySharedPreference preference;
    String cid;

    public BeneficiriesListAdapter(Context mContext, List<BeneficiaryListModel> names, BenefitItemClick benefitItemClick) {
        this.mContext = mContext;
        this.names = names;
        this.mOriginalValues = names;
        this.benefitItemClick = benefitItemClick;
        preference=new MySharedPreference(mContext);
        // Read once at construction from shared preferences under COORIDINATOR_ID.
        cid=preference.getPref("COORIDINATOR_ID");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beneficiarlist_new,parent,false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(names.get(position).getName());
        holder.address.setText(names.get(position).getPensionType());
        holder.date.setText(names.get(position).getLast_verified_date());
        // Reset to white first because holders are reused. The checks below then paint over it and
        // the last match wins, so an inactive user gets #FFEBEE even if verified or with
        // enrollment status 3.
        holder.relative.setBackgroundColor(Color.WHITE);

        // A verified row gets the #cee6de tint and the attended icon and hides the record button.
        // Any other value shows the not-attended icon and the record button.
        if(names.get(position).getIs_verified().equalsIgnoreCase("1")){
            holder.verifiedby.setVisibility(View.GONE);
            holder.verifiedby.setText("By " + names.get(position).getVerified_by());
            holder.status.setImageResource(R.drawable.user_attended);
            holder.relative.setBackgroundColor(Color.parseColor("#cee6de"));
            holder.record.setVisibility(View.GONE);
        }else{
            holder.verifiedby.setVisibility(View.GONE);
            holder.status.setImageResource(R.drawable.user_notattended);
            holder.record.setVisibility(View.VISIBLE);
        }
        if(names.get(position).getIsEnrolled()==3){
            holder.relative.setBackgroundColor(Color.parseColor("#f7e7d1"));
        }

        if(names.get(position).getUser_status().equalsIgnoreCase("inactive")){
            holder.relative.setBackgroundColor(Color.parseColor("#FFEBEE"));
        }

        // An empty image string loads the bundled avatar. Otherwise the string is loaded as a URL,
        // with the same avatar shown while loading and on error.
        if(names.get(position).getImage().length()==0){
            Picasso.get().load(R.drawable.user11).error(R.drawable.user11).centerCrop().fit()
                    .placeholder(R.drawable.user11).into(holder.image);
        }else{
            Picasso.get().load(names.get(position).getImage()).error(R.drawable.user11).fit()
                    .placeholder(R.drawable.user11).into(holder.image);
        }




        // The status icon is shown only when the TYPE preference equals attendance, ignoring case.
        if(preference.getPref("TYPE").equalsIgnoreCase("attendance")){
            holder.status.setVisibility(View.VISIBLE);
        }else{
            holder.status.setVisibility(View.GONE);
        }

        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                // The time is stamped only for taps that pass. With taps at 5000 ms and 5600 ms
                // the second is dropped (600 < 1000), and a tap at 6100 ms passes because 1100 is
                // not below 1000.
                mLastClickTime = SystemClock.elapsedRealtime();

                // Sends the item at the position captured when the row was bound, tagged
                // attendance.
                benefitItemClick.onClick(names.get(position),"attendance");
            }
        });

        holder.record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a row with no feedtype options opens the record action. Any other row shows
                // a long toast instead of calling the callback.
                if (names.get(position).getFeedtype_options().isEmpty()) {
                    benefitItemClick.onClick(names.get(position), "record");

                }else{
                    Toasty.normal(mContext, "Beneficiary comments is already registered",Toast.LENGTH_LONG).show();

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null names list counts as zero rows.
        return names == null ? 0 : names.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,FilterResults results) {
                // Runs on the main thread after performFiltering. It replaces the displayed list
                // while mOriginalValues keeps the full set.
                names = (ArrayList<BeneficiaryListModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                List<BeneficiaryListModel> FilteredArrList = new ArrayList<>();

                // A null or empty query returns the original list object itself.
                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // The query and each name are lowercased with the English locale, so matching
                    // ignores case. For example, query Ram keeps Ramesh and Sriram but not Rani.
                    constraint = constraint.toString().toLowerCase(Locale.ENGLISH);
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String data = mOriginalValues.get(i).getName().toLowerCase(Locale.ENGLISH);
                        if (data.contains(constraint)) {
                            FilteredArrList.add(mOriginalValues.get(i));
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }

    /**
     * Holds the row views, looked up once from item_beneficiarlist_new, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView status, image,record;
        TextView name, address,date,verifiedby;
        RelativeLayout relative;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            relative=itemView.findViewById(R.id.relative);
            verifiedby=itemView.findViewById(R.id.verifiedby);
            name=itemView.findViewById(R.id.name);
            date=itemView.findViewById(R.id.date);
            address=itemView.findViewById(R.id.address);
            image=itemView.findViewById(R.id.image);
            status=itemView.findViewById(R.id.status);
            record=itemView.findViewById(R.id.record);
        }
    }
}
