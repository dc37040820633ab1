/*
 * Toggles an emoji panel under the comment input: each tap on the image button hides the panel if
 * it is showing, or shows it and dismisses the soft keyboard. The views come from the
 * mshop_comment_fragment layout and are bound by ButterKnife before the listener is set, because
 * the listener reads linearLayout and editText when it runs.
 */
package com.cylatro.lxb.fragment.mshop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 评论: the comment list with an input line; the emoji button opens or closes the emoji panel and
 * hides the keyboard while the panel shows.
 */
public class CommentFragment extends Fragment {
    ListView listView;
    EditText editText;
    ImageView imageView;
    Button button;
    LinearLayout linearLayout;
    GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mshop_comment_fragment, container, false);
        ButterKnife.inject(this, view);
        // Hiding the panel returns at once and leaves the keyboard alone. The keyboard is
        // dismissed only on the branch that shows the panel.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    linearLayout.setVisibility(View.GONE);
                    return;
                }
                // hideSoftInputFromWindow needs the token of a window the keyboard is serving, so
                // the edit field's token is passed. The flag 0 asks for no special hide behaviour.
                linearLayout.setVisibility(View.VISIBLE);
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
        return view;
    }
}
