package com.cylatro.lxb.fragment.mshop;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.mshop.Classify_template;
import com.cylatro.lxb.po.mshop.MshopList;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 我的模板: the user's own templates (mstore/myTemplate) as the one guide category, followed by the
 * add tile (template_id 0, which moves to the online page). Reloads on "update.mshop.online" (a
 * template was added or deleted).
 */
public class MshopMineListFragment extends MshopListFragment {

    public MshopMineListFragment() {
        path = "mstore/myTemplate";
        key = "RS100006";
    }

    @Override
    void show(String json) {
        MshopList mine = new Gson().fromJson(json, MshopList.class);
        ArrayList<Classify_template> templates = new ArrayList<Classify_template>(mine.getClassify_template());
        // 添加模板
        Classify_template add = new Classify_template();
        add.setTemplate_name(getString(R.string.mshop_add_template));
        templates.add(add);
        String guide = getString(R.string.mshop_type_guide_string);
        types.add(guide);
        map.put(guide, templates);
    }
}
