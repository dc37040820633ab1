/*
 * Checks the shop settings screen: each row opens an editor, and pressing 完成 in it sends
 * myself/setStaff and closes the editor. save() clicks a row, follows the started editor, types
 * and waits for the call count to rise, so two saves in a row each wait for their own request.
 * Results are read from the backend's first seeded user, the static BaseApplication fields and the
 * local UserDAO record.
 */
package com.cylatro.lxb.mshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.mshop.CompanySignActivity;
import com.cylatro.lxb.activity.mshop.MshopPhoneSetActiviy;
import com.cylatro.lxb.activity.mshop.MshopSetActivity;
import com.cylatro.lxb.activity.mshop.MshopSettingActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.UserDAO;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J15: the shop settings rows and their editors. */
public class ShopSettingsTest extends MshopTestSupport {

    /**
     * The seeded user whose fields the editors change; read after each save.
     */
    private JsonObject user() {
        return backend.array("users").get(0).getAsJsonObject();
    }

    /** Types into the editor a row opened and presses 完成. */
    private void save(MshopSettingActivity settings, int row, String text) {
        settings.findViewById(row).performClick();
        // follow() takes the activity the row click started, here the shared text editor.
        MshopSetActivity editor = follow(settings);
        ((EditText) editor.findViewById(R.id.mshop_set_edit)).setText(text);
        // Counted before the click so the wait ends on this save's request even after an earlier
        // save.
        long before = calls("myself/setStaff");
        editor.findViewById(R.id.top_function_right).performClick();
        waitUntil(() -> calls("myself/setStaff") > before);
        settle();
        // The editor finishes itself once the save is answered.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theNameAndContactEditorsSaveOnTheServer() {
        logIn();
        MshopSettingActivity settings = launch(MshopSettingActivity.class, new Intent());
        save(settings, R.id.mshop_name_set, "阳光假期");
        save(settings, R.id.mshop_relation_set, "李四");
        assertEquals("阳光假期", user().get("staff_departments_name").getAsString());
        assertEquals("李四", user().get("staff_real_name").getAsString());
        // The phone is still the seeded number: saving name and contact leaves it as it was.
        assertEquals("13800138000", user().get("staff_partner_phonenum").getAsString());
        assertEquals("李四", BaseApplication.staff_real_name);
        // The name reaches the local user record as well as the server.
        assertEquals("阳光假期", new UserDAO(RuntimeEnvironment.getApplication()).getUser().getStaff_departments_name());
    }

    @Test
    public void thePhoneEditorSavesTheLandlineWhenItsTabIsChosen() {
        logIn();
        MshopSettingActivity settings = launch(MshopSettingActivity.class, new Intent());
        settings.findViewById(R.id.mshop_phone_set).performClick();
        MshopPhoneSetActiviy phone = follow(settings);
        // The right-hand tab switches the editor to the landline fields; area code 020 and number
        // 83338888 are saved joined as 02083338888.
        phone.findViewById(R.id.mshop_setphone_right).performClick();
        ((EditText) phone.findViewById(R.id.mshop_tel_code_edit)).setText("020");
        ((EditText) phone.findViewById(R.id.mshop_tel_edit)).setText("83338888");
        phone.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/setStaff");
        assertEquals("02083338888", user().get("staff_partner_phonenum").getAsString());
        // The shop name keeps its seeded value, so a phone save changes only the phone.
        assertEquals("阳光旅行社", user().get("staff_departments_name").getAsString());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void theSignRowShowsTheShopSign() {
        logIn();
        MshopSettingActivity settings = launch(MshopSettingActivity.class, new Intent());
        settings.findViewById(R.id.mshop_head_set).performClick();
        CompanySignActivity sign = follow(settings);
        // The sign page shows the seeded shop name.
        assertEquals("阳光旅行社", ((TextView) sign.findViewById(R.id.company_sign_name)).getText().toString());
    }
}
