/*
 * Holds typed references to the views of the activity_beneficirieslist layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind path hands the layout id to ViewDataBinding's inflateInternal or bind, which
 * return an instance of a concrete subclass. That subclass's constructor receives the views and
 * stores each one in a final field here. Callers then reach widgets such as recyclerview or
 * searchContent through these fields, which never change after construction.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract so that a layout-specific subclass supplies the binding logic, while callers depend
 * only on this type and its public view fields.
 */
public abstract class ActivityBeneficirieslistBinding extends ViewDataBinding {
  public final LinearLayout MainRelLayout;

  public final TextView add;

  public final TextView addbenifit;

  public final ImageView image6;

  public final LinearLayout layoutNodata;

  public final LinearLayout linearAdd;

  public final LinearLayout linearData;

  public final TextView msg;

  public final RecyclerView recyclerview;

  public final ImageView refresh;

  public final TextView refreshLbl;

  public final RelativeLayout rel;

  public final RelativeLayout search;

  public final EditText searchContent;

  public final ImageView sync;

  public final TextView total;

  public final TextView tvNoData;

  /**
   * Each argument is stored as given, so a subclass must pass the views in exactly this order.
   * Swapping two views of the same type, such as add and msg, would still compile but would bind
   * the wrong widget.
   */
  public ActivityBeneficirieslistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout MainRelLayout, TextView add, TextView addbenifit, ImageView image6,
      LinearLayout layoutNodata, LinearLayout linearAdd, LinearLayout linearData, TextView msg,
      RecyclerView recyclerview, ImageView refresh, TextView refreshLbl, RelativeLayout rel,
      RelativeLayout search, EditText searchContent, ImageView sync, TextView total,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainRelLayout = MainRelLayout;
    this.add = add;
    this.addbenifit = addbenifit;
    this.image6 = image6;
    this.layoutNodata = layoutNodata;
    this.linearAdd = linearAdd;
    this.linearData = linearData;
    this.msg = msg;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.refreshLbl = refreshLbl;
    this.rel = rel;
    this.search = search;
    this.searchContent = searchContent;
    this.sync = sync;
    this.total = total;
    this.tvNoData = tvNoData;
  }

  /**
   * The deprecated overloads take an explicit binding component. The others fill it in with
   * DataBindingUtil's default.
   */
  @Deprecated
  public static ActivityBeneficirieslistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // When attachToParent is true, the inflated tree is added to parent. When it is false, parent
    // only supplies layout parameters for the root.
    return ViewDataBinding.<ActivityBeneficirieslistBinding>inflateInternal(inflater, R.layout.activity_beneficirieslist, parent, attachToParent, component);
  }

  public static ActivityBeneficirieslistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeneficirieslistBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and no attach, the root comes back without a parent, and the caller must
    // add it to a hierarchy, for example through setContentView.
    return ViewDataBinding.<ActivityBeneficirieslistBinding>inflateInternal(inflater, R.layout.activity_beneficirieslist, null, false, component);
  }

  public static ActivityBeneficirieslistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeneficirieslistBinding bind(View view,
      Object component) {
    // The base bind takes the component first, the reverse of this overload. The cast holds only
    // if the view was inflated from activity_beneficirieslist.
    return (ActivityBeneficirieslistBinding)bind(component, view, R.layout.activity_beneficirieslist);
  }

  public static ActivityBeneficirieslistBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
