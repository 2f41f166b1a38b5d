/*
 * Builds a vertical layout with one text field above a save button, installs it as the screen
 * content, and returns the layout so a subclass can add more views to it. Each click on the button
 * calls the subclass's save(), which reads the field kept in input.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The one-field edit screens of the profile: a text field and a save button that calls save().
 */
abstract class FieldEditActivity extends FrameActivity {

    /**
     * Null until showField runs; every call to showField replaces it with a new field.
     */
    EditText input;

    /**
     * Shows the field with its hint and first text above the save button, and returns the body.
     */
    final LinearLayout showField(String hint, String text) {
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint(hint);
        input.setText(text);
        body.addView(input);
        Button saveButton = new Button(this);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        body.addView(saveButton);
        // The content is replaced on every call, so calling showField again discards the earlier
        // field and button.
        setContentView(body);
        return body;
    }

    abstract void save();
}
