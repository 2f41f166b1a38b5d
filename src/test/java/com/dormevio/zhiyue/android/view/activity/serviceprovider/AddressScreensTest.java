/*
 * Walks the service address manager and the address form against the local ApiServer: picking an
 * address for an order, editing one, rebinding a reused row, deleting one and refusing a new
 * address without an area. setUp signs in and answers listAddress with two addresses before every
 * test. openList waits until both rows are in the adapter, and row builds a fresh row view from
 * the adapter so tests can click its parts directly. Tests that change the list answer the
 * following calls before clicking, because the screen reloads afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    private ApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user();
        // Row 0 is a plain address; row 1 is the default and the only one with zone, city, region
        // and a phone.
        server.answer("listAddress", "{\"code\":0,\"data\":[{\"address_id\":\"a1\",\"fullname\":\"王五\",\"address\":\"人民路1号\"},"
                + "{\"address_id\":\"a2\",\"fullname\":\"张三\",\"address\":\"解放路2号\",\"zone\":\"浙江\",\"city\":\"杭州\","
                + "\"region\":\"西湖\",\"shipping_telephone\":\"13800000000\",\"default\":true}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private ServiceAddrManagerActivity openList() throws Exception {
        // startSelect opens the list for choosing, titled addr_select.
        ServiceAddrManagerActivity.startSelect(host, null, 1);
        ServiceAddrManagerActivity manager = Screens.open(ServiceAddrManagerActivity.class, Screens.started(host));
        final ListView list = (ListView) manager.findViewById(R.id.lv_addr);
        // Both rows must be present; with fewer, row(manager, 1) would index past the data.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return manager;
    }

    private static View row(Activity manager, int position) {
        ListView list = (ListView) manager.findViewById(R.id.lv_addr);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aPickedAddressGoesBackToTheOrder() throws Exception {
        ServiceAddrManagerActivity manager = openList();
        assertEquals(manager.getString(R.string.addr_select), text(manager, R.id.header_title));
        View first = row(manager, 0);
        assertEquals("王五", ((TextView) first.findViewById(R.id.tv_service_order_name)).getText().toString());
        // In select mode a click on the row's info picks that address, and finish makes the result
        // readable.
        first.findViewById(R.id.fl_addr_info).performClick();
        manager.finish();

        // The pick comes back under result code 11, not RESULT_OK, with the AddressDetailMeta as a
        // serializable extra.
        assertEquals(11, shadowOf(manager).getResultCode());
        AddressDetailMeta picked = (AddressDetailMeta) shadowOf(manager).getResultIntent()
                .getSerializableExtra("com.dormevio.zhiyue.android.addrmeta");
        assertEquals("a1", picked.getAddress_id());
    }

    @Test
    public void anAddressEditedFromTheManagerIsSaved() throws Exception {
        server.answer("modifyAddress", "{\"code\":0}");
        ServiceAddrManagerActivity manager = openList();
        // The manage button switches the same list to addr_manage, where a row click opens the
        // edit form instead of picking.
        manager.findViewById(R.id.tv_manage_btn).performClick();
        assertEquals(manager.getString(R.string.addr_manage), text(manager, R.id.header_title));
        row(manager, 1).findViewById(R.id.fl_addr_info).performClick();
        // The edit form is started for a result, so its intent is read with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(manager).getNextStartedActivityForResult().intent;

        AddrCreateActivity edit = Screens.open(AddrCreateActivity.class, intent);
        assertEquals(edit.getString(R.string.addr_edit_title), text(edit, R.id.header_title));
        // The area text joins zone, city and region without separators.
        assertEquals("浙江杭州西湖", text(edit, R.id.tv_area));
        ((EditText) edit.findViewById(R.id.et_customer_name)).setText("张小三");
        edit.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(() -> edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        String json = server.lastCall("modifyAddress").params.get("json");
        // The saved JSON must hold the new name and the id a2, so the existing address is the one
        // changed; the JSON itself is the failure message.
        assertTrue(json, json.contains("张小三") && json.contains("a2"));
    }

    @Test
    public void aManagedRowReusedForTheDefaultAddressSetsNoOtherAddressAsDefault() throws Exception {
        server.answer("setDefaultAddress", "{\"code\":0}");
        ServiceAddrManagerActivity manager = openList();
        manager.findViewById(R.id.tv_manage_btn).performClick();
        View first = row(manager, 0);
        ListView list = (ListView) manager.findViewById(R.id.lv_addr);
        // Passing row 0's view as convertView makes the adapter rebind it to the default address
        // at position 1; that rebind must not send setDefaultAddress, even after Screens.settle
        // has let pending work run.
        View reused = list.getAdapter().getView(1, first, list);
        assertEquals("张三", ((TextView) reused.findViewById(R.id.tv_service_order_name)).getText().toString());
        Screens.settle();
        assertNull(server.lastCall("setDefaultAddress"));
    }

    @Test
    public void anAddressDeletedWhileNoneIsChosenLeavesTheDefaultChosen() throws Exception {
        server.answer("deleteAddress", "{\"code\":0}");
        ServiceAddrManagerActivity manager = openList();
        manager.findViewById(R.id.tv_manage_btn).performClick();
        // The reload after the delete returns only a2, registered before the click so the refresh
        // receives it.
        server.answer("listAddress", "{\"code\":0,\"data\":[{\"address_id\":\"a2\",\"fullname\":\"张三\","
                + "\"address\":\"解放路2号\",\"default\":true}]}");
        // Deleting row 0 asks for confirmation, and the dialog's delete view confirms it.
        row(manager, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // No address was chosen, so after the reload the default a2 becomes the selection, while
        // a1 is the id the delete sent.
        Screens.waitFor(() -> manager.getSelectedAddress() != null);
        assertEquals("a1", server.lastCall("deleteAddress").params.get("addressId"));
        assertEquals("a2", manager.getSelectedAddress().getAddress_id());
    }

    @Test
    public void aNewAddressWithoutAnAreaIsRefused() throws Exception {
        AddrCreateActivity.startCreate(host, 10);
        AddrCreateActivity create = Screens.open(AddrCreateActivity.class, Screens.started(host));
        assertEquals(create.getString(R.string.addr_create_title), text(create, R.id.header_title));
        ((EditText) create.findViewById(R.id.et_detail_addr)).setText("人民路100号");
        // Only the detail line is filled, so the form shows the tips_addr text and sends no
        // createAddress.
        create.findViewById(R.id.btn_save).performClick();
        assertEquals(create.getString(R.string.tips_addr), text(create, R.id.tv_tips));
        assertNull(server.lastCall("createAddress"));
    }
}
