/*
 * Shows payment records in a RecyclerView, one item_paymentbeneficiarlist row per
 * BeneficiaryListModel, and lets a search query narrow the rows by name. The adapter keeps two
 * list references. mOriginalValues holds the list given to the constructor, and names holds what
 * the rows currently show. The Filter reads the first, publishResults replaces the second and
 * triggers a redraw. Each bound row takes its status colour and icon from the pay status text,
 * loads the photo with Picasso, and passes row taps to the PaymentItemClick callback with the
 * tapped model.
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
import com.belvivex.pension.views.callbacks.PaymentItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

public class PaymentUsersListAdapter extends RecyclerView.Adapter<PaymentUsersListAdapter.MyViewHolder> implements Filterable {

    Context mContext;
    /**
     * Rows are drawn from this list; the constructor replaces the initial empty list, and each
     * filter publish replaces it again.
     */
    List<BeneficiaryListModel> names = new ArrayList<>();
    PaymentItemClick paymentItemClick;
    /**
     * Both filter branches only read this list, so clearing the query brings back every row given
     * to the constructor.
     */
    List<BeneficiaryListModel> mOriginalValues;

    /**
     * Both lists start as the same reference, so changes the caller makes to its list before any
     * filtering appear in both.
     */
    public PaymentUsersListAdapter(Context context, List<BeneficiaryListModel> countries, PaymentItemClick paymentItemClick) {
        mContext = context;
        names = countries;
        this.mOriginalValues = names;
        this.paymentItemClick = paymentItemClick;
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

        // Only a pay status equal to "Failed", in any letter case, gets red text and the reject
        // icon; every other value gets green text and the approve icon.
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

        // An empty image string loads the bundled user11 drawable, centre-cropped. Otherwise the
        // URL is loaded, with user11 as placeholder and error image. Both requests skip Picasso's
        // memory cache and the HTTP cache, so every bind fetches again.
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
        // The position captured at bind time is used to read names as it stands when the tap
        // happens.
        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentItemClick.onClick(names.get(position));
            }
        });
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

        // A null list, for instance one passed to the constructor, shows zero rows instead of
        // failing.
        return (names == null) ? 0 : names.size();

    }

    /**
     * Looks up the row's child views once per holder so binding does not search the layout again.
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
