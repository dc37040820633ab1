/*
 * Feeds a pager fragments drawn by position from a list given at construction.
 */
package com.cylatro.lxb.adapter.mshop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
	
	List<Fragment> flist;

	public ViewPagerAdapter(FragmentManager fm,List<Fragment> flist) {
		super(fm);
		// Stored by reference, so getItem and getCount both read this same list.
		this.flist=flist;
	}

	@Override
	public Fragment getItem(int postion) {
		return this.flist.get(postion);
	}

	@Override
	public int getCount() {
		return flist.size();
	}

}
