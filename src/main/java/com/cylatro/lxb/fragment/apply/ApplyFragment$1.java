package com.cylatro.lxb.fragment.apply;

import android.view.View;

import com.cylatro.lxb.activity.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ApplyFragment$1 implements View.OnClickListener {
    final  ApplyFragment applyFragment;

    ApplyFragment$1(ApplyFragment applyFragment) {
        this.applyFragment = applyFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Does nothing while NET_ERROR_JUMP is true; otherwise hides net_wrong and reloads with
        // getData("first").
        ((BaseActivity) applyFragment.getActivity()).netWorkStatus();
        if(BaseActivity.NET_ERROR_JUMP==false){
            applyFragment.net_wrong.setVisibility(View.GONE);
            applyFragment.getData("first");
        }
    }
}
