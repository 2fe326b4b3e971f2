/*
 * Gives typed access to the two TextViews of item_attendancesuccess, name and value. The public
 * inflate and bind methods supply the default binding component and forward to the deprecated
 * overloads, which call ViewDataBinding's inflateInternal or bind with the item_attendancesuccess
 * id and cast the result.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivex.pension.R;

/**
 * Exposes the views of item_attendancesuccess by id. Each field is set once in the constructor and
 * never reassigned.
 */
@SuppressWarnings("unchecked")
public abstract class ItemAttendancesuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  /**
   * ItemAttendancesuccessBindingImpl passes bindings[1] as name and bindings[2] as value; swapping
   * them would swap the two texts.
   */
  public ItemAttendancesuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.value = value;
  }

  /**
   * For list rows, pass the parent with attachToRoot false. The row then gets the parent's layout
   * parameters but is added by the container itself.
   */
  @NonNull
  public static ItemAttendancesuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAttendancesuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAttendancesuccessBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_attendancesuccess.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAttendancesuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemAttendancesuccessBinding)inflateInternal(inflater, R.layout.item_attendancesuccess, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAttendancesuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach.
    return (ItemAttendancesuccessBinding)inflateInternal(inflater, R.layout.item_attendancesuccess, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAttendancesuccessBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemAttendancesuccessBinding)bind(bindingComponent, view, R.layout.item_attendancesuccess);
  }
}
