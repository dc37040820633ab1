/*
 * Tests the profile screen MyPersonalActivity and its editors. profile() launches the screen and
 * waits for myself/staffInfo. Each editor is reached by clicking a profile row and following the
 * activity it started, and each saves with a myself/setStaff request. The region goes province,
 * then city, then district, and the district screen starts MyPersonalActivity again with the
 * chosen names. The name and phone editors instead finish with result code 1927, which the profile
 * answers by fetching staffInfo again. Back on the district and city screens steps up one level,
 * and other keys are left to the system.
 */
package com.cylatro.lxb.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.MyPersonalActivity;
import com.cylatro.lxb.activity.my.MyUpdateCityActivity;
import com.cylatro.lxb.activity.my.MyUpdateDistrictActivity;
import com.cylatro.lxb.activity.my.MyUpdatePersonalActivity;
import com.cylatro.lxb.activity.my.MyUpdateProvinceActivity;
import com.cylatro.lxb.activity.my.MyUpdateTellActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.UserDAO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J28: the profile and its editors. */
public class PersonalTest extends AppTestBase {

    private MyPersonalActivity profile() {
        MyPersonalActivity personal = launch(MyPersonalActivity.class, new Intent().putExtra("title", "我的信息"));
        // Waiting for staffInfo makes sure the fields hold server data before any test reads them.
        waitForCall("myself/staffInfo");
        return personal;
    }

