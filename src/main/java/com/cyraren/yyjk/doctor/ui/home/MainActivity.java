/*
 * Hosts the four main tabs in one ViewPager and keeps the bottom bar in step with it. init fills
 * the pager with the home, community, message and my fragments in that order. showSelectedTab
 * marks the bar item with the same index. Tab taps move the pager, and page changes redraw the
 * bar. EventBus is registered in onCreate and unregistered in onDestroy, so BottomEvent posts can
 * set the message badge while the activity lives.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaychan.library.BottomBarItem;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.ui.community.CommunityFragment;
import com.cyraren.yyjk.doctor.ui.home.bean.BottomEvent;
import com.cyraren.yyjk.doctor.ui.message.MessageFragment;
import com.cyraren.yyjk.doctor.ui.person.MyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home after sign-in: four tabs in a ViewPager, switched by the bottom bar.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.tab_home)
    BottomBarItem tabHome;
    @BindView(R.id.tab_community)
    BottomBarItem tabCommunity;
    @BindView(R.id.tab_message)
    BottomBarItem tabMessage;
    @BindView(R.id.tab_my)
    BottomBarItem tabMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new CommunityFragment());
        fragmentList.add(new MessageFragment());
        fragmentList.add(new MyFragment());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(fragmentList, this, getSupportFragmentManager());
        vpMain.setAdapter(viewPagerAdapter);
        // Keep all four tabs alive so switching does not rebuild them
        vpMain.setOffscreenPageLimit(3);
        // The open tab's item shows as selected, however the page was chosen
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedTab(position);
            }
        });
        // Page 0 is current from the start without a page-change event, so the first tab is marked
        // here.
        showSelectedTab(0);
    }

    /**
     * The array order must match the fragment order; e.g. position 2 marks only tabMessage and
     * clears the other three.
     */
    private void showSelectedTab(int position) {
        BottomBarItem[] tabs = {tabHome, tabCommunity, tabMessage, tabMy};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setStatus(i == position);
        }
    }

    @OnClick({R.id.tab_home, R.id.tab_community, R.id.tab_message, R.id.tab_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                // false switches pages without the scroll animation; the page-change listener then
                // updates the bar.
                vpMain.setCurrentItem(0, false);
                break;
            case R.id.tab_community:
                vpMain.setCurrentItem(1, false);
                break;
            case R.id.tab_message:
                vpMain.setCurrentItem(2, false);
                break;
            case R.id.tab_my:
                vpMain.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the badge can be set directly; types other than message are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateBottom(BottomEvent event) {
        switch (event.getType()) {
            case "message":
                tabMessage.setUnreadNum(event.getNum());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
