package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpMapDetailTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMapShowsTheProviderAndLeadsToItsDetail() throws Exception {
        SpItem item = JsonMappers.getMapper().readValue("{\"id\":\"s1\",\"name\":\"李记开锁\",\"tel\":\"13900000000\","
                + "\"address\":\"人民路1号\",\"lat\":\"30.0\",\"lng\":\"120.0\"}", SpItem.class);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SpMapDetailActivity.start(list, "c1", item, false, false, null, true);
        SpMapDetailActivity map = Robolectric.buildActivity(SpMapDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        assertEquals("李记开锁", text(map, R.id.text_name));
        assertEquals("13900000000", text(map, R.id.text_phone));
        assertEquals("人民路1号", text(map, R.id.text_address));
        assertEquals(View.VISIBLE, map.findViewById(R.id.btn_call).getVisibility());

        map.findViewById(R.id.move_area).performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(SpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", SpDetailActivity.readCat(detail));
    }
}
