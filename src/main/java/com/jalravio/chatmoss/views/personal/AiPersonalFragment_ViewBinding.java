/*
 * Fills the sixteen row fields of an AiPersonalFragment from its inflated view and sets them back
 * to null on unbind. The constructor does all the lookups at once, so binding completes only when
 * every row exists in source. Unbind may be called once, after which the instance holds no target.
 */
package com.jalravio.chatmoss.views.personal;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.jalravio.chatmoss.R;

import butterknife.internal.Utils;

public class AiPersonalFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a
     * repeated call.
     */
    private AiPersonalFragment target;

    public AiPersonalFragment_ViewBinding(AiPersonalFragment target, View source) {
        this.target = target;

        // A missing id or a view that is not a RelativeLayout throws, and the quoted field name
        // goes into the error message, so a failure names the row.
        target.rlPersonalCell1 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_1, "field 'rlPersonalCell1'", RelativeLayout.class);
        target.rlPersonalCell2 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_2, "field 'rlPersonalCell2'", RelativeLayout.class);
        target.rlPersonalCell3 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_3, "field 'rlPersonalCell3'", RelativeLayout.class);
        target.rlPersonalCell4 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_4, "field 'rlPersonalCell4'", RelativeLayout.class);
        target.rlPersonalCell5 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_5, "field 'rlPersonalCell5'", RelativeLayout.class);
        target.rlPersonalCell6 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_6, "field 'rlPersonalCell6'", RelativeLayout.class);
        target.rlPersonalCell7 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_7, "field 'rlPersonalCell7'", RelativeLayout.class);
        target.rlPersonalCell8 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_8, "field 'rlPersonalCell8'", RelativeLayout.class);
        target.rlPersonalCell9 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_9, "field 'rlPersonalCell9'", RelativeLayout.class);
        target.rlPersonalCell10 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_10, "field 'rlPersonalCell10'", RelativeLayout.class);
        target.rlPersonalCell11 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_11, "field 'rlPersonalCell11'", RelativeLayout.class);
        target.rlPersonalCell12 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_12, "field 'rlPersonalCell12'", RelativeLayout.class);
        target.rlPersonalCell13 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_13, "field 'rlPersonalCell13'", RelativeLayout.class);
        target.rlPersonalCell14 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_14, "field 'rlPersonalCell14'", RelativeLayout.class);
        target.rlPersonalCell15 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_15, "field 'rlPersonalCell15'", RelativeLayout.class);
        // A lookup that throws stops the constructor, leaving earlier rows assigned and later ones
        // untouched.
        target.rlPersonalCell16 = Utils.findRequiredViewAsType(source, R.id.rl_personal_cell_16, "field 'rlPersonalCell16'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        // Reading target into a local lets the field be set to null before the rows are cleared;
        // the check below then rejects a second unbind with IllegalStateException.
        AiPersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment's row fields are null, so code that reads them must not
        // run until the fragment is bound again.
        target.rlPersonalCell1 = null;
        target.rlPersonalCell2 = null;
        target.rlPersonalCell3 = null;
        target.rlPersonalCell4 = null;
        target.rlPersonalCell5 = null;
        target.rlPersonalCell6 = null;
        target.rlPersonalCell7 = null;
        target.rlPersonalCell8 = null;
        target.rlPersonalCell9 = null;
        target.rlPersonalCell10 = null;
        target.rlPersonalCell11 = null;
        target.rlPersonalCell12 = null;
        target.rlPersonalCell13 = null;
        target.rlPersonalCell14 = null;
        target.rlPersonalCell15 = null;
        target.rlPersonalCell16 = null;

    }
}
