/*
 * Reads the signed-in user, other users by id and a contact through fetchObject. It stores the
 * signed-in user and the contact under the same keys those reads use.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The signed-in user, other users and contacts.
 */
public class UserService extends ServiceBase {

    public UserService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "user");
    }


    public VoUserMe getUserMe(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, VoUserMe.class, "me", "getUserMe");
    }

    public void saveUserMe(VoUserMe userMe) throws ApiException, HttpException, NetworkException,
            IOException, JsonSerializeException {
        // Writes under "me", the key getUserMe reads, so a saved user is what a later read can
        // return.
        saveJson("me", userMe);
    }

    /**
     * A user that can't be written is not stored.
     */
    public void saveUserJson(String json) {
        try {
            // The raw text is stored under "me" as given, with no parse. An IOException is printed
            // and dropped, so the caller never learns of a failed write.
            save("me", json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public VoUserMe getUser(String userId, FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, VoUserMe.class, key("user", userId), "getUser", "userId", userId);
    }

    public Contact getContact(String itemId, FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // The key is the fixed "contact" and itemId is only a request pair. Every item's contact
        // therefore shares one stored value, the one saveContact writes.
        return fetchObject(policy, null, Contact.class, "contact", "getContact", "itemId", itemId);
    }

    public void saveContact(Contact contact) throws ApiException, HttpException, NetworkException,
            IOException, JsonSerializeException {
        saveJson("contact", contact);
    }
}
