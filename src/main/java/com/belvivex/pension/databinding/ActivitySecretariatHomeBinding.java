/*
 * Gives typed access to the views of the secretariat home screen. The public inflate and bind
 * methods fill in the default binding component and hand off to their deprecated overloads. Those
 * overloads call ViewDataBinding's inflateInternal or bind with the activity_secretariat_home
 * layout id and cast the result to this type. The constructor is the only place the view fields
 * are set.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.belvivex.pension.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Exposes the views of activity_secretariat_home by id: the drawer (the root), its NavigationView,
 * the menu cards and two text views. Each field is set once in the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySecretariatHomeBinding extends ViewDataBinding {
  @NonNull
  public final CardView beneficiries;

  @NonNull
  public final CardView dashboard;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CardView enrollment;

  @NonNull
  public final CardView feedback;

  @NonNull
  public final CardView identificationnotdone;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final CardView remoteidentification;

  @NonNull
  public final TextView tvScroll;

  @NonNull
  public final TextView userinfo;

  /**
   * Takes the views in alphabetical field order, not layout order.
   * ActivitySecretariatHomeBindingImpl passes its bindings array entries in exactly this order, so
   * a view added to the layout has to go in at the matching place in both classes.
   */
  public ActivitySecretariatHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView beneficiries, CardView dashboard, DrawerLayout drawerLayout, CardView enrollment,
      CardView feedback, CardView identificationnotdone, NavigationView navView,
      CardView remoteidentification, TextView tvScroll, TextView userinfo) {
    // _localFieldCount sizes the parent's table of observed fields;
    // ActivitySecretariatHomeBindingImpl passes 0 because nothing is observed.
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
   * With attachToRoot false, root only supplies layout parameters, and the returned root view is
   * not added to it.
   */
  @NonNull
  public static ActivitySecretariatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecretariatHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecretariatHomeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_secretariat_home instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecretariatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivitySecretariatHomeBinding)inflateInternal(inflater, R.layout.activity_secretariat_home, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivitySecretariatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivitySecretariatHomeBinding)inflateInternal(inflater, R.layout.activity_secretariat_home, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivitySecretariatHomeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivitySecretariatHomeBinding)bind(bindingComponent, view, R.layout.activity_secretariat_home);
  }
}
