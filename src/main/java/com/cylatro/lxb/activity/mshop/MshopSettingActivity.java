/*
 * Settings menu screen with four rows, each opening an edit screen for a result, plus a back
 * control that closes the screen. onCreate inflates the layout, binds the view fields with
 * ButterKnife, then wires the listeners in intiview, so the fields must be bound before intiview
 * runs. Every row listener reuses one Intent, the one that started this screen. setClass retargets
 * it on each tap, so the extras it arrived with, and those added by earlier taps, go along to the
 * next screen.
 */
package com.cylatro.lxb.activity.mshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class MshopSettingActivity extends BaseActivity {
    @InjectView(R.id.top_function_left)
    FontAwesomeText left_button;
    @InjectView(R.id.top_function_right)
    TextView right_button;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.mshop_head_set)
    LinearLayout head_set;
    @InjectView(R.id.mshop_name_set)
    LinearLayout name_set;
    @InjectView(R.id.mshop_relation_set)
    LinearLayout relation_set;
    @InjectView(R.id.mshop_phone_set)
    LinearLayout phone_set;
    /**
     * Request code passed with every startActivityForResult here, so all four edit screens return
     * under the same code.
     */
    int SET_REQUESTCODE=1910;
    Intent intent;
    private SwipeBackLayout mSwipeBackLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_setting_activity);
        ButterKnife.inject(this);
        intiview();
    }
    private void intiview() {
        mSwipeBackLayout = getSwipeBackLayout();
        // Lets the user close the screen by swiping from the left edge.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        top_title.setText(getResources().getString(R.string.mshop_lable_open));
        intent=getIntent();
        // The flag is set once on the shared Intent and goes with every launch below.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        head_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                intent.setClass(MshopSettingActivity.this,CompanySignActivity.class);
                startActivityForResult(intent,SET_REQUESTCODE);
            }
        });
        name_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                intent.setClass(MshopSettingActivity.this,MshopSetActivity.class);
                // The name and relation rows open the same screen and tell it apart by the type
                // extra, "name" or "relation", with a matching label text.
                intent.putExtra("type","name");
                intent.putExtra("label_name",getResources().getString(R.string.mshop_label_name));
                startActivityForResult(intent,SET_REQUESTCODE);
            }
        });
        relation_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                intent.setClass(MshopSettingActivity.this,MshopSetActivity.class);
                intent.putExtra("type","relation");
                intent.putExtra("label_name",getResources().getString(R.string.mshop_label_relation));
                startActivityForResult(intent, SET_REQUESTCODE);
            }
        });
        phone_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                intent.setClass(MshopSettingActivity.this,MshopPhoneSetActiviy.class);
                startActivityForResult(intent, SET_REQUESTCODE);
            }
        });
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                finish();
            }
        });
    }

}
