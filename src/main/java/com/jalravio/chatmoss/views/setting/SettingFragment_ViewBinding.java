/*
 * Assigns SettingFragment's eight bound views from a view tree by id, and unbind nulls them all.
 * The fields are package-private and this class shares their package, so it can set them directly.
 */
package com.jalravio.chatmoss.views.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravio.chatmoss.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at construction,
    // and the quoted field name appears in the message.
    target.ivSettingIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_icon, "field 'ivSettingIcon'", ImageView.class);
    target.tvVipExpired = Utils.findRequiredViewAsType(source, R.id.tv_vip_expired, "field 'tvVipExpired'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.rlClearHistory = Utils.findRequiredViewAsType(source, R.id.rl_clear_history, "field 'rlClearHistory'", RelativeLayout.class);
    target.rlPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    target.rlServiceTerm = Utils.findRequiredViewAsType(source, R.id.rl_service_term, "field 'rlServiceTerm'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Calling unbind twice throws, since target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the old view tree, so the views of a destroyed
    // layout can be released.
    target.ivSettingIcon = null;
    target.tvVipExpired = null;
    target.tvUserId = null;
    target.rlClearHistory = null;
    target.rlPrivacy = null;
    target.rlServiceTerm = null;
    target.tvVersion = null;
    target.tvKefu = null;
  }
}
