/*
 * A typed view holder for the activity_beneficiriesinfo layout, exposing six of its views as final
 * fields. The static inflate and bind methods create instances through the data-binding library.
 * The non-deprecated ones supply the default component and forward to the deprecated overloads,
 * which name the layout resource and cast the result.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unchecked")
public abstract class ActivityBeneficiriesinfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout MainRelLayout;

  @NonNull
  public final TextView addbenifit;

  @NonNull
  public final LinearLayout linearAdd;

  @NonNull
  public final LinearLayout linearData;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Views are passed in alphabetical field order; the subclass reorders them from its slot array.
   */
  public ActivityBeneficiriesinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout MainRelLayout, TextView addbenifit, LinearLayout linearAdd,
      LinearLayout linearData, TextView msg, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainRelLayout = MainRelLayout;
    this.addbenifit = addbenifit;
    this.linearAdd = linearAdd;
    this.linearData = linearData;
    this.msg = msg;
    this.recyclerview = recyclerview;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated
   * layout is added to root.
   */
  @NonNull
  public static ActivityBeneficiriesinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBeneficiriesinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBeneficiriesinfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeneficiriesinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because the library returns the binding class registered for
    // activity_beneficiriesinfo.
    return (ActivityBeneficiriesinfoBinding)inflateInternal(inflater, R.layout.activity_beneficiriesinfo, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityBeneficiriesinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root, the caller adds the returned root view to a container itself.
    return (ActivityBeneficiriesinfoBinding)inflateInternal(inflater, R.layout.activity_beneficiriesinfo, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityBeneficiriesinfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityBeneficiriesinfoBinding)bind(bindingComponent, view, R.layout.activity_beneficiriesinfo);
  }
}
