package com.cylatro.lxb.fragment.mshop;

import android.view.View;

import com.cylatro.lxb.activity.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MshopFragment$2 implements View.OnClickListener {
    final MshopFragment fragment;

    MshopFragment$2(MshopFragment mshopFragment) {
        this.fragment = mshopFragment;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((BaseActivity) this.fragment.getActivity()).netWorkStatus();
        if (!BaseActivity.NET_ERROR_JUMP) {
            this.fragment.net_wrong.setVisibility(8);
            this.fragment.intiview();
        }
    }
}
