/*
 * Locates the enrollment layout's views through the id-to-slot table and passes them to the parent
 * in its parameter order. mapBindings scans the root and fills the array: slot 0 holds the root
 * and slot 1 holds MainRelLayout. Nothing in the layout is bound to data, so executeBindings only
 * resets mDirtyFlags, and setVariable returns true for every id. Each access to mDirtyFlags
 * happens inside a block synchronized on this object.
 */
package com.belvivex.pension.databinding;

import android.view.View;

import com.belvivex.pension.R;

import androidx.databinding.DataBindingComponent;

public class ActivityEnrollmentBindingImpl extends ActivityEnrollmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel, 2);
        sViewsWithIds.put(R.id.total, 3);
        sViewsWithIds.put(R.id.add, 4);
        // refresh_lbl takes slot 5 and refresh takes slot 6. The constructor therefore passes
        // bindings[6] as refresh and bindings[5] as refreshLbl, matching the parent's parameter
        // order.
        sViewsWithIds.put(R.id.refresh_lbl, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.tv_timer, 7);
        sViewsWithIds.put(R.id.rel_search, 8);
        sViewsWithIds.put(R.id.search_content, 9);
        sViewsWithIds.put(R.id.image6, 10);
        sViewsWithIds.put(R.id.sync, 11);
        sViewsWithIds.put(R.id.recyclerview, 12);
        sViewsWithIds.put(R.id.layout_nodata, 13);
        sViewsWithIds.put(R.id.tv_no_data, 14);
        sViewsWithIds.put(R.id.btnDB, 15);
    }
    /**
     * -1 leaves all bits dirty until invalidateAll in the constructor sets the flag to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEnrollmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots cover indices 0 through 15. btnDB at 15 is the highest, so lowering the count
        // would put that button out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityEnrollmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings matched on for MainRelLayout and the root.
        this.MainRelLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, after setRootTag has tied the root
        // to this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. The flag is only set by invalidateAll and
            // cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change can occur, and false asks for no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, because the layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
