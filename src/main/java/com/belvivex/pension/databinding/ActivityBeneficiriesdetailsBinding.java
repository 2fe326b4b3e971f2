/*
 * A typed view holder for the activity_beneficiriesdetails layout. Its 23 final fields expose that
 * layout's views, including images, text fields, an EditText and clickable cards. The static
 * inflate and bind factories create an instance through the data-binding library, which returns
 * the concrete subclass. The non-deprecated factories supply the default binding component, then
 * delegate to the deprecated overloads that name the layout resource and cast the result.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.belvivex.pension.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unchecked")
public abstract class ActivityBeneficiriesdetailsBinding extends ViewDataBinding {
  /**
   * MainRelLayout here is one of the views found by id; the root RelativeLayout is held only by
   * the subclass.
   */
  @NonNull
  public final LinearLayout MainRelLayout;

  @NonNull
  public final TextView PensionerID;

  @NonNull
  public final EditText aadharno;

  @NonNull
  public final ImageView aadharstatus;

  @NonNull
  public final RelativeLayout captureimage;

  @NonNull
  public final TextView dob;

  @NonNull
  public final TextView facetemplate;

  @NonNull
  public final CircleImageView headerImage;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView imageConsetform;

  @NonNull
  public final ImageView imageConsetform2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDT;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView pensontype;

  @NonNull
  public final TextView pensontypeTitle;

  @NonNull
  public final TextView sonof;

  @NonNull
  public final TextView tvAadhaar;

  @NonNull
  public final TextView tvNoImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvdes;

  @NonNull
  public final CardView verifyaadhar;

  /**
   * Views come in alphabetical field order, which differs from their slot order in the subclass.
   * For example, tvTitle is slot 1 but the twenty-first view argument, so adding a field means
   * keeping both orders aligned.
   */
  public ActivityBeneficiriesdetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout MainRelLayout, TextView PensionerID, EditText aadharno,
      ImageView aadharstatus, RelativeLayout captureimage, TextView dob, TextView facetemplate,
      CircleImageView headerImage, ImageView imageCamera, ImageView imageConsetform,
      ImageView imageConsetform2, ImageView ivClose, LinearLayout llDT, TextView name,
      TextView nameTitle, TextView pensontype, TextView pensontypeTitle, TextView sonof,
      TextView tvAadhaar, TextView tvNoImage, TextView tvTitle, TextView tvdes, CardView verifyaadhar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainRelLayout = MainRelLayout;
    this.PensionerID = PensionerID;
    this.aadharno = aadharno;
    this.aadharstatus = aadharstatus;
    this.captureimage = captureimage;
    this.dob = dob;
    this.facetemplate = facetemplate;
    this.headerImage = headerImage;
    this.imageCamera = imageCamera;
    this.imageConsetform = imageConsetform;
    this.imageConsetform2 = imageConsetform2;
    this.ivClose = ivClose;
    this.llDT = llDT;
    this.name = name;
    this.nameTitle = nameTitle;
    this.pensontype = pensontype;
    this.pensontypeTitle = pensontypeTitle;
    this.sonof = sonof;
    this.tvAadhaar = tvAadhaar;
    this.tvNoImage = tvNoImage;
    this.tvTitle = tvTitle;
    this.tvdes = tvdes;
    this.verifyaadhar = verifyaadhar;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated
   * layout is added to root.
   */
  @NonNull
  public static ActivityBeneficiriesdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBeneficiriesdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, like the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBeneficiriesdetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeneficiriesdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the library returning the class registered for
    // activity_beneficiriesdetails.
    return (ActivityBeneficiriesdetailsBinding)inflateInternal(inflater, R.layout.activity_beneficiriesdetails, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityBeneficiriesdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false means the caller must add the returned root view itself.
    return (ActivityBeneficiriesdetailsBinding)inflateInternal(inflater, R.layout.activity_beneficiriesdetails, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityBeneficiriesdetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view using the component given, which may be null.
    return (ActivityBeneficiriesdetailsBinding)bind(bindingComponent, view, R.layout.activity_beneficiriesdetails);
  }
}