    private static String text(android.app.Activity a, int id) {
        // Reads the text of a TextView by id. EditText is also accepted, because it extends
        // TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the list row showing the given text. */
    private static void pick(ListView list, String name) {
        // Each row view is built fresh with getView and its whole text is compared, so the rows
        // must be TextViews. The tap passes the row index as both position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A name not found in the list fails the test and reports the name that was looked for.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aRegionPickedThroughProvinceCityAndDistrictShowsInTheProfile() {
        logIn();
        MyPersonalActivity personal = profile();
        // The region text is province, city and district, each separated by one space.
        assertEquals("广东省 广州市 天河区", text(personal, R.id.my_personal_text_region));

        personal.findViewById(R.id.my_personal_layout_region).performClick();
        MyUpdateProvinceActivity province = follow(personal);
        // The province list is filled from the common/District reply, so the test waits for that
        // call before picking.
        waitForCall("common/District");
        ListView provinces = (ListView) province.findViewById(R.id.sec_my_perponal_province);
        pick(provinces, "浙江省");
        MyUpdateCityActivity city = follow(province);
        // The city and district screens reuse the list id sec_my_perponal_province.
        pick((ListView) city.findViewById(R.id.sec_my_perponal_province), "杭州市");
        MyUpdateDistrictActivity district = follow(city);
        // Choosing a district saves at once, with no confirm button, which is why setStaff is
        // awaited right after.
        pick((ListView) district.findViewById(R.id.sec_my_perponal_province), "西湖区");
        waitForCall("myself/setStaff");
        // The request is matched by its path prefix and by the areaid parameter it carries.
        assertTrue(backend.calls.stream().anyMatch(c -> c.startsWith("myself/setStaff") && c.contains("areaid=110106")));

        backend.calls.clear();
        // The calls were cleared above, so the staffInfo wait below sees only the relaunch. The
        // district screen returns by starting MyPersonalActivity with the chosen names as extras.
        Intent back = shadowOf(district).getNextStartedActivity();
        assertEquals(MyPersonalActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("浙江省", back.getStringExtra("province_name"));
        // The profile is relaunched with that exact intent, so it shows the newly saved region.
        MyPersonalActivity again = launch(MyPersonalActivity.class, back);
        waitForCall("myself/staffInfo");
        assertEquals("浙江省 杭州市 西湖区", text(again, R.id.my_personal_text_region));
    }

    @Test
    public void anEditedNameIsSavedInTheSessionAndShownInTheProfile() {
        logIn();
        MyPersonalActivity personal = profile();
        personal.findViewById(R.id.my_personal_layout_name).performClick();
        MyUpdatePersonalActivity edit = follow(personal);
        // The editor opens filled with the current name from the profile.
        assertEquals("王小明", text(edit, R.id.my_update_edtext));
        ((EditText) edit.findViewById(R.id.my_update_edtext)).setText("王大明");
        edit.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/setStaff");
        // Saving finishes the editor with result code 1927. The profile reacts to that code, not
        // to the editor's class.
        assertEquals(1927, shadowOf(edit).getResultCode());
        // The new name is kept both in the static session field and in the user row that UserDAO
        // stores.
        assertEquals("王大明", BaseApplication.staff_real_name);
        assertEquals("王大明", new UserDAO(RuntimeEnvironment.getApplication()).getUser().getStaff_real_name());

        backend.calls.clear();
        // The profile reloads staffInfo once it receives result 1927.
        shadowOf(personal).receiveResult(new Intent(personal, MyUpdatePersonalActivity.class), 1927, null);
        waitForCall("myself/staffInfo");
        assertEquals("王大明", text(personal, R.id.my_personal_text_name));
    }

    /** Switches the editor to a landline, types area code and number, saves, and waits for the saved result. */
    private void saveLandline(MyUpdateTellActivity tel, String areaCode, String number) {
        // This icon switches the editor to landline mode, which shows the separate area code and
        // number fields.
        tel.findViewById(R.id.my_update_tel_img_tel_phone).performClick();
        ((EditText) tel.findViewById(R.id.my_update_tel_edtext_code_phone)).setText(areaCode);
        ((EditText) tel.findViewById(R.id.my_update_tel_edtext_tel_mobile)).setText(number);
        tel.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/setStaff");
        // A landline save also ends with result code 1927.
        assertEquals(1927, shadowOf(tel).getResultCode());
    }

    @Test
    public void aLandlineIsSavedAsAreaCodeAndNumber() {
        logIn();
        MyPersonalActivity personal = profile();
        // A mobile number fills the profile and the editor's single-field view as it is.
        assertEquals("13800138000", text(personal, R.id.my_personal_text_phone));
        personal.findViewById(R.id.my_personal_layout_phone).performClick();
        MyUpdateTellActivity tel = follow(personal);
        assertEquals("13800138000", text(tel, R.id.my_update_tel_edtext));

        saveLandline(tel, "0755", "2345678");

        backend.calls.clear();
        shadowOf(personal).receiveResult(new Intent(personal, MyUpdateTellActivity.class), 1927, null);
        waitForCall("myself/staffInfo");
        // Area code 0755 and number 2345678 are joined with nothing between them into 07552345678.
        assertEquals("07552345678", text(personal, R.id.my_personal_text_phone));
        // A landline opens the editor on the area code and number.
        personal.findViewById(R.id.my_personal_layout_phone).performClick();
        MyUpdateTellActivity again = follow(personal);
        // The stored 07552345678 is split back into the 4-digit area code 0755 and the 7-digit
        // number 2345678.
        assertEquals("0755", text(again, R.id.my_update_tel_edtext_code_phone));
        assertEquals("2345678", text(again, R.id.my_update_tel_edtext_tel_mobile));
    }

    @Test
    public void aLandlineWithATwoDigitAreaCodeIsSaved() {
        logIn();
        MyUpdateTellActivity tel = launch(MyUpdateTellActivity.class, new Intent().putExtra("title", "电话"));
        // Area code 010 and the 8-digit number 12345678 are sent joined, as phone=01012345678.
        saveLandline(tel, "010", "12345678");
        assertTrue(backend.calls.stream().anyMatch(c -> c.startsWith("myself/setStaff") && c.contains("phone=01012345678")));
    }

    @Test
    public void backStepsFromDistrictToCityToProvinceAndOtherKeysGoToTheSystem() {
        logIn();
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The district screen is launched directly with province id 11 and the province and city
        // names, without the earlier screens.
        MyUpdateDistrictActivity district = launch(MyUpdateDistrictActivity.class, new Intent()
                .putExtra("province_id", 11).putExtra("province_name", "浙江省").putExtra("city_name", "杭州市"));
        ListView districts = (ListView) district.findViewById(R.id.sec_my_perponal_province);
        // Non-back keys return false, so the system handles them.
        assertFalse(district.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        // Back is consumed and starts the city screen instead of simply finishing.
        assertTrue(district.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        settle();
        // The district list has exactly one header view.
        assertEquals(1, districts.getHeaderViewsCount());
        MyUpdateCityActivity city = follow(district);
        // The city screen gets province_name back, so it can list that province's cities again.
        assertEquals("浙江省", city.getIntent().getStringExtra("province_name"));

        assertFalse(city.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertFalse(city.isFinishing());
        // Back on the city screen both finishes it and starts the province screen.
        assertTrue(city.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(city.isFinishing());
        assertEquals(MyUpdateProvinceActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());
    }
}
