/*
 * Part of the backend stand-in (see Backend): the 我的 calls (myself/..., common/province, city, District).
 * Data: "sys_msgs" (system messages, msg_date in epoch ms), "pay_settings" (WeChat pay per staff),
 * "distribution_settings" (distribution switch and commission fraction per staff), "distributors"
 * (the MyDistributor rows of a company, newest first), "company_infos" (company fields of the
 * profile), "provinces", "cities", "districts". The profile itself is the "users" row, which
 * myself/setStaff (in MshopRoutes) changes.
 */
package com.cylatro.lxb.server;

import com.cylatro.lxb.util.web.ConfigStr;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MyRoutes {
    static void register(Backend b) {
        // 系统消息: all of them, newest first
        b.on("myself/sysMsg", "RS100025", p -> {
            List<JsonElement> msgs = new ArrayList<>();
            b.array("sys_msgs").forEach(msgs::add);
            msgs.sort((x, y) -> Long.compare(y.getAsJsonObject().get("msg_date").getAsLong(),
                    x.getAsJsonObject().get("msg_date").getAsLong()));
            JsonArray out = new JsonArray();
            msgs.forEach(out::add);
            return out;
        });
        // 支付是否开通: the saved WeChat settings with pay_type "#01", or 90001 when not set up
        b.on("myself/isOpenPay", "RS100029", p -> {
            JsonObject pay = b.find("pay_settings", "staffid", p.get("staffid"));
            return pay == null ? Backend.error("90001") : pay.deepCopy();
        });
        // 微信支付设置: kept per staff; login name, password, appid and appsecret are required
        b.on("myself/paySet", "RS100030", p -> {
            for (String f : new String[] {"loginname", "loginpwd", "appid", "appsecret"}) {
                if (blank(p.get(f))) {
                    return Backend.error("-1");
                }
            }
            JsonObject pay = b.find("pay_settings", "staffid", p.get("staffid"));
            if (pay == null) {
                pay = new JsonObject();
                pay.addProperty("staffid", p.get("staffid"));
                b.array("pay_settings").add(pay);
            }
            pay.addProperty("companyid", p.get("companyid"));
            pay.addProperty("pay_type", "#01");
            pay.addProperty("wx_loginname", p.get("loginname"));
            pay.addProperty("wx_loginpwd", p.get("loginpwd"));
            pay.addProperty("wx_appid", p.get("appid"));
            pay.addProperty("wx_appsecret", p.get("appsecret"));
            pay.addProperty("wx_partner", p.getOrDefault("companyno", ""));
            pay.addProperty("wx_paysecret", p.getOrDefault("paysecret", ""));
            return Backend.error("0");
        });
        // 分销商列表: the company's distributors, pages of 10
        b.on("myself/distributor", "RS100023", p -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : b.array("distributors")) {
                if (e.getAsJsonObject().get("dat_company_id").getAsString().equals(p.get("companyid"))) {
                    mine.add(e);
                }
            }
            return Backend.page(mine, p, 10);
        });
        // 是否开通分销: key "1"/"0" and the commission fraction as sent
        b.on("myself/isOpenDistributor", "RS100054", p -> {
            JsonObject set = b.find("distribution_settings", "staffid", p.get("staffid"));
            JsonObject out = new JsonObject();
            out.addProperty("key", set == null ? "0" : set.get("isopen").getAsString());
            out.addProperty("value", set == null ? "" : set.get("value").getAsString());
            return out;
        });
        // 分销设置
        b.on("myself/distributionSet", "RS100027", p -> {
            String isopen = p.get("isopen");
            String value = p.get("value");
            if (!"1".equals(isopen) && !"0".equals(isopen)) {
                return Backend.error("-1");
            }
            try {
                Double.parseDouble(value);
            } catch (RuntimeException e) {
                return Backend.error("-1");
            }
            JsonObject set = b.find("distribution_settings", "staffid", p.get("staffid"));
            if (set == null) {
                set = new JsonObject();
                set.addProperty("staffid", p.get("staffid"));
                b.array("distribution_settings").add(set);
            }
            set.addProperty("companyid", p.get("companyid"));
            set.addProperty("isopen", isopen);
            set.addProperty("value", value);
            return Backend.error("0");
        });
        // 添加分销商: 40005 when the account name is taken, -1 when a field is missing; the new one
        // comes first in the list
        b.on("myself/addDistributor", "RS100047", p -> {
            String name = p.get("name");
            if (blank(name) || blank(p.get("contacts")) || blank(p.get("phone")) || blank(p.get("pwd"))) {
                return Backend.error("-1");
            }
            if (b.find("distributors", "staff_name", name) != null || b.find("users", "staff_name", name) != null) {
                return Backend.error("40005");
            }
            int id = b.maxOf("staff_id") + 1;
            JsonObject d = new JsonObject();
            d.addProperty("staff_id", String.valueOf(id));
            d.addProperty("dat_company_id", p.get("companyid"));
            d.addProperty("staff_name", name);
            d.addProperty("staff_pwd", p.get("pwd"));
            d.addProperty("staff_real_name", p.get("contacts"));
            d.addProperty("staff_departments_name", "");
            d.addProperty("head_url", "");
            d.addProperty("staff_partner_phonenum", p.get("phone"));
            d.addProperty("create_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            d.addProperty("send_mstort_url", ConfigStr.mshop_base + "?staffid=" + id);
            d.addProperty("is_admin", "-1");
            JsonArray all = b.array("distributors");
            JsonArray sorted = new JsonArray();
            sorted.add(d);
            sorted.addAll(all);
            b.data.add("distributors", sorted);
            return Backend.error("0");
        });
        // 修改分销商: contact, phone and (when sent) password of one of the company's distributors
        b.on("myself/setDistributor", "RS100053", p -> {
            JsonObject d = b.find("distributors", "staff_id", p.get("staffid"));
            if (d == null || !d.get("dat_company_id").getAsString().equals(p.get("companyid"))
                    || blank(p.get("contacts")) || blank(p.get("phone"))) {
                return Backend.error("-1");
            }
            d.addProperty("staff_real_name", p.get("contacts"));
            d.addProperty("staff_partner_phonenum", p.get("phone"));
            if (p.containsKey("pwd")) {
                d.addProperty("staff_pwd", p.get("pwd"));
            }
            return Backend.error("0");
        });
        // 个人信息: the CompanyInfo fields of the staff member and the company
        b.on("myself/staffInfo", "RS100026", p -> {
            JsonObject user = b.find("users", "staff_id", p.get("staffid"));
            if (user == null) {
                return Backend.error("-1");
            }
            JsonObject out = new JsonObject();
            for (String f : new String[] {"staff_id", "dat_company_id", "staff_real_name", "head_url",
                    "staff_departments_name", "staff_country_name", "staff_provinc_name", "staff_city_name",
                    "staff_area_name", "staff_address"}) {
                if (user.has(f)) {
                    out.add(f, user.get(f));
                }
            }
            out.add("wd_phone", user.get("staff_partner_phonenum"));
            JsonObject company = b.find("company_infos", "dat_company_id", user.get("dat_company_id").getAsString());
            if (company != null) {
                for (String f : new String[] {"company_name", "company_brand", "company_business_license", "business_ange"}) {
                    out.add(f, company.get(f));
                }
            }
            return out;
        });
        b.on("common/province", "RS100040", p -> b.array("provinces"));
        b.on("common/city", "RS100041", p -> b.array("cities"));
        b.on("common/District", "RS100057", p -> b.array("districts"));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
