package com.jalravio.chatmoss.views.main;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import basefragment.BaseTabFragment;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.views.create.AiCreateFragment;
import com.jalravio.chatmoss.views.home.HomeFragment;
import com.jalravio.chatmoss.views.personal.AiPersonalFragment;
import com.jalravio.chatmoss.views.setting.SettingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import event.HomeTabEvent;
import event.SettingTabEvent;
import l5.c_2;

/**
 * Hosts four tab pages in FramePage. Each page is built on its first selection, kept in its field,
 * and reused after that.
 */
public class MainFragment extends BaseTabFragment {

    @BindView
    BottomNavigationView bottomNavigationView;

    private Unbinder unbinder;
    private HomeFragment homeFragment;
    private AiCreateFragment createFragment;
    private AiPersonalFragment personalFragment;
    private SettingFragment settingFragment;
    private FragmentTransaction fragmentManager;

    public static MainFragment newInstance() {
        return new MainFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        unbinder = ButterKnife.bind(this, view);

        // This transaction is kept in fragmentManager. switchTab overwrites it with a fresh one on
        // every tap.
        fragmentManager = y().l();
        if (fragmentManager != null) {
            // setup the initial state
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance("0");
                fragmentManager.b(R.id.FramePage, homeFragment);
            } else {
                fragmentManager.r(homeFragment);
            }
            fragmentManager.g();
        }

        // 1 is LABEL_VISIBILITY_LABELED, so every tab shows its label, not only the selected one.
        bottomNavigationView.setLabelVisibilityMode(1);

        //设置主页底部导航栏按钮点击监听事件
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> switchTab(item));
    }

    /**
     * Returns true for the four known ids so the bar marks the tab as selected. Any other id
     * returns false before g runs on this call's transaction.
     */
    private boolean switchTab(MenuItem item) {
        // 切换之前先隐藏所有 Fragment
        fragmentManager = y().l();
        // This covers every page created so far, including the one being selected again. The case
        // below then passes that page to r in the same transaction.
        hideFragments(fragmentManager);
        switch (item.getItemId()) {
            case R.id.navigation_1:
                //首页：如果为空则添加Frragment，否则显示
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance("0");
                    fragmentManager.b(R.id.FramePage, homeFragment);
                } else {
                    fragmentManager.r(homeFragment);
                }

                // Posted on every selection of navigation_1, including the first, and before g
                // runs.
                c_2.c().k(new HomeTabEvent());
                break;
            case R.id.navigation_2:
                //创建：如果为空则添加Frragment，否则显示
                if (createFragment == null) {
                    createFragment = AiCreateFragment.newInstance();
                    fragmentManager.b(R.id.FramePage, createFragment);
                } else {
                    fragmentManager.r(createFragment);
                }
                break;
            case R.id.navigation_3:
                //个人：如果为空则添加Frragment，否则显示
                if (personalFragment == null) {
                    personalFragment = AiPersonalFragment.newInstance();
                    fragmentManager.b(R.id.FramePage, personalFragment);
                } else {
                    fragmentManager.r(personalFragment);
                }
                break;
            case R.id.navigation_4:
                //设置：如果为空则添加Frragment，否则显示
                if (settingFragment == null) {
                    settingFragment = SettingFragment.newInstance();
                    fragmentManager.b(R.id.FramePage, settingFragment);
                } else {
                    fragmentManager.r(settingFragment);
                }
                // Posted on every selection of navigation_4, before g runs.
                c_2.c().k(new SettingTabEvent());
                break;
            default:
                return false;
        }
        fragmentManager.g();
        return true;
    }

    /**
     * Only pages already created go to m; null fields are skipped. This method never calls g, so
     * the caller has to.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.m(homeFragment);
        }
        if (createFragment != null) {
            transaction.m(createFragment);
        }
        if (personalFragment != null) {
            transaction.m(personalFragment);
        }
        if (settingFragment != null) {
            transaction.m(settingFragment);
        }
    }

    /**
     * unbinder stays null if views were never bound. It is not cleared after use, and a second
     * unbind throws, so this must run once per bind.
     */
    @Override
    public void v0() {
        super.v0();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
