/*
 * Task whose doInBackground requests a garbage collection with System.gc, logging before and
 * after. System.gc is only a hint to the runtime.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

final class LowMemoryGcTask extends BaseAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Logger.d("ZhiyueApplication", "onLowMemory 1");
            System.gc();
            Logger.d("ZhiyueApplication", "onLowMemory 2");
            return null;
        }

}
