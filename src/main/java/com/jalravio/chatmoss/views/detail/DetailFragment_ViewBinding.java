/*
 * Binds DetailFragment's three view fields to the views with matching ids under the given root and
 * clears them on unbind.
 */
package com.jalravio.chatmoss.views.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravio.chatmoss.R;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tvDetailCreateAi = Utils.findRequiredViewAsType(source, R.id.tv_detail_create_ai, "field 'tvDetailCreateAi'", TextView.class);
    target.edtDetailAi = Utils.findRequiredViewAsType(source, R.id.edt_detail_ai, "field 'edtDetailAi'", EditText.class);
    target.edtResult = Utils.findRequiredViewAsType(source, R.id.edt_result, "field 'edtResult'", EditText.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment's null-checked helpers skip their work.
    target.tvDetailCreateAi = null;
    target.edtDetailAi = null;
    target.edtResult = null;
  }
}
