package com.cylatro.lxb.fragment.mshop;

import android.content.SharedPreferences;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cylatro.lxb.R;

class MshopFragment$1 implements ViewTreeObserver.OnPreDrawListener {
    final MshopFragment fragment;
    final ViewTreeObserver observer;

    MshopFragment$1(MshopFragment mshopFragment, ViewTreeObserver viewTreeObserver) {
        this.fragment = mshopFragment;
        this.observer = viewTreeObserver;
    }

    public boolean onPreDraw() {
        this.fragment.single_width = this.fragment.online_button.getMeasuredWidth();
        this.fragment.single_height = this.fragment.slider_line.getMeasuredHeight();
        this.fragment.slider_line.setLayoutParams(new LinearLayout.LayoutParams(this.fragment.single_width, this.fragment.single_height));
        SharedPreferences preferences;
        SharedPreferences.Editor ed;
        if (!this.fragment.width_change_flag) {
            preferences = this.fragment.getActivity().getSharedPreferences("start_time", 0);
            if (preferences.getInt("time", 0) == 0) {
                this.fragment.slider_container.setCurrentItem(0);
                this.fragment.online_button.setTextColor(this.fragment.getResources().getColorStateList(R.color.nav_text_pink));
                ed = preferences.edit();
                ed.putInt("time", 1);
                ed.commit();
            } else {
                this.fragment.slider_container.setCurrentItem(1);
            }
        }
        this.fragment.width_change_flag = true;
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
            return false;
        }
        return true;
    }
}
