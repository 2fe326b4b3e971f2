/*
 * Lists beneficiaries with their verification state in a RecyclerView, using item_beneficiarlist
 * rows and a name search. The Filter matches names against mOriginalValues and publishes its
 * result into names, which drives the rows. Binding shows the name, pension type and last verified
 * date. It switches the verifier line, the date and the status icon on the is_verified flag, tints
 * rows that were not verified by the current user, and loads the photo with Picasso. Row taps are
 * passed to PendingBenefitItemClick with the tapped model.
 */
package com.belvivex.pension.views.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.belvivex.pension.views.callbacks.PendingBenefitItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

public class PendingBeneficiriesListAdapter extends RecyclerView.Adapter<PendingBeneficiriesListAdapter.MyViewHolder> implements Filterable {

    Context mContext;
    /**
     * Displayed rows; replaced by the constructor and by each filter result.
     */
    List<BeneficiaryListModel> names = new ArrayList<>();
    PendingBenefitItemClick pendingBenefitItemClick;
    /**
     * Unfiltered source list; the filter only reads it.
     */
    List<BeneficiaryListModel> mOriginalValues;

    public PendingBeneficiriesListAdapter(Context context, List<BeneficiaryListModel> countries, PendingBenefitItemClick pendingBenefitItemClick) {
        mContext = context;
        names = countries;
        // One shared reference until the filter replaces names, so the caller's list backs both at
        // first.
        this.mOriginalValues = names;
        this.pendingBenefitItemClick = pendingBenefitItemClick;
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
        // Uses the item_beneficiarlist layout, whose view IDs MyViewHolder looks up.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_beneficiarlist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.name.setText(names.get(position).getName());

        // The view held as address shows the pension type.
        holder.address.setText(names.get(position).getPensionType());

        holder.date.setText(names.get(position).getLast_verified_date());

        // Reset to white before the verified check so that a tint from an earlier bind of this
        // holder does not carry over.
        holder.relative.setBackgroundColor(Color.WHITE);
        // Only the exact flag "1", ignoring case, counts as verified; any other value takes the
        // unverified branch.
        if (names.get(position).getIs_verified().equalsIgnoreCase("1")) {
            holder.verifiedby.setVisibility(View.VISIBLE);
            // Builds the verifier line; for example, verified_by "Admin" shows "By Admin".
            holder.verifiedby.setText("By " + names.get(position).getVerified_by());
            holder.date.setVisibility(View.VISIBLE);
            holder.status.setImageResource(R.drawable.user_attended);
            // Rows verified by someone other than the current user ("0") get the tinted
            // background. Other values keep the white one set above. Checked only for verified
            // rows, so this flag may be null when unverified.
            if (names.get(position).getIs_verified_byme().equalsIgnoreCase("0")) {
                holder.relative.setBackgroundColor(Color.parseColor("#fde5bc"));
            }
        } else {
            // Unverified rows hide the verifier line and the date; GONE also frees their space in
            // the layout.
            holder.verifiedby.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
            holder.status.setImageResource(R.drawable.user_notattended);
        }
        // An empty image string shows the bundled user11 drawable, centre-cropped. Otherwise the
        // URL loads with user11 as placeholder and on error, and both Picasso's memory cache and
        // the HTTP cache are skipped.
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
                    .into(holder.image);                                          // target imageView
        }
        // The tap handler reads names at tap time, using the position captured when the row was
        // bound.
        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingBenefitItemClick.onClick(names.get(position));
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

        // Zero rows when the list is null.
        return (names == null) ? 0 : names.size();

    }

    /**
     * Caches the row's child views, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relative;
        TextView name, date, verifiedby, address;
        ImageView image, status;

        public MyViewHolder(View view) {
            super(view);

            relative = view.findViewById(R.id.relative);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            address = view.findViewById(R.id.address);
            verifiedby = view.findViewById(R.id.verifiedby);
            image = view.findViewById(R.id.image);
            status = view.findViewById(R.id.status);

        }

    }
}
