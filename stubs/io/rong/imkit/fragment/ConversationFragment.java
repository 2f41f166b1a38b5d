// Stand-in for the RongCloud IM kit's conversation screen: shows only an empty input bar, no messages.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.rong.imkit.RongExtension;

public class ConversationFragment extends Fragment {

    private String targetId;
    private RongExtension extension;

    /**
     * Only targetId is read and no messages load, unlike the IM kit, which also reads the
     * conversation type from the path and loads the history.
     */
    public void setUri(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        if (extension != null) {
            extension.setTargetId(targetId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        extension = new RongExtension(getContext(), this);
        // The input bar carries the id that the app's resources give rc_extension.
        extension.setId(getResources().getIdentifier("rc_extension", "id", getContext().getPackageName()));
        extension.setTargetId(targetId);
        root.addView(extension);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }
}
