/*
 * Drives the three-screen sign-up (phone, SMS code, password) through Robolectric and checks the
 * toasts, the users and codes the backend stores, and the session fields on BaseApplication.
 * stepOne submits a phone and returns the code screen. stepThree types a code and matching
 * passwords and submits them. codeFor reads the code the backend recorded, so tests type a code
 * the server really sent. The countdown reset must run before each test because the resend test
 * depends on its length.
 */
package com.cylatro.lxb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.login.RedisterOneActivity;
import com.cylatro.lxb.activity.login.RedisterSetingActivity;
import com.cylatro.lxb.activity.login.RedisterTwoActivity;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestBase {
    /**
     * A number the backend has no user for; the refusal tests use the other, already registered
     * number.
     */
    private static final String PHONE = "13912345678";

    @Before
    public void freshCountdown() {
        // The countdown is a static that outlives one test in the same sandbox.
        RedisterTwoActivity.time = 120000;
    }

    /**
     * Sets the text directly, with no key events; the screen reads the field only when next()
     * clicks its submit button.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void next(Activity screen) {
        // Each screen in these flows submits through the top-right title-bar button, so one helper
        // serves every step.
        screen.findViewById(R.id.top_function_right).performClick();
    }

    /** The code the backend last sent to the phone. */
    String codeFor(String phone) {
        // Fails with a NullPointerException if no code has been sent to this phone yet, so call it
        // only once step 1 has reached the code screen.
        return backend.data.getAsJsonObject("auth_codes").get(phone).getAsString();
    }

    /** Step 1 with the phone, up to the code screen. */
    RedisterTwoActivity stepOne(String phone) {
        RedisterOneActivity one = launch(RedisterOneActivity.class, new Intent());
        type(one, R.id.edtext_register_phone, phone);
        next(one);
        // The phone check and the code request are asynchronous, so follow must wait until the
        // code screen has actually been started.
        waitUntil(() -> shadowOf(one).peekNextStartedActivity() != null);
        return follow(one);
    }

    /** Steps 2 and 3 with the code typed and password abc123, sent. */
    void stepThree(RedisterTwoActivity two, String code) {
        type(two, R.id.log_text_writeword, code);
        next(two);
        // No wait is needed here: the code screen moves on without a server call, and the code is
        // only checked when the registration is sent.
        RedisterSetingActivity set = follow(two);
        type(set, R.id.edtext_redister_one_word, "abc123");
        type(set, R.id.edtext_redister_two_word, "abc123");
        next(set);
    }

    @Test
    public void aNewPhoneRegistersInThreeStepsAndEndsLoggedIn() {
        RedisterTwoActivity two = stepOne(PHONE);
        // The code screen shows the phone passed on from step 1.
        assertTrue(AppTestBase.shows(two.getWindow().getDecorView(), PHONE));
        type(two, R.id.log_text_writeword, codeFor(PHONE));
        // The optional invite code ends up on the stored user as invited_by.
        type(two, R.id.sec_log_text_invit_code, "LXB101");
        next(two);
        RedisterSetingActivity set = follow(two);
        type(set, R.id.edtext_redister_one_word, "abc123");
        type(set, R.id.edtext_redister_two_word, "abc123");
        next(set);

        waitUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = backend.find("users", "staff_name", PHONE);
        assertEquals("abc123", user.get("staff_pwd").getAsString());
        assertEquals("LXB101", user.get("invited_by").getAsString());
        assertNotEquals(11, user.get("dat_company_id").getAsInt());
        // Registration also logs in: the session ids match the stored user, and exactly one
        // phone:staff_id row is saved locally.
        assertEquals(user.get("staff_id").getAsInt(), BaseApplication.staff_id);
        assertEquals(user.get("dat_company_id").getAsInt(), BaseApplication.dat_company_id);
        assertEquals(PHONE + ":" + BaseApplication.staff_id, LoginTest.savedRows());
    }

    @Test
    public void aTakenPhoneIsToldAndGetsNoCode() {
        RedisterOneActivity one = launch(RedisterOneActivity.class, new Intent());
        type(one, R.id.edtext_register_phone, "13800138000");
        next(one);
        // The taken-number toast only appears once the server has answered, hence the wait.
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // Draining the queued work first means a late activity start or code request would still
        // show up in the checks below.
        settle();
        assertNull(shadowOf(one).peekNextStartedActivity());
        assertFalse(backend.calls.stream().anyMatch(c -> c.startsWith("common/authCode")));
    }

    @Test
    public void aResentCodeReplacesTheFirstOnceTheCountdownEnds() {
        RedisterTwoActivity two = stepOne(PHONE);
        String first = codeFor(PHONE);
        TextView resend = two.findViewById(R.id.log_text_testword);
        assertFalse(resend.isEnabled());
        // Idling 121 s runs past the 120 s countdown; before that the resend view stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(resend.isEnabled());
        resend.performClick();
        // The new code is stored under the same phone and replaces the first, so codeFor now
        // returns the second one.
        waitUntil(() -> !codeFor(PHONE).equals(first));

        // The server checks the code: the first one no longer registers, the new one does.
        stepThree(two, first);
        waitUntil(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.find("users", "staff_name", PHONE));
        stepThree(two, codeFor(PHONE));
        waitUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", backend.find("users", "staff_name", PHONE).get("staff_pwd").getAsString());
    }

    @Test
    public void aSecondRegistrationAfterTheCountdownIsSentItsOwnCode() {
        stepOne(PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        // Once the first countdown is over, a second phone can start again and gets its own code
        // request.
        RedisterTwoActivity two = stepOne("13712345678");
        assertTrue(backend.calls.contains("common/authCode?phone=13712345678"));
        type(two, R.id.log_text_writeword, codeFor("13712345678"));
        next(two);
        // The next screen is read straight after the click with no wait, which shows the code
        // screen moves on synchronously.
        assertEquals(RedisterSetingActivity.class.getName(),
                shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordRulesAreToldWithoutACall() {
        // Launching the password screen with only the phone extra skips steps 1 and 2.
        RedisterSetingActivity set = launch(RedisterSetingActivity.class, new Intent().putExtra("phone", PHONE));
        type(set, R.id.edtext_redister_one_word, "abc12");
        type(set, R.id.edtext_redister_two_word, "abc12");
        next(set);
        // Five characters breaks the length rule before any comparison is made.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(set, R.id.edtext_redister_two_word, "abc124");
        type(set, R.id.edtext_redister_one_word, "abc123");
        next(set);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        settle();
        // Neither rule makes a backend call, so the call list is still empty after the pending
        // work has drained.
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void aRefusedRegistrationIsToldAndStaysLoggedOut() {
        // This phone already has a user, so the server refuses to register it again.
        RedisterSetingActivity set = launch(RedisterSetingActivity.class,
                new Intent().putExtra("phone", "13800138000"));
        type(set, R.id.edtext_redister_one_word, "abc123");
        type(set, R.id.edtext_redister_two_word, "abc123");
        next(set);
        waitUntil(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(shadowOf(set).peekNextStartedActivity());
        // The existing user's password is unchanged and staff_id stays 0, so no session was
        // opened.
        assertEquals("123456", backend.find("users", "staff_name", "13800138000").get("staff_pwd").getAsString());
        assertEquals(0, BaseApplication.staff_id);
    }
}
