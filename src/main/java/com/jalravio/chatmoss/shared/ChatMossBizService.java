/*
 * Wraps the app's server calls: payment signing, order creation, profile fetch and streamed chat.
 * Each method builds a string parameter map and sends it through RpcClient, or through ApiClient
 * for streaming. It then turns the asynchronous reply into a call on the caller's callback.
 * Replies are JSON decoded with Gson. fetchProfile uses createGson so that Date fields accept
 * epoch milliseconds, and on success it writes the user into UserCache. The service keeps no state
 * beyond its lazily created singleton.
 */
package com.jalravio.chatmoss.shared;

import a1.RpcClient;

import callback.AlipayCallback;
import callback.ProfileCallback;
import callback.StreamChatCallback;
import callback.WxPayCallback;

import android.util.Base64;

import com.jalravio.chatmoss.base.rpcservice.RpcCallBack;
import com.jalravio.chatmoss.model.ChatMessageModel;
import com.jalravio.chatmoss.model.MobUserRequestResponse;
import com.jalravio.chatmoss.model.pay.SignAliPayResultModel;
import com.jalravio.chatmoss.model.pay.wxpay.WxServerRspModel;

import e1.AppLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import net.api.ApiClient;

public class ChatMossBizService{

    private static ChatMossBizService instance;

    // Dates are deserialized from their numeric (epoch millisecond) value
    public static Gson createGson(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
                // A value of 1000 becomes one second after the epoch. A JSON object here makes
                // getAsJsonPrimitive throw, and a non-numeric string makes getAsLong throw, which
                // fails the whole parse.
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        return gsonBuilder.create();
    }

    public static ChatMossBizService getInstance() {
        if(instance == null) {
            synchronized (ChatMossBizService.class) {
                if(instance == null) {
                    instance = new ChatMossBizService();
                }
            }
        }
        return  instance;
    }

    /**
     * Sends uid and productId to httpapi/signAlipay and passes on only the orderInfo of the
     * decoded reply. A reply that decodes to null, such as an empty body, is reported as a
     * failure.
     */
    public void signAlipay(String uid, String productId, AlipayCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("productId", productId);
        RpcClient.getInstance().request("httpapi/signAlipay", params, new RpcCallBack() {
            @Override
            public void onFail(int errorCode, String msgError) {
                AppLogger.info("asyncSignAlipay onFail \uff1a",  errorCode + msgError);
                // The error code and message are only logged, because onFailure takes no arguments
                // and callers cannot tell a transport error from a bad reply.
                callback.onFailure();
            }
            @Override
            public void onSuccess(byte[] buffers) {
                String responseStr = new String(buffers);
                AppLogger.info("asyncSignAlipay onSuccess \uff1a",responseStr);
                Gson gson = new Gson();
                SignAliPayResultModel signResult = gson.fromJson(responseStr, SignAliPayResultModel.class);
                if (signResult == null) {
                    callback.onFailure();
                    return;
                }
                // A reply without orderInfo still counts as success and passes null through.
                callback.onSuccess(signResult.getOrderInfo());
            }
        });
    }

    /**
     * Sends uid and productId to httpapi/createorder. Success needs both a decoded reply and its
     * nested prepay model, and only that nested model reaches the callback. The code, orderId and
     * notifyUrl fields are not examined here.
     */
    public void createWxOrder(String uid, String productId, WxPayCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("productId", productId);
        RpcClient.getInstance().request("httpapi/createorder", params, new RpcCallBack() {
            @Override
            public void onFail(int errorCode, String msgError) {
                AppLogger.info("asyncSignWeChatPay onFail \uff1a",  errorCode + msgError);
                callback.onFailure();
            }
            @Override
            public void onSuccess(byte[] buffers) {
                String responseStr = new String(buffers);
                Gson gson = new Gson();
                WxServerRspModel wxOrder = gson.fromJson(responseStr, WxServerRspModel.class);
                if((wxOrder == null) || wxOrder.getWxPrepayRspModel() == null) {
                    AppLogger.warn("asyncSignWeChatPay onFail no data", " no data");
                    callback.onFailure();
                    return;
                }
                // The body is logged only after the check passes, while rejected replies log a
                // warning without it.
                AppLogger.info("asyncSignWeChatPay onSuccess \uff1a",responseStr);
                callback.onSuccess(wxOrder.getWxPrepayRspModel());
            }
        });
    }

