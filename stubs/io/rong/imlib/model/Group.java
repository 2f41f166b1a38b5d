// Stand-in for the RongCloud IM SDK's group info (id, name and portrait), which the app hands to
// the IM's cache; the IM is absent here, so nothing keeps it.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    /**
     * Keeps nothing here, unlike the SDK, which stores the id, name and portrait.
     */
    public Group(String id, String name, Uri portraitUri) {
    }
}
