/*
 * A typed view holder for the activity_attendancesuccess layout. Its final fields give direct
 * access to ten of the layout's views, and the static inflate and bind factories build an instance
 * through the data-binding library. The non-deprecated factories supply the default binding
 * component and delegate to the deprecated overloads. Those overloads pass the layout resource
 * explicitly and cast the result to this type.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unchecked")
public abstract class ActivityAttendancesuccessBinding extends ViewDataBinding {
  /**
   * Each view field is set once by the constructor from views the subclass has already located,
   * and is never reassigned.
   */
  @NonNull
  public final LinearLayout MainRelLayout;

  @NonNull
  public final TextView amount;

  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final TextView id;

  @NonNull
  public final CircleImageView imgg;

  @NonNull
  public final LinearLayout layoutMobile;

  @NonNull
  public final LinearLayout linearOffline;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CardView submit;

  /**
   * Views arrive in alphabetical field order, not layout order; _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  public ActivityAttendancesuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout MainRelLayout, TextView amount, EditText edtMobileNumber, TextView id,
      CircleImageView imgg, LinearLayout layoutMobile, LinearLayout linearOffline, TextView name,
      RecyclerView recyclerview, CardView submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainRelLayout = MainRelLayout;
    this.amount = amount;
    this.edtMobileNumber = edtMobileNumber;
    this.id = id;
    this.imgg = imgg;
    this.layoutMobile = layoutMobile;
    this.linearOffline = linearOffline;
    this.name = name;
    this.recyclerview = recyclerview;
    this.submit = submit;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated
   * layout is added to root.
   */
  @NonNull
  public static ActivityAttendancesuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static ActivityAttendancesuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ActivityAttendancesuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAttendancesuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Casts the result; the library picks the concrete class registered for
    // activity_attendancesuccess.
    return (ActivityAttendancesuccessBinding)inflateInternal(inflater, R.layout.activity_attendancesuccess, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityAttendancesuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument inflate, with a null root and attachToRoot false.
    return (ActivityAttendancesuccessBinding)inflateInternal(inflater, R.layout.activity_attendancesuccess, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityAttendancesuccessBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityAttendancesuccessBinding)bind(bindingComponent, view, R.layout.activity_attendancesuccess);
  }
}
