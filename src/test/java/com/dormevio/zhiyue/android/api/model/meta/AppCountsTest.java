package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppCountsTest {

    @Test
    public void changedClipsAreTheOnesWhoseTimeMovedBeyondTheTolerance() throws Exception {
        AppCounts seen = JsonReader.parseObject(
                "{\"time\":{\"news\":\"1000\",\"shop\":\"2000\",\"jobs\":\"0\",\"gone\":\"5\"},"
                        + "\"count\":{\"news\":\"3\"},\"unknown\":1}", AppCounts.class);
        AppCounts now = JsonReader.parseObject(
                "{\"time\":{\"news\":\"1010\",\"shop\":\"2002\",\"jobs\":\"9000\",\"fresh\":\"7\"}}",
                AppCounts.class);

        Map<String, String> modified = seen.clipModified(now);
        assertEquals(1, modified.size());
        assertEquals("1000", modified.get("news"));
        assertNull(seen.clipModified(seen));
        assertNull(new AppCounts().clipModified(now));
    }

    @Test
    public void onlyJsonObjectsAreParsedIntoBeans() {
        String[] bodies = {"[]", " {}", "", null, "{\"time\":"};
        for (String body : bodies) {
            try {
                JsonReader.parseObject(body, AppCounts.class);
                fail("parsed " + body);
            } catch (ApiException expected) {
            }
        }
    }
}
