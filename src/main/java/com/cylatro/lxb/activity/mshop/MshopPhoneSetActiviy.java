package com.cylatro.lxb.activity.mshop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Screen with two icon tabs, left and right, that switch between cell_area and phone_area. Exactly
 * one area is visible at a time, and the highlighted icon marks which one.
 */
public class MshopPhoneSetActiviy extends BaseActivity {
    @InjectView(R.id.top_function_left) FontAwesomeText left_button;
    @InjectView(R.id.top_function_right) TextView right_button;
    @InjectView(R.id.top_title) TextView top_title;
    @InjectView(R.id.mshop_setphone_left) ImageView left;
    @InjectView(R.id.mshop_setphone_right) ImageView right;
    @InjectView(R.id.mshop_cell_area) LinearLayout cell_area;
    @InjectView(R.id.mshop_phone_area) LinearLayout phone_area;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_phone_set_activity);
        ButterKnife.inject(this);
        // Hidden at start so the screen opens showing only cell_area. This is the same state the
        // left handler restores.
        phone_area.setVisibility(View.GONE);
        top_title.setText(getResources().getString(R.string.mshop_phone));
        right_button.setText(getResources().getString(R.string.mshop_setting_complate));
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        // Left tab selects cell_area. The two handlers must stay mirror images, blue icon on the
        // chosen side and grey on the other, or the highlight and the visible area drift apart.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                left.setImageDrawable(getResources().getDrawable(R.mipmap.mshop_cell_blue));
                right.setImageDrawable(getResources().getDrawable(R.mipmap.mshop_phone_gra));
                cell_area.setVisibility(View.VISIBLE);
                phone_area.setVisibility(View.GONE);
            }
        });
        // Right tab selects phone_area. It is the exact inverse of the left handler.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                left.setImageDrawable(getResources().getDrawable(R.mipmap.mshop_cell_gra));
                right.setImageDrawable(getResources().getDrawable(R.mipmap.mshop_phone_blue));
                cell_area.setVisibility(View.GONE);
                phone_area.setVisibility(View.VISIBLE);
            }
        });
    }
}
