/*
 * Only a container for the GrabCallback interface, with no fields or methods of its own.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Grab (rush) actions on an article and the callback told when one has finished.
 */
public class GrabHelper {

    public interface GrabCallback {
        void onGrabbed();
    }
}
