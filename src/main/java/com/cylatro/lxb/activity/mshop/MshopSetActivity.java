package com.cylatro.lxb.activity.mshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Edit screen whose title comes from the "label_name" extra and whose hint comes from the "type"
 * extra.
 */
public class MshopSetActivity extends BaseActivity {
    @InjectView(R.id.top_function_left) FontAwesomeText left_button;
    @InjectView(R.id.top_function_right) TextView right_button;
    @InjectView(R.id.top_title) TextView top_title;
    @InjectView(R.id.mshop_set_warn) TextView set_warn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_change_activity);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        String label_name = intent.getStringExtra("label_name");
        // Callers must pass a "type" extra. It is dereferenced with equals below, so a missing
        // extra throws here.
        String type = intent.getStringExtra("type");
        right_button.setText(getResources().getString(R.string.mshop_setting_complate));
        top_title.setText(label_name);
        // Only "name" and "relation" set a hint. Any other type leaves set_warn with whatever text
        // the layout gives it.
        if (type.equals("name")) {
            set_warn.setText(getResources().getString(R.string.mshop_setting_companyin));
        }else if(type.equals("relation")){
            set_warn.setText(getResources().getString(R.string.mshop_setting_relationin));
        }


        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
    }
}
