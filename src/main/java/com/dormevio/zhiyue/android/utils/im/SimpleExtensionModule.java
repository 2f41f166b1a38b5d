/*
 * Replaces the default chat input plugins with a list holding only the image plugin, whatever the
 * conversation type; a new list is built on each call.
 */
package com.dormevio.zhiyue.android.utils.im;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SimpleExtensionModule extends DefaultExtensionModule{
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType){
        List<IPluginModule> moduleList = new ArrayList<>();
        moduleList.add(new ImagePlugin());
        return moduleList;
    }
}
