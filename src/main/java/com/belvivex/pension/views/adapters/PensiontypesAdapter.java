/*
 * Shows one dashboard tile per PensionType in a RecyclerView, built from item_pensionstype rows.
 * Each tile shows the type name and a verified count next to "/" plus the total, loads an icon
 * when one is given, and passes taps to DashboardItemClick with the tapped PensionType. The list
 * is fixed at construction; there is no filtering.
 */
package com.belvivex.pension.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.models.dashboard.PensionType;
import com.belvivex.pension.views.callbacks.DashboardItemClick;

import java.util.List;

import com.squareup.picasso.Picasso;

public class PensiontypesAdapter extends RecyclerView.Adapter<PensiontypesAdapter.MyViewHolder> {

    Context mContext;
    List<PensionType> names;
    private DashboardItemClick dashboardItemClick;

    /**
     * The list is used directly; later changes to it appear only after the adapter is notified.
     */
    public PensiontypesAdapter(Context context, List<PensionType> countries, DashboardItemClick dashboardItemClick) {
        mContext = context;
        names = countries;
        this.dashboardItemClick = dashboardItemClick;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pensionstype, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int pos) {
        holder.name.setText(names.get(pos).getPensionType());

        // Prefixes the total with a slash so it reads after the verified count; for example, total
        // 12 shows "/12".
        holder.total.setText("/" + names.get(pos).getTotal());

        holder.attended.setText(names.get(pos).getVerified());

        // An empty icon string skips the Picasso load entirely, so the image view keeps whatever
        // it already shows. Otherwise user11 appears while loading and on error.
        if (names.get(pos).getIcon().length() != 0)
            Picasso.get()
                    .load(names.get(pos).getIcon())
                    .error(R.drawable.user11)
                    .placeholder(R.drawable.user11)
                    .into(holder.image);

        // Taps anywhere on the tile's linear layout report the PensionType at the bound position.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dashboardItemClick.onClick(names.get(pos));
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

        // A null list produces no tiles.
        return (names == null) ? 0 : names.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView name, total, attended;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            linear = view.findViewById(R.id.linear);
            attended = view.findViewById(R.id.attended);
            total = view.findViewById(R.id.total);
            name = view.findViewById(R.id.name);

        }

    }
}
