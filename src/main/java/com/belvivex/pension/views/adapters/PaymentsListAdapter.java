/*
 * Shows payment records in a RecyclerView using the same item_paymentbeneficiarlist rows and name
 * search as the payment list with a click callback, but without any tap handling. mOriginalValues
 * keeps the constructor's list and names holds what is displayed. getFilter builds a Filter whose
 * result replaces names and redraws the list. Binding fills the text fields, picks the status
 * colour and icon from the pay status, and loads the photo with Picasso.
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

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

public class PaymentsListAdapter extends RecyclerView.Adapter<PaymentsListAdapter.MyViewHolder> implements Filterable {

    Context mContext;
    /**
     * This list backs the rows; the constructor overwrites the initial empty list, and filter
     * results replace it.
     */
    List<BeneficiaryListModel> names = new ArrayList<>();
    /**
     * Never modified here. Filtering always reads from it, so an empty query restores the full
     * constructor list.
     */
    List<BeneficiaryListModel> mOriginalValues;

    public PaymentsListAdapter(Context context, List<BeneficiaryListModel> countries) {
        mContext = context;
        names = countries;
        // names and mOriginalValues start as one shared reference until the first filter result
        // replaces names.
        this.mOriginalValues = names;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence query) {
                final FilterResults oReturn = new FilterResults();
                final List<BeneficiaryListModel> results = new ArrayList<>();
                if (query != null && query.length() != 0) {
                    for (final BeneficiaryListModel g : mOriginalValues) {
                        if (g.getName().toLowerCase(Locale.ENGLISH).contains(query.toString().toLowerCase(Locale.ENGLISH))) {
                            results.add(g);
                        }
                    }
                    oReturn.values = results;
                    oReturn.count = results.size();
                } else {
                    oReturn.values = mOriginalValues;
                    oReturn.count = mOriginalValues.size();
                }
                return oReturn;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                names = (ArrayList<BeneficiaryListModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_paymentbeneficiarlist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.name.setText(names.get(position).getName());

        holder.type.setText(names.get(position).getPensionType());

        holder.date.setText(names.get(position).getIo_time());

        holder.status.setText(names.get(position).getPay_status());

        holder.amount.setText(names.get(position).getPaid_amount());

        // A status equal to "Failed" ignoring case turns the text red and shows the reject icon;
        // any other status gets green and approve.
        if (names.get(position).getPay_status().equalsIgnoreCase("Failed")) {
            holder.status.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            holder.status.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }

        if (names.get(position).getPay_status().equalsIgnoreCase("Failed")) {
            holder.iv_status.setImageResource(R.drawable.reject);
        } else {
            holder.iv_status.setImageResource(R.drawable.approve);
        }

        // With no image string, the bundled user11 drawable is shown, centre-cropped. Otherwise
        // the URL loads with user11 as placeholder and on error. Neither request uses Picasso's
        // memory cache or the HTTP cache.
        if (names.get(position).getImage().length() == 0) {
            Picasso.get()
                    .load(R.drawable.user11)
                    .error(R.drawable.user11)
                    .centerCrop()
                    .fit().networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.user11)
                    .into(holder.image);
        } else {
            Picasso.get()
                    .load(names.get(position).getImage())
                    .error(R.drawable.user11)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                    .placeholder(R.drawable.user11)
                    .into(holder.image);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int pos) {

        return pos;

    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows.
        return (names == null) ? 0 : names.size();

    }

    /**
     * Holds the row's child views, found once by ID when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relative;
        TextView name, amount, date, status, type;
        ImageView image, iv_status;

        public MyViewHolder(View view) {
            super(view);

            relative = view.findViewById(R.id.relative);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            type = view.findViewById(R.id.type);
            amount = view.findViewById(R.id.amount);
            status = view.findViewById(R.id.status);
            image = view.findViewById(R.id.image);
            iv_status = view.findViewById(R.id.iv_status);

        }

    }
}
