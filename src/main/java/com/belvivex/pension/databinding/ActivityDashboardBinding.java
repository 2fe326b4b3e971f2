/*
 * Holds typed references to the views of the activity_dashboard layout, including two spinners,
 * two cards and a RecyclerView. It offers static inflate and bind factories that pass that layout
 * id to ViewDataBinding. The base class returns an instance of a concrete subclass, whose
 * constructor fills the final fields here once. The deprecated overloads take a binding component,
 * and the others supply DataBindingUtil.getDefaultComponent() and delegate to them.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityDashboardBinding extends ViewDataBinding {
  public final LinearLayout MainRelLayout;

  public final TextView attended;

  public final CardView identificationdone;

  public final CardView identificationnotdone;

  public final LinearLayout linearMonthyear;

  public final TextView monthyear;

  public final TextView notattended;

  public final TextView pendingtotal;

  public final RecyclerView recyclerview;

  public final Spinner spMonths;

  public final Spinner spYears;

  public final TextView total;

  public final TextView userinfo;

  /**
   * Parameters follow the field order, not the layout order. A subclass must pass spMonths before
   * spYears and attended before total, or same-typed widgets are silently swapped.
   */
  public ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout MainRelLayout, TextView attended, CardView identificationdone,
      CardView identificationnotdone, LinearLayout linearMonthyear, TextView monthyear,
      TextView notattended, TextView pendingtotal, RecyclerView recyclerview, Spinner spMonths,
      Spinner spYears, TextView total, TextView userinfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainRelLayout = MainRelLayout;
    this.attended = attended;
    this.identificationdone = identificationdone;
    this.identificationnotdone = identificationnotdone;
    this.linearMonthyear = linearMonthyear;
    this.monthyear = monthyear;
    this.notattended = notattended;
    this.pendingtotal = pendingtotal;
    this.recyclerview = recyclerview;
    this.spMonths = spMonths;
    this.spYears = spYears;
    this.total = total;
    this.userinfo = userinfo;
  }

  @Deprecated
  public static ActivityDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates activity_dashboard with the given component. With attachToParent true the root is
    // added to parent; with false, parent only provides layout parameters.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, parent, attachToParent, component);
  }

  public static ActivityDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDashboardBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent and false attach return the root unattached, for the caller to place, for
    // example with setContentView.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
  }

  public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDashboardBinding bind(View view, Object component) {
    // The view must come from activity_dashboard, because the result of the base bind is cast to
    // this type.
    return (ActivityDashboardBinding)bind(component, view, R.layout.activity_dashboard);
  }

  public static ActivityDashboardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