    /**
     * Sends no parameters and decodes the reply as a MobUserRequestResponse that wraps a
     * LoginedUserModel.
     */
    public void fetchProfile(ProfileCallback callback) {
        Map<String, String> params = new HashMap<>();
        RpcClient.getInstance().request("r2chatapi/getselfprofile", params, new RpcCallBack() {
            @Override
            public void onFail(int errorCode, String msgError) {
                AppLogger.info("submitProfile onFail \uff1a", errorCode + msgError);
                // The transport's error code and message go straight to the caller, unlike the
                // payment calls, which drop them.
                callback.onFail(errorCode, msgError);
            }

            @Override
            public void onSuccess(byte[] buffers) {
                String responseStr = new String(buffers);
                AppLogger.info("getAccountProfile onSuccess \uff1a", responseStr);
                Gson jsonUtil= ChatMossBizService.createGson();
                MobUserRequestResponse<LoginedUserModel> resp = jsonUtil.fromJson(responseStr, new TypeToken<MobUserRequestResponse<LoginedUserModel>>() {
                }.getType());
                // An empty reply or one without a user is a failure, and the stored login stays.
                if (resp == null || resp.getUser() == null) {
                    // The raw reply is used as the message, so the caller can see what came back.
                    callback.onFail(RpcCallBack.ERROR_SERVER, responseStr);
                    return;
                }
                LoginedUserModel user = resp.getUser();
                // Saving before onSuccess lets the callback read the fresh user from UserCache,
                // which also persists it under KEY_LOGINEDUSER.
                UserCache.getInstance().saveUser(user);
                callback.onSuccess();
            }
        });
    }


    public void streamChat(String question, String qid, String convid, List<ChatMessageModel> recentMsgs, StreamChatCallback callback) {
        Map<String, String> params = new HashMap<>();
        // convid must not be null because length() is called on it, and an empty convid is sent as
        // "0".
        if(convid.length() == 0) {
            convid = "0";
        }
        // Example: a user message "hi" and a reply "hello" become
        // [{"role":"user","content":"hi"},{"role":"assistant","content":"hello"}]. That JSON is
        // turned into bytes and then Base64 text for recentmsgs.
        if(recentMsgs != null && recentMsgs.size() > 0) {
            List<Map<String, String>> list = new ArrayList<>();
            for(ChatMessageModel msg : recentMsgs) {
                Map<String, String> dict = null;
                // msgType 0 is sent as role user, and every other value as assistant.
                if(msg.getMsgType() == 0) {
                    dict = new HashMap<>();
                    dict.put("role", "user");
                }else{
                    dict = new HashMap<>();
                    dict.put("role", "assistant");
                }
                dict.put("content", msg.getMsgContent());
                list.add(dict);
            }
            Gson gson = new Gson();
            String recentMsgsStr = gson.toJson(list);
            byte[] msgStrData = recentMsgsStr.getBytes();
            // Base64.DEFAULT breaks lines every 76 characters and adds a trailing newline, so the
            // parameter can contain line breaks.
            String strPostData = Base64.encodeToString(msgStrData, Base64.DEFAULT);
            params.put("qid", qid);
            params.put("question", question);
            params.put("convid", convid);
            params.put("recentmsgs", strPostData);
        }else{
            params.put("qid", qid);
            params.put("question", question);
            params.put("convid", convid);
        }
        // Each stream event is forwarded unchanged to the caller's callback, in the order
        // ApiClient delivers it.
        ApiClient.getInstance().streamRequest("r2chatapi/streamchat", params, new StreamChatCallback() {
            @Override
            public void onChunk(String data) {
                callback.onChunk(data);
            }

            @Override
            public void onSensitive(String state) {
                callback.onSensitive(state);
            }

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onError(int code, String data) {
                callback.onError(code, data);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onNotice(String data) {
                callback.onNotice(data);
            }
        });
    }
}
