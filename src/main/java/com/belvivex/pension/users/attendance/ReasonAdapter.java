/*
 * Shows a single RecyclerView row that holds a Spinner listing every ReasonModel by its remarks
 * text. The constructor sorts the given list by id in ascending order. Each spinner selection is
 * passed to OnReasonSelectedListener along with the row position, the spinner index and the
 * AttendanceSuccessModel handed in at construction.
 */
package com.belvivex.pension.users.attendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.models.ReasonModel;
import com.belvivex.pension.models.attendance.AttendanceSuccessModel;

import java.util.Collections;
import java.util.List;

public  class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ViewHolder> {
    private List<ReasonModel> reasons;
    private OnReasonSelectedListener listener;
    /**
     * Passed through unchanged to every listener call.
     */
    AttendanceSuccessModel data;

    public interface OnReasonSelectedListener {
        void onReasonSelected(ReasonModel reason, int position, int spinnerPosition, AttendanceSuccessModel data);
    }

    public ReasonAdapter(List<ReasonModel> reasons, OnReasonSelectedListener listener, AttendanceSuccessModel data) {
        this.reasons = reasons;
        this.listener = listener;
        this.data = data;

        // Sorts the caller's list in place, so the caller also sees the new order. Integer.compare
        // avoids the overflow that subtracting ids could cause. For example, ids 3,1,2 become
        // 1,2,3, so spinner index 0 is id 1.
        Collections.sort(reasons, (model, model1) -> Integer.compare(model.getId() , model1.getId()));
    }

    @NonNull
    @Override
    public ReasonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reason_dropdown, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonAdapter.ViewHolder holder, int position) {
        // ArrayAdapter would show toString(); both overrides replace the text with getRemarks()
        // for the closed view and for the dropdown view.
        ArrayAdapter<ReasonModel> adapter = new ArrayAdapter<ReasonModel>(holder.itemView.getContext(), android.R.layout.simple_spinner_item, reasons) {
            @NonNull
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView spinnerText = (TextView) super.getDropDownView(position, convertView, parent);
                spinnerText.setText(reasons.get(position).getRemarks());
                return spinnerText;
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView spinnerText = (TextView) super.getView(position, convertView, parent);
                spinnerText.setText(reasons.get(position).getRemarks());
                return spinnerText;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spinner.setAdapter(adapter);

        // A Spinner normally reports its initial selection (index 0) once laid out, so the
        // listener can fire before the user touches it.
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int spinnerPosition, long id) {
                if (listener != null) {
                    // With one row this is 0, or RecyclerView.NO_POSITION (-1) if the holder is no
                    // longer bound.
                    listener.onReasonSelected(reasons.get(spinnerPosition), holder.getAdapterPosition(), spinnerPosition, data);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the size of reasons; an empty list gives an empty spinner.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Spinner spinner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.spinnerReason);
        }
    }
}
