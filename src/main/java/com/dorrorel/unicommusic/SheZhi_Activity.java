/*
 * Builds the settings screen from four UITableView sections and sends their row clicks to separate
 * listener classes, which call back into the static helpers here for logout, cache clearing and
 * dialogs. Whether a non-blank number is stored under "userisdn" in preferences decides which
 * account rows appear and which listener the account table gets. Network work (logout, update
 * check) goes through xUtils HttpUtils. The latest request's handle is kept in requestHandler, and
 * loadingDialog is the progress dialog shown while such a request runs.
 */
package com.dorrorel.unicommusic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import br.com.dina.ui.widget.UITableView;
import br.com.dina.ui.widget.UITableViewCheckBoxCell;
import br.com.dina.ui.widget.UITableViewLableCell;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.ToastUtil;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.view.ConfirmDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SheZhi_Activity extends AlmasActivity {
	UITableView topTable;
	UITableView accountTable;
	UITableView optionTable;
	UITableView aboutTable;
	/**
	 * Kept as a field, unlike the other cells, and assigned only when a number is stored;
	 * otherwise it stays null.
	 */
	UITableViewLableCell accountCell;
	private int mode = 0;
	/**
	 * Set by sendLogoutRequest and checkUpdate so the running request stays reachable from outside
	 * those methods (SheZhiCancelListener cancels it).
	 */
	HttpHandler<String> requestHandler;
	ConfirmDialog loadingDialog;
	/**
	 * Built during construction with this, before onCreate runs; onCreate attaches it to the back
	 * arrow.
	 */
	private View.OnClickListener backListener = new SheZhiBackClickListener(this);
	/**
	 * Alias of the activity itself, for code that needs a Context value.
	 */
	final Context context = this;

	// Asks for confirmation when a number is stored, otherwise tells the user that nobody is logged in
	static void showLogoutDialog(SheZhi_Activity activity) {
		// The empty default and the null check both lead to the else branch, so a missing or
		// whitespace-only number counts as not logged in.
		String userIsdn = new PrefsHelper(activity).readString("userisdn", "");
		if (userIsdn != null && userIsdn.trim().length() > 0) {
			ConfirmDialog dialog = new ConfirmDialog(activity, 2,
					new SheZhiLogoutListener(activity));
			dialog.setTitleText("سىستېمىدىن چېكىنىش");
			dialog.setMessageText("سىز راسىتنلا ھازىرقى نومۇرىڭىزدىن چېكىنەمسىز؟");
			dialog.setConfirmText("ھەئە");
			dialog.setCancelText("ياق");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			ToastUtil.show(activity, "سىز تېخى سىستېمىغا كىرمەپسىز!");
		}
	}

	static void clearCache(SheZhi_Activity activity) {
		// Clears the xUtils shared response cache and both ImageLoader caches, disk and memory, on
		// the calling thread; the toast shows once these calls have returned.
		HttpUtils.sHttpCache.clear();
		ImageLoader.getInstance().clearDiscCache();
		ImageLoader.getInstance().clearMemoryCache();
		ToastUtil.show(activity, "تازىلاندى");
	}

	static void sendLogoutRequest(SheZhi_Activity activity) {
		// A fresh HttpUtils for each call; the reply is handled by SheZhiLogoutCallback.
		HttpUtils httpUtils = new HttpUtils();
		SignedParams params = ApiRequests.logout();
		// Overwrites any earlier handler, so only the most recent request, logout or update check,
		// stays reachable through requestHandler.
		activity.requestHandler = httpUtils.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params,
				new SheZhiLogoutCallback(activity));
	}

	/**
	 * Sends the update check (ac 30001, as MainActivity does); the reply goes to
	 * SheZhiUpdateCallback.
	 */
	void checkUpdate() {
		// Like sendLogoutRequest, this replaces requestHandler, so starting one request drops the
		// handle of any request still running.
		requestHandler = new HttpUtils().send(HttpMethod.POST, ApiRequests.getBaseUrl(), ApiRequests.getAppUpdate(),
				new SheZhiUpdateCallback(this));
	}

	/**
	 * Each call builds a new dialog and overwrites loadingDialog. setCancelable(false) stops the
	 * back key from closing it, leaving the button tied to SheZhiCancelListener as the
	 * dialog's own way out.
	 */
	static void showLoadingDialog(SheZhi_Activity activity) {
		activity.loadingDialog = new ConfirmDialog(activity, 4,
				new SheZhiCancelListener(activity));
		activity.loadingDialog.setConfirmText("بىكار قىلىش");
		activity.loadingDialog.setCancelable(false);
		activity.loadingDialog.setMessageText("سەل ساقلاڭ..بەتنى ئۆچۈرۋەتمەڭ.");
		activity.loadingDialog.setTitleText("تورغا ئۇلىنۋاتىدۇ...");
		activity.loadingDialog.startIconAnimation();
		activity.loadingDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shezhi);
		topTable = (UITableView) findViewById(R.id.feiyong_table);
		accountTable = (UITableView) findViewById(R.id.freeaccount_table);
		optionTable = (UITableView) findViewById(R.id.option_table);
		aboutTable = (UITableView) findViewById(R.id.about_table);
		// The top table has a single row. Rows are added before buildRows is called, and every
		// table below keeps the same order.
		UITableViewLableCell cell0 = new UITableViewLableCell(this, 2);
		cell0.setTitle("ئەپنى تەۋسىيە قىلمەن", R.drawable.feiyong);
		br.com.dina.ui.item.RowItem item0 = new br.com.dina.ui.item.RowItem(
				cell0);

		topTable.addRow(item0);

		topTable.buildRows();

		topTable.setRowClickListener(new SheZhiItemListener(this));

		PrefsHelper prefs = new PrefsHelper(this);
		String userIsdn = prefs.readString("userisdn", "");
		// With a number stored, the logout and change-password rows come first and
		// SheZhiMenuListener handles clicks. Without one, only the cache row below is added and
		// SheZhiSingleListener handles it. The cache row is therefore the third row in one case
		// and the only row in the other, and each listener has to match its own layout.
		if (userIsdn != null && userIsdn.trim().length() > 0) {

			accountCell = new UITableViewLableCell(this, 1);

			accountCell.setTitle("ئابونىتنى چېكىندۇرۇش", R.drawable.yonghu);
			accountCell.setMarkState(1);

			br.com.dina.ui.item.RowItem item1 = new br.com.dina.ui.item.RowItem(accountCell);

			accountTable.addRow(item1);

			UITableViewLableCell cell1 = new UITableViewLableCell(this, 4);

			cell1.setTitle("مەخپىي نومۇرنى ئۆزگەرتىش", R.drawable.mima);

			br.com.dina.ui.item.RowItem item2 = new br.com.dina.ui.item.RowItem(cell1);

			accountTable.addRow(item2);


			accountTable.setRowClickListener(new SheZhiMenuListener(this));
		} else {

			accountTable.setRowClickListener(new SheZhiSingleListener(this));
		}

		// Added in both branches, after any account rows.
		UITableViewLableCell cell2 = new UITableViewLableCell(this, 4);

		cell2.setTitle("قالدۇق تازلاش", R.drawable.yonghu);

		br.com.dina.ui.item.RowItem item1 = new br.com.dina.ui.item.RowItem(cell2);

		accountTable.addRow(item1);
		
		accountTable.buildRows();
		
		PrefsHelper prefsHelper = new PrefsHelper(this);
		
		// Both option cells start checked each time the screen is created; no stored value is read
		// for them.
		UITableViewCheckBoxCell checkAutoBufferCell  = new UITableViewCheckBoxCell(this); 
		checkAutoBufferCell.setTitle("تېكىستنى ئاپتوماتىك چۈشۈرۈش", R.drawable.heart_ic_mini_selected);
		checkAutoBufferCell.check(); 
		
		
		UITableViewCheckBoxCell checkAutoShowLrcCell  = new UITableViewCheckBoxCell(this); 
		checkAutoShowLrcCell.setTitle("ناخشىنى ئاپتوماتىك قويۇش", R.drawable.music);
		checkAutoShowLrcCell.check(); 
		
		br.com.dina.ui.item.RowItem checkAutoBufferItem = new br.com.dina.ui.item.RowItem(checkAutoBufferCell);
		
		
		optionTable.addRow(checkAutoBufferItem);
		
		br.com.dina.ui.item.RowItem checkAutoShowLrcItem = new br.com.dina.ui.item.RowItem(checkAutoShowLrcCell);
		
		optionTable.addRow(checkAutoShowLrcItem);
		
		optionTable.buildRows();
		
		// SheZhiCheckListener gets clicks on the two checkbox rows in the order they were added:
		// checkAutoBufferCell's row first, then checkAutoShowLrcCell's.
		optionTable.setRowClickListener(new SheZhiCheckListener(this));

		/*
		 * 关于信息表
		 */

		UITableViewLableCell aboutCell0 = new UITableViewLableCell(this, 2);

		// The about table holds five rows in the order added, aboutCell0 first;
		// SheZhiSettingsListener tells them apart.
		aboutCell0.setTitle("يېڭى نەشىرنى تەكشۈرۈش", R.drawable.gengxin);


		br.com.dina.ui.item.RowItem aboutItem0 = new br.com.dina.ui.item.RowItem(
				aboutCell0);


		aboutTable.addRow(aboutItem0);


		UITableViewLableCell aboutCell1 = new UITableViewLableCell(this, 3);

		aboutCell1.setTitle("پىكىر -تەكلىپ", R.drawable.fankui);

		br.com.dina.ui.item.RowItem aboutItem1 = new br.com.dina.ui.item.RowItem(
				aboutCell1);

		aboutTable.addRow(aboutItem1);


		UITableViewLableCell aboutCell2 = new UITableViewLableCell(this, 3);

		aboutCell2.setTitle("ئەپ ھەققىدە", R.drawable.kaifa);

		br.com.dina.ui.item.RowItem aboutItem2 = new br.com.dina.ui.item.RowItem(
				aboutCell2);

		aboutTable.addRow(aboutItem2);


		UITableViewLableCell aboutCell3 = new UITableViewLableCell(this, 3);

		aboutCell3.setTitle("ياردەم", R.drawable.kaifa);

		br.com.dina.ui.item.RowItem aboutItem3 = new br.com.dina.ui.item.RowItem(
				aboutCell3);

		aboutTable.addRow(aboutItem3);

		UITableViewLableCell aboutCell4 = new UITableViewLableCell(this, 3);

		aboutCell4.setTitle("تەۋسىيە ئەپلەر", R.drawable.kaifa);

		br.com.dina.ui.item.RowItem aboutItem4 = new br.com.dina.ui.item.RowItem(
				aboutCell4);

		aboutTable.addRow(aboutItem4);

		aboutTable.buildRows();


		aboutTable.setRowClickListener(new SheZhiSettingsListener(this));
		
		// title
		
		AlmasTextView headerTitle = (AlmasTextView) findViewById(R.id.headerTitle);
		View backView = findViewById(R.id.backarrow);
		backView.setOnClickListener(backListener);
		
		View rightButton = findViewById(R.id.actionButton);
		// The header's action button is hidden, leaving only the back arrow and the title.
		rightButton.setVisibility(View.GONE);
		
		headerTitle.setText("تەڭشەك");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}



}
