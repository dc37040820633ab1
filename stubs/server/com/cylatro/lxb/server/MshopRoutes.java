/*
 * Part of the backend stand-in (see Backend): the 微店 calls (mstore/..., the template lists, the
 * line details of the shop and of the suppliers, myself/setStaff).
 */
package com.cylatro.lxb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MshopRoutes {
    /** App param → users field, for myself/setStaff (the shop screens and the 我的 editors). */
    private static final String[][] STAFF_FIELDS = {
            {"wdname", "staff_departments_name"}, {"contacts", "staff_real_name"},
            {"address", "staff_address"}, {"phone", "staff_partner_phonenum"},
            {"provinceid", "staff_provinc_id"}, {"provincename", "staff_provinc_name"},
            {"cityid", "staff_city_id"}, {"cityname", "staff_city_name"},
            {"areaid", "staff_area_id"}, {"areaname", "staff_area_name"},
            {"headurl", "head_url"}};

    static void register(Backend b) {
        // 在线模板: categories with their templates; is_use 0 marks the ones in the caller's shop.
        b.on("mstore/templateList", "RS100005", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array("mshop_classify")) {
                JsonObject classify = e.getAsJsonObject().deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement t : b.array("mshop_templates")) {
                    if (t.getAsJsonObject().get("classify_name").equals(classify.get("classify_name"))) {
                        JsonObject template = t.getAsJsonObject().deepCopy();
                        template.addProperty("is_use", mine(b, p.get("staffid"), template.get("template_id").getAsInt()) == null ? 1 : 0);
                        list.add(template);
                    }
                }
                classify.add("classify_template", list);
                out.add(classify);
            }
            return out;
        });
        // 我的模板: the caller's templates in the order added, with is_default (0 = the locked one).
        b.on("mstore/myTemplate", "RS100006", p -> {
            JsonObject out = new JsonObject();
            out.addProperty("classify_name", "我的微店");
            out.addProperty("order_num", "0");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.array("mshop_user_templates")) {
                JsonObject own = e.getAsJsonObject();
                if (own.get("staff_id").getAsString().equals(p.get("staffid"))) {
                    JsonObject template = b.find("mshop_templates", "template_id", own.get("template_id").getAsString()).deepCopy();
                    template.addProperty("is_use", 0);
                    template.addProperty("is_default", own.get("is_default").getAsInt());
                    template.addProperty("is_lock", own.get("is_default").getAsInt() == 0 ? 1 : 0);
                    list.add(template);
                }
            }
            out.add("classify_template", list);
            return out;
        });
        b.on("mstore/template", "RS100003", p -> b.find("mshop_templates", "template_id", p.get("templateid")));
        b.on("mstore/addTemplate", "RS100004", p -> {
            JsonObject template = b.find("mshop_templates", "template_id", p.get("templateid"));
            if (b.find("users", "staff_id", p.get("staffid")) == null) {
                return Backend.error("40001");
            }
            if (template == null) {
                return Backend.error("40004");
            }
            if (mine(b, p.get("staffid"), template.get("template_id").getAsInt()) != null) {
                return Backend.error("40003");
            }
            boolean first = true;
            for (JsonElement e : b.array("mshop_user_templates")) {
                first &= !e.getAsJsonObject().get("staff_id").getAsString().equals(p.get("staffid"));
            }
            JsonObject own = new JsonObject();
            own.addProperty("staff_id", Integer.parseInt(p.get("staffid")));
            own.addProperty("template_id", template.get("template_id").getAsInt());
            own.addProperty("is_default", first ? 0 : 1);
            b.array("mshop_user_templates").add(own);
            template.addProperty("usage_amount", String.valueOf(template.get("usage_amount").getAsInt() + 1));
            return Backend.error("0");
        });
        // The locked template (is_default 0) cannot be deleted.
        b.on("mstore/delTemplate", "RS100009", p -> {
            JsonObject own = mine(b, p.get("staffid"), Backend.intParam(p, "templateid"));
            if (own == null || own.get("is_default").getAsInt() == 0) {
                return Backend.error("40004");
            }
            b.array("mshop_user_templates").remove(own);
            return Backend.error("0");
        });
        // One template is locked at a time: the chosen one gets is_default 0, the one before gets 1.
        b.on("mstore/myLock", "RS100010", p -> {
            JsonObject chosen = mine(b, p.get("staffid"), Backend.intParam(p, "templateid"));
            if (chosen == null) {
                return Backend.error("40004");
            }
            for (JsonElement e : b.array("mshop_user_templates")) {
                JsonObject own = e.getAsJsonObject();
                if (own.get("staff_id").getAsString().equals(p.get("staffid")) && own.get("is_default").getAsInt() == 0) {
                    own.addProperty("is_default", 1);
                }
            }
            chosen.addProperty("is_default", 0);
            return Backend.error("0");
        });
        // 店内线路: the lines of the suppliers synced to the caller's company (is_sync "1"), of one custom
        // category (0 = all, else the line's category_code), filtered, 10 a page; end_city lists
        // 不限 and the category's end cities for the filter.
        b.on("mstore/lineList", "RS100007", p -> {
            String customid = p.getOrDefault("customid", "0");
            List<JsonElement> lines = new ArrayList<>();
            Set<String> ends = new LinkedHashSet<>(List.of("不限"));
            JsonArray synced = LeagueRoutes.mySuppliers(b, p.getOrDefault("companyid", "0"));
            // A located city may read "广州市" where the line says "广州".
            String start = p.getOrDefault("startcity", "");
            for (JsonElement s : b.array("suppliers")) {
                if (!synced.contains(s.getAsJsonObject().get("company_id"))) {
                    continue;
                }
                for (JsonElement e : s.getAsJsonObject().getAsJsonArray("lines")) {
                    JsonObject line = e.getAsJsonObject();
                    if (!customid.equals("0") && !line.get("category_code").getAsString().equals(customid)) {
                        continue;
                    }
                    ends.add(line.get("travel_end_city").getAsString());
                    if ((start.isEmpty() || start.startsWith(line.get("travel_start_city").getAsString()))
                            && matches(p.get("endciity"), line, "travel_end_city", false)
                            && matches(p.get("walktype"), line, "walk_type", false)
                            && matches(p.get("linename"), line, "travel_goods_name", true)) {
                        JsonObject goods = goods(line);
                        goods.addProperty("is_sync", "1");
                        lines.add(goods);
                    }
                }
            }
            JsonObject custom = b.find("mshop_customs", "custom_id", customid);
            JsonObject out = new JsonObject();
            out.addProperty("custom_id", customid);
            out.addProperty("custom_name", custom == null ? "" : custom.get("custom_name").getAsString());
            out.addProperty("end_city", String.join("#", ends));
            out.addProperty("inner_end_city", "");
            out.addProperty("out_end_city", "");
            out.addProperty("journey_day", "");
            out.add("line_list", Backend.page(lines, p, 10));
            return out;
        });
        b.on("mstore/lineDetails", "RS100008", p -> line(b, p.get("code")));
        b.on("supplier/lineDetails", "RS100014", p -> line(b, p.get("code")));
        // Updates only the fields sent, on the caller's user.
        b.on("myself/setStaff", "RS100024", p -> {
            JsonObject user = b.find("users", "staff_id", p.get("staffid"));
            if (user == null) {
                return Backend.error("40001");
            }
            for (String[] field : STAFF_FIELDS) {
                if (p.containsKey(field[0])) {
                    user.addProperty(field[1], p.get(field[0]));
                }
            }
            return Backend.error("0");
        });
    }

    /** The caller's own entry for a template, or null. */
    private static JsonObject mine(Backend b, String staffid, int templateid) {
        for (JsonElement e : b.array("mshop_user_templates")) {
            JsonObject own = e.getAsJsonObject();
            if (own.get("staff_id").getAsString().equals(staffid) && own.get("template_id").getAsInt() == templateid) {
                return own;
            }
        }
        return null;
    }

    /** An absent, empty or "不限" filter lets every line through. */
    private static boolean matches(String filter, JsonObject line, String field, boolean part) {
        if (filter == null || filter.isEmpty() || filter.equals("不限")) {
            return true;
        }
        String value = line.get(field).getAsString();
        return part ? value.contains(filter) : value.equals(filter);
    }

    /** A line by travel_goods_code, anywhere in the data. */
    private static JsonElement line(Backend b, String code) {
        return findCode(b.data, code);
    }

    private static JsonElement findCode(JsonElement e, String code) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("travel_goods_id") && o.has("travel_goods_code") && o.get("travel_goods_code").getAsString().equals(code)) {
                return goods(o);
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                JsonElement found = findCode(child.getValue(), code);
                if (found != null) {
                    return found;
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                JsonElement found = findCode(child, code);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A seeded line as the app's MshopGoods: its departures (days from today, prices as
     * [market, travel]) become the two price groups, JSON text with unpadded yyyy-M-d dates. A line
     * that holds its price groups already is copied as it is.
     */
    private static JsonObject goods(JsonObject line) {
        JsonObject out = line.deepCopy();
        if (!line.has("departures")) {
            return out;
        }
        out.remove("departures");
        JsonArray market = new JsonArray();
        JsonArray travel = new JsonArray();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        for (JsonElement e : line.getAsJsonArray("departures")) {
            JsonObject d = e.getAsJsonObject();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, d.get("day").getAsInt());
            String date = sdf.format(day.getTime());
            JsonObject m = new JsonObject();
            m.addProperty("market_adult_price", d.getAsJsonArray("adult").get(0).getAsString());
            m.addProperty("market_kid_price", d.getAsJsonArray("kid").get(0).getAsString());
            m.addProperty("market_kid_price_nbed", d.getAsJsonArray("kid_nbed").get(0).getAsString());
            m.addProperty("market_diff_price", d.getAsJsonArray("diff").get(0).getAsString());
            m.addProperty("market_time", date);
            market.add(m);
            JsonObject t = new JsonObject();
            t.addProperty("travel_adult_price", d.getAsJsonArray("adult").get(1).getAsString());
            t.addProperty("travel_kid_price", d.getAsJsonArray("kid").get(1).getAsString());
            t.addProperty("travel_kid_price_nbed", d.getAsJsonArray("kid_nbed").get(1).getAsString());
            t.addProperty("travel_diff_price", d.getAsJsonArray("diff").get(1).getAsString());
            t.addProperty("travel_time", date);
            travel.add(t);
        }
        out.addProperty("market_ticket_group", market.toString());
        out.addProperty("travel_ticket_group", travel.toString());
        return out;
    }
}
