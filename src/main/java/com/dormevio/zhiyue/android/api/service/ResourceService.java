/*
 * Fetches an app's build parameters and resources through ServiceBase's policy-driven fetch and
 * stores them in the "resource" folder, keyed by app id. The save methods write through store and
 * key their files by the build parameter's own id or by a given param id. A written copy is read
 * back only when that id is the one the get methods are called with.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Build parameters and app resources, stored by build param id.
 */
public class ResourceService extends ServiceBase {



    final UserSettings userSettings;

    public ResourceService(SystemManagers systemManagers, UserSettings userSettings, ApiClient apiClient) {
        super(systemManagers, apiClient, "resource");
        this.userSettings = userSettings;
    }

    public BuildParam getBuildParam(FetchPolicy policy, String appId) throws ApiException, HttpException, NetworkException, IOException {
        // Each appId has its own stored copy, named "build_param_" plus the id.
        return fetchObject(policy, null, BuildParam.class, key("build_param", appId), "getBuildParam",
                "appId", appId);
    }

    public AppResourceBvo getResources(FetchPolicy policy, String appId) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, AppResourceBvo.class, key("resources", appId), "getResources",
                "appId", appId);
    }

    public void saveBuildParam(BuildParam buildParam) throws JsonSerializeException {
        // Serializes before writing, so a JsonSerializeException reaches the caller but a write
        // failure does not.
        store(key("build_param", buildParam.getId()), JsonWriter.toJson(buildParam));
    }

    public void saveResources(String paramId, AppResourceBvo resources) throws JsonSerializeException {
        store(key("resources", paramId), JsonWriter.toJson(resources));
    }

    private void store(String fileName, String json) {
        try {
            // Write errors are printed and dropped, so callers never learn of them. A null json
            // writes nothing.
            save(fileName, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
