/*
 * Shows a location row: a text that holds either a prompt or the chosen place, and a "×" button
 * that clears it. setLocation is the one place that changes what is shown together with the type
 * and "lat,lng" fields, and the clear button's visibility doubles as the "a location is set" flag
 * that getLocationName reads. onActivityResult turns the map picker's JSON result into a
 * setLocation call with type 1. The host must forward its activity results here, or picks from the
 * map never reach the view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * A row that shows the chosen location. A tap opens the map picker (request code 2), whose result
 * the host passes to {@link #onActivityResult}; the clear button goes back to the prompt.
 */
public class ChoiceLocationView extends LinearLayout {
    /**
     * Matched against the request code in onActivityResult; any other code is ignored there.
     */
    static final int REQUEST_MAP = 2;

    TextView locationText;
    TextView clearButton;
    /**
     * 0 when the location came from automatic locating, 1 when it was picked on the map, -1 when
     * none is set or it was restored as text only.
     */
    int locationType = -1;
    /**
     * "lat,lng" of the location, empty when unknown.
     */
    String lbs = "";
    /**
     * No area is chosen in this view; -1 lets the host ask for one.
     */
    int areaId = -1;
    /**
     * Nothing in this class assigns it, so getAreaName returns an empty string unless code in the
     * same package sets the field.
     */
    String areaName = "";

    public ChoiceLocationView(Context context) {
        this(context, null);
    }

    public ChoiceLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        locationText = new TextView(context);
        locationText.setText(R.string.add_map_my_position);
        // Width 0 with weight 1 lets the text take all the room the clear button leaves, so a long
        // place name never pushes the button out of the row.
        addView(locationText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearButton = new TextView(context);
        clearButton.setText("×");
        clearButton.setPadding(20, 0, 20, 0);
        // The button starts hidden because the row starts on the prompt; setLocation turns it on
        // and off from then on.
        clearButton.setVisibility(View.GONE);
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        locationText.setOnClickListener(new OpenMapClickListener(this, context));
        clearButton.setOnClickListener(new ResetLocationClickListener(this));
    }

    /**
     * A blank location resets everything to the prompt, whatever type and lbs are passed; a
     * non-blank one stores them, with a null lbs kept as "". For example, setLocation("  ", 0,
     * "1,2") leaves type -1 and lbs "".
     */
    public void setLocation(String location, int type, String lbs) {
        if (StringUtils.isNotBlank(location)) {
            locationText.setText(location);
            clearButton.setVisibility(View.VISIBLE);
            this.locationType = type;
            this.lbs = lbs == null ? "" : lbs;
        } else {
            locationText.setText(R.string.add_map_my_position);
            clearButton.setVisibility(View.GONE);
            this.locationType = -1;
            this.lbs = "";
        }
    }

    public int getLocationType() {
        return locationType;
    }

    public String getLbs() {
        return lbs;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * The chosen location, or an empty string while the prompt is shown.
     */
    public String getLocationName() {
        // The text view holds the prompt string when nothing is set, so the text alone can't tell
        // the two cases apart; the clear button's visibility can.
        if (clearButton.getVisibility() != View.VISIBLE) {
            return "";
        }
        return locationText.getText().toString();
    }

    /**
     * Acts only on request 2 with RESULT_OK and non-null data. The extra is parsed as JSON, and
     * the coordinates are joined as lat + "," + lng: lat 31.2 and lng 121.4 give "31.2,121.4". A
     * null parse result leaves the view as it was, and a blank place name goes through setLocation
     * back to the prompt.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_MAP && resultCode == Activity.RESULT_OK && data != null) {
            try {
                LocationAddressInfoMeta info = JsonParser.parseObject(
                        data.getStringExtra("LOCATION_ADDRESS_INFO"), LocationAddressInfoMeta.class);
                if (info != null) {
                    setLocation(info.getWhere(), 1, info.getLat() + "," + info.getLng());
                }
            } catch (Exception e) {
                // an unreadable result leaves the location as it was
            }
        }
    }
}
