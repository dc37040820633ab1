/*
 * Builds a "my" menu screen: a list of seven fixed entries below a header row that has its own
 * buttons. The header buttons and the list items all fill in one shared Intent with a title extra
 * and a target class, and then start it. getListData supplies the entries in a fixed order, and
 * the item click handler picks its target by position. Reordering that list therefore changes
 * which screen each row opens.
 */
package com.cylatro.lxb.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.activity.my.MyApplyActivity;
import com.cylatro.lxb.activity.my.MyNewsActivity;
import com.cylatro.lxb.activity.my.MyPersonalActivity;
import com.cylatro.lxb.adapter.my.MyListAdapter;
import com.cylatro.lxb.po.my.MyMain;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    @InjectView(R.id.my_main_lv)
    ListView mylv;

    private View layout_myprovider;
    private View layout_mydistributor;
    private View layout_myorder;

    private ImageView mypersonal;

    private List<MyMain> lstm;
    private MyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_main);
        ButterKnife.inject(this);

        View join_headview= View.inflate(this,R.layout.sec_my_main_head_join,null);
        View notjoin_headview=View.inflate(this,R.layout.sec_my_main_head_notjoin,null);
        // Adding the header puts it at list position 0, so each list entry sits one position above
        // its index in lstm.
        mylv.addHeaderView(join_headview);

        //打开其他页面用新的intent(不带本页的extras),头部按钮创建时即可点击
        final Intent intent=new Intent();
        layout_myprovider=join_headview.findViewById(R.id.my_main_layout_myprovider);
        layout_myprovider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                intent.putExtra("title", "我的供应商");
                intent.setClass(TestActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        layout_mydistributor=join_headview.findViewById(R.id.my_main_layout_mydistributor);
        layout_mydistributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                intent.putExtra("title", "我的分销商");
                intent.setClass(TestActivity.this, RedisterOneActivity.class);
                startActivity(intent);
            }
        });

        layout_myorder=join_headview.findViewById(R.id.my_main_layout_myorder);
        layout_myorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                intent.putExtra("title", "我的订单");
                intent.setClass(TestActivity.this, RedisterTwoActivity.class);
                startActivity(intent);
            }
        });

        mypersonal=(ImageView)join_headview.findViewById(R.id.my_main_img_head_service);
        mypersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                intent.putExtra("title", "我的信息");
                intent.setClass(TestActivity.this,MyPersonalActivity.class);
                startActivity(intent);
            }
        });

        lstm=getListData();
        adapter=new MyListAdapter(this,lstm);
        mylv.setAdapter(adapter);

        mylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i corresponds to lstm.get(i - 1). For example, i == 1 is the first
                // entry built in getListData, and i == 7 is the seventh and last. Position 0, the
                // header, matches no branch.
                if(i==1){
                    intent.putExtra("title", "消息");
                    intent.setClass(TestActivity.this, MyNewsActivity.class);
                    startActivity(intent);
                }else if(i==2){
                    intent.putExtra("title", "支付");
                    intent.setClass(TestActivity.this, MyApplyActivity.class);
                    startActivity(intent);
                    // Only the second entry shows a toast, in addition to opening its screen.
                    Toast.makeText(TestActivity.this, "这是支付", Toast.LENGTH_SHORT).show();
                }else if(i==3){
                    intent.putExtra("title", "分销");
                    intent.setClass(TestActivity.this, RedisterTwoActivity.class);
                    startActivity(intent);
                }else if(i==4){
                    intent.putExtra("title", "帮助");
                    intent.setClass(TestActivity.this, RedisterTwoActivity.class);
                    startActivity(intent);
                }else if(i==5){
                    intent.putExtra("title", "更新");
                    intent.setClass(TestActivity.this, RedisterTwoActivity.class);
                    startActivity(intent);
                }else if(i==6){
                    intent.putExtra("title", "关于旅小宝");
                    intent.setClass(TestActivity.this, RedisterTwoActivity.class);
                    startActivity(intent);
                }else if(i==7){
                    intent.putExtra("title", "退出");
                    intent.setClass(TestActivity.this, RedisterTwoActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Builds the seven entries in display order, each with an icon resource, a label and an
     * integer passed as the third constructor argument. The click handler depends on this order.
     */
    public List<MyMain> getListData(){

        // A new local list that shadows the field. onCreate assigns the returned list to the
        // field.
        List<MyMain> lstm=new ArrayList<>();

        MyMain my1=new MyMain(R.mipmap.mynews,"消息",0);
        MyMain my2=new MyMain(R.mipmap.apply,"支付",0);
        MyMain my3=new MyMain(R.mipmap.distrbuton,"分销",1);
        MyMain my4=new MyMain(R.mipmap.help,"帮助",0);
        MyMain my5=new MyMain(R.mipmap.update,"更新",0);
        MyMain my6=new MyMain(R.mipmap.about,"关于旅小宝",1);
        MyMain my7=new MyMain(R.mipmap.exit,"退出",2);

        lstm.add(my1);
        lstm.add(my2);
        lstm.add(my3);
        lstm.add(my4);
        lstm.add(my5);
        lstm.add(my6);
        lstm.add(my7);

        return lstm;
    }

}
