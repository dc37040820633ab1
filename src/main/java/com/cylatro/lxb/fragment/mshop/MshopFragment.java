/*
 * Hosts a two-page pager with a tab button per page and a slider line under the buttons that
 * follows the paging. onCreateView wires the network-error strip and the move receiver. intiview
 * then either shows the error strip while BaseActivity.NET_ERROR_JUMP is set, or builds the pages,
 * the page listener and the tab clicks. The slider width is taken from the first tab's measured
 * width on the first pre-draw, and the same pass picks the opening page from a stored first-launch
 * flag. PageListener then moves the line and recolours the tabs using single_width. The receiver
 * is registered when the view is created and unregistered when it is destroyed.
 */
package com.cylatro.lxb.fragment.mshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.adapter.mshop.ViewPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 微店 tab: two pages, the online template catalogue (MshopListFragment) and my templates
 * (MshopMineListFragment), with a slider line under the two tab buttons.
 */
public class MshopFragment extends Fragment {
    TextView online_button;
    TextView mine_button;
    View slider_line;
    ViewPager slider_container;
    LinearLayout net_wrong;

    /**
     * Width of one tab in pixels, copied from online_button on the first pre-draw. It stays 0
     * until then, so any paging before that leaves the line at 0.
     */
    int single_width;
    int single_height;
    /** Set once the slider line has its width; the first-launch page choice is made only once. */
    boolean width_change_flag;

    List<Fragment> flist;
    /** "update.mshop.move" (sent by the add tile of my templates) goes to the online page. */
    BroadcastReceiver receiver = new MoveReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mshop_fragment, container, false);
        ButterKnife.inject(this, view);
        net_wrong.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                ((BaseActivity) getActivity()).netWorkStatus();
                // netWorkStatus is called first so that the flag read here reflects the retry. The
                // strip stays visible while the flag is still set.
                if (!BaseActivity.NET_ERROR_JUMP) {
                    net_wrong.setVisibility(View.GONE);
                    intiview();
                }
            }
        });
        IntentFilter filter = new IntentFilter("update.mshop.move");
        BaseActivity.registerAppReceiver(getActivity(), receiver, filter);
        intiview();
        return view;
    }

    /**
     * Can run more than once, on creation and after each successful retry. Each run builds a fresh
     * page list and adapter, and re-registers the listeners.
     */
    void intiview() {
        if (BaseActivity.NET_ERROR_JUMP) {
            net_wrong.setVisibility(View.VISIBLE);
            return;
        }
        flist = new ArrayList<Fragment>();
        flist.add(new MshopListFragment());
        flist.add(new MshopMineListFragment());
        // Page order follows flist: item 0 is the online list and item 1 is my templates.
        // setCurrentItem(0) and setCurrentItem(1) elsewhere rely on this order.
        slider_container.setAdapter(new ViewPagerAdapter(getFragmentManager(), flist));
        slider_container.setOnPageChangeListener(new PageListener());
        // Taken once the line is attached: a detached view's observer dies on attach, and the
        // listener could not remove itself from it.
        slider_line.post(() -> {
            ViewTreeObserver vto = slider_line.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    single_width = online_button.getMeasuredWidth();
                    single_height = slider_line.getMeasuredHeight();
                    // Gives the line one tab's width while keeping its own measured height, so
                    // onPageScrolled can slide it a whole tab per page.
                    slider_line.setLayoutParams(new LinearLayout.LayoutParams(single_width, single_height));
                    SharedPreferences preferences;
                    SharedPreferences.Editor ed;
                    // Only the first pre-draw chooses the page. The flag is set right after, so
                    // later passes, when the observer could not be removed, only refresh the size.
                    if (!width_change_flag) {
                        preferences = getActivity().getSharedPreferences("start_time", Context.MODE_PRIVATE);
                        // A stored "time" of 0, or no value, marks the first launch: it opens the
                        // online page and stores 1. Every later launch opens my templates.
                        if (preferences.getInt("time", 0) == 0) {
                            slider_container.setCurrentItem(0);
                            // The pager already starts on item 0, so selecting 0 may fire no
                            // page-selected callback. The tab colour is therefore set here by
                            // hand.
                            online_button.setTextColor(getResources().getColorStateList(R.color.nav_text_pink));
                            ed = preferences.edit();
                            ed.putInt("time", 1);
                            ed.commit();
                        } else {
                            slider_container.setCurrentItem(1);
                        }
                    }
                    width_change_flag = true;
                    // Returning false after removing the listener cancels this draw pass, so the
                    // next frame is laid out with the new line size. A dead observer cannot be
                    // unhooked, so the pass goes ahead.
                    if (vto.isAlive()) {
                        vto.removeOnPreDrawListener(this);
                        return false;
                    }
                    return true;
                }
            });
        });
        // The tab clicks only move the pager. Colours and the line position follow from
        // PageListener.onPageSelected.
        online_button.setOnClickListener(v -> slider_container.setCurrentItem(0));
        mine_button.setOnClickListener(v -> slider_container.setCurrentItem(1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView. It is done per view, so a recreated view
        // registers again.
        getActivity().unregisterReceiver(receiver);
    }

    /** Moves the slider line with the pages and colours the chosen tab. */
    class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // Slides the line with the finger. For example, with single_width 180 at position 0
            // and offset 0.5 it sits at 90 px; at offset 1.0 it reaches 180, under the second tab.
            slider_line.setTranslationX((position + offset) * single_width);
        }

        @Override
        public void onPageSelected(int position) {
            // Exactly one tab gets the pink state list and the other the grey one. With two pages
            // only, positions 0 and 1 cover every case.
            online_button.setTextColor(getResources().getColorStateList(position == 0 ? R.color.nav_text_pink : R.color.nav_text_gra));
            mine_button.setTextColor(getResources().getColorStateList(position == 1 ? R.color.nav_text_pink : R.color.nav_text_gra));
            // Snaps the line to the chosen tab's left edge, for example 1 * 180 = 180 px for page
            // 1.
            slider_line.setTranslationX(position * single_width);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    class MoveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The move is skipped while the pager field is null.
            if (slider_container != null) {
                slider_container.setCurrentItem(0);
            }
        }
    }
}
