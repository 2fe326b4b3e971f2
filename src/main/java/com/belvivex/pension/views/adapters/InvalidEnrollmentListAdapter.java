/*
 * Lists invalid enrollment records in a RecyclerView, showing each record's pensioner name,
 * pensioner id, creation date and user photo. enrolListModels is the displayed list and
 * mOriginalValues is the full set, and both start as the list passed in. The filter searches the
 * full set by pensioner id, and publishResults swaps in the matches and redraws. Rows have no
 * click handling.
 */
package com.belvivex.pension.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.models.InvalidEnrolListModel;
import com.belvivex.pension.util.MySharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class InvalidEnrollmentListAdapter extends RecyclerView.Adapter<InvalidEnrollmentListAdapter.MyViewHolder> implements Filterable {
    private List<InvalidEnrolListModel.InvalidEnrollData> enrolListModels = new ArrayList<>();
    private Context mContext;
    /**
     * Full unfiltered set; an empty query returns this same list object.
     */
    List<InvalidEnrolListModel.InvalidEnrollData> mOriginalValues;
    private MySharedPreference preference;

    public InvalidEnrollmentListAdapter(Context mContext, List<InvalidEnrolListModel.InvalidEnrollData> invalidEnrollDataData) {
        this.mContext = mContext;
        this.enrolListModels = invalidEnrollDataData;
        this.mOriginalValues = invalidEnrollDataData;

        preference = new MySharedPreference(mContext);

    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the main thread after performFiltering, so the list swap and the redraw
                // happen together.
                enrolListModels = (ArrayList<InvalidEnrolListModel.InvalidEnrollData>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                List<InvalidEnrolListModel.InvalidEnrollData> FilteredArrList = new ArrayList<>();


                // A null or empty query brings back every record.
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // Only pensioner ids are searched, lowercased with the English locale. For
                    // example, query ap01 keeps AP0123 and XAP01 but not AP1001.
                    constraint = constraint.toString().toLowerCase(Locale.ENGLISH);
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String data = mOriginalValues.get(i).getPensioner_id();
                        if (data.toLowerCase(Locale.ENGLISH).contains(constraint)) {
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

    @Override
    public int getItemCount() {
        // Counts the displayed list, which shrinks while a query is active.
        return enrolListModels.size();
    }

    /**
     * Row views, found once from item_invalid_enroll_list_new.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relative;
        TextView verifiedby;
        TextView name;
        TextView date;
        ImageView image;
        TextView pension_id;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            relative = itemView.findViewById(R.id.relative);
            verifiedby = itemView.findViewById(R.id.verifiedby);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            pension_id = itemView.findViewById(R.id.pension_id);
            image = itemView.findViewById(R.id.image);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invalid_enroll_list_new, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(enrolListModels.get(position).getPensioner_name());
        holder.pension_id.setText(enrolListModels.get(position).getPensioner_id());
        holder.date.setText(enrolListModels.get(position).getCreated_date());
        // An empty image string loads the bundled avatar; otherwise the string is loaded as a URL.
        if (enrolListModels.get(position).getUser_image().length() == 0) {
            Picasso.get().load(R.drawable.user11).error(R.drawable.user11).centerCrop().fit().networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.user11).into(holder.image);
        } else {
            // NO_CACHE on both the network and memory policies makes Picasso skip its disk and
            // memory caches when reading, so each bind fetches the image again. The avatar shows
            // while loading and on error.
            Picasso.get().load(enrolListModels.get(position).getUser_image()).error(R.drawable.user11).networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                    .placeholder(R.drawable.user11).into(holder.image);
        }
    }
}
