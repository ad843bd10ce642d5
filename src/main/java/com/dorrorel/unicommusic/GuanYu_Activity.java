/*
 * Shows a fixed about text under a page title, hides the menu button, and closes when the back
 * view is tapped.
 */
package com.dorrorel.unicommusic;

import android.os.Bundle;
import android.view.View;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.activity.AlmasActivity;

public class GuanYu_Activity extends AlmasActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanyu_layout);
		AlmasTextView title = (AlmasTextView) findViewById(R.id.tv_page_title);
		View btnBack = (View) findViewById(R.id.left_back);
		btnBack.setOnClickListener(backClickListener);
		title.setText("دېتال ھەققىدە");

		View btnMenu = (View) findViewById(R.id.right_menu);
		btnMenu.setVisibility(View.GONE);

		AlmasTextView txtContent = (AlmasTextView) findViewById(R.id.txt_jianjie);
		txtContent.setText("مەزكۇر دېتال ئۈلگە ئالاقە بىلەن مىسال تېخنىكا بىرلىكتە تەتقىق قىلىپ ياسىغان دېتال.دېتال ئىچىدىكى بىر قىسىم مەزمۇنلار قانۇنلۇق ھالدا ھەقلىق.سىزنىڭ دېتالدىن كۆرۈلگەن مەسىللەرنى ۋاقتىدا بىزگە ئىنكاس قىلىشنىڭىزنى ئۈمىد قىلىمىز.ھازىرقى نۇسخسى سىناق نۇسىخسى.");
	}

	/**
	 * Created with the activity, before onCreate attaches it to the back view, and ends only this
	 * activity.
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			GuanYu_Activity.this.finish();
		}

	};

}
