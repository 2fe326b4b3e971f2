/*
 * Base binding for activity_portability, exposing no views beyond the root. The static factories
 * either inflate the layout or bind an existing view. The short forms add DataBindingUtil's
 * default component and delegate to the deprecated forms, which pass R.layout.activity_portability
 * to ViewDataBinding and cast the result.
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
 * Binding of activity_portability, whose views carry no ids: only the root is bound.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityPortabilityBinding extends ViewDataBinding {
  /**
   * There are no view fields to set, so the constructor only forwards to ViewDataBinding.
   */
  public ActivityPortabilityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root supplies only layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPortabilityBinding bind(@NonNull View view) {
    // Binds an already inflated tree instead of inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The non-deprecated overloads all end here, which is why this form is kept.
    return (ActivityPortabilityBinding)inflateInternal(inflater, R.layout.activity_portability, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ActivityPortabilityBinding)inflateInternal(inflater, R.layout.activity_portability, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityPortabilityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityPortabilityBinding)bind(bindingComponent, view, R.layout.activity_portability);
  }
}
