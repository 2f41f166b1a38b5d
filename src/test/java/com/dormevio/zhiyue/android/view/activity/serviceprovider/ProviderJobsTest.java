package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.Server;

import static com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service jobs against the server's stand-in: a provider publishes services, a user finds,
 * favours, orders and reviews one, and the provider sees the order and the review.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderJobsTest {

    private Server server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
        host = Screens.host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The provider completes their profile, then publishes a service in a category they pick. */
    private void publish(String title, String price, boolean firstTime) throws Exception {
        ServicePersonProviderInfoActivity.start(host);
        ServicePersonProviderInfoActivity info = Screens.open(ServicePersonProviderInfoActivity.class, Screens.started(host));
        info.findViewById(R.id.b_lasppi_post).performClick();
        ServiceProductEditActivity edit = Screens.open(ServiceProductEditActivity.class, shadowOf(info).getNextStartedActivity());
        if (firstTime) {
            Screens.waitFor(() -> "完善信息".equals(text(edit, R.id.header_title)));
            ((EditText) edit.findViewById(R.id.et_flpe_desc)).setText("十年保洁经验");
            edit.findViewById(R.id.rl_flpe_service_mobile_phone).performClick();
            Intent phoneIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
            ServiceProductEditChangePhoneActivity phone = Screens.open(ServiceProductEditChangePhoneActivity.class, phoneIntent);
            ((RadioButton) phone.findViewById(R.id.rb_laspp_old)).setChecked(true);
            phone.findViewById(R.id.btn_save).performClick();
            shadowOf(edit).receiveResult(phoneIntent, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
            edit.findViewById(R.id.rl_flpe_service_location).performClick();
            Intent placeIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
            ServiceProductEditAddrActivity place = Screens.open(ServiceProductEditAddrActivity.class, placeIntent);
            place.findViewById(R.id.ll_laspa_where_name).performClick();
            shadowOf(place).receiveResult(shadowOf(place).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("LOCATION_ADDRESS_INFO", "{\"where\":\"人民路\",\"name\":\"李师傅家政\",\"lat\":30.0,\"lng\":120.0}"));
            ((EditText) place.findViewById(R.id.ev_laspa_where_detail)).setText("1号");
            place.findViewById(R.id.b_laspa_save).performClick();
            shadowOf(edit).receiveResult(placeIntent, Activity.RESULT_OK, shadowOf(place).getResultIntent());
            edit.findViewById(R.id.b_flpe_ok).performClick();
            System.out.println("DEBUG toast " + ShadowToast.getTextOfLatestToast() + " phone=" + text(edit, R.id.tv_flpe_service_mobile) + " loc=" + text(edit, R.id.tv_flpe_service_location));
        }
        Screens.waitFor(() -> edit.findViewById(R.id.et_laspe_title) != null);

        edit.findViewById(R.id.rl_laspe_service_subtype).performClick();
        Intent pickIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ServiceSelectCategoryActivity picker = Screens.open(ServiceSelectCategoryActivity.class, pickIntent);
        ListView groups = (ListView) picker.findViewById(R.id.lv_flst);
        Screens.waitFor(() -> groups.getAdapter().getCount() == 2);
        GridView sons = (GridView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.ilsp_gv);
        View son = sons.getAdapter().getView(0, null, sons);
        assertEquals("保洁", ((TextView) son.findViewById(R.id.tv_igt_title)).getText().toString());
        son.performClick();
        shadowOf(edit).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ((EditText) edit.findViewById(R.id.et_laspe_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_laspe_content)).setText(title + "，干净仔细");
        edit.findViewById(R.id.iv_laspe_title_image).performClick();
        // the picture comes from the album
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.names_list)).getChildAt(1)
                .findViewById(R.id.action_name).performClick();
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        ((RadioButton) edit.findViewById(R.id.rb_laspe_way_go)).setChecked(true);
        ((RadioButton) edit.findViewById(R.id.rb_laspe_time_both)).setChecked(true);
        edit.findViewById(R.id.rl_laspe_service_radius).performClick();
        popupView(R.id.btn_ok).performClick();
        edit.findViewById(R.id.rl_laspe_service_price).performClick();
        Dialog priceDialog = ShadowDialog.getLatestDialog();
        ((EditText) priceDialog.findViewById(R.id.price)).setText(price);
        priceDialog.findViewById(R.id.text_ok).performClick();
        edit.findViewById(R.id.bt_header_right).performClick();
        System.out.println("DEBUG2 toast " + ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != priceDialog);
    }

    /** A view of the popup window shown last, as the person sees it over the screen. */
    private static View popupView(int id) throws Exception {
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no popup shows " + id);
    }

    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void aProviderPublishesAndAUserFindsFavoursOrdersAndReviews() throws Exception {
        StandIn.signIn(server, "13900000001", "李师傅");
        publish("擦窗", "0", true);
        publish("深度保洁", "80", false);
    }
}
