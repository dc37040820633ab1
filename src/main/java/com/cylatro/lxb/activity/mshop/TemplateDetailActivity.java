/*
 * Shows one template image at full size from a complete URL in the "url" extra, with a back button
 * that finishes the screen.
 */
package com.cylatro.lxb.activity.mshop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

/**
 * The template's image at full size, from the "url" extra (a full image URL).
 */
public class TemplateDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_detail_activity);
        ((TextView) findViewById(R.id.top_title)).setText(getString(R.string.mshop_template_image));
        ((FontAwesomeText) findViewById(R.id.top_function_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        NetworkImageView image = (NetworkImageView) findViewById(R.id.template_detail_img);
        // The loading_now image is shown while the download runs and stays if it fails.
        image.setDefaultImageResId(R.mipmap.loading_now);
        image.setErrorImageResId(R.mipmap.loading_now);
        // The extra is used as a full address; unlike the shop screens, no img_base is prefixed
        // here.
        image.setImageUrl(getIntent().getStringExtra("url"), VolleyQuery.getLoader(this));
    }
}
