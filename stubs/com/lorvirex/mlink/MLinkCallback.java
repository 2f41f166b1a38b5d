// Stand-in for the Magic Window SDK's deep-link route handler.
package com.lorvirex.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {

    void execute(Map<String, String> paramMap, Uri uri, Context context);
}
