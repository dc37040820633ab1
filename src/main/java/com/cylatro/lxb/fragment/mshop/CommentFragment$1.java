package com.cylatro.lxb.fragment.mshop;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CommentFragment$1 implements View.OnClickListener {
    final CommentFragment fragment;

    CommentFragment$1(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.fragment.linearLayout.getVisibility() == 0) {
            this.fragment.linearLayout.setVisibility(8);
            return;
        }
        this.fragment.linearLayout.setVisibility(0);
        ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.editText.getWindowToken(), 0);
    }
}
