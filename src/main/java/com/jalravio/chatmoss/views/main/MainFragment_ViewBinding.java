/*
 * Fills the bottom navigation field of a MainFragment from its inflated view and sets it back to
 * null on unbind.
 */
package com.jalravio.chatmoss.views.main;

import android.view.View;

import butterknife.Unbinder;

import com.jalravio.chatmoss.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call to unbind throws here, because the first call already set target to null
    // before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
  }
}
