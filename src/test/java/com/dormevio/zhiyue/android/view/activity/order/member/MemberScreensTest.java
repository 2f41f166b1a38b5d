/*
 * Robolectric tests for the member screens of shop s1: the owner's portal leading to the member
 * list, and a customer joining through the member function screen. Each test launches from a host
 * activity and builds the started activity. It then checks the params the screens sent to a local
 * ApiServer answering with canned JSON, and which views became visible.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {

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

    @Test
    public void theShopOwnerOpensTheMemberListOfTheShop() throws Exception {
        server.answer("orderMembers", "{\"total\":\"1\",\"next\":\"-1\",\"items\":[{\"userId\":\"7\",\"name\":\"李四\"}]}");
        // Opens the portal for s1 with true, under which lay_edit shows, as asserted next.
        MemberManagePortalActivity.start(host, "s1", true, "会员九折");
        MemberManagePortalActivity portal = Robolectric.buildActivity(MemberManagePortalActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, portal.findViewById(R.id.lay_edit).getVisibility());
        portal.findViewById(R.id.lay_member).performClick();
        Intent next = shadowOf(portal).getNextStartedActivity();
        // The portal hands the shop id on as the ITEMID extra.
        assertEquals("s1", next.getStringExtra("ITEMID"));

        MemberListActivity list = Screens.open(MemberListActivity.class, next);
        Screens.waitFor(() -> list.adapter.getDataCount() > 0);
        // The member list requests members with the shop id as parentId.
        assertEquals("s1", server.lastCall("orderMembers").params.get("parentId"));
        assertEquals(1, list.adapter.getDataCount());
        assertEquals("李四", list.adapter.getData().get(0).getName());
    }

    @Test
    public void aCustomerJoinsTheShopsMembers() throws Exception {
        server.answer("orderJoinMember", "{\"code\":0}");
        MemberFunctionViewActivity.startBasic(host, "s1", false, "会员九折", 3);
        MemberFunctionViewActivity screen = Robolectric.buildActivity(MemberFunctionViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.lay_join_button).performClick();
        // Joining asks for confirmation; the dialog's delete button confirms and sends
        // orderJoinMember.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // The unjoin button shows once the join has gone through, so the test waits on it rather
        // than on the click.
        Screens.waitFor(() -> screen.findViewById(R.id.lay_unjoin_button).getVisibility() == View.VISIBLE);
        assertEquals("s1", server.lastCall("orderJoinMember").params.get("parentId"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_unjoin_button).getVisibility());
    }
}
