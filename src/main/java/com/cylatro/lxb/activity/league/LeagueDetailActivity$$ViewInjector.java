/*
 * Binds the five header and contact views of LeagueDetailActivity by resource id and clears them
 * again. inject looks up each id in source through ButterKnife's Finder, casts the view to the
 * field's type and stores it on the target; reset sets the same fields back to null.
 */
package com.cylatro.lxb.activity.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class LeagueDetailActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, LeagueDetailActivity target, Object source)
  {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the layout, so
    // inject must run after setContentView.
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView)view;

    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView)view;

    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText)view;

    view = finder.findRequiredView(source, R.id.league_details_img_telphong, "field 'img_telphong'");
    target.img_telphong = (ImageView)view;

    view = finder.findRequiredView(source, R.id.league_deails_img_chat, "field 'img_chat'");
    target.img_chat = (ImageView)view;
  }

  public static void reset(LeagueDetailActivity target)
  {
    target.top_right = null;

    target.top_title = null;

    target.top_left = null;

    target.img_telphong = null;

    target.img_chat = null;
  }
}
