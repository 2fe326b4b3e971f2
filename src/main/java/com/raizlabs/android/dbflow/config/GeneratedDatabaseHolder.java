/*
 * Database holder whose constructor builds the single MyDatabase definition and registers its
 * tables on itself.
 */
package com.raizlabs.android.dbflow.config;

/**
 * Written by hand for this project, in the form DBFlow's annotation processor generates (no
 * processor runs in this build). FlowManager.init loads it by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // The instance is not kept: what stays is what its constructor records on this holder through
    // addModelAdapter.
    new MyDatabaseMyDataBase_Database(this);
  }
}
