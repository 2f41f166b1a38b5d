/*
 * Fills the header's weather area from a weather response: the temperature with a smaller °C
 * suffix, a description and an icon. It first returns early if the activity is gone or finishing,
 * then reloads widget.user from the model and skips anonymous users. Data present shows all three
 * views, code 0 with no data hides them, and a failed or non-zero response leaves them as they
 * were.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.WeatherMeta;
import com.dormevio.zhiyue.android.api.model.meta.WeatherMetaData;

import java.io.IOException;

/**
 *获取城市天气回调
 */
class WeatherCallback extends com.okhttplib.a.e {

    final UserHeaderWidget widget;

    WeatherCallback(UserHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);

        if (widget.activity == null
                || widget.activity.isFinishing()) {
            return;
        }

        // The user is reread on every response, so a login or logout since the widget was built is
        // seen here and by other code that reads widget.user afterwards.
        widget.user = widget.zhiyueModel.getUser();

        if (widget.user.isAnonymous()) {
            return;
        }

        if (response.alW()) {
            WeatherMeta weatherMeta = (WeatherMeta) response.getData();
            if (weatherMeta == null || weatherMeta.getCode() != 0) {
                return;
            }

            WeatherMetaData weatherMetaData = weatherMeta.getData();
            if (weatherMetaData != null) {
                String temperature = weatherMetaData.getTemperature();
                if (!TextUtils.isEmpty(temperature)) {

                    int temperatureLength = temperature.length();
                    SpannableString temperatureSpannable = new SpannableString(
                            temperature + "°C");
                    // The span covers only the two characters of "°C" after the number and sets
                    // them to 16 dip, since true makes the size device-independent. Example: "23"
                    // becomes "23°C" with the span from 2 to 4.
                    temperatureSpannable.setSpan(new AbsoluteSizeSpan(16, true), temperatureLength, temperatureLength + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    widget.temperatureView.setText(temperatureSpannable);
                }
                // The description and icon are set even when the temperature is empty, in which
                // case the previous temperature text stays.
                widget.temperatureDescView.setText(weatherMetaData.getWeather());
                com.bumptech.glide.Glide.with(widget.activity)
                        .load(weatherMetaData.getWeatherImg())
                        .dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .into(widget.weatherIconView);

                widget.temperatureView.setVisibility(View.VISIBLE);
                widget.temperatureDescView.setVisibility(View.VISIBLE);
                widget.weatherIconView.setVisibility(View.VISIBLE);
            } else {
                widget.temperatureView.setVisibility(View.GONE);
                widget.temperatureDescView.setVisibility(View.GONE);
                widget.weatherIconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return WeatherMeta.class;
    }
}
