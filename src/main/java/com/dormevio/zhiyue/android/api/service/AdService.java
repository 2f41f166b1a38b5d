/*
 * Reads and writes one stored ad object under the "square_ad" key through the base class's storage
 * helpers; no API client is given, so nothing here reaches the network.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

/**
 * The square ad of the last startup, kept in local storage only.
 */
public class AdService extends ServiceBase {

    public AdService(SystemManagers systemManagers) {
        super(systemManagers, null, "ad");
    }


    public MixFeedItemBvo getSquareAd() throws ApiException, IOException {
        return loadObject("square_ad", MixFeedItemBvo.class);
    }

    public void saveSquareAd(MixFeedItemBvo ad) throws IOException {
        try {
            saveJson("square_ad", ad);
        } catch (JsonSerializeException e) {
            // The serializer's JsonSerializeException is wrapped so callers deal with a single
            // IOException type for every save failure.
            throw new IOException(e);
        }
    }
}
