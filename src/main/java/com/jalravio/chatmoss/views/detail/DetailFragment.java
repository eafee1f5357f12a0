/*
 * Asks one question at a time and streams the answer into a result field. A send builds a user
 * message and a reply message, stores the user message, and opens a stream. The stream's callbacks
 * grow the shared answer buffer, update both messages' states and save them under the conversation
 * id through ChatMessageDao. The onStart callback locks the input and send button, and onComplete,
 * onError, onSensitive and onNotice unlock them again. The buffer and the pending flag belong to
 * the latest send and are reset each time.
 */
package com.jalravio.chatmoss.views.detail;

import callback.StreamChatCallback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fragment.BaseFragment;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.model.ChatMessageModel;
import com.jalravio.chatmoss.shared.ChatMossBizService;
import com.jalravio.chatmoss.views.webview.GeneralWebViewActivity;

import config.AppConfigEvents;

import db.ChatMessageDao;

import util.TitleUtils;
import util.ToastUtils;

import java.util.UUID;

/**
 * 问答详情
 */
public class DetailFragment extends BaseFragment {
    @BindView(R.id.edt_detail_ai)
    EditText edtDetailAi;
    @BindView(R.id.tv_detail_create_ai)
    TextView tvDetailCreateAi;
    @BindView(R.id.edt_result)
    EditText edtResult;
    private Unbinder unbinder;
    private String convId;
    /**
     * Accumulated reply text; replaced on every send, starting with the placeholder.
     */
    private StringBuffer answerBuffer;
    // true until the first chunk replaces the placeholder text
    private boolean pending;

    private void setInputEnabled(boolean enabled) {
        if (edtDetailAi != null) {
            edtDetailAi.setEnabled(enabled);
        }
    }

    private void setSendButtonEnabled(boolean enabled) {
        if (tvDetailCreateAi != null) {
            tvDetailCreateAi.setEnabled(enabled);
        }
    }

    /**
     * Every save and stream request goes through this, so messages without an id are grouped under
     * "0".
     */
    private String getConvId() {
        if (!TextUtils.isEmpty(convId)) {
            return convId;
        }
        return "0";
    }

    private void notifyReplyChanged() {
    }

