/*
 * Only passes the "comment" area name and the given client to the base class; it adds no calls of
 * its own.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

/**
 * Comments of articles; the facade builds it beside the other services.
 */
public class CommentService extends ServiceBase {

    public CommentService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "comment");
    }
}
