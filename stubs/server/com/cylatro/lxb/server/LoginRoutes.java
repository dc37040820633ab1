/*
 * Part of the backend stand-in (see Backend): the account calls: log in, register, reset the password.
 * Users live in data "users" (the po/login/User fields, the password in staff_pwd, keyed by
 * staff_name = the phone number); the SMS codes sent are kept per phone in data "auth_codes" and
 * not returned (a real server texts them). Register and reset take the typed code as param authcode
 * and are refused unless it is the last code sent to that phone.
 */
package com.cylatro.lxb.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class LoginRoutes {
    private static final String PHONE = "1[34578]\\d{9}";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        // 登录: 40001 no such user, 40002 wrong password, else the user
        b.on("common/login", "RS100034", p -> {
            JsonObject user = b.find("users", "staff_name", p.get("name"));
            if (user == null) {
                return Backend.error("40001");
            }
            if (!user.get("staff_pwd").getAsString().equals(p.get("pwd"))) {
                return Backend.error("40002");
            }
            user.addProperty("last_login_time", now());
            return user.deepCopy();
        });
        // 手机号是否已注册: 40001 free, 40005 taken, 90007 not a mobile number
        b.on("common/userCheck", "RS100035", p -> {
            String phone = p.get("phone");
            if (phone == null || !phone.matches(PHONE)) {
                return Backend.error("90007");
            }
            return Backend.error(b.find("users", "staff_name", phone) == null ? "40001" : "40005");
        });
        // 发送短信验证码: a fresh code per call, "texted" (kept in auth_codes), not returned
        b.on("common/authCode", "RS100036", p -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes(b).addProperty(String.valueOf(p.get("phone")), code);
            return new JsonObject();
        });
        // 注册: a new user with a new company; "" when it can't be made or the code is not the one sent
        b.on("common/register", "RS100037", p -> {
            String phone = p.get("name");
            String pwd = p.get("pwd");
            if (phone == null || !phone.matches(PHONE) || pwd == null || pwd.isEmpty()
                    || b.find("users", "staff_name", phone) != null || !codeSent(b, phone, p.get("authcode"))) {
                return "";
            }
            int staffId = b.maxOf("staff_id") + 1;
            int companyId = Math.max(b.maxOf("dat_company_id"), b.maxOf("company_id")) + 1;
            JsonObject user = new JsonObject();
            user.addProperty("staff_id", staffId);
            user.addProperty("dat_company_id", companyId);
            user.addProperty("staff_name", phone);
            user.addProperty("staff_pwd", pwd);
            user.addProperty("staff_real_name", "");
            user.addProperty("create_date", now());
            user.addProperty("is_admin", 1);
            user.addProperty("official_seal", 0);
            user.addProperty("last_login_time", "");
            user.addProperty("head_url", "");
            user.addProperty("staff_partner_phonenum", phone);
            user.addProperty("is_external", 0);
            user.addProperty("staff_account_type", 1);
            for (String f : new String[] {"staff_departments_name", "staff_country_name", "staff_provinc_name",
                    "staff_city_name", "staff_area_name", "staff_address", "staff_qq_num", "staff_fax_num"}) {
                user.addProperty(f, "");
            }
            user.addProperty("invite_code", "LXB" + staffId);
            user.addProperty("invited_by", p.getOrDefault("code", ""));
            b.array("users").add(user);
            JsonObject out = new JsonObject();
            out.addProperty("staff_id", staffId);
            out.addProperty("dat_company_id", companyId);
            return out;
        });
        // 重置密码: {"staff_pwd": new} when changed, {"staff_pwd": ""} when not (or the code is not the one sent)
        b.on("common/resetPWD", "RS100038", p -> {
            JsonObject user = b.find("users", "staff_name", p.get("name"));
            String pwd = p.get("pwd");
            JsonObject out = new JsonObject();
            if (user == null || pwd == null || pwd.isEmpty() || !codeSent(b, p.get("name"), p.get("authcode"))) {
                out.addProperty("staff_pwd", "");
            } else {
                user.addProperty("staff_pwd", pwd);
                out.addProperty("staff_pwd", pwd);
            }
            return out;
        });
    }

    private static JsonObject codes(Backend b) {
        if (!b.data.has("auth_codes")) {
            b.data.add("auth_codes", new JsonObject());
        }
        return b.data.getAsJsonObject("auth_codes");
    }

    /** Whether code is the last one sent to the phone. */
    private static boolean codeSent(Backend b, String phone, String code) {
        JsonElement sent = phone == null ? null : codes(b).get(phone);
        return sent != null && sent.getAsString().equals(code);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
