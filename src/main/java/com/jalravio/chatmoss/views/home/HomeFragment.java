/*
 * Runs the main chat screen for one conversation. Setup loads stored messages into a one-column
 * list, hooks up send and VIP taps, shows a back button only for conversations other than "0", and
 * refreshes config and profile. Sending appends the user message to the shared message list and
 * starts a stream with up to ten earlier messages as context. The reply joins the list in onStart
 * and grows with each chunk, while every callback saves through ChatMessageDao and redraws the
 * whole list. A clear event from EventBus reloads the list from storage.
 */
package com.jalravio.chatmoss.views.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fragment.BaseFragment;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.model.ChatMessageModel;
import com.jalravio.chatmoss.shared.ChatAppConfigMgr;
import com.jalravio.chatmoss.shared.ChatMossBizService;
import com.jalravio.chatmoss.views.webview.GeneralWebViewActivity;

import callback.ProfileCallback;
import callback.StreamChatCallback;

import adapter.CellAdapter;

import config.AppConfigEvents;

import db.ChatMessageDao;

import event.ClearDBMessageEvent;

import util.DisplayUtils;
import util.TitleUtils;
import util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
  @BindView(R.id.rv_home_list)
  RecyclerView rvHomeList;
  @BindView(R.id.tv_home_send_btn)
  TextView tvHomeSendBtn;
  @BindView(R.id.edt_home_send_content)
  EditText edtHomeSendContent;
  @BindView(R.id.rl_home_top_vip)
  RelativeLayout rlHomeTopVip;
  @BindView(R.id.rl_home_back)
  RelativeLayout rlHomeBack;
  @BindView(R.id.rl_home_write)
  RelativeLayout rlHomeWrite;
  @BindView(R.id.tv_home_title_center)
  TextView tvHomeTitleCenter;
  private Unbinder unbinder;
  private String convId;
  /**
   * Handed to the adapter on every redraw; the callbacks change its items in place, and a clear
   * event swaps in a new list.
   */
  private List<ChatMessageModel> messages;
  private CellAdapter<ChatMessageModel> adapter;
  private StringBuffer answerBuffer;
  // true until the first chunk replaces the placeholder text
  private boolean pending;

  private void setInputEnabled(boolean enabled) {
    if (edtHomeSendContent != null) {
      edtHomeSendContent.setEnabled(enabled);
    }
  }

  private String getConvId() {
    if (!TextUtils.isEmpty(convId)) {
      return convId;
    }
    return "0";
  }

  /**
   * Returns null rather than an empty list when there are no messages, otherwise a new list of the
   * last ten at most. Example: 25 messages give begin 15, items 15 to 24; 4 give begin -6, clamped
   * to 0, so all four.
   */
  private List<ChatMessageModel> getRecentMessages() {
    int size = messages.size();
    if (size == 0) {
      return null;
    }

    int begin = size - 10;
    if (begin < 0) {
      begin = 0;
    }

    List<ChatMessageModel> current = new ArrayList<>();
    for (int index = begin; index < size; ++index) {
      current.add(messages.get(index));
    }
    return current;
  }

  private void scrollToBottom() {
    if (rvHomeList != null) {
      int count = adapter.getItemCount();
      // An empty list scrolls to 0, otherwise to the last row; 7 rows give position 6.
      int position = count == 0 ? count : adapter.getItemCount() - 1;
      rvHomeList.scrollToPosition(position);
    }
  }

  // Rows have no tap action.
  private View.OnClickListener getItemListener() {
    return null;
  }

  /**
   * initView reads the id back from this argument key.
   */
  public static HomeFragment newInstance(String convId) {
    HomeFragment pane = new HomeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("CHAT_CONVID_INPUT", convId);
    pane.setArguments(bundle);

    return pane;
  }

  private void onSendClick(View view) {
    sendMessage(edtHomeSendContent.getText().toString());
  }

  private void onVipClick(View view) {
    openVipPage();
  }

  private void onBackClick(View view) {
    getActivity().finish();
  }

  /**
   * Unlike the detail screen, the content is stored unchanged.
   */
  private void saveMessage(final ChatMessageModel message) {
    message.setConvId(getConvId());
    ChatMessageDao.getInstance().save(message);
  }

  private void sendMessage(final String input) {
    if (TextUtils.isEmpty(input)) {
      return;
    }

    hideKeyboard();
    // Taken before the new message is appended, so the context holds only earlier messages.
    List<ChatMessageModel> recent = getRecentMessages();
    final ChatMessageModel userMessage = new ChatMessageModel();
    userMessage.setMsgContent(input);
    userMessage.setMsgState(0);
    userMessage.setRowId(UUID.randomUUID().toString());
    userMessage.setMsgType(0);
    userMessage.setUpdated(System.currentTimeMillis());

    // The user message appears at once; the reply is appended later, in onStart.
    messages.add(userMessage);
    adapter.setData(messages, true);
    scrollToBottom();

    final ChatMessageModel replyMessage = new ChatMessageModel();
    answerBuffer = new StringBuffer();
    answerBuffer.append("正在思考中...");
    replyMessage.setMsgType(1);

    replyMessage.setMsgContent(answerBuffer.toString());
    replyMessage.setRowId(UUID.randomUUID().toString());
    replyMessage.setUpdated(System.currentTimeMillis());
    pending = true;

    String convId = getConvId();
    saveMessage(userMessage);
    edtHomeSendContent.setText("");

    ChatMossBizService.getInstance().streamChat(input, UUID.randomUUID().toString(), convId, recent, new StreamChatCallback() {
      @Override
      public void onChunk(String reply) {
        // First chunk: the placeholder is dropped and the user message moves to state 1; later
        // chunks append, so "Hel" then "lo" give "Hello".
        if (pending) {
          pending = false;
          answerBuffer.delete(0, answerBuffer.length());
          answerBuffer.append(reply);
          userMessage.setMsgState(1);
          saveMessage(userMessage);
        } else {
          answerBuffer.append(reply);
        }

        replyMessage.setMsgContent(answerBuffer.toString());
        saveMessage(replyMessage);

        // The reply row shows new text only if onStart has already added it to the list.
        adapter.setData(messages, true);
        scrollToBottom();
      }

      @Override
      public void onSensitive(String reply) {
        // Ends like error code 2: input unlocked, state 2 and the same toast.
        setInputEnabled(true);
        userMessage.setMsgState(2);
        saveMessage(userMessage);

        adapter.setData(messages, true);
        scrollToBottom();
        ToastUtils.show(getContext(), getResources().getString(R.string.mingganci));

      }

      @Override
      public void onComplete() {
        setInputEnabled(true);
        userMessage.setMsgState(1);
        saveMessage(userMessage);

        adapter.setData(messages, true);
        scrollToBottom();
      }

      @Override
      public void onError(int code, String errorMsg) {
        setInputEnabled(true);
        userMessage.setMsgState(2);
        saveMessage(userMessage);

        adapter.setData(messages, true);
        scrollToBottom();

        // Code 1 opens the VIP page instead of a toast; 3 and 2 have their own strings and any
        // other code uses xitongyichang.
        if (code == 1) {
          openVipPage();
        } else {
          int messageId;
          if (code == 3) {
            messageId = R.string.tolang;
          } else if (code == 2) {
            messageId = R.string.mingganci;
          } else {
            messageId = R.string.xitongyichang;
          }
          ToastUtils.show(getContext(), getResources().getString(messageId));
        }
      }

      @Override
      public void onStart() {
        // Locks input while the reply streams and saves the reply with a fresh time.
        setInputEnabled(false);
        replyMessage.setUpdated(System.currentTimeMillis());
        saveMessage(replyMessage);

        // The only place the reply is added to the list.
        messages.add(replyMessage);
        adapter.setData(messages, true);
        scrollToBottom();
      }


      @Override
      public void onNotice(String message) {
        // The notice replaces the reply content and the user message takes state 4; if onStart
        // never ran, the reply is saved but not listed.
        setInputEnabled(true);
        userMessage.setMsgState(4);
        replyMessage.setMsgContent(message);
        saveMessage(userMessage);
        saveMessage(replyMessage);

        adapter.setData(messages, true);
        scrollToBottom();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  public boolean initTitleBar() {
    return false;
  }

  @Override
  public void initView(View mView) {
    super.initView(mView);

    unbinder = ButterKnife.bind(this, mView);
    // The registration is undone in onDestroyView.
    EventBus.getDefault().register(this);
    convId = getArguments().getString("CHAT_CONVID_INPUT");

    adapter = new CellAdapter<>(context, R.layout.item_home_list_cell, getItemListener());
    rvHomeList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    rvHomeList.setAdapter(adapter);

    // Copied into a new list, so later appends do not change the list the DAO returned.
    messages = new ArrayList<>();
    List<ChatMessageModel> chatMessageModels = ChatMessageDao.getInstance().queryByConvId(getConvId());
    messages.addAll(chatMessageModels);
    adapter.setData(messages, true);
    scrollToBottom();

    tvHomeSendBtn.setOnClickListener(v -> onSendClick(v));
    rlHomeTopVip.setOnClickListener(v -> onVipClick(v));

    // Conversations other than "0" show the back button and no bottom margin on the write area;
    // "0" hides it and keeps a 56dp margin.
    ViewGroup.MarginLayoutParams writeLayoutParams = (ViewGroup.MarginLayoutParams) rlHomeWrite.getLayoutParams();
    if (!"0".equals(getConvId())) {
      rlHomeBack.setVisibility(View.VISIBLE);
      rlHomeBack.setOnClickListener(v -> onBackClick(v));
      writeLayoutParams.bottomMargin = 0;
    } else {
      rlHomeBack.setVisibility(View.GONE);
      writeLayoutParams.bottomMargin = (int) DisplayUtils.dpToPx(56.0F);
    }
    rlHomeWrite.setLayoutParams(writeLayoutParams);

    // A null or empty argument is parsed as the default conversation "0".
    tvHomeTitleCenter.setText(TitleUtils.getConvTitle(Integer.parseInt(getConvId())));
    loadConfig();
  }

  /**
   * Runs on the main thread; swaps in the DAO's list for this conversation and redraws without
   * scrolling.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void clearDBMessageEvent(ClearDBMessageEvent event) {
    messages = ChatMessageDao.getInstance().queryByConvId(getConvId());
    adapter.setData(messages, true);
  }

  /**
   * 收起软键盘
   */
  public void hideKeyboard() {
    // Does nothing once the input view is unbound.
    if (edtHomeSendContent != null) {
      InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(edtHomeSendContent.getWindowToken(), 0);
    }

  }

  /**
   * 打开vip链接
   */
  public void openVipPage() {
    String vipUrl = AppConfigEvents.getInstance().getString("kAndroidPayUrl", "https://vip.example/androidh5vip/index.html");
    startActivity(GeneralWebViewActivity.newIntent(getContext(), getResources().getString(R.string.vip_web_title), vipUrl));
  }

  /**
   * Refreshes shared config and fetches the profile; this screen takes no action on either profile
   * result.
   */
  void loadConfig() {
    ChatAppConfigMgr.getInstance().refreshConfig();
    ChatMossBizService.getInstance().fetchProfile(new ProfileCallback() {
      @Override
      public void onSuccess() {
      }

      @Override
      public void onFail(int code, String errorMsg) {

      }

    });
  }

  /**
   * Paired with the register call in initView, so each recreated view registers once.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }
}
