/*
 * Covers a template's detail page reached from the 微店 tab: its text and image link, adding it to
 * my templates, a refused second add, the two name steps when the user has no shop name, and step
 * two run on its own. detail() clicks the named tile in catalogue row 1 of page 0, follows the
 * started activity and waits for the mstore/template request so the page has its data. Results are
 * checked against the backend's mshop_user_templates table, toasts, the static BaseApplication
 * fields and the UserDAO record.
 */
package com.cylatro.lxb.mshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.activity.mshop.MshopDetailActivity;
import com.cylatro.lxb.activity.mshop.MshopSetFirst;
import com.cylatro.lxb.activity.mshop.MshopSetSec;
import com.cylatro.lxb.activity.mshop.TemplateDetailActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.UserDAO;
import com.cylatro.lxb.util.web.ConfigStr;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J11: a template's detail page and adding it to my shop. */
public class TemplateDetailTest extends MshopTestSupport {

    /** The detail page as a catalogue tile opens it. */
    private MshopDetailActivity detail(MainActivity main, String name) {
        // Row 1 of the online page holds the tile; follow() takes the activity the click started.
        tile(grid(page(main, 0), 1), name).findViewById(R.id.mshop_click).performClick();
        MshopDetailActivity detail = follow(main);
        waitForCall("mstore/template");
        return detail;
    }

    @Test
    public void anAddedTemplateShowsAmongMyTemplates() {
        logIn();
        MainActivity main = shopTab();
        MshopDetailActivity detail = detail(main, "康辉云南专卖");
        View page = detail.findViewById(android.R.id.content);
        assertTrue(shows(page, "康辉云南提供"));
        assertTrue(shows(page, "专卖"));

        detail.findViewById(R.id.mshop_detail_img).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), image.getComponent().getClassName());
        // The image link is ConfigStr.img_base followed by the template's image path.
        assertEquals(ConfigStr.img_base + "/template/MB003.jpg", image.getStringExtra("url"));

        detail.findViewById(R.id.mshop_commit_button).performClick();
        waitForCall("mstore/addTemplate");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(detail.findViewById(R.id.mshop_has_add), "已添加到我的微店"));
        // myTemplates lists id:is_default pairs; after the add, template 3 appears with is_default
        // 1 beside the seeded 1:0 and 2:1.
        assertEquals("1:0 2:1 3:1", myTemplates());
        // The broadcast reloads my templates.
        waitUntil(() -> shows(page(main, 1), "康辉云南专卖"));
    }

    @Test
    public void addingTwiceIsRefused() {
        logIn();
        MshopDetailActivity detail = detail(shopTab(), "康辉云南专卖");
        // Giving the user template 3 after the page loaded makes the add a duplicate, so the reply
        // is the failure toast and the added notice stays hidden.
        backend.array("mshop_user_templates").add(JsonParser.parseString(
                "{\"staff_id\":101,\"template_id\":3,\"is_default\":1}"));
        detail.findViewById(R.id.mshop_commit_button).performClick();
        waitForCall("mstore/addTemplate");
        assertEquals("添加失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.mshop_has_add).getVisibility());
    }

    @Test
    public void withoutAShopNameBothNameStepsComeFirstAndAreSaved() {
        // Emptying the seeded user's shop name before logIn makes the commit button open the name
        // steps instead of adding.
        JsonObject user = backend.array("users").get(0).getAsJsonObject();
        user.addProperty("staff_departments_name", "");
        logIn();
        MshopDetailActivity detail = detail(shopTab(), "康辉云南专卖");
        detail.findViewById(R.id.mshop_commit_button).performClick();
        MshopSetFirst first = follow(detail);

        ((EditText) first.findViewById(R.id.mshop_set_edit)).setText("");
        // An empty name is refused with a toast and sends nothing; the count of 2 below proves it.
        first.findViewById(R.id.top_function_right).performClick();
        assertEquals("微店名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.mshop_set_edit)).setText("小明旅游微店");
        first.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/setStaff");
        MshopSetSec second = follow(first);
        ((EditText) second.findViewById(R.id.mshop_set_edit)).setText("王明");
        second.findViewById(R.id.top_function_right).performClick();
        // Two calls, one for each step.
        waitUntil(() -> calls("myself/setStaff") == 2);
        settle();

        assertEquals("小明旅游微店", user.get("staff_departments_name").getAsString());
        assertEquals("王明", user.get("staff_real_name").getAsString());
        assertEquals("小明旅游微店", BaseApplication.staff_departments_name);
        UserDAO dao = new UserDAO(RuntimeEnvironment.getApplication());
        assertEquals("王明", dao.getUser().getStaff_real_name());
        assertTrue(first.isFinishing());
        // Both steps close once the second is saved.
        assertTrue(second.isFinishing());
    }

    @Test
    public void stepTwoSavesWhenStepOneWasNotCreatedInThisProcess() {
        logIn();
        // Clearing MshopSetFirst's static instance makes step two run with no step one in this
        // process; the save must still reach BaseApplication and close the screen.
        ReflectionHelpers.setStaticField(MshopSetFirst.class, "instance", null);
        MshopSetSec second = launch(MshopSetSec.class, new Intent());
        ((EditText) second.findViewById(R.id.mshop_set_edit)).setText("王明");
        second.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/setStaff");
        assertEquals("王明", BaseApplication.staff_real_name);
        assertTrue(second.isFinishing());
    }
}
