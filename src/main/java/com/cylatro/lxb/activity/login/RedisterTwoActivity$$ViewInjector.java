/*
 * Binds the views of RedisterTwoActivity's layout to its fields and later clears them. inject
 * looks up eight views by id through the finder and casts each one to its field's type. reset sets
 * the same eight fields to null, so the activity stops holding the views.
 */
package com.cylatro.lxb.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class RedisterTwoActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails when its id is missing from source, and the quoted field
     * name goes into the error message. A layout without one of these ids therefore stops
     * injection at that view.
     */
    public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.login.RedisterTwoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
        target.top_right = (TextView) view;
        view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
        target.top_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
        target.top_left = (com.cylatro.lxb.view.fontawesome.FontAwesomeText) view;
        view = finder.findRequiredView(source, R.id.login_text_tel, "field 'text_phone'");
        target.text_phone = (TextView) view;
        view = finder.findRequiredView(source, R.id.log_text_testword, "field 'text_testword'");
        target.text_testword = (TextView) view;
        view = finder.findRequiredView(source, R.id.sec_log_text_invit_code, "field 'text_invit_code'");
        target.text_invit_code = (TextView) view;
        view = finder.findRequiredView(source, R.id.log_text_writeword, "field 'text_writeword'");
        target.text_writeword = (TextView) view;
        view = finder.findRequiredView(source, R.id.sec_log_layout_invit_code, "field 'layout_invit_code'");
        // The invite-code container is kept as a plain View because the activity only changes its
        // visibility.
        target.layout_invit_code = view;
    }

    public static void reset(com.cylatro.lxb.activity.login.RedisterTwoActivity target) {
        target.top_right = null;
        target.top_title = null;
        target.top_left = null;
        target.text_phone = null;
        target.text_testword = null;
        target.text_invit_code = null;
        target.text_writeword = null;
        target.layout_invit_code = null;
    }
}
