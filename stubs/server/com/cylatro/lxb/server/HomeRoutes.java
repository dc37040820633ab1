/*
 * Part of the backend stand-in (see Backend): the calls of the home screen, the update check and
 * the invite code.
 */
package com.cylatro.lxb.server;

import com.cylatro.lxb.util.web.ConfigStr;
import com.google.gson.JsonObject;

class HomeRoutes {
    static void register(Backend b) {
        b.on("common/checkUpdate", "RS100056", p -> {
            // The package is offered from this server.
            JsonObject version = b.data.getAsJsonObject("app_version").deepCopy();
            version.addProperty("download_url", ConfigStr.api_base + version.get("download_url").getAsString());
            return version;
        });
        b.on("common/getInviteCode", "RS100063", p -> {
            JsonObject user = b.find("users", "staff_id", p.get("staffid"));
            JsonObject out = new JsonObject();
            out.addProperty("invite_code", user == null ? "" : user.get("invite_code").getAsString());
            return out;
        });
    }
}
