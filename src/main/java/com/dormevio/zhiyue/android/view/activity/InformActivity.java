/*
 * Report form: a list of reasons is loaded in the background and shown as radio buttons, a
 * description field counts characters up to 100, and a submit listener gets the target id and type
 * from the Intent. populateOptions fills the choices, wires the focus and selection listeners, and
 * checks the first option. start builds the Intent this screen reads.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

import java.util.List;

public class InformActivity extends FrameActivity {
	RadioGroup radioGroup;
	AutoHideSoftInputEditView descInput;
	TextView countHint;
	ZhiyueApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inform);
		
		String id = getIntent().getStringExtra("id");
		// Type defaults to 0 when the extra is missing.
		final int type = getIntent().getIntExtra("type", 0);
		app = ZhiyueApplication.getInstance();
		
		radioGroup=(RadioGroup)findViewById(R.id.rg);
		descInput = (AutoHideSoftInputEditView)findViewById(R.id.desc);
		countHint = (TextView) findViewById(R.id.text_count_hint);
		
		// Options arrive asynchronously; OptionsLoadCallback is given this activity.
		loadOptions();
		ViewUtils.bindCharCount(descInput, countHint, 100, this);
		
		//close
		findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InformActivity.this.finish();
			}
		});
		
		//submit
		findViewById(R.id.btn_submit).setOnClickListener(new InformSubmitListener(this, id, type));
	}
	
	/**
	 * Clears old choices first so repeated calls do not stack. Each option becomes a radio button
	 * with its text as the tag and 10000 plus its index as the id, so the third option gets 10002.
	 * A divider goes between options but not after the last, and child 0 is the first radio, so
	 * that option starts checked.
	 */
	final void populateOptions(List<String> options) {
		radioGroup.removeAllViews();
		for (int i = 0; i < options.size(); i++) {
			String option = options.get(i);
			RadioButton radio=(RadioButton)View.inflate(this, R.layout.inform_item, null);
			radio.setText(option);
			radio.setTag(option);
			radio.setId(10000+i);
			radioGroup.addView(radio);
			if (i != options.size() - 1) {
				View.inflate(this, R.layout.layout_secondary_line, radioGroup);
			}
		}
		descInput.setOnFocusChangeListener(new InformDescFocusListener(this));
		radioGroup.setOnCheckedChangeListener(new InformOptionCheckedListener(this));
		((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
	}
	
	private void loadOptions() {
		new OptionsLoadAction(this)
		.setCallback(new OptionsLoadCallback(this)).execute(new Void[0]);
	}

	/**
	 * Puts the id and type extras that onCreate reads.
	 */
	public static void start(Context context,String articleId,int type) {
		Intent intent=new Intent(context,InformActivity.class);
		intent.putExtra("id", articleId);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
}
