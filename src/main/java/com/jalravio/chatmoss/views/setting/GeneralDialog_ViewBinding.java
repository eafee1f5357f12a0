/*
 * Wires GeneralDialog's four text views from a view tree by id, and unbind clears them again.
 */
package com.jalravio.chatmoss.views.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravio.chatmoss.R;

public class GeneralDialog_ViewBinding implements Unbinder {
  private GeneralDialog target;

  public GeneralDialog_ViewBinding(GeneralDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name appears in the message.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.logg_content, "field 'contentTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.logg_title, "field 'titleTxt'", TextView.class);
    target.submitTxt = Utils.findRequiredViewAsType(source, R.id.logg_login_out, "field 'submitTxt'", TextView.class);
    target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.logg_cancel, "field 'cancelTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    GeneralDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.titleTxt = null;
    target.submitTxt = null;
    target.cancelTxt = null;
  }
}
