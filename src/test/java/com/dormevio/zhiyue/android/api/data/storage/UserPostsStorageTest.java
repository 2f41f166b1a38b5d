package com.dormevio.zhiyue.android.api.data.storage;

import android.app.Application;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPostsStorageTest {

    private UserPostsStorage storage(final File dir) {
        return new UserPostsStorage(new StorageContext() {
            public File getRootDir() {
                return dir;
            }

            public int getMaxItems() {
                return 1;
            }
        });
    }

    @Test
    public void postsAreKeptPerUserAndBlankPostsWriteNothing() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "posts");
        dir.mkdirs();
        UserPostsStorage posts = storage(dir);

        posts.saveUserPosts("42", "[{\"id\":1}]");
        posts.saveUserPosts("", "[{\"id\":2}]");
        assertEquals("[{\"id\":1}]", posts.loadUserPosts("42"));
        assertEquals("[{\"id\":2}]", posts.loadUserPosts(null));
        assertTrue(new File(dir, "42_user-posts").isFile());

        posts.saveUserPosts("7", " ");
        assertFalse(new File(dir, "7_user-posts").exists());
    }
}
