/*
 * Covers the forgotten-password flow started from the login screen: a phone screen, a code screen
 * and a new-password screen, reusing RegisterTest's type and next helpers. forgotFrom taps the
 * forgot link and submits a phone. resetWith follows the code screen at once, so it must be called
 * only after the phone screen has started it. Tests check the stored password, the session
 * staff_id, the next screen and the toast.
 */
package com.cylatro.lxb.login;

import static com.cylatro.lxb.login.RegisterTest.next;
import static com.cylatro.lxb.login.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.login.ForwdPasswdActivity;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.activity.login.ResetOneActivity;
import com.cylatro.lxb.activity.login.ResetTwoActivity;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.application.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ResetTest extends AppTestBase {
    /**
     * The seeded user; the assertions below show its password is 123456 and its staff id is 101.
     */
    private static final String PHONE = "13800138000";

    private ForwdPasswdActivity forgotFrom(LoginActivity login, String phone) {
        login.findViewById(R.id.login_text_fwordpasswd).performClick();
        // follow runs right after the click because the forgot link opens its screen without a
        // server call.
        ForwdPasswdActivity forgot = follow(login);
        type(forgot, R.id.log_edtext_register_phone, phone);
        next(forgot);
        return forgot;
    }

    /** Once the code is sent: the code typed, then new password 654321 twice, sent. */
    private ResetTwoActivity resetWith(ForwdPasswdActivity forgot, String code) {
        ResetOneActivity one = follow(forgot);
        type(one, R.id.log_text_writeword, code);
        next(one);
        ResetTwoActivity two = follow(one);
        type(two, R.id.edtext_redister_one_word, "654321");
        type(two, R.id.edtext_redister_two_word, "654321");
        next(two);
        return two;
    }

    @Test
    public void aKnownPhoneResetsItsPasswordAndThenLogsInWithTheNewOneOnly() {
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("page_num", 3));
        ForwdPasswdActivity forgot = forgotFrom(login, PHONE);
        // The phone screen checks the number and asks for a code before it starts the code screen.
        waitUntil(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        ResetTwoActivity two = resetWith(forgot,
                backend.data.getAsJsonObject("auth_codes").get(PHONE).getAsString());

        waitUntil(() -> shadowOf(two).peekNextStartedActivity() != null);
        Intent home = shadowOf(two).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The page_num of 3 given to the login screen is carried through all three reset screens
        // and picks the home tab.
        assertEquals(3, home.getIntExtra("page_num", 0));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // A successful reset also logs in as the seeded user, staff 101.
        assertEquals(101, BaseApplication.staff_id);

        LoginActivity again = launch(LoginActivity.class, new Intent());
        // Both attempts use the same login screen: the old password is refused, and the new one
        // leads on.
        LoginTest.logInAs(again, PHONE, "123456");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginTest.logInAs(again, PHONE, "654321");
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
    }

    @Test
    public void aWrongCodeIsRefusedByTheServerAndThePasswordStays() {
        ForwdPasswdActivity forgot = forgotFrom(launch(LoginActivity.class, new Intent()), PHONE);
        waitUntil(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        // A five-digit code the backend never sent; the code screen still moves on, and the server
        // refuses the reset.
        ResetTwoActivity two = resetWith(forgot, "12345");
        waitUntil(() -> "密码重置失败".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(shadowOf(two).peekNextStartedActivity());
        assertEquals("123456", backend.find("users", "staff_name", PHONE).get("staff_pwd").getAsString());
    }

    @Test
    public void anUnregisteredPhoneIsToldAndGetsNoCode() {
        ForwdPasswdActivity forgot = forgotFrom(launch(LoginActivity.class, new Intent()), "13912345678");
        waitUntil(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(shadowOf(forgot).peekNextStartedActivity());
        assertFalse(backend.calls.stream().anyMatch(c -> c.startsWith("common/authCode")));
    }
}
