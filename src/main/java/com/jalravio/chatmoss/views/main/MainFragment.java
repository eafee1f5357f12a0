package com.jalravio.chatmoss.views.main;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fragment.BaseFragment;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.views.create.AiCreateFragment;
import com.jalravio.chatmoss.views.home.HomeFragment;
import com.jalravio.chatmoss.views.personal.AiPersonalFragment;
import com.jalravio.chatmoss.views.setting.SettingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import event.HomeTabEvent;
import event.SettingTabEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Hosts four tab pages in FramePage. Each page is built on its first selection, kept in its field,
 * and reused after that.
 */
public class MainFragment extends BaseFragment {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    private Unbinder unbinder;
    private HomeFragment homeFragment;
    private AiCreateFragment createFragment;
    private AiPersonalFragment personalFragment;
    private SettingFragment settingFragment;
    private FragmentTransaction fragmentTransaction;

    public static MainFragment newInstance() {
        return new MainFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        unbinder = ButterKnife.bind(this, view);

        // After recreation the child manager has restored the pages, each shown or hidden as
        // before: they go back into their fields, and the initial state is not set again.
        boolean restored = homeFragment == null && !getChildFragmentManager().getFragments().isEmpty();
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                homeFragment = (HomeFragment) page;
            } else if (page instanceof AiCreateFragment) {
                createFragment = (AiCreateFragment) page;
            } else if (page instanceof AiPersonalFragment) {
                personalFragment = (AiPersonalFragment) page;
            } else if (page instanceof SettingFragment) {
                settingFragment = (SettingFragment) page;
            }
        }

        // This transaction is kept in fragmentTransaction. switchTab overwrites it with a fresh one
        // on every tap.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (fragmentTransaction != null && !restored) {
            // setup the initial state
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance("0");
                fragmentTransaction.add(R.id.FramePage, homeFragment);
            } else {
                fragmentTransaction.show(homeFragment);
            }
            fragmentTransaction.commit();
        }

        // Every tab shows its label, not only the selected one.
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        //设置主页底部导航栏按钮点击监听事件
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> switchTab(item));
    }

    /**
     * Returns true for the four known ids so the bar marks the tab as selected. Any other id
     * returns false before commit runs on this call's transaction.
     */
    private boolean switchTab(MenuItem item) {
        // 切换之前先隐藏所有 Fragment
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        // This covers every page created so far, including the one being selected again. The case
        // below then passes that page to show in the same transaction.
        hideFragments(fragmentTransaction);
        switch (item.getItemId()) {
            case R.id.navigation_1:
                //首页：如果为空则添加Frragment，否则显示
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance("0");
                    fragmentTransaction.add(R.id.FramePage, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }

                // Posted on every selection of navigation_1, including the first, and before commit
                // runs.
                EventBus.getDefault().post(new HomeTabEvent());
                break;
            case R.id.navigation_2:
                //创建：如果为空则添加Frragment，否则显示
                if (createFragment == null) {
                    createFragment = AiCreateFragment.newInstance();
                    fragmentTransaction.add(R.id.FramePage, createFragment);
                } else {
                    fragmentTransaction.show(createFragment);
                }
                break;
            case R.id.navigation_3:
                //个人：如果为空则添加Frragment，否则显示
                if (personalFragment == null) {
                    personalFragment = AiPersonalFragment.newInstance();
                    fragmentTransaction.add(R.id.FramePage, personalFragment);
                } else {
                    fragmentTransaction.show(personalFragment);
                }
                break;
            case R.id.navigation_4:
                //设置：如果为空则添加Frragment，否则显示
                if (settingFragment == null) {
                    settingFragment = SettingFragment.newInstance();
                    fragmentTransaction.add(R.id.FramePage, settingFragment);
                } else {
                    fragmentTransaction.show(settingFragment);
                }
                // Posted on every selection of navigation_4, before commit runs.
                EventBus.getDefault().post(new SettingTabEvent());
                break;
            default:
                return false;
        }
        fragmentTransaction.commit();
        return true;
    }

    /**
     * Only pages already created go to hide; null fields are skipped. This method never calls commit, so
     * the caller has to.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (createFragment != null) {
            transaction.hide(createFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
        if (settingFragment != null) {
            transaction.hide(settingFragment);
        }
    }

    /**
     * unbinder stays null if views were never bound. It is not cleared after use, and a second
     * unbind throws, so this must run once per bind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
