/*
 * Hosts a MineApplyFragment inside a container under a title bar whose left button closes the
 * screen. onCreate sets the layout, binds views, sets the title and adds the fragment only on a
 * fresh start.
 */
package com.cylatro.lxb.activity.apply;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.fragment.apply.MineApplyFragment;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class ApplyMineActivity extends BaseActivity {
  @InjectView(R.id.top_function_left)
  FontAwesomeText left_button;
  @InjectView(R.id.top_function_right)
  TextView right_button;
  @InjectView(R.id.top_title)
  TextView top_title;
	@InjectView(R.id.apply_mine_container)
	LinearLayout fragment_container;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_mine_activity);
    ButterKnife.inject(this);
    top_title.setText(getResources().getString(R.string.apply_mine));
    left_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
		// A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			getFragment();
		}
	}
	
	/**
	 * Adds a new MineApplyFragment to the apply_mine_container view, the same id that
	 * fragment_container binds. If it were called again after a recreation, a second fragment
	 * would be stacked in the container.
	 */
	private void getFragment(){
    MineApplyFragment mineApplyFragment = new MineApplyFragment();
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction fts = fm.beginTransaction();
    fts.add(R.id.apply_mine_container, mineApplyFragment);
    fts.commit();
  }
}
