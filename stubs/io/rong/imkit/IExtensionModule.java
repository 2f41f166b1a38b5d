// Stand-in for the RongCloud IM kit's extension module: supplies the input panel plugins.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
