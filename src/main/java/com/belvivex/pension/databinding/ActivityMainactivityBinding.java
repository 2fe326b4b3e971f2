/*
 * Base binding for activity_mainactivity, whose only bound view is the getbenefits card. The
 * static factories either inflate the layout or bind an existing view. The short forms fill in
 * DataBindingUtil's default component and delegate to the deprecated long forms. Those pass
 * R.layout.activity_mainactivity to ViewDataBinding and cast the result to this type.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivex.pension.R;

/**
 * Exposes the views of activity_mainactivity by id. Each field is set once in the constructor and
 * never reassigned.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityMainactivityBinding extends ViewDataBinding {
  @NonNull
  public final CardView getbenefits;

  /**
   * The Impl passes 0 for _localFieldCount and the card from slot 1 of its bindings array.
   */
  public ActivityMainactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView getbenefits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getbenefits = getbenefits;
  }

  @NonNull
  public static ActivityMainactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root lends layout params only when attachToRoot is false; otherwise the view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainactivityBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Deprecated yet still the path every non-deprecated overload ends on.
    return (ActivityMainactivityBinding)inflateInternal(inflater, R.layout.activity_mainactivity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityMainactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (ActivityMainactivityBinding)inflateInternal(inflater, R.layout.activity_mainactivity, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityMainactivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityMainactivityBinding)bind(bindingComponent, view, R.layout.activity_mainactivity);
  }
}
