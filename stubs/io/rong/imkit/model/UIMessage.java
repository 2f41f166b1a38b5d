// Stand-in for the RongCloud IM kit's displayed message. The kit that shows a conversation is
// absent here, so none is made; the app's item providers only read it.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public abstract class UIMessage {

    public abstract Message getMessage();

    public abstract Message.MessageDirection getMessageDirection();
}
