/*
 * Shows the shop sign screen: a back button that finishes the screen, the network head image and
 * the department name, both read from static fields on BaseApplication. Nothing is fetched here
 * except the image, so the sign reflects whatever those fields held when the screen opened.
 */
package com.cylatro.lxb.activity.mshop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

/**
 * 微店招牌: the shop's sign as customers see it, the head image (head_url) over the shop name.
 */
public class CompanySignActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_sign_activity);
        ((TextView) findViewById(R.id.top_title)).setText(getString(R.string.mshop_head));
        ((FontAwesomeText) findViewById(R.id.top_function_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        NetworkImageView head = (NetworkImageView) findViewById(R.id.company_sign_img);
        // The shop logo is used both as the placeholder and as the error image, so a slow or
        // failed download still shows a sign.
        head.setDefaultImageResId(R.mipmap.mshop_left_logo);
        head.setErrorImageResId(R.mipmap.mshop_left_logo);
        // Only a head_url that passes IsNotNull.judge starts a download; otherwise the default
        // logo set above stays.
        if (IsNotNull.judge(BaseApplication.head_url)) {
            // head_url is a relative path, joined to img_base, and loaded through the shared image
            // loader.
            head.setImageUrl(ConfigStr.img_base + BaseApplication.head_url, VolleyQuery.getLoader(this));
        }
        ((TextView) findViewById(R.id.company_sign_name)).setText(BaseApplication.staff_departments_name);
    }
}
