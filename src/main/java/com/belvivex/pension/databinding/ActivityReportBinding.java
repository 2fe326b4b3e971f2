/*
 * Base binding for activity_report, which exposes only its root. The factories inflate the layout
 * or bind an existing view and cast the result to this type. The short forms supply
 * DataBindingUtil's default component to the deprecated long forms, and those pass
 * R.layout.activity_report to ViewDataBinding.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivex.pension.R;

/**
 * Binding of activity_report, whose views carry no ids: only the root is bound.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityReportBinding extends ViewDataBinding {
  /**
   * No view fields exist, so this only forwards to ViewDataBinding.
   */
  public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller adds the returned view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Deprecated, yet the shorter overloads all delegate here.
    return (ActivityReportBinding)inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with no parent.
    return (ActivityReportBinding)inflateInternal(inflater, R.layout.activity_report, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityReportBinding)bind(bindingComponent, view, R.layout.activity_report);
  }
}
