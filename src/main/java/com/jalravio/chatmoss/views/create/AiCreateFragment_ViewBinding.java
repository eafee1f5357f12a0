/*
 * Connects AiCreateFragment's twelve RelativeLayout fields to the views with ids rl_create_cell_1
 * to rl_create_cell_12 in the given root view, and clears them again on unbind.
 * ButterKnife.bind(this, view) in AiCreateFragment.initView creates an instance, and the Unbinder
 * it returns is this object. The layout must already be inflated when the constructor runs, since
 * each lookup searches the source view's tree.
 */
package com.jalravio.chatmoss.views.create;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.jalravio.chatmoss.R;

import butterknife.internal.Utils;

public class AiCreateFragment_ViewBinding implements Unbinder {
    private AiCreateFragment target;

    public AiCreateFragment_ViewBinding(AiCreateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view is not a RelativeLayout. The quoted field text is used only to name the field
        // in that message.
        target.rlCreateCell1 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_1, "field 'rlCreateCell1'", RelativeLayout.class);
        target.rlCreateCell2 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_2, "field 'rlCreateCell2'", RelativeLayout.class);
        target.rlCreateCell3 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_3, "field 'rlCreateCell3'", RelativeLayout.class);
        target.rlCreateCell4 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_4, "field 'rlCreateCell4'", RelativeLayout.class);
        target.rlCreateCell5 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_5, "field 'rlCreateCell5'", RelativeLayout.class);
        target.rlCreateCell6 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_6, "field 'rlCreateCell6'", RelativeLayout.class);
        target.rlCreateCell7 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_7, "field 'rlCreateCell7'", RelativeLayout.class);
        target.rlCreateCell8 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_8, "field 'rlCreateCell8'", RelativeLayout.class);
        target.rlCreateCell9 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_9, "field 'rlCreateCell9'", RelativeLayout.class);
        target.rlCreateCell10 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_10, "field 'rlCreateCell10'", RelativeLayout.class);
        target.rlCreateCell11 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_11, "field 'rlCreateCell11'", RelativeLayout.class);
        target.rlCreateCell12 = Utils.findRequiredViewAsType(source, R.id.rl_create_cell_12, "field 'rlCreateCell12'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AiCreateFragment target = this.target;
        // Clearing target first makes a second unbind fail fast with this exception instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to these views, so the fragment stops
        // holding on to them after unbinding.
        target.rlCreateCell1 = null;
        target.rlCreateCell2 = null;
        target.rlCreateCell3 = null;
        target.rlCreateCell4 = null;
        target.rlCreateCell5 = null;
        target.rlCreateCell6 = null;
        target.rlCreateCell7 = null;
        target.rlCreateCell8 = null;
        target.rlCreateCell9 = null;
        target.rlCreateCell10 = null;
        target.rlCreateCell11 = null;
        target.rlCreateCell12 = null;
    }
}
