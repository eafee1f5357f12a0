/*
 * Draws one chat message as a list row: replies (type 1) in the left group, user messages (type 0)
 * in the right, hiding the other side.
 */
package com.jalravio.chatmoss.views.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.model.ChatMessageModel;

import adapter.BaseItemCell;

public class HomeItemCell extends BaseItemCell<ChatMessageModel> {

  @BindView(R.id.rl_home_list_cell_left_1)
  RelativeLayout rlHomeListCellLeft1;
  @BindView(R.id.tv_home_list_cell_left_content)
  TextView tvHomeListCellLeftContent;
  @BindView(R.id.rl_home_list_cell_right_1)
  RelativeLayout rlHomeListCellRight1;
  @BindView(R.id.tv_home_list_cell_right_content)
  TextView tvHomeListCellRightContent;

  private Context context;

  public HomeItemCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The four view fields are set only here, after inflation, so bindData must not run earlier.
    ButterKnife.bind(this);
  }

  @SuppressLint({"SetTextI18n", "DefaultLocale"})
  @Override
  protected void bindData(ChatMessageModel data) {
    if (data != null) {
      TextView textView = null;
      // Type 1 shows the left group and type 0 the right; only the visible side's text view gets
      // the content.
      if (1 == data.getMsgType()) {
        rlHomeListCellLeft1.setVisibility(View.VISIBLE);
        rlHomeListCellRight1.setVisibility(View.GONE);
        textView = tvHomeListCellLeftContent;
      } else if (data.getMsgType() == 0) {
        rlHomeListCellLeft1.setVisibility(View.GONE);
        rlHomeListCellRight1.setVisibility(View.VISIBLE);
        textView = tvHomeListCellRightContent;
      }

      // Any other type returns here, leaving both groups as a recycled row last had them and its
      // old text in place.
      if (textView == null) {
        return;
      }

      textView.setText(data.getMsgContent());
    } else {
      // A null message hides both sides and leaves their text unchanged.
      rlHomeListCellLeft1.setVisibility(View.GONE);
      rlHomeListCellRight1.setVisibility(View.GONE);
    }

  }

}
