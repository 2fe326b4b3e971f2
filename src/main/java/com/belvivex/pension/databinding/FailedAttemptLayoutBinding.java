/*
 * Gives typed access to the views of failed_attempt_layout: an EditText, a CardView and a
 * TextView. The public inflate and bind methods fill in the default binding component and forward
 * to the deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * the failed_attempt_layout id and cast the result to this type.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivex.pension.R;

/**
 * Exposes the views of failed_attempt_layout by id. Each field is set once in the constructor and
 * never reassigned.
 */
@SuppressWarnings("unchecked")
public abstract class FailedAttemptLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final CardView submit;

  @NonNull
  public final TextView tvDesc;

  /**
   * Views come in alphabetical field order. FailedAttemptLayoutBindingImpl supplies bindings[2],
   * bindings[3] and bindings[1] in that order, so the two classes must change together.
   */
  public FailedAttemptLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtMobileNumber, CardView submit, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtMobileNumber = edtMobileNumber;
    this.submit = submit;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static FailedAttemptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and does not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FailedAttemptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FailedAttemptLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from failed_attempt_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FailedAttemptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FailedAttemptLayoutBinding)inflateInternal(inflater, R.layout.failed_attempt_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FailedAttemptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, which the one-argument inflate relies on.
    return (FailedAttemptLayoutBinding)inflateInternal(inflater, R.layout.failed_attempt_layout, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FailedAttemptLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FailedAttemptLayoutBinding)bind(bindingComponent, view, R.layout.failed_attempt_layout);
  }
}
