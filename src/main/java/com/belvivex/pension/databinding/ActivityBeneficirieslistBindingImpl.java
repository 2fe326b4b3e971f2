/*
 * Finds the views of the beneficiaries list layout, hands them to the parent constructor, and
 * tracks whether a binding pass is pending. mapBindings walks the root and fills an array: views
 * listed in sViewsWithIds go to the slot given there, and slots 0 and 1 go to the root and
 * MainRelLayout. The layout has no variables or expressions, so executeBindings only clears the
 * dirty flag, and setVariable returns true for every id without storing anything. mDirtyFlags is
 * read and written only while holding this object's lock, which invalidateAll, hasPendingBindings
 * and executeBindings all take.
 */
package com.belvivex.pension.databinding;

import android.view.View;

import com.belvivex.pension.R;

import androidx.databinding.DataBindingComponent;

public class ActivityBeneficirieslistBindingImpl extends ActivityBeneficirieslistBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its array slot. For example, R.id.total maps to 3, so that
        // TextView lands in bindings[3] and reaches the parent constructor as total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel, 2);
        sViewsWithIds.put(R.id.total, 3);
        sViewsWithIds.put(R.id.add, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.refresh_lbl, 6);
        sViewsWithIds.put(R.id.linear_data, 7);
        sViewsWithIds.put(R.id.search, 8);
        sViewsWithIds.put(R.id.search_content, 9);
        sViewsWithIds.put(R.id.image6, 10);
        sViewsWithIds.put(R.id.sync, 11);
        sViewsWithIds.put(R.id.recyclerview, 12);
        sViewsWithIds.put(R.id.layout_nodata, 13);
        sViewsWithIds.put(R.id.tv_no_data, 14);
        sViewsWithIds.put(R.id.linear_add, 15);
        sViewsWithIds.put(R.id.msg, 16);
        sViewsWithIds.put(R.id.addbenifit, 17);
    }
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll narrows it to
     * 0x1. Any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBeneficirieslistBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the array length, covering slots 0 through 17. The highest slot is 17, for
        // addbenifit, so a smaller count would leave that view out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityBeneficirieslistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked. Each cast index must
        // agree with sViewsWithIds; for example, bindings[4] is add and bindings[17] is
        // addbenifit.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the marker tags that mapBindings used to find MainRelLayout and the root, so they
        // do not stay on the views.
        this.MainRelLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that later lookups from the root view return it.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No observable fields are registered, so there is never a change to react to, and false
        // requests no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
