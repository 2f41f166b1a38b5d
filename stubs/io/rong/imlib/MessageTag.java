// Stand-in for the RongCloud IM SDK's message type annotation: names a message type and its store flags.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    int ISPERSISTED = 1;
    int ISCOUNTED = 2;

    String value();

    int flag();
}
