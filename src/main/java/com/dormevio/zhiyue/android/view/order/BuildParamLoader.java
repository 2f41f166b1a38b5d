/*
 * Two independent loads run one after the other on the calling thread. Each is caught on its own,
 * so a failure in the first does not stop the second.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Loads the app's build params and its clips, on the caller's thread.
 */
public class BuildParamLoader {
    final ZhiyueApplication application;

    public BuildParamLoader(ZhiyueApplication application) {
        this.application = application;
    }

    /**
     * Build params and clips come from the local cache first; what fails to load stays null.
     */
    public Result load() {
        Result result = new Result();
        ZhiyueModel model = application.getModel();
        try {
            result.buildParam = model.loadBuildParam(FetchPolicy.LOCAL_FIRST);
        } catch (Exception e) {
            result.error = e;
        }
        try {
            // The two false flags are passed to queryAppClips as given.
            result.appClips = model.queryAppClips(FetchPolicy.LOCAL_FIRST, false, false);
        } catch (Exception e) {
            // If both loads fail, this overwrites the first error, so error then holds only the
            // clip failure.
            result.error = e;
        }
        return result;
    }

    public static class Result {
        public BuildParam buildParam;
        public ClipMetaList appClips;
        public Exception error;
    }
}
