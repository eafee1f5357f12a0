package com.jalravio.chatmoss.views.main;

import android.view.View;

import butterknife.Unbinder;

import com.jalravio.chatmoss.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import x0.a_2;

/**
 * Fills bottomNavigationView from bottom_navigation. unbind() clears it and throws if the binding
 * was already cleared.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.bottomNavigationView = a_2.c(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
  }
}
