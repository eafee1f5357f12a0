/*
 * Connects the four TextView fields of a PolicyDialog to views found by id under a source View,
 * and clears them again on unbind.
 */
package com.jalravio.chatmoss.base.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalravio.chatmoss.R;

import butterknife.internal.Utils;

public class PolicyDialog_ViewBinding implements Unbinder {
  private PolicyDialog target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view is not a TextView, so a layout
   * lacking any of the four fails at bind time.
   */
  public PolicyDialog_ViewBinding(PolicyDialog target, View source) {
    this.target = target;

    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTxt'", TextView.class);
    target.submitTxt = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitTxt'", TextView.class);
    target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    PolicyDialog target = this.target;
    // A second unbind call throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.titleTxt = null;
    target.submitTxt = null;
    target.cancelTxt = null;
  }
}
