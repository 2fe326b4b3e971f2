/*
 * Finds the views of the dashboard layout by id and passes them to the parent constructor in the
 * order it expects. sViewsWithIds gives each id a slot in the array that mapBindings fills from
 * the root; slots 0 and 1 are the root and MainRelLayout. The layout binds no variables, so
 * executeBindings only clears mDirtyFlags, and setVariable returns true for any id. The flag is
 * always accessed under this object's lock.
 */
package com.belvivex.pension.databinding;

import android.view.View;

import com.belvivex.pension.R;

import androidx.databinding.DataBindingComponent;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout: sp_years gets 5 and sp_months gets 6. The constructor therefore
        // passes bindings[6] as spMonths and bindings[5] as spYears, because the parent lists
        // months first.
        sViewsWithIds.put(R.id.userinfo, 2);
        sViewsWithIds.put(R.id.linear_monthyear, 3);
        sViewsWithIds.put(R.id.monthyear, 4);
        sViewsWithIds.put(R.id.sp_years, 5);
        sViewsWithIds.put(R.id.sp_months, 6);
        sViewsWithIds.put(R.id.identificationdone, 7);
        sViewsWithIds.put(R.id.attended, 8);
        sViewsWithIds.put(R.id.total, 9);
        sViewsWithIds.put(R.id.identificationnotdone, 10);
        sViewsWithIds.put(R.id.notattended, 11);
        sViewsWithIds.put(R.id.pendingtotal, 12);
        sViewsWithIds.put(R.id.recyclerview, 13);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the array size for slots 0 through 13. The highest is recyclerview at 13, so the
        // count must stay above every value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the tags that let mapBindings find MainRelLayout and the root, leaving the views
        // untagged.
        this.MainRelLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // setRootTag links the root back to this binding. invalidateAll then sets the dirty flag
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flag, and again after each
            // invalidateAll.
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
        // No observable fields exist, so false is returned and no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
