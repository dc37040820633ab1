/*
 * Part of the backend stand-in (see Backend): the 加盟 partner calls (join/...) and the orders.
 * Partners live in data "league_companies" (the po/league League/LeagueDetail fields, the
 * coordinate as "lng,lat", and "suppliers": the ids of the supplier companies each partner has
 * chosen). Syncing a partner adds its suppliers to the caller's company list in data
 * "my_suppliers" ({company id: [supplier company ids]}, shared with the 营销 supplier calls).
 * Orders live in data "line_orders" (the po/order/Stright fields plus the owner "company_id";
 * reserve_price_group and tourist_group are JSON text).
 */
package com.cylatro.lxb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LeagueRoutes {
    private static final String[] LIST_FIELDS = {"company_id", "company_name", "company_logo", "service_cost",
            "company_coordinate", "company_createdate", "company_brand"};
    private static final String[] DETAIL_FIELDS = {"company_id", "company_name", "company_brand", "company_logo",
            "company_contactcallphone", "company_address", "service_notice", "operation_count",
            "company_business_license"};

    static void register(Backend b) {
        // 附近服务商: every partner; sync_status "0" when the caller's company has synced any of its suppliers
        b.on("join/list", "RS100018", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array("league_companies")) {
                JsonObject partner = e.getAsJsonObject();
                JsonObject row = Backend.copy(partner, LIST_FIELDS);
                row.addProperty("sync_status", synced(b, "0".equals(p.get("staffid")) ? null : p.get("companyid"), partner) > 0 ? "0" : "1");
                out.add(row);
            }
            return out;
        });
        // 服务商详情: a guest gets RS100021, staff (who send staffid) RS100060 with syn_count
        b.on("join/details", p -> p.containsKey("staffid") ? "RS100060" : "RS100021", p -> {
            JsonObject partner = b.find("league_companies", "company_id", p.get("serviceid"));
            if (partner == null) {
                return Backend.error("1");
            }
            JsonObject out = Backend.copy(partner, DETAIL_FIELDS);
            out.addProperty("supplier_count", partner.getAsJsonArray("suppliers").size());
            if (p.containsKey("staffid")) {
                out.addProperty("syn_count", synced(b, p.get("companyid"), partner));
            }
            return out;
        });
        // 一键同步 / 更新同步: the partner's suppliers not yet mine become mine
        b.on("join/syncSupplier", "RS100061", p -> sync(b, p));
        b.on("join/updateSyncSupplier", "RS100062", p -> sync(b, p));

        // 我的订单: the company's line orders, 10 a page
        b.on("myself/lineOrder", "RS100031", p -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : b.array("line_orders")) {
                if (e.getAsJsonObject().get("company_id").getAsString().equals(p.get("companyid"))) {
                    mine.add(e);
                }
            }
            return Backend.page(mine, p, 10);
        });
        // 确认 (status 1, a pending order, with the edited contact, prices, counts and travellers) or 取消 (status 2)
        b.on("myself/upLineOrder", "RS100032", p -> {
            JsonObject order = null;
            for (JsonElement e : b.array("line_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("line_order_id").getAsString().equals(p.get("orderid"))
                        && o.get("company_id").getAsString().equals(p.get("companyid"))) {
                    order = o;
                }
            }
            String status = p.get("status");
            String now = order == null ? null : order.get("order_status").getAsString();
            if (order == null || !("1".equals(status) && "0".equals(now) || "2".equals(status) && !"2".equals(now))) {
                return Backend.error("1");
            }
            order.addProperty("order_status", status);
            String[][] edits = {{"person", "contacts_name"}, {"phone", "contacts_phone"}, {"price", "make_price"},
                    {"pricegroup", "reserve_price_group"}, {"touristgroup", "tourist_group"}};
            for (String[] edit : edits) {
                if ("1".equals(status) && p.get(edit[0]) != null) {
                    order.addProperty(edit[1], p.get(edit[0]));
                }
            }
            return Backend.error("0");
        });
    }

    private static JsonObject sync(Backend b, Map<String, String> p) {
        JsonObject partner = b.find("league_companies", "company_id", p.get("serviceid"));
        String company = p.get("companyid");
        if (partner == null || company == null || company.equals(p.get("serviceid"))) {
            return Backend.error("1");
        }
        JsonArray mine = mySuppliers(b, company);
        for (JsonElement id : partner.getAsJsonArray("suppliers")) {
            if (!mine.contains(id)) {
                mine.add(id);
            }
        }
        return Backend.error("0");
    }

    /** How many of the partner's suppliers the company has among its own. */
    private static int synced(Backend b, String company, JsonObject partner) {
        if (company == null) {
            return 0;
        }
        JsonArray mine = mySuppliers(b, company);
        int n = 0;
        for (JsonElement id : partner.getAsJsonArray("suppliers")) {
            if (mine.contains(id)) {
                n++;
            }
        }
        return n;
    }

    /** The company's own supplier ids in data "my_suppliers", made empty on first use. */
    static JsonArray mySuppliers(Backend b, String company) {
        JsonObject all = b.data.getAsJsonObject("my_suppliers");
        if (!all.has(company)) {
            all.add(company, new JsonArray());
        }
        return all.getAsJsonArray(company);
    }
}
