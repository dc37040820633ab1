package com.cylatro.lxb.fragment.apply;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.cylatro.lxb.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ApplyFragment$ApplyQuickFragment$1 implements View.OnClickListener {
    final  ApplyFragment.ApplyQuickFragment quickFragment;

    ApplyFragment$ApplyQuickFragment$1(ApplyFragment.ApplyQuickFragment quickFragment) {
        this.quickFragment = quickFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // quick_search is a static field of ApplyFragment, so it must already be set when this
        // click fires.
        ApplyFragment.quick_search.startAnimation(AnimationUtils.loadAnimation(quickFragment.getActivity(),
                R.anim.slider_up));
        // GONE takes effect at once; the parent still draws a view while its slider_up animation
        // runs.
        ApplyFragment.quick_search.setVisibility(View.GONE);
    }
}
