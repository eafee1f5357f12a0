/*
 * Shows an agreement dialog whose body is built from five string resources, four of which carry
 * clickable spans that open GeneralWebViewActivity on the service or privacy page. onCreate
 * inflates the layout, binds the four TextView fields through ButterKnife and only then calls
 * setupViews, which wires both buttons and assembles the text. The submit button reports onAgree
 * and leaves the dialog open, while cancel reports onDisagree and then dismisses it. Back presses
 * and outside touches do not close it, so the user leaves through the buttons or the caller
 * dismisses it.
 */
package com.jalravio.chatmoss.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.views.webview.GeneralWebViewActivity;

public class PolicyDialog extends Dialog implements View.OnClickListener {

  /**
   * Used for resources and startActivity inside the span handlers, while the dialog's own
   * getContext() is what gets passed to newIntent.
   */
  private Context context;
  private String title;
  private String message;
  /**
   * Applied in setupViews only when non-empty; otherwise the button keeps the text from the
   * layout.
   */
  private String submitLabel;
  private String cancelLabel;
  /**
   * May be null; onClick checks it before each callback.
   */
  private OnPolicyListener listener;

  /**
   * Filled by ButterKnife.bind in onCreate and null before that, so nothing may touch these views
   * earlier.
   */
  @BindView(R.id.content)
  TextView contentTxt;
  @BindView(R.id.title)
  TextView titleTxt;
  @BindView(R.id.submit)
  TextView submitTxt;
  @BindView(R.id.cancel)
  TextView cancelTxt;

  /**
   * Only stores the arguments; the views do not exist until onCreate, and title is applied in
   * setupViews.
   */
  public PolicyDialog(Context context, String title, OnPolicyListener listener) {
      super(context, R.style.PolicyDialog);
      this.context = context;
      this.title = title;
      this.listener = listener;
    }

  /**
   * Builds the body by appending five SpannableStrings in order: service link text, privacy link
   * text, bold underlined content, a second service link text and a second privacy link text.
   */
  private void setupViews() {
    submitTxt.setOnClickListener(this);
    cancelTxt.setOnClickListener(this);

    // Span offsets below are fixed character positions in the resource text, so they must move
    // whenever that text changes; setSpan throws IndexOutOfBoundsException if an end offset passes
    // the string length.
    SpannableString spannableString1 = new SpannableString(
            context.getResources().getString(R.string.policy_desc_service));
    // With SPAN_EXCLUSIVE_EXCLUSIVE and offsets 30 to 36, the link covers the six characters at
    // indices 30 through 35. A click passes the service title and the service page address to
    // GeneralWebViewActivity.newIntent.
    spannableString1.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View widget) {
              context.startActivity(
                      GeneralWebViewActivity
                              .newIntent(getContext(),
                                      context.getResources().getString(R.string.service_title),
                                      "https://policy.example/service.html")
              );
          }

          @Override
          public void updateDrawState(TextPaint ds) {
              super.updateDrawState(ds);
              ds.setColor(context.getResources().getColor(R.color.color_privacy_btn));
              ds.setUnderlineText(false);
          }
      },
            30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    SpannableString spannableString1_1 = new SpannableString(
            context.getResources().getString(R.string.policy_desc_service_2));
        // Same link style, covering indices 0 through 5 of the second string, but it opens the
        // privacy page with the privacy title.
        spannableString1_1.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            context.startActivity(
                    GeneralWebViewActivity
                            .newIntent(getContext(),
                                    context.getResources().getString(R.string.privacy_title),
                                    "https://policy.example/privacy.html")
            );
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.color_privacy_btn));
            ds.setUnderlineText(false);
          }
        },
                0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    SpannableString spannableString2 = new SpannableString(
            context.getResources().getString(R.string.policy_desc_service_content));
        // Bold and underline here are plain styles, not links, so tapping this part does nothing.
        spannableString2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                0, spannableString2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new UnderlineSpan(),
                0, spannableString2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    SpannableString spannableString3 = new SpannableString(
            context.getResources().getString(R.string.policy_desc_policy));
        // Offsets 23 to 29 link six characters, and a click opens the same service page as the
        // first span.
        spannableString3.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            context.startActivity(
                    GeneralWebViewActivity
                            .newIntent(getContext(),
                                    context.getResources().getString(R.string.service_title),
                                    "https://policy.example/service.html")
            );
          }
          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.color_privacy_btn));
            ds.setUnderlineText(false);
          }
        },
                23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    SpannableString spannableString3_1 = new SpannableString(
            context.getResources().getString(R.string.policy_desc_policy_2));
    // Indices 0 through 5 link to the privacy page, as in the second string.
    spannableString3_1.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        context.startActivity(
                GeneralWebViewActivity
                        .newIntent(getContext(),
                                context.getResources().getString(R.string.privacy_title),
                                "https://policy.example/privacy.html")
        );
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.color_privacy_btn));
        ds.setUnderlineText(false);
      }
    },
            0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // append keeps each SpannableString's spans, so the links stay clickable in the combined text.
    contentTxt.append(spannableString1);
    contentTxt.append(spannableString1_1);
    contentTxt.append(spannableString2);
    contentTxt.append(spannableString3);
    contentTxt.append(spannableString3_1);
    // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan objects.
    contentTxt.setMovementMethod(LinkMovementMethod.getInstance());

      titleTxt.setText(title);

      if (!TextUtils.isEmpty(submitLabel)) {
        submitTxt.setText(submitLabel);
      }
      if (!TextUtils.isEmpty(cancelLabel)) {
        cancelTxt.setText(cancelLabel);
      }
      if (!TextUtils.isEmpty(title)) {
        titleTxt.setText(title);
    }
  }

  @Override
    public void onClick(View v) {
    // Dispatches on view id because this dialog is the click listener for both buttons.
    switch (v.getId()) {
        case R.id.submit:
        // Agree leaves the dialog showing; the listener must dismiss the Dialog it receives if it
        // should close.
        if (listener != null) {
          listener.onAgree(this);
        }
          break;
        case R.id.cancel:
        // onDisagree runs before dismiss, so the listener still receives a showing dialog.
        if (listener != null) {
          listener.onDisagree(this);
        }
          dismiss();
          break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_policy_agree);
    ButterKnife.bind(PolicyDialog.this);
    // Together with the back-key check in onKeyDown, this stops gestures outside the two buttons
    // from closing the dialog.
    this.setCanceledOnTouchOutside(false);
    setupViews();
  }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 屏蔽返回键，对话框不能通过返回键关闭
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Both callbacks receive this dialog, so the caller can dismiss it itself.
   */
  public interface OnPolicyListener {
    /**
     * 需要判断隐私政策通过状态并执行之后操作
     *
     * @param dialog
     */
    void onAgree(Dialog dialog);

    /**
     * 隐私政策选择没有通过做你要做的
     *
     * @param dialog
     */
    void onDisagree(Dialog dialog);
  }
}
