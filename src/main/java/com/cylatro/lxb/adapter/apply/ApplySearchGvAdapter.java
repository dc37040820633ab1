/*
 * Binds strings the same way as ApplyHistoryAdapter, but overwrites its layout and text ids in the
 * constructor, before any row is built, so each cell uses the grid layout.
 */
package com.cylatro.lxb.adapter.apply;

import android.content.Context;

import com.cylatro.lxb.R;

import java.util.List;

/**
 * 热门搜索格子
 */
public class ApplySearchGvAdapter extends ApplyHistoryAdapter {

	public ApplySearchGvAdapter(List<String> list, Context mContext) {
		super(list, mContext);
		layout = R.layout.apply_search_gv;
		text = R.id.apply_gv_name;
	}
}
