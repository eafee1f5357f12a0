/*
 * Binds HomeFragment's seven view fields to the views with matching ids under the given root, and
 * clears them all on unbind.
 */
package com.jalravio.chatmoss.views.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravio.chatmoss.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // target is kept only so unbind can clear the same fragment's fields.
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the quoted
    // field in the message.
    target.rvHomeList = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rvHomeList'", RecyclerView.class);
    target.tvHomeSendBtn = Utils.findRequiredViewAsType(source, R.id.tv_home_send_btn, "field 'tvHomeSendBtn'", TextView.class);
    target.edtHomeSendContent = Utils.findRequiredViewAsType(source, R.id.edt_home_send_content, "field 'edtHomeSendContent'", EditText.class);
    target.rlHomeTopVip = Utils.findRequiredViewAsType(source, R.id.rl_home_top_vip, "field 'rlHomeTopVip'", RelativeLayout.class);
    target.rlHomeBack = Utils.findRequiredViewAsType(source, R.id.rl_home_back, "field 'rlHomeBack'", RelativeLayout.class);
    target.rlHomeWrite = Utils.findRequiredViewAsType(source, R.id.rl_home_write, "field 'rlHomeWrite'", RelativeLayout.class);
    target.tvHomeTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_home_title_center, "field 'tvHomeTitleCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks in setInputEnabled, hideKeyboard and
    // scrollToBottom skip their work.
    target.rvHomeList = null;
    target.tvHomeSendBtn = null;
    target.edtHomeSendContent = null;
    target.rlHomeTopVip = null;
    target.rlHomeBack = null;
    target.rlHomeWrite = null;
    target.tvHomeTitleCenter = null;
  }
}
