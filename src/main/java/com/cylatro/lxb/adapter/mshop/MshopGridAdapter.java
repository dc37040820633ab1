/*
 * Shows one category's templates as grid tiles and handles taps, deletes and locks on them.
 * Comparing type with the guide-category string resource picks one of two modes. In guide mode a
 * tile with template id 0 is an add tile, other tiles show a delete or lock corner, and a long
 * press can lock a template. In the other mode a tile only shows an in-use badge and opens a
 * detail page. Delete and lock change mlist in place and post a form request on the Volley queue;
 * every tap first checks BaseActivity.NET_ERROR_JUMP and shows a network toast instead when it is
 * set.
 */
package com.cylatro.lxb.adapter.mshop;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.activity.mshop.MshopActitvity;
import com.cylatro.lxb.activity.mshop.MshopDetailActivity;
import com.cylatro.lxb.activity.mshop.MshopSetFirst;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.dialog.LockDialog;
import com.cylatro.lxb.po.mshop.Classify_template;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.popup.BottomPopUp;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MshopGridAdapter extends BaseAdapter {
    /**
     * Backing list shared with the caller; delete and lock change it in place.
     */
    List<Classify_template> mlist;
    Context mcontext;
    LayoutInflater inflater;
    /**
     * Category name of this grid, compared with the guide string to choose the tile mode.
     */
    String type;
    /**
     * Queue that deleteMstore and lock add their requests to.
     */
    RequestQueue queue;


    public MshopGridAdapter(List<Classify_template> mList, Context context, String type) {
        mlist = mList;
        mcontext = context;
        inflater = LayoutInflater.from(mcontext);
        this.type = type;
        queue = VolleyQuery.getQueue(context);
    }

    @Override
    public int getCount() {
        // Reads mlist live, so the count drops as soon as a delete removes an item.
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Tile views are inflated once and reused through the tag holder, so each branch below
        // must reset every view and listener it touches.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mshop_gv, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position past the list end returns the view as inflated or recycled, with nothing
        // rebound.
        if (position < mlist.size()) {
            final Classify_template classify_template = mlist.get(position);
            // The mode string is read from resources on every bind and again on every click.
            if (type.equals(mcontext.getResources().getString(R.string.mshop_type_guide_string))) {
                viewHolder.used.setVisibility(View.GONE);
                // A recycled tile drops the long-press lock of the template it showed before;
                // only is_default 1 sets it again below.
                viewHolder.click.setOnLongClickListener(null);
                // Template id 0 marks the add tile; any other id is a real template.
                if (classify_template.getTemplate_id() != 0) {
                    viewHolder.img.setScaleType(ImageView.ScaleType.FIT_XY);
                    viewHolder.delete_img.setVisibility(View.VISIBLE);
                    // A nonzero is_default gets the delete corner with a confirm sheet; zero gets
                    // the lock icon and an inert corner tap.
                    if (classify_template.getIs_default() != 0) {
                        viewHolder.delete_img.setVisibility(View.VISIBLE);
                        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTrace.onClickEvent(view);
                                if (!BaseActivity.NET_ERROR_JUMP) {
                                    // A fresh confirm sheet with no and yes buttons is inflated on
                                    // each tap and shown at the bottom of the screen.
                                    final View viewBottom = inflater.inflate(R.layout.mshop_delete, null);
                                    TextView no = (TextView) viewBottom.findViewById(R.id.mhsop_delete_no);
                                    TextView yes = (TextView) viewBottom.findViewById(R.id.mhsop_delete_yes);
                                    final BottomPopUp bottomPopUp = new BottomPopUp(viewBottom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    View view_parent = inflater.inflate(R.layout.mshop_lv, null);
                                    bottomPopUp.showAtLocation(view_parent, Gravity.BOTTOM, 0, 0);
                                    bottomPopUp.update();
                                    no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            NBSEventTrace.onClickEvent(view);
                                            if (bottomPopUp.isShowing()) {

                                                bottomPopUp.dismiss();
                                            }
                                        }
                                    });
                                    yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            NBSEventTrace.onClickEvent(view);
                                            // Order matters: the id is read before remove,
                                            // otherwise the next item's id would be sent. The list
                                            // then shrinks and the grid redraws at once, without
                                            // waiting for the reply.
                                            deleteMstore(String.valueOf(mlist.get(position).getTemplate_id()));
                                            mlist.remove(position);
                                            MshopGridAdapter.this.notifyDataSetChanged();
                                            if (bottomPopUp.isShowing()) {

                                                bottomPopUp.dismiss();
                                            }

                                        }
                                    });
                                } else {

                                    Toast.makeText(mcontext, mcontext.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        viewHolder.delete_img.setVisibility(View.VISIBLE);
                        // The empty listener replaces any delete listener this recycled view still
                        // holds, so tapping a locked corner does nothing.
                        viewHolder.delete_img.setImageResource(R.mipmap.mshop_lock);
                        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTrace.onClickEvent(view);

                            }

                        });
                    }
                    // Only is_default exactly 1 gets the delete icon and the long-press lock.
                    if (classify_template.getIs_default() == 1) {
                        viewHolder.delete_img.setImageResource(R.mipmap.mshop_delete);
                        viewHolder.click.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {

                                // The long press checks the network, then login (staff_id not 0),
                                // then that department and real name are both set; a failed check
                                // opens login or the first-setup page instead of the lock dialog.
                                if (!BaseActivity.NET_ERROR_JUMP) {
                                    if (BaseApplication.staff_id != 0) {
                                        if (IsNotNull.judge(BaseApplication.staff_departments_name) && IsNotNull.judge(BaseApplication.staff_real_name)) {
                                            LockDialog lockDialog = new LockDialog(mcontext, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    NBSEventTrace.onClickEvent(view);
                                                    // Lock the chosen template and unlock the previously locked one
                                                    for (int j = 0; j < mlist.size(); j++) {
                                                        if (j == position) {
                                                            mlist.get(position).setIs_default(0);
                                                        } else {
                                                            if (mlist.get(j).getIs_default() == 0) {
                                                                mlist.get(j).setIs_default(1);
                                                            }
                                                        }
                                                    }
                                                    // The list is changed before the request is sent;
                                                    // the grid only redraws with the new icons when
                                                    // lock's reply decodes.
                                                    lock(String.valueOf(mlist.get(position).getTemplate_id()));
                                                }
                                            });
                                            lockDialog.setCanceledOnTouchOutside(true);
                                            lockDialog.show();
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(mcontext, MshopSetFirst.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//只要要跳转的Activity已存在在Task中，那么该Activity上面的全部Activity都将被销毁，同时创建新的Activity
                                            mcontext.startActivity(intent);
                                        }
                                    } else {
                                        Intent intent1 = new Intent();
                                        intent1.putExtra("page_num", 0);
                                        intent1.setClass(mcontext, LoginActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//启动一个Flag
                                        mcontext.startActivity(intent1);
                                    }


                                } else {

                                    Toast.makeText(mcontext, mcontext.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
                                }
                                // Returning true consumes the long press, so the tile's click
                                // listener does not fire as well.
                                return true;
                            }


                        });
                    }
                } else {
                    // The add tile uses CENTER_INSIDE and a background. Real templates use FIT_XY.
                    // Its hidden delete corner drops the listener a recycled tile still holds.
                    viewHolder.delete_img.setVisibility(View.GONE);
                    viewHolder.delete.setOnClickListener(null);

                    viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    viewHolder.img.setImageResource(R.mipmap.mshop_mine_plus);
                    viewHolder.img.setBackgroundResource(R.drawable.mshop_search_edittext);
                }

            } else {
                // Outside guide mode no corner icon is shown; only the in-use badge varies.
                viewHolder.delete_img.setVisibility(View.GONE);
                // The badge shows only when is_use passes IsNotNull.judge and equals 0; every
                // other case hides it.
                if (IsNotNull.judge(classify_template.getIs_use())) {
                    if (classify_template.getIs_use() == 0) {


                        viewHolder.used.setVisibility(View.VISIBLE);
                    } else {

                        viewHolder.used.setVisibility(View.GONE);
                    }
                } else {

                    viewHolder.used.setVisibility(View.GONE);
                }
            }

            // Runs for every tile, the add tile included, after the mode-specific setup; the URL
            // is the image base joined to the template's image path.
            viewHolder.img.setImageUrl(ConfigStr.img_base + classify_template.getTemplate_img(), VolleyQuery.getLoader(mcontext));
            viewHolder.name.setText(classify_template.getTemplate_name());
            viewHolder.belong_to.setText(classify_template.getTemplate_companyname());

            // A new listener on each bind captures this tile's template, so a recycled view opens
            // the template it now shows.
            viewHolder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    if (!BaseActivity.NET_ERROR_JUMP) {
                        view.startAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.scale_click));
                        Intent intent;
                        if (type.equals(mcontext.getResources().getString(R.string.mshop_type_guide_string))) {
                            if (BaseApplication.staff_id != 0) {

                                // For a logged-in user the add tile only broadcasts
                                // update.mshop.move and returns; no activity starts.
                                if (classify_template.getTemplate_id() == 0) {
                                    Intent intent1 = new Intent();
                                    intent1.setAction("update.mshop.move");
                                    mcontext.sendBroadcast(intent1);
                                    return;
                                }

                                // Department and real name must both be set to open the template
                                // page with its id and url; otherwise the first-setup page opens.
                                if (IsNotNull.judge(BaseApplication.staff_departments_name) && IsNotNull.judge(BaseApplication.staff_real_name)) {
                                    intent = new Intent(mcontext, MshopActitvity.class);
                                    intent.putExtra("templateid", classify_template.getTemplate_id());
                                    intent.putExtra("url", classify_template.getTemplate_url());
                                } else {
                                    intent = new Intent(mcontext, MshopSetFirst.class);

                                }
                            } else {
                                intent = new Intent(mcontext, LoginActivity.class);
                                intent.putExtra("page_num", 0);
                            }
                        } else {
                            // Outside guide mode the detail page gets the template id and its
                            // in-use flag.
                            intent = new Intent(mcontext, MshopDetailActivity.class);
                            intent.putExtra("templateid", classify_template.getTemplate_id());
                            intent.putExtra("isuse", classify_template.getIs_use());
                        }

                        mcontext.startActivity(intent);
                    } else {

                        Toast.makeText(mcontext, mcontext.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
                    }


                }

            });

        }
        return convertView;

    }

    /**
     * Posts companyid, staffid and templateid to the delete endpoint; Volley reads getParams when
     * it sends, so the BaseApplication values of that moment are used.
     */
    private void deleteMstore(final String tempid) {
        String url = ConfigStr.api_base + "mstore/delTemplate";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply body is Base64 text; a body that is not Base64 is ignored like an error.
                try {
                    response = new String(Base64.decode(response, 0));
                } catch (IllegalArgumentException e) {
                    return;
                }
                // Once the reply decodes, the body is logged and update.mshop.online is broadcast
                // for other screens to pick up.
                Log.d("response", response);
                Intent intent = new Intent();
                intent.setAction("update.mshop.online");
                mcontext.sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> param = new HashMap<>();
                param.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                param.put("staffid", String.valueOf(BaseApplication.staff_id));
                param.put("templateid", tempid);
                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request carries an AUTHCODE header alongside the form params.
                Map<String, String> headers = new HashMap<String, String>();

                    headers.put("AUTHCODE", "YOUR_AUTHCODE_DELETE");


                return headers;
            }
        };
        queue.add(request);


    }

    /**
     * Posts the same three params as deleteMstore to the lock endpoint; the caller has already
     * updated the list, so the reply only triggers a redraw and logs each template.
     */
    private void lock(final String tempid) {
        String url = ConfigStr.api_base + "mstore/myLock";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Flag 0 is Base64.DEFAULT; a reply that is not Base64 returns early and the
                    // grid is not redrawn.
                    response = new String(Base64.decode(response, 0));
                } catch (IllegalArgumentException e) {
                    return;
                }
                Log.d("response", response);
                // This redraw is what shows the is_default changes made before the request.
                MshopGridAdapter.this.notifyDataSetChanged();
                for (Classify_template classify_template : mlist) {
                    Log.d("Classify_template", classify_template.toString());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> param = new HashMap<>();
                param.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                param.put("staffid", String.valueOf(BaseApplication.staff_id));
                param.put("templateid", tempid);
                Log.d("lockmap", param.toString());
                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("AUTHCODE", "YOUR_AUTHCODE_LOCK");


                return headers;
            }
        };
        queue.add(request);


    }


    /**
     * Holds the seven views of one tile, bound by id in the constructor; the whole holder is
     * stored as the tile's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.mshop_img)
        public NetworkImageView img;
        @InjectView(R.id.mshop_name)
        public TextView name;
        @InjectView(R.id.mshop_belong_to)
        public TextView belong_to;
        @InjectView(R.id.mshop_used)
        public ImageView used;
        @InjectView(R.id.mshop_click)
        public LinearLayout click;
        @InjectView(R.id.mshop_mine_delete)
        public LinearLayout delete;
        @InjectView(R.id.mshop_delete_img)
        public ImageView delete_img;



        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
