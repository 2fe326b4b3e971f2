/*
 * Holds typed references to the views of the activity_enrollment layout, among them a search
 * field, a RecyclerView, a no-data panel, a timer label and the btnDB button. Static inflate and
 * bind methods send the layout id to ViewDataBinding, which returns a concrete subclass. That
 * subclass's constructor assigns each final field here once. The overloads without a component
 * delegate to the deprecated ones, passing DataBindingUtil.getDefaultComponent().
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityEnrollmentBinding extends ViewDataBinding {
  public final LinearLayout MainRelLayout;

  public final TextView add;

  public final Button btnDB;

  public final ImageView image6;

  public final LinearLayout layoutNodata;

  public final RecyclerView recyclerview;

  public final ImageView refresh;

  public final TextView refreshLbl;

  public final RelativeLayout rel;

  public final RelativeLayout relSearch;

  public final EditText searchContent;

  public final ImageView sync;

  public final TextView total;

  public final TextView tvNoData;

  public final TextView tvTimer;

  /**
   * Arguments are stored in parameter order. A subclass passing refresh and image6, or total and
   * tvTimer, in swapped positions would compile and bind the wrong widgets.
   */
  public ActivityEnrollmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout MainRelLayout, TextView add, Button btnDB, ImageView image6,
      LinearLayout layoutNodata, RecyclerView recyclerview, ImageView refresh, TextView refreshLbl,
      RelativeLayout rel, RelativeLayout relSearch, EditText searchContent, ImageView sync,
      TextView total, TextView tvNoData, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainRelLayout = MainRelLayout;
    this.add = add;
    this.btnDB = btnDB;
    this.image6 = image6;
    this.layoutNodata = layoutNodata;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.refreshLbl = refreshLbl;
    this.rel = rel;
    this.relSearch = relSearch;
    this.searchContent = searchContent;
    this.sync = sync;
    this.total = total;
    this.tvNoData = tvNoData;
    this.tvTimer = tvTimer;
  }

  /**
   * The deprecated overloads accept an explicit binding component, and the others pass
   * DataBindingUtil's default.
   */
  @Deprecated
  public static ActivityEnrollmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent true, the inflated activity_enrollment tree becomes a child of parent;
    // with false, parent is used only to resolve the root's layout parameters.
    return ViewDataBinding.<ActivityEnrollmentBinding>inflateInternal(inflater, R.layout.activity_enrollment, parent, attachToParent, component);
  }

  public static ActivityEnrollmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnrollmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the root is returned unattached and carries no parent-derived layout
    // parameters.
    return ViewDataBinding.<ActivityEnrollmentBinding>inflateInternal(inflater, R.layout.activity_enrollment, null, false, component);
  }

  public static ActivityEnrollmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnrollmentBinding bind(View view, Object component) {
    // The component comes first in the base call. The cast is valid only for a view inflated from
    // activity_enrollment.
    return (ActivityEnrollmentBinding)bind(component, view, R.layout.activity_enrollment);
  }

  public static ActivityEnrollmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