    /**
     * The id is stored under the same key the activity reads from its intent; initView reads it
     * back from the arguments.
     */
    public static DetailFragment newInstance(String convId) {
        DetailFragment pane = new DetailFragment();
        Bundle args = new Bundle();
        args.putString("CHAT_DETAIL_CONVID_INPUT", convId);
        pane.setArguments(args);

        return pane;
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onClearClick(View view) {
        if (edtDetailAi != null) {
            edtDetailAi.setHint("请输入内容");
        }
        if (edtResult != null) {
            edtResult.setText("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public boolean initTitleBar() {
        setLeftIcon(R.mipmap.back_light, v -> onBackClick(v));
        setRightIcon(R.mipmap.detail_clear_logo, v -> onClearClick(v));
        return true;
    }

    @Override
    public void initView(View mView) {
        super.initView(mView);
        unbinder = ButterKnife.bind(this, mView);

        // A null or empty argument is parsed as the default conversation "0".
        convId = getArguments().getString("CHAT_DETAIL_CONVID_INPUT");
        // Integer.parseInt throws NumberFormatException for a non-numeric id, so such an id stops
        // view setup here.
        setTitle(TitleUtils.getConvTitle(Integer.parseInt(getConvId())));
        tvDetailCreateAi.setOnClickListener(v -> onSendClick(v));
    }

    private void onSendClick(View view) {
        sendQuestion(edtDetailAi.getText().toString());
    }

    /**
     * Example: question "hi" and reply text "hello" are stored as "hi", a line break, " 答案:
     * hello", while the object keeps "hello"; for the user message the content is the question
     * itself, so it is stored twice over.
     */
    private void saveMessage(String question, final ChatMessageModel message) {
        message.setConvId(getConvId());
        // The prefix goes into the stored copy only, so saving the same message again does not
        // repeat it.
        String content = message.getMsgContent();
        message.setMsgContent(question + "\n 答案: " + content);
        ChatMessageDao.getInstance().save(message);
        message.setMsgContent(content);
    }

    /**
     * Empty input is ignored. The user message starts as type 0, state 0 and the reply as type 1
     * with the placeholder; each gets a random row id, and the stream request gets a third one
     * plus null where the home screen passes recent context.
     */
    private void sendQuestion(final String question) {
        if (TextUtils.isEmpty(question)) {
            return;
        }

        hideKeyboard();
        final ChatMessageModel userMessage = new ChatMessageModel();
        userMessage.setMsgContent(question);
        userMessage.setMsgState(0);
        userMessage.setRowId(UUID.randomUUID().toString());
        userMessage.setMsgType(0);
        userMessage.setUpdated(System.currentTimeMillis());
        notifyReplyChanged();

        final ChatMessageModel replyMessage = new ChatMessageModel();
        answerBuffer = new StringBuffer();
        answerBuffer.append("正在思考中...");
        replyMessage.setMsgType(1);
        replyMessage.setMsgContent(answerBuffer.toString());
        replyMessage.setRowId(UUID.randomUUID().toString());
        replyMessage.setUpdated(System.currentTimeMillis());
        pending = true;

        String convId = getConvId();
        // Only the user message is saved before streaming; the reply is first saved by whichever
        // callback reaches it.
        saveMessage(question, userMessage);

        ChatMossBizService.getInstance().streamChat(question, UUID.randomUUID().toString(), convId, null, new StreamChatCallback() {
            @Override
            public void onChunk(String reply) {
                // First chunk: the placeholder is dropped and the user message moves to state 1;
                // later chunks append. Example: chunks "Hel" then "lo" give "Hel" and then
                // "Hello".
                if (pending) {
                    pending = false;
                    answerBuffer.delete(0, answerBuffer.length());
                    answerBuffer.append(reply);
                    userMessage.setMsgState(1);
                    saveMessage(question, userMessage);
                } else {
                    answerBuffer.append(reply);
                }

                // The full text so far, not just this chunk, is saved and shown each time.
                replyMessage.setMsgContent(answerBuffer.toString());
                saveMessage(question, replyMessage);
                edtResult.setText(answerBuffer.toString());
                notifyReplyChanged();
            }

            @Override
            public void onSensitive(String reply) {
                setInputEnabled(true);
                setSendButtonEnabled(true);
                userMessage.setMsgState(2);
                saveMessage(question, userMessage);
                notifyReplyChanged();
                ToastUtils.show(getContext(), getResources().getString(R.string.mingganci));
            }

            @Override
            public void onComplete() {
                setInputEnabled(true);
                setSendButtonEnabled(true);
                userMessage.setMsgState(1);
                saveMessage(question, userMessage);
                notifyReplyChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {
                setInputEnabled(true);
                setSendButtonEnabled(true);
                userMessage.setMsgState(2);
                saveMessage(question, userMessage);
                notifyReplyChanged();

                // Code 1 opens the VIP page instead of a toast; codes 3 and 2 pick their own
                // strings and any other code falls back to xitongyichang.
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
                setInputEnabled(false);
                setSendButtonEnabled(false);
                // Refreshes the reply's time and stores it while input stays locked.
                replyMessage.setUpdated(System.currentTimeMillis());
                saveMessage(question, replyMessage);
                notifyReplyChanged();
            }

            @Override
            public void onNotice(String messageText) {
                // The notice replaces the reply content and marks the user message state 4; the
                // buffer, pending flag and result field stay as they are.
                setInputEnabled(true);
                setSendButtonEnabled(true);
                userMessage.setMsgState(4);
                replyMessage.setMsgContent(messageText);
                saveMessage(question, userMessage);
                saveMessage(question, replyMessage);
                notifyReplyChanged();
            }
        });
    }

    /**
     * 收起软键盘
     */
    public void hideKeyboard() {
        // Does nothing once the input view is unbound.
        if (edtDetailAi != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(edtDetailAi.getWindowToken(), 0);
        }

    }

    /**
     * 打开vip链接
     */
    public void openVipPage() {
        // The address comes from config key kAndroidPayUrl, with a built-in default when the key
        // is not set.
        String vipUrl = AppConfigEvents.getInstance().getString("kAndroidPayUrl", "https://vip.example/androidh5vip/index.html");
        startActivity(GeneralWebViewActivity.newIntent(getContext(), getResources().getString(R.string.vip_web_title), vipUrl));
    }
}
