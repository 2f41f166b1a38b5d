/*
 * Tests the address form in create mode: its length check on the name, then the save that sends
 * the address and closes the form. setUp makes a host activity, starts the local ApiServer and
 * signs in user 100, and tearDown stops the server. fill writes a fixed street address along with
 * the given name and phone, and a save is triggered by clicking the form's button.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.AddrCreateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address form (AddrCreateActivity) as it runs on AddressApiService. */
@RunWith(RobolectricTestRunner.class)
public class AddressFormTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Only the name and phone vary between calls; the detail address is always the same text.
     */
    static void fill(Activity form, String name, String tel) {
        ((EditText) form.findViewById(R.id.et_detail_addr)).setText("东街一号三单元");
        ((EditText) form.findViewById(R.id.et_customer_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_customer_tel)).setText(tel);
    }

    @Test
    public void aNewAddressIsCheckedThenCreated() throws Exception {
        // Answers for both endpoints are registered before the form opens.
        server.answer("listAddress", "{\"code\":0,\"data\":[{\"address_id\":\"a1\",\"fullname\":\"王五\"}]}")
                .answer("createAddress", "{\"code\":0}");
        AddrCreateActivity.startCreate(host, 1);
        AddrCreateActivity form = Screens.open(AddrCreateActivity.class, Screens.started(host));
        ((TextView) form.findViewById(R.id.tv_area)).setText("江苏南京玄武区");
        fill(form, "李", "13800000000");
        // The one-character name "李" is refused: the length tip appears and the form stays open.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.tips_name_invalid_length),
                ((TextView) form.findViewById(R.id.tv_tips)).getText().toString());

        fill(form, "李四", "13800000000");
        form.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous, and the form finishes only after createAddress has answered.
        Screens.waitFor(() -> form.isFinishing());
        String sent = server.lastCall("createAddress").params.get("addressDetailMetaJson");
        // The address goes as one JSON field; the JSON is the failure message, so a failing run
        // shows what was sent.
        assertTrue(sent, sent.contains("李四") && sent.contains("13800000000"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }
}
