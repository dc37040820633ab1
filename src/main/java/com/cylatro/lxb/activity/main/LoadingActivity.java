/*
 * Shows the loading image as a start screen with swipe-back turned off, then after 1500 ms opens
 * MainActivity and finishes itself, so Back from the main screen does not return here.
 */
package com.cylatro.lxb.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;

/**
 * 启动页：显示片刻后进入主界面
 */
public class LoadingActivity extends BaseActivity {
    @InjectView(R.id.main_load)
    ImageView main_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_activity);
        ButterKnife.inject(this);
        // Swipe-back is off so this screen cannot be swiped away before the delayed switch runs.
        this.setSwipeBackEnable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                // Finishing removes this screen from the back stack once MainActivity has started.
                finish();
            }
        }, 1500);
    }
}
