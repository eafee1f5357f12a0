/*
 * Looks up four views of a HomeItemCell in a source view by resource id, stores them in the cell's
 * fields, and clears those fields again on unbind. The constructor must run before unbind, and
 * unbind works only once per instance.
 */
package com.jalravio.chatmoss.views.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalravio.chatmoss.R;

import butterknife.internal.Utils;

public class HomeItemCell_ViewBinding implements Unbinder {
    private HomeItemCell target;

    public HomeItemCell_ViewBinding(HomeItemCell target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class. The quoted field name goes into that error message.
        target.rlHomeListCellLeft1 = Utils.findRequiredViewAsType(source, R.id.rl_home_list_cell_left_1, "field 'rlHomeListCellLeft1'", RelativeLayout.class);
        target.rlHomeListCellRight1 = Utils.findRequiredViewAsType(source, R.id.rl_home_list_cell_right_1, "field 'rlHomeListCellRight1'", RelativeLayout.class);
        target.tvHomeListCellRightContent = Utils.findRequiredViewAsType(source, R.id.tv_home_list_cell_right_content, "field 'tvHomeListCellRightContent'", TextView.class);
        target.tvHomeListCellLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_home_list_cell_left_content, "field 'tvHomeListCellLeftContent'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeItemCell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHomeListCellLeft1 = null;
        target.rlHomeListCellRight1 = null;
        target.tvHomeListCellRightContent = null;
        target.tvHomeListCellLeftContent = null;
    }
}
