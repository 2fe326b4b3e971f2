/*
 * The concrete binding for activity_beneficiriesdetails, which declares no layout variables. The
 * constructor asks mapBindings for all 24 slots, casts each view to its field type, passes them to
 * the parent and keeps the root itself. The dirty-flag methods record only whether a rebind is
 * pending. With no expressions, executeBindings just clears that flag.
 */
package com.belvivex.pension.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivex.pension.R;

import androidx.databinding.DataBindingComponent;

public class ActivityBeneficiriesdetailsBindingImpl extends ActivityBeneficiriesdetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each of the 23 identified views a slot from 1 to 23; slot 0 is the root. Unlike
        // the other two bindings, MainRelLayout has an id entry here (slot 2), so no child is
        // located by tag, and only the root's tag is cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.MainRelLayout, 2);
        sViewsWithIds.put(R.id.llDT, 3);
        sViewsWithIds.put(R.id.header_image, 4);
        sViewsWithIds.put(R.id.name_title, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.sonof, 7);
        sViewsWithIds.put(R.id.PensionerID, 8);
        sViewsWithIds.put(R.id.dob, 9);
        sViewsWithIds.put(R.id.pensontype_title, 10);
        sViewsWithIds.put(R.id.pensontype, 11);
        sViewsWithIds.put(R.id.captureimage, 12);
        sViewsWithIds.put(R.id.image_camera, 13);
        sViewsWithIds.put(R.id.tvAadhaar, 14);
        sViewsWithIds.put(R.id.tvdes, 15);
        sViewsWithIds.put(R.id.image_consetform, 16);
        sViewsWithIds.put(R.id.ivClose, 17);
        sViewsWithIds.put(R.id.image_consetform2, 18);
        sViewsWithIds.put(R.id.tv_noImage, 19);
        sViewsWithIds.put(R.id.aadharno, 20);
        sViewsWithIds.put(R.id.aadharstatus, 21);
        sViewsWithIds.put(R.id.verifyaadhar, 22);
        sViewsWithIds.put(R.id.facetemplate, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBeneficiriesdetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root plus the 23 ids in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private ActivityBeneficiriesdetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: slot 2 fills
        // MainRelLayout, slot 8 PensionerID, slot 20 aadharno, and slot 1 goes to tvTitle near the
        // end.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[22]
            );
        // The root is kept only here, as a RelativeLayout; the parent class has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; requestRebind then schedules one executeBindings pass.
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
