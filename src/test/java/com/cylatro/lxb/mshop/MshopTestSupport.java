package com.cylatro.lxb.mshop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.main.MainActivity;
import com.google.gson.JsonElement;

/** The 微店 tab and its grids, as the tests reach them. */
abstract class MshopTestSupport extends AppTestBase {

    /** MainActivity on the 微店 tab, with both template pages loaded. */
    protected MainActivity shopTab() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("page_num", 0));
        waitForCall("mstore/templateList");
        waitForCall("mstore/myTemplate");
        return main;
    }

    /** The root view of pager page 0 (online) or 1 (mine). */
    protected static View page(MainActivity main, int index) {
        Fragment f = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mshop_slider_container + ":" + index);
        return f.getView();
    }

    /** The template grid of the category row at the given position of a page. */
    protected static GridView grid(View page, int row) {
        ListView list = (ListView) page.findViewById(R.id.mshop_listview);
        return (GridView) list.getAdapter().getView(row, null, list).findViewById(R.id.mshop_gridview);
    }

    /** A fresh tile view for the template with the given name. */
    protected static View tile(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (((TextView) tile.findViewById(R.id.mshop_name)).getText().toString().equals(name)) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** The templates of the seeded user, as ids with their is_default. */
    protected String myTemplates() {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : backend.array("mshop_user_templates")) {
            out.append(e.getAsJsonObject().get("template_id").getAsInt()).append(':')
                    .append(e.getAsJsonObject().get("is_default").getAsInt()).append(' ');
        }
        return out.toString().trim();
    }

    /** The last call to the path, with its parameters. */
    protected String lastCall(String path) {
        String last = "";
        for (String c : new java.util.ArrayList<>(backend.calls)) {
            if (c.startsWith(path + "?")) {
                last = c;
            }
        }
        return last;
    }

    protected long calls(String path) {
        return backend.calls.stream().filter(c -> c.startsWith(path + "?") || c.equals(path)).count();
    }
}
