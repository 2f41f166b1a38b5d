// Stand-in for the RongCloud IM kit's context: no conversation templates are registered with it.
package io.rong.imkit;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public class RongContext {

    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    /**
     * Always null here, whatever the type, unlike the IM kit, which returns the provider
     * registered for that type.
     */
    public IContainerItemProvider.ConversationProvider getConversationTemplate(String type) {
        return null;
    }

    public ConversationProviderTag getConversationProviderTag(String type) {
        return null;
    }
}
