/*
 * Base binding for activity_identificationdone, holding a circular image, the name, id and amount
 * texts, and an "ok" card. Each static factory either inflates the layout or binds a view that
 * already exists, then casts the result to this type. The short forms supply DataBindingUtil's
 * default component and call the long forms. The long forms hand this layout's id to
 * ViewDataBinding's inflateInternal or bind.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivex.pension.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes the views of activity_identificationdone by id. Each field is set once in the constructor
 * and never reassigned.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityIdentificationdoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView id;

  @NonNull
  public final CircleImageView imgg;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView ok;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl passes 0 because it observes no
   * fields.
   */
  public ActivityIdentificationdoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amount, TextView amountText, TextView id, CircleImageView imgg,
      TextView name, CardView ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountText = amountText;
    this.id = id;
    this.imgg = imgg;
    this.name = name;
    this.ok = ok;
  }

  @NonNull
  public static ActivityIdentificationdoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIdentificationdoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned detached, and the root element's layout_ attributes are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIdentificationdoneBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIdentificationdoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Kept although deprecated, because the non-deprecated overloads delegate here with the
    // default component.
    return (ActivityIdentificationdoneBinding)inflateInternal(inflater, R.layout.activity_identificationdone, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityIdentificationdoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the three-argument form with a null parent and no attachment.
    return (ActivityIdentificationdoneBinding)inflateInternal(inflater, R.layout.activity_identificationdone, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityIdentificationdoneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding found for this layout id is of this type.
    return (ActivityIdentificationdoneBinding)bind(bindingComponent, view, R.layout.activity_identificationdone);
  }
}
