/*
 * Builds a modal two-button confirmation dialog and reports the pressed button to a
 * ButtonListener. The title and optional body text come from the constructor. onCreate inflates
 * the layout, binds the four text views and then fills them, so the views exist only after the
 * dialog is created. The back key and touches outside are both blocked, which leaves the two
 * buttons as the only way to close it.
 */
package com.jalravio.chatmoss.views.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravio.chatmoss.R;

public class GeneralDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives the dialog itself so the handler can dismiss it; on cancel the dialog does not
     * dismiss itself.
     */
    public interface ButtonListener {
        void onSubmit(Dialog dialog);
        void onCancel(Dialog dialog);
    }

    @BindView(R.id.logg_content)
    TextView contentTxt;
    @BindView(R.id.logg_title)
    TextView titleTxt;
    @BindView(R.id.logg_login_out)
    TextView submitTxt;
    @BindView(R.id.logg_cancel)
    TextView cancelTxt;

    private String title;
    private String content;
    private String submitLabel;
    private String cancelLabel;
    private ButtonListener listener;
    private Context context;

    public GeneralDialog(Context context, String title, String content, ButtonListener listener) {
        super(context,R.style.PolicyDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Runs only after binding; a label left empty keeps the layout's default text, and empty
     * content hides the body view entirely.
     */
    private void setupViews() {
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        titleTxt.setText(title);
        if (!TextUtils.isEmpty(submitLabel)) {
            submitTxt.setText(submitLabel);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
            contentTxt.setVisibility(View.VISIBLE);
        } else {
            contentTxt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelLabel)) {
            cancelTxt.setText(cancelLabel);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logg_agree);
        // Binding must follow setContentView, because the lookups search the inflated layout and
        // throw if an id is absent.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logg_cancel:
                if (listener != null) {
                    listener.onCancel(GeneralDialog.this);
                }
                break;

            // Submit dismisses after notifying the listener, even when no listener is set.
            case R.id.logg_login_out:
                if (listener != null) {
                    listener.onSubmit(GeneralDialog.this);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because the back key is consumed here, it cannot close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; // 不继续后续操作
        }
        return super.onKeyDown(keyCode, event);
    }
}
