/*
 * Checks LoginActivity against the test backend: empty fields are refused without a request, and
 * the server's answers for a wrong password or an unknown name are shown as toasts. A successful
 * login opens MainActivity, fills BaseApplication's static session fields and saves the user in
 * the login_user table, and a later launch restores from that table. logInAs and savedRows are
 * package-level helpers that fill the form and read that table back.
 */
package com.cylatro.lxb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.DBhelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /** Types name and password into the login screen and presses the button. */
    static void logInAs(LoginActivity login, String name, String pwd) {
        ((EditText) login.findViewById(R.id.login_edtext_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_edtext_passwd)).setText(pwd);
        // performClick runs the handler at once, so empty-field toasts can be checked right after
        // without waiting.
        login.findViewById(R.id.logint_bt_log).performClick();
    }

    /** The staff_name and staff_id of every saved login_user row, "name:id" joined by ",". */
    static String savedRows() {
        // Rows come in the order the query returns them, with a comma only between them. No rows
        // gives "" and one user gives "name:id"; try-with-resources closes the cursor.
        StringBuilder rows = new StringBuilder();
        try (Cursor c = new DBhelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT staff_name, staff_id FROM login_user", null)) {
            while (c.moveToNext()) {
                rows.append(rows.length() == 0 ? "" : ",").append(c.getString(0)).append(':').append(c.getInt(1));
            }
        }
        return rows.toString();
    }

    @Test
    public void theSeededUserLogsInAfterAWrongPasswordIsTold() {
        // The page_num 2 given to the login screen must reach MainActivity after success.
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("page_num", 2));
        logInAs(login, "13800138000", "654321");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());

        logInAs(login, "13800138000", "123456");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("page_num", 0));
        // Success sets the static staff_id, saves exactly one login_user row and stores succ = 1
        // in the "alias" preferences.
        assertEquals(101, BaseApplication.staff_id);
        assertEquals("13800138000:101", savedRows());
        assertEquals(1, login.getSharedPreferences("alias", Context.MODE_PRIVATE).getInt("succ", 0));

        // The next start restores the session from login_user.
        BaseApplication.staff_id = 0;
        BaseApplication.dat_company_id = 0;
        // Relaunching after both statics are zeroed must refill them from the saved row, including
        // company 11.
        launch(LoginActivity.class, new Intent());
        assertEquals(101, BaseApplication.staff_id);
        assertEquals(11, BaseApplication.dat_company_id);
    }

    @Test
    public void anUnknownNameIsTold() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        logInAs(login, "13911112222", "123456");
        waitUntil(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown name saves no row and leaves staff_id at 0.
        assertEquals("", savedRows());
        assertEquals(0, BaseApplication.staff_id);
    }

    @Test
    public void anEmptyFieldIsToldWithoutACall() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // Each empty field is refused before any request, so its toast is there at once. Settle
        // lets queued work run before the check that backend.calls is still empty.
        logInAs(login, "", "123456");
        assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());
        logInAs(login, "13800138000", "");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(backend.calls.isEmpty());
    }
}
