/*
 * Lists beneficiaries for face enrollment. Each row binds a name, pension id, status badge, photo
 * and record button, and taps go to an EnrollBenefitItemClick callback tagged enrollment or
 * record. Binding reads preferences for the role, the download option and the coordinator id. It
 * picks the photo from a saved file under the app data folder, a remote URL or the default avatar,
 * then lets the enrollment status code set the badge, possibly replace the photo and decide
 * whether record stays visible. list is what is shown and mOriginalValues is the full set; the
 * filter swaps list and redraws.
 */
package com.belvivex.pension.views.adapters;

import android.content.Context;
import android.util.Log;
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
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.views.callbacks.EnrollBenefitItemClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class EnrollBeneficiariesListAdapter extends RecyclerView.Adapter<EnrollBeneficiariesListAdapter.ViewHolder> implements Filterable {
    Context mContext;
    List<BeneficiaryListModel> mOriginalValues;
    private EnrollBenefitItemClick benefitItemClick;
    List<BeneficiaryListModel> list=new ArrayList<>();
    private MySharedPreference preferences;

    public EnrollBeneficiariesListAdapter(Context mContext, List<BeneficiaryListModel> list,EnrollBenefitItemClick benefitItemClick) {
        this.mContext=mContext;
        this.list=list;
        mOriginalValues = list;
        this.benefitItemClick=benefitItemClick;
        this.preferences=new MySharedPreference(mContext);
        // Coordinator id, read once here and used as the folder name for photos saved on the
        // device.
        this.cid=preferences.getPref("COORIDINATOR_ID");
    }
    private String cid;

    @Override
    public EnrollBeneficiariesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enroll_students,parent,false);
        return new EnrollBeneficiariesListAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Read from list, which holds only the matches after filtering, so position indexes the
        // filtered rows.
        BeneficiaryListModel model = list.get(position);

        holder.student_name.setText(model.getName());
        holder.uuid.setText(model.getPension_id());
        
        
        // Role 1 never gets the record button. For other roles, the status checks below may still
        // hide it.
        if(preferences.getPref("ROLEID").equals("1")){
            holder.record.setVisibility(View.GONE);
        }else{
            holder.record.setVisibility(View.VISIBLE);
        }

        Log.d("enrlled", "Beneficiary ID: " + model.getPension_id() + " Name: "+model.getName()+" Status: " + model.getIsEnrolled());

        // Both settings of enable_pensioner_download_option run the same photo lookup below.
        if(preferences.getPref("enable_pensioner_download_option").equals("1")){

            // Saved photo path is dataDir/Helper.IMAGES/coordinator id/uuid.jpeg, for example
            // .../42/ab12.jpeg with cid 42 and uuid ab12. The file is used only if it exists and
            // the status is above 0.
            String path=mContext.getApplicationInfo().dataDir+"/"+ Helper.IMAGES+"/"+cid+"/"+model.getUuid()+".jpeg";
            File file=new File(path);
            if(file.exists() && model.getIsEnrolled()>0) {
                Picasso.get().load(file).fit().centerCrop().error(R.drawable.user11).placeholder(R.drawable.user11).into(holder.profilepic);
            }else{
                // Without a usable saved file, an empty image shows the default avatar and a value
                // containing http is loaded from the network. Any other non-empty value loads
                // nothing here.
                if(model.getImage().equalsIgnoreCase(""))
                    holder.profilepic.setImageResource(R.drawable.user11);
                else{
                    if(model.getImage().contains("http"))
                        Picasso.get().load(model.getImage()).error(R.drawable.user11).fit().placeholder(R.drawable.user11).into(holder.profilepic);
                }
            }

        }else{

            String path=mContext.getApplicationInfo().dataDir+"/"+ Helper.IMAGES+"/"+cid+"/"+model.getUuid()+".jpeg";
            File file=new File(path);
            if(file.exists() && model.getIsEnrolled()>0) {
                Picasso.get().load(file).fit().centerCrop().error(R.drawable.user11).placeholder(R.drawable.user11).into(holder.profilepic);
            }else{
                if(model.getImage().equalsIgnoreCase(""))
                    holder.profilepic.setImageResource(R.drawable.user11);
                else{
                    if(model.getImage().contains("http"))
                        Picasso.get().load(model.getImage()).error(R.drawable.user11).fit().placeholder(R.drawable.user11).into(holder.profilepic);
                }
            }

        }

        Log.d("enrlled","............."+model.getIsEnrolled());
            
        // The status checks run after the photo lookup, so any image they load replaces it,
        // because Picasso cancels the earlier request for the same ImageView.
        if(model.getIsEnrolled()==1){
            holder.enroll_status.setBackgroundResource(R.drawable.face_ac);
            holder.record.setVisibility(View.GONE);
            // For status 1, any non-empty image string is loaded directly, even when a saved file
            // was shown above.
            if(!model.getImage().equalsIgnoreCase("")) Picasso.get().load(model.getImage()).error(R.drawable.user11).fit().placeholder(R.drawable.user11).into(holder.profilepic);
            try{

            String cooridinatorid=preferences.getPref("COORIDINATOR_ID");
            String uuid=preferences.getPref("UUID");
            String path=mContext.getApplicationInfo().dataDir+"/"+ Helper.IMAGES+"/"+cooridinatorid+"/"+uuid+".jpg";
            File file=new File(path);
            file.exists();
            }catch (Exception e){
            }
            
        }
        if (model.getIsEnrolled() == 2) {
            holder.enroll_status.setBackgroundResource(R.drawable.face_progress);
            holder.record.setVisibility(View.GONE);
            // For status 2 with a non-http image, the photo is uuid.jpg (not .jpeg) in the
            // coordinator folder. Picasso's memory and disk caches are bypassed, so the file is
            // read again on each bind instead of from a cached copy.
            String path=mContext.getApplicationInfo().dataDir+"/"+ Helper.IMAGES+"/"+cid+"/"+model.getUuid()+".jpg";
            if(!model.getImage().contains("http")) {

                Log.d("path","...."+model.getImage());
                Picasso.get().load(new File(path)).fit().centerCrop().error(R.drawable.user11).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE) .placeholder(R.drawable.user11).into(holder.profilepic);
            }else{
                Picasso.get().load(model.getImage()).error(R.drawable.user11).fit().placeholder(R.drawable.user11).into(holder.profilepic);
            }
        }
        if (model.getIsEnrolled() == 9) {
            holder.enroll_status.setBackgroundResource(R.drawable.face_pending_mpdo);
            holder.record.setVisibility(View.GONE);
            // Status 9 treats a non-http image string as a local file path and loads it without
            // caching.
            if(!model.getImage().contains("http")) {
                Picasso.get().load(new File(model.getImage())).fit().centerCrop().error(R.drawable.user11).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE) .placeholder(R.drawable.user11).into(holder.profilepic);
            }else{
                Picasso.get().load(model.getImage()).error(R.drawable.user11).fit().placeholder(R.drawable.user11).into(holder.profilepic);
            }
        }

        // Status 0 applies the role rule to the record button again and always shows the default
        // avatar.
        if (model.getIsEnrolled() == 0) {
            holder.enroll_status.setBackgroundResource(R.drawable.face_iac);

            if(preferences.getPref("ROLEID").equals("1")){
                holder.record.setVisibility(View.GONE);
            }else{
                holder.record.setVisibility(View.VISIBLE);
            }

                Picasso.get().load(R.drawable.user11).error(R.drawable.user11).fit().placeholder(R.drawable.user11).into(holder.profilepic);

        }
        if (model.getIsEnrolled() == 3) {
            holder.enroll_status.setBackgroundResource(R.drawable.face_duplicate);
            holder.record.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.user11).error(R.drawable.user11).fit().placeholder(R.drawable.user11).into(holder.profilepic);
        }
        // Statuses 99 and 8 share the same badge. A code that no check matches keeps the record
        // visibility set at the top and the photo from the lookup.
        if (model.getIsEnrolled() == 99 || model.getIsEnrolled()==8) {
            holder.enroll_status.setBackgroundResource(R.drawable.face_progress_rejected);
            holder.record.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.user11).error(R.drawable.user11).fit().placeholder(R.drawable.user11).into(holder.profilepic);
        }

        holder.rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item at the position captured when the row was bound, tagged
                // enrollment.
                benefitItemClick.onClick(list.get(position),"enrollment");
            }
        });

        holder.record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                benefitItemClick.onClick(list.get(position),"record");

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which is filtered while a query is active.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the main thread. mOriginalValues is left as is, so clearing the query
                // brings back every row.
                list = (ArrayList<BeneficiaryListModel>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                List<BeneficiaryListModel> FilteredArrList = new ArrayList<>();


                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // Keeps a row when the lowercased query is in its name or its uuid. For
                    // example, query ab keeps a row named Abdul and a row whose uuid is x9ab12.
                    constraint = constraint.toString().toLowerCase(Locale.ENGLISH);
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String data = mOriginalValues.get(i).getName();
                        String uuid = mOriginalValues.get(i).getUuid();
                        if (data.toLowerCase(Locale.ENGLISH).contains(constraint) || uuid.toLowerCase(Locale.ENGLISH).contains(constraint)) {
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
     * Returns from the displayed list, so positions refer to filtered rows.
     */
    public BeneficiaryListModel getItem(int positon) {
        return list.get(positon);
    }

    /**
     * Caches the row views from item_enroll_students, so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView uuid, student_name;
        ImageView enroll_status, profilepic, record;
        TextView tvStatus;
        RelativeLayout rel_main;
        public ViewHolder(View itemView) {
            super(itemView);

            uuid = itemView.findViewById(R.id.uuid);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            student_name = itemView.findViewById(R.id.student_name);
            enroll_status = itemView.findViewById(R.id.enroll_status);
            profilepic = itemView.findViewById(R.id.profilepic);
            rel_main = itemView.findViewById(R.id.rel_main);
            record = itemView.findViewById(R.id.record);

        }
    }
}
