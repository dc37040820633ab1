/*
 * Builds the "me" tab as one ListView: a header holding the guest and logged-in views, seven menu
 * rows, and a footer showing the image cache size. setHead picks which header shows from
 * BaseApplication.staff_id. It runs on creation, on resume and whenever the tab is unhidden, so a
 * login or logout elsewhere is reflected. Row taps go through onItemClick by list position, with
 * position 0 taken by the header. The footer and the exit confirmation open bottom popups: one
 * clears the image cache on a background task and then refreshes the size, the other clears the
 * stored login and session fields.
 */
package com.cylatro.lxb.fragment.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.apply.ApplyMineActivity;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.activity.my.MyAboutActivity;
import com.cylatro.lxb.activity.my.MyApplyActivity;
import com.cylatro.lxb.activity.my.MyDistributorActivity;
import com.cylatro.lxb.activity.my.MyDistrilbutorSetActivity;
import com.cylatro.lxb.activity.my.MyNewsActivity;
import com.cylatro.lxb.activity.my.MyOrderActivity;
import com.cylatro.lxb.activity.my.MyPersonalActivity;
import com.cylatro.lxb.adapter.my.MyListAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.UserDAO;
import com.cylatro.lxb.po.my.MyMain;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.view.popup.BottomPopUp;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的: 头部(游客/已登录) + 菜单(消息、支付、分销、帮助、更新、关于、退出) + 清除缓存
 */
public class MyFragment extends Fragment {

    @InjectView(R.id.my_main_lv)
    ListView mylv;

