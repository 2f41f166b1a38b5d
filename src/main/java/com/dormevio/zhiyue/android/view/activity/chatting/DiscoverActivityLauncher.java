/*
 * Passes a DiscoverType between screens through Intent extras. start builds an Intent for the user
 * or group list screen and launches it, and parseFromIntent rebuilds the DiscoverType on the
 * receiving side from the same five keys. Both methods must agree on the key names ID, NAME,
 * SHOWTYPE, ENTITY and USERTYPE.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

public class DiscoverActivityLauncher {
    public static void start(Context context, DiscoverType discovertype) {
        context.startActivity(buildIntent(context, discovertype));
    }

    public static DiscoverType parseFromIntent(Intent intent) {
        // Missing extras fall back to -1 for ID and SHOWTYPE, 0 for ENTITY and null for the two
        // strings, so an Intent with no extras parses to entity 0.
        int id = intent.getIntExtra("ID", -1);
        int showType = intent.getIntExtra("SHOWTYPE", -1);
        String name = intent.getStringExtra("NAME");
        int entity = intent.getIntExtra("ENTITY", 0);
        String userType = intent.getStringExtra("USERTYPE");
        return new DiscoverType(id, name, showType, entity, userType);
    }

    private static Intent buildIntent(Context context, DiscoverType discovertype) {
        // Entity 0 targets DiscoverUserActivity and entity 1 targets DiscoverGroupActivity. Any
        // other value yields null, which start passes straight to startActivity.
        int entity = discovertype.getEntity();
        if (entity == 0) {
            Intent intent = new Intent(context, DiscoverUserActivity.class);
            intent.putExtra("ID", discovertype.getId());
            intent.putExtra("NAME", discovertype.getName());
            intent.putExtra("SHOWTYPE", discovertype.getShowType());
            intent.putExtra("ENTITY", discovertype.getEntity());
            intent.putExtra("USERTYPE", discovertype.getUserType());
            return intent;
        }
        if (entity == 1) {
            Intent intent = new Intent(context, DiscoverGroupActivity.class);
            intent.putExtra("ID", discovertype.getId());
            intent.putExtra("NAME", discovertype.getName());
            intent.putExtra("SHOWTYPE", discovertype.getShowType());
            intent.putExtra("ENTITY", discovertype.getEntity());
            intent.putExtra("USERTYPE", discovertype.getUserType());
            return intent;
        } else {
            return null;
        }
    }
}
