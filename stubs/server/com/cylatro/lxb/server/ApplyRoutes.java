/*
 * Part of the backend stand-in (see Backend): the 营销 supplier calls (supplier/..., common/locationStarting).
 * Suppliers live in data "suppliers" (the po/apply ApplyGoods fields plus line_type, line_type_letter,
 * brand_letter, is_new, and "lines": their travel lines in po/mshop MshopGoods fields, price groups as
 * JSON text, category_code = line class "1" 国内 / "2" 出境 / "3" 周边). A company's synced suppliers are
 * the ids in data "my_suppliers" (LeagueRoutes.mySuppliers, shared with the 加盟 sync).
 */
package com.cylatro.lxb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ApplyRoutes {
    static void register(Backend b) {
        // 供应商目录: suppliers grouped by line type, is_my 0 for the caller's synced ones
        b.on("supplier/list", "RS100019", p -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement e : b.array("suppliers")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject group = groups.computeIfAbsent(s.get("line_type").getAsString(), k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("line_type", k);
                    g.add("line_type_letter", s.get("line_type_letter"));
                    g.add("supplier_info", new JsonArray());
                    return g;
                });
                JsonObject info = Backend.copy(s, "company_id", "company_brand", "is_new");
                info.addProperty("is_my", synced(b, p, s) ? 0 : 1);
                group.getAsJsonArray("supplier_info").add(info);
            }
            JsonArray out = new JsonArray();
            groups.values().forEach(out::add);
            return out;
        });
        // 快速查找: one filter per supplier; sttr_name its id, sttr_letter its brand's initial, sttr_type is_my
        b.on("supplier/quickSearch", "RS100020", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array("suppliers")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject f = new JsonObject();
                f.addProperty("sttr_name", s.get("company_id").getAsString());
                f.add("sttr_letter", s.get("brand_letter"));
                f.addProperty("sttr_type", synced(b, p, s) ? 0 : 1);
                f.add("show_name", s.get("company_brand"));
                out.add(f);
            }
            return out;
        });
        // 我的供应商
        b.on("supplier/mySupplier", "RS100022", p -> {
            JsonObject out = new JsonObject();
            out.addProperty("company_id", Backend.intParam(p, "companyid"));
            out.addProperty("staff_id", Backend.intParam(p, "staffid"));
            out.add("recently_company", new JsonArray());
            JsonArray mine = new JsonArray();
            for (JsonElement e : b.array("suppliers")) {
                if (synced(b, p, e.getAsJsonObject())) {
                    mine.add(Backend.copy(e.getAsJsonObject(), "company_id", "company_brand", "line_type", "company_logo",
                            "line_type_letter"));
                }
            }
            out.add("my_supplier", mine);
            return out;
        });
        // 供应商详情: header plus its lines of the line class (and line type), 5 a page; guest RS100015, staff RS100016
        b.on("supplier/details", p -> staff(p) ? "RS100016" : "RS100015", p -> {
            JsonObject s = b.find("suppliers", "company_id", p.get("supplierid"));
            if (s == null) {
                return Backend.error("1");
            }
            JsonObject out = Backend.copy(s, "company_logo", "company_business_license", "company_brand", "company_id",
                    "company_name", "company_contactcallphone", "company_contactname");
            List<JsonElement> lines = new ArrayList<>();
            String linetype = p.get("linetype");
            if (linetype == null || linetype.equals(s.get("line_type").getAsString())) {
                for (JsonElement l : s.getAsJsonArray("lines")) {
                    if (inClass(l.getAsJsonObject(), p.get("lineclass"))) {
                        lines.add(withSync(b, p, s, l.getAsJsonObject()));
                    }
                }
            }
            out.add("goods_line_list", Backend.page(lines, p, 5));
            return out;
        });
        // 同步到我的微店 (type 0) / 取消同步 (type 1)
        b.on("supplier/ifSync", "RS100017", p -> {
            JsonObject s = b.find("suppliers", "company_id", p.get("supplierid"));
            if (s == null || !staff(p) || Backend.intParam(p, "companyid") == 0) {
                return Backend.error("1");
            }
            JsonArray mine = LeagueRoutes.mySuppliers(b, p.get("companyid"));
            JsonPrimitive id = new JsonPrimitive(s.get("company_id").getAsInt());
            if ("0".equals(p.get("type"))) {
                if (!mine.contains(id)) {
                    mine.add(id);
                }
            } else if ("1".equals(p.get("type"))) {
                mine.remove(id);
            } else {
                return Backend.error("1");
            }
            return Backend.error("0");
        });
        b.on("supplier/hotSearchList", "RS100012", p -> b.array("hot_search"));
        // 搜索结果: lines of every supplier by line class, keyword, hot theme, walk type and start city, 5 a page;
        // start_city lists the start cities of the lines matching all but the start-city filter
        b.on("supplier/searchList", p -> staff(p) ? "RS100049" : "RS100013", p -> {
            List<JsonElement> lines = new ArrayList<>();
            Set<String> cities = new LinkedHashSet<>();
            for (JsonElement e : b.array("suppliers")) {
                JsonObject s = e.getAsJsonObject();
                for (JsonElement le : s.getAsJsonArray("lines")) {
                    JsonObject l = le.getAsJsonObject();
                    if (!inClass(l, p.get("lineclass"))
                            || !mentions(l, p.get("keyword"), "travel_goods_name", "travel_end_city", "company_brand")
                            || !mentions(l, p.get("hottheme"), "travel_goods_name", "travel_end_city", "goods_introduce")
                            || p.get("walktype") != null && !p.get("walktype").equals(l.get("walk_type").getAsString())) {
                        continue;
                    }
                    String start = l.get("travel_start_city").getAsString();
                    cities.add(start);
                    if (p.get("startcity") == null || p.get("startcity").equals(start)) {
                        lines.add(withSync(b, p, s, l));
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("start_city", String.join("#", cities));
            out.add("goods_list", Backend.page(lines, p, 5));
            return out;
        });
        b.on("common/locationStarting", "RS100055", p -> b.array("start_cities"));
    }

    private static boolean staff(Map<String, String> p) {
        return Backend.intParam(p, "staffid") != 0;
    }

    /** Whether the caller's company (param companyid) has synced the supplier. */
    private static boolean synced(Backend b, Map<String, String> p, JsonObject supplier) {
        return Backend.intParam(p, "companyid") != 0
                && LeagueRoutes.mySuppliers(b, p.get("companyid")).contains(supplier.get("company_id"));
    }

    /** lineclass is "#"-joined category codes; empty or absent means every class. */
    private static boolean inClass(JsonObject line, String lineclass) {
        List<String> codes = new ArrayList<>(Arrays.asList(lineclass == null ? new String[0] : lineclass.split("#")));
        codes.remove("");
        return codes.isEmpty() || codes.contains(line.get("category_code").getAsString());
    }

    private static boolean mentions(JsonObject line, String text, String... fields) {
        if (text == null) {
            return true;
        }
        for (String f : fields) {
            if (line.get(f).getAsString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The line with is_sync "1" when the caller's company has synced its supplier. */
    private static JsonObject withSync(Backend b, Map<String, String> p, JsonObject supplier, JsonObject line) {
        JsonObject out = line.deepCopy();
        out.addProperty("is_sync", synced(b, p, supplier) ? "1" : "");
        return out;
    }
}
