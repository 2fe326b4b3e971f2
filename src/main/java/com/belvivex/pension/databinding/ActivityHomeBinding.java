/*
 * Holds typed references to the views of the activity_home layout: a DrawerLayout, a
 * NavigationView, six CardViews and two TextViews. Static inflate and bind methods pass the
 * activity_home layout id to ViewDataBinding's inflateInternal or bind, which return a concrete
 * subclass instance. That instance's constructor fills the final fields once. The non-deprecated
 * overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package com.belvivex.pension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.belvivex.pension.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  public final CardView beneficiries;

  public final CardView dashboard;

  /**
   * Typed as DrawerLayout so callers can use its drawer methods without a cast.
   */
  public final DrawerLayout drawerLayout;

  public final CardView enrollment;

  public final CardView feedback;

  public final CardView identificationnotdone;

  public final NavigationView navView;

  public final CardView remoteidentification;

  public final TextView tvScroll;

  public final TextView userinfo;

  /**
   * Views are stored in parameter order. Because six parameters share the CardView type, passing
   * any two in swapped positions would compile but attach handlers to the wrong card.
   */
  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView beneficiries, CardView dashboard, DrawerLayout drawerLayout, CardView enrollment,
      CardView feedback, CardView identificationnotdone, NavigationView navView,
      CardView remoteidentification, TextView tvScroll, TextView userinfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beneficiries = beneficiries;
    this.dashboard = dashboard;
    this.drawerLayout = drawerLayout;
    this.enrollment = enrollment;
    this.feedback = feedback;
    this.identificationnotdone = identificationnotdone;
    this.navView = navView;
    this.remoteidentification = remoteidentification;
    this.tvScroll = tvScroll;
    this.userinfo = userinfo;
  }

  /**
   * The deprecated overloads take the binding component explicitly. The non-deprecated ones
   * substitute DataBindingUtil's default.
   */
  @Deprecated
  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates activity_home with the given component. attachToParent true adds the root to
    // parent, and false uses parent only for layout parameters.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, parent, attachToParent, component);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent and false attach return the root unattached, for the caller to place.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(View view, Object component) {
    // The component is the first argument of the base bind. The result is cast, so the view must
    // come from activity_home.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }

  public static ActivityHomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
