/*
 * Keeps the chosen portal region as JSON text in the user settings reached through SystemManagers,
 * not in the "region" folder and not on a server. getRegion parses what saveRegion wrote.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import org.apache.http.HttpException;

/**
 * The chosen region, kept in the user settings only.
 */
public class RegionService extends ServiceBase {

    public RegionService(SystemManagers systemManagers) {
        super(systemManagers, null, "region");
    }


    public PortalRegion getRegion() throws ApiException, HttpException {
        String json = systemManagers.getUserSettings().getPortalRegionJson();
        // Blank or missing settings text gives null without calling the parser, so a region that
        // was never saved reads as none.
        return StringUtils.isBlank(json) ? null : JsonReader.parseObject(json, PortalRegion.class);
    }

    /**
     * A region that can't be written as JSON is not stored.
     */
    public void saveRegion(PortalRegion region) {
        try {
            // The settings are written only after serialization succeeds, so a failed
            // serialization leaves the previous region in place.
            systemManagers.getUserSettings().setPortalRegionJson(JsonWriter.toJson(region));
        } catch (JsonSerializeException e) {
            e.printStackTrace();
        }
    }
}
