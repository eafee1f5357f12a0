/*
 * Renders the settings screen: the app icon, the version name, a configurable support contact and
 * the cached user's ID and membership status. It also has rows that clear chat history or open the
 * privacy and service-terms pages in a web view. initView binds the views, registers with EventBus
 * and shows cached user data before it requests a fresh profile; a successful fetch redraws the
 * same views. Each UserInfoEvent triggers another profile fetch, and onDestroy unregisters from
 * EventBus.
 */
package com.jalravio.chatmoss.views.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fragment.BaseFragment;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.shared.ChatMossBizService;
import com.jalravio.chatmoss.shared.LoginedUserModel;
import com.jalravio.chatmoss.shared.UserCache;
import com.jalravio.chatmoss.views.webview.GeneralWebViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import util.ToastUtils;

import history.ChatHistoryManager;

import callback.ProfileCallback;

import events.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import config.AppConfigEvents;

public class SettingFragment extends BaseFragment {
    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @BindView(R.id.iv_setting_icon)
    ImageView ivSettingIcon;

    @BindView(R.id.tv_vip_expired)
    TextView tvVipExpired;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    @BindView(R.id.rl_clear_history)
    RelativeLayout rlClearHistory;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_service_term)
    RelativeLayout rlServiceTerm;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;


    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public boolean initTitleBar() {
        setTitle("设置");
        showBack();
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this, view);
        // Registration here pairs with the unregister in onDestroy; updateUserInfo receives events
        // only while the fragment is registered.
        EventBus.getDefault().register(this);

        // Glide's RoundedCorners takes its radius in pixels.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(16));

        Glide.with(this)
                .load(getResources().getDrawable(R.mipmap.icon_logo))
                .apply(options)
                .into(ivSettingIcon);
        // packageInfo为package下全部信息
        PackageInfo packageInfo = null;
        PackageManager packageManager = getContext().getPackageManager();
        try {
            // Only versionName is read from the result.
            packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("v" + packageInfo.versionName);
        String kefuMail = AppConfigEvents.getInstance().getString("kefumail", "support@company.example");
        tvKefu.setText(kefuMail);
        // The cached data is drawn at once, so the screen is filled before the network profile
        // returns.
        refreshUserInfo();
        fetchUserInfo();

        rlClearHistory.setOnClickListener(this::onClearHistoryClick);
        rlPrivacy.setOnClickListener(this::onPrivacyClick);
        rlServiceTerm.setOnClickListener(this::onServiceTermClick);
    }
    /**
     * DefaultLocale is suppressed because the String.format call below runs without an explicit
     * Locale.
     */
    @SuppressLint("DefaultLocale")
    void refreshUserInfo() {
        LoginedUserModel user = UserCache.getInstance().getUser();
        // With no cached user, the ID and membership views keep their previous text.
        if (user != null) {
            tvUserId.setText("ID:" + user.getUid());
            // Only vip type 1 shows a countdown; every other value reads as no membership.
            if (user.getVipType() == 1) {
                int ts = (int)(System.currentTimeMillis() / 1000.0);
                // The expiry is measured against the current Unix seconds. For example, 200000 s
                // remaining gives 200000 / 3600 / 24 ≈ 2.31, shown as 2 days. An expiry 43200 s in
                // the past gives -0.5, which the int cast truncates to 0.
                double daysRemain = ((user.getVipExpire() - ts) / 3600.0 / 24);
                String content = String.format("还有%d天到期", (int)daysRemain);
                tvVipExpired.setText(content);
            } else {
                tvVipExpired.setText("未开通会员");
            }
        }
    }
    public void fetchUserInfo() {
        // Only success redraws; a failure leaves the cached values on screen.
        ChatMossBizService.getInstance().fetchProfile(new ProfileCallback() {
            @Override
            public void onSuccess() {
                refreshUserInfo();
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    private void onClearHistoryClick(View v) {
        GeneralDialog dialog = new GeneralDialog(getContext(),
                getContext().getResources().getString(R.string.clear_history_title),
                getContext().getResources().getString(R.string.clear_history_content),
                new GeneralDialog.ButtonListener() {
                    @Override
                    public void onSubmit(Dialog dialog) {
                        // clear history
                        ChatHistoryManager.getInstance().clearHistory("0");
                        // GeneralDialog also dismisses after this callback returns.
                        dialog.dismiss();
                        ToastUtils.show(getContext(), getContext().getResources().getString(R.string.clear_success));
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        // This is the only place a cancel closes the dialog, because GeneralDialog
                        // does not dismiss on cancel.
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    private void onPrivacyClick(View v) {
        // Both legal pages take their URL from AppConfigEvents and open in GeneralWebViewActivity
        // under a localized title.
        String privacyUrl = AppConfigEvents.getInstance().getString("kPrivacyUrl", "https://www.company.example/ChatR2Privacy.html");
        getActivity().startActivity(GeneralWebViewActivity.newIntent(getContext(), getActivity().getResources().getString(R.string.privacy_title), privacyUrl));
    }
    private void onServiceTermClick(View v){
        String serviceUrl = AppConfigEvents.getInstance().getString("kServiceUrl", "https://www.company.example/ChatR2Service.html");
        getActivity().startActivity(GeneralWebViewActivity.newIntent(getContext(), getActivity().getResources().getString(R.string.service_title), serviceUrl));
    }
    /**
     * Delivered on the main thread; each event starts a new profile fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoEvent event) {
        fetchUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed fragment whose views may already be
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