    View join_headview;
    View notjoin_headview;
    TextView text_cache;
    ProgressDialog dialog;
    private List<MyMain> lstm;
    private MyListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sec_my_main, container, false);
        ButterKnife.inject(this, view);
        // 清除缓存用到的图片加载器
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.main_wait));
        ((TextView) view.findViewById(R.id.top_title)).setText(R.string.nav_mine);
        view.findViewById(R.id.top_function_left).setVisibility(View.GONE);

        // Both header variants live in one vertical container that is added as a single header, so
        // setHead only toggles which child is visible.
        LinearLayout head = new LinearLayout(getActivity());
        head.setOrientation(LinearLayout.VERTICAL);
        join_headview = inflater.inflate(R.layout.sec_my_main_head_join, head, false);
        notjoin_headview = inflater.inflate(R.layout.sec_my_main_head_notjoin, head, false);
        head.addView(join_headview);
        head.addView(notjoin_headview);
        // Passing false makes the header unselectable. It still takes list position 0, which is
        // why the menu rows are at positions 1 to 7.
        mylv.addHeaderView(head, null, false);
        View foot = inflater.inflate(R.layout.sec_my_main_foot, null);
        text_cache = (TextView) foot.findViewById(R.id.my_main_text_cache);
        // The footer follows the seven rows at position 8 and is also unselectable; its cache row
        // opens its own click handler.
        mylv.addFooterView(foot, null, false);
        intiHead();
        foot.findViewById(R.id.my_main_layout_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCachePop();
            }
        });
        // Called here, after text_cache is bound from the footer, because Set_Text writes into it.
        Set_Text();

        // The list order fixes the positions onItemClick tests: 消息 1, 支付 2, 分销 3, 帮助 4, 更新 5, 关于
        // 6, 退出 7.
        lstm = getListData();
        adapter = new MyListAdapter(getActivity(), lstm);
        mylv.setAdapter(adapter);
        mylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MyFragment.this.onItemClick(adapterView, view, i, l);
            }
        });
        setHead();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHead();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setHead();
        }
    }

    /**
     * 头部的点击: 游客去登录，已登录打开个人信息、供应商、分销商、订单
     */
    private void intiHead() {
        notjoin_headview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        ImageView mypersonal = (ImageView) join_headview.findViewById(R.id.my_main_img_head_service);
        mypersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyPersonalActivity.class);
                intent.putExtra("title", "我的信息");
                startActivity(intent);
            }
        });
        join_headview.findViewById(R.id.my_main_layout_myprovider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ApplyMineActivity.class));
            }
        });
        join_headview.findViewById(R.id.my_main_layout_mydistributor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyDistributorActivity.class);
                intent.putExtra("title", "我的分销商");
                startActivity(intent);
            }
        });
        join_headview.findViewById(R.id.my_main_layout_myorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
            }
        });
    }

    /**
     * 按登录状态显示头部
     */
    void setHead() {
        // The header views exist only after onCreateView; an early call, such as from
        // onHiddenChanged, returns without doing anything.
        if (join_headview == null) {
            return;
        }
        // A nonzero staff_id counts as logged in. Logged-in users also get their name and
        // department shown in the header.
        boolean login = BaseApplication.staff_id != 0;
        join_headview.setVisibility(login ? View.VISIBLE : View.GONE);
        notjoin_headview.setVisibility(login ? View.GONE : View.VISIBLE);
        if (login) {
            ((TextView) join_headview.findViewById(R.id.my_main_text_name)).setText(BaseApplication.staff_real_name);
            ((TextView) join_headview.findViewById(R.id.my_main_text_shop)).setText(BaseApplication.staff_departments_name);
        }
    }

    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("page_num", 3);
        startActivity(intent);
    }

    private void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 0 是头部
        if (BaseApplication.staff_id == 0 && (i == 2 || i == 3 || i == 7)) {
            toLogin();
            return;
        }
        Intent intent = new Intent();
        // Positions 4 and 6 open the same web page screen with different titles and urls under
        // wei_base; position 5 asks MainActivity to check for a new version with "manual".
        if (i == 1) {
            intent.putExtra("title", "消息");
            intent.setClass(getActivity(), MyNewsActivity.class);
            startActivity(intent);
        } else if (i == 2) {
            intent.putExtra("title", "支付");
            intent.setClass(getActivity(), MyApplyActivity.class);
            startActivity(intent);
        } else if (i == 3) {
            intent.putExtra("title", "分销");
            intent.setClass(getActivity(), MyDistrilbutorSetActivity.class);
            startActivity(intent);
        } else if (i == 4) {
            intent.putExtra("title", "帮助");
            intent.putExtra("url", ConfigStr.wei_base + "view/server/help.html");
            intent.setClass(getActivity(), MyAboutActivity.class);
            startActivity(intent);
        } else if (i == 5) {
            ((MainActivity) getActivity()).getNewVersion("manual");
        } else if (i == 6) {
            intent.putExtra("title", "关于旅小宝");
            intent.putExtra("url", ConfigStr.wei_base + "view/server/about.html");
            intent.setClass(getActivity(), MyAboutActivity.class);
            startActivity(intent);
        } else if (i == 7) {
            showExitPop();
        }
    }

    /**
     * 退出登录: 清空 login_user 和当前会话
     */
    private void showExitPop() {
        // The popup fills the screen and is anchored at the bottom of the list. Cancel only
        // dismisses it.
        View popupview = LayoutInflater.from(getActivity()).inflate(R.layout.sec_my_exit_popup, null);
        final BottomPopUp pop = new BottomPopUp(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupview.findViewById(R.id.my_exit_bottom_bt_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        popupview.findViewById(R.id.my_exit_bottom_bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // The stored login is cleared first, then the in-memory session fields are reset.
                new UserDAO(getActivity()).exitLogin();
                BaseApplication.staff_name = null;
                BaseApplication.staff_real_name = null;
                BaseApplication.staff_departments_name = null;
                BaseApplication.staff_address = null;
                BaseApplication.dat_company_id = 0;
                BaseApplication.invite_code = null;
                // Re-evaluates the header from the current BaseApplication fields.
                setHead();
            }
        });
        pop.showAtLocation(mylv, Gravity.BOTTOM, 0, 0);
    }

    private void showCachePop() {
        View popupview = LayoutInflater.from(getActivity()).inflate(R.layout.sec_my_cache_popup, null);
        BottomPopUp pop = new BottomPopUp(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupview.findViewById(R.id.my_cache_bottom_bt_not).setOnClickListener(v -> pop.dismiss());
        popupview.findViewById(R.id.my_cache_bottom_bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                pop.dismiss();
                // The wait dialog stays up until onPostExecute, which runs on the main thread
                // after both caches are cleared in the background.
                dialog.show();
                new AsyncTask<Void, Void, Void>() {
                    protected Void doInBackground(Void... arg0) {
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();
                        return null;
                    }

                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        MyFragment.this.dialog.dismiss();
                        // Recomputes the size, which now reflects the cleared disk cache.
                        MyFragment.this.Set_Text();
                    }
                }.execute();
            }
        });
        pop.showAtLocation(mylv, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示图片缓存大小
     */
    void Set_Text() {
        // Sums only the files directly inside the cache directory; nested folders are not walked.
        // For example, 1572864 bytes become 1572864 / 1024 / 1024 = 1.50, shown as "1.50M".
        long size = 0;
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        // listFiles returns null when the path is not a readable directory. A missing directory or
        // a null listing therefore shows "0.00M".
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        text_cache.setText(String.format("%.2fM", size / 1024f / 1024f));
    }

    /**
     * Returns a new list on each call. Reordering or inserting rows here shifts the positions
     * hard-coded in onItemClick.
     */
    public List<MyMain> getListData() {
        List<MyMain> lstm = new ArrayList<>();
        lstm.add(new MyMain(R.mipmap.mynews, "消息", 0));
        lstm.add(new MyMain(R.mipmap.apply, "支付", 0));
        lstm.add(new MyMain(R.mipmap.distrbuton, "分销", 1));
        lstm.add(new MyMain(R.mipmap.help, "帮助", 0));
        lstm.add(new MyMain(R.mipmap.update, "更新", 0));
        lstm.add(new MyMain(R.mipmap.about, "关于旅小宝", 1));
        lstm.add(new MyMain(R.mipmap.exit, "退出", 2));
        return lstm;
    }
}
