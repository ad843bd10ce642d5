/*
 * Shows and edits the signed-in user's profile. onCreate builds the screen and calls loadUserInfo,
 * which posts a signed request through xUtils with a callback object given this activity; a
 * failure while sending switches the screen to an error panel with a retry button. Several
 * package-private methods have no caller here, such as showUserInfo, pickImage, showLoadingDialog
 * and confirmLogout, so the listener and callback objects built with this activity can reach them.
 * Avatar changes go pickImage, then a TAKE_PICTURE result that starts a crop, then a CROP_PICTURE
 * result that saves the bitmap to a temp file and uploads it. Name and city edits arrive as result
 * codes 6 and 5, which resend the whole profile through updateUserInfo.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import br.com.dina.ui.item.RowItem;
import br.com.dina.ui.widget.UITableView;
import br.com.dina.ui.widget.UITableViewLableCell;
import br.com.dina.ui.widget.UITableViewTextCell;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.ToastUtil;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.UserInfo;
import com.dorrorel.unicommusic.view.ConfirmDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GeRenZiLiao_Activity extends AlmasActivity {
	ImageView avatarView;
	/**
	 * Taken from the "userisdn" intent extra; the phone cell shows this value rather than a field
	 * of user.
	 */
	String userIsdn;

	/**
	 * It is inflated once in onCreate so that showError can find text_title, text_message and
	 * button_retry with findViewById; after inflation, setVisibility on the stub acts on the
	 * inflated view.
	 */
	ViewStub emptyStub;
	
	AlmasTextView errorTitleView;
	AlmasTextView errorMessageView;

	ScrollView scrollView;
	LinearLayout contentLayout;
	UITableView topTable;
	UITableView infoTable;
	UITableView settingsTable;


	private View.OnClickListener clickListener = new PersonalInfoCloseListener(this);
	/**
	 * Not assigned in this class; showUserInfo and updateUserInfo read it without a null check, so
	 * it must be set before either runs.
	 */
	UserInfo.User user;


	/**
	 * The profile cells are created only by the building branch of showUserInfo; mode 1 rewrites
	 * them, so it needs an earlier building call or they are still null.
	 */
	UITableViewTextCell phoneCell;
	UITableViewTextCell cityCell;
	UITableViewTextCell birthdayCell;
	UITableViewTextCell genderCell;
	UITableViewLableCell loginStatusCell;
	UITableViewTextCell nameCell;
	br.com.dina.ui.widget.RowClickListener tableItemListener = new ProfileOptionsListener(this);

	/**
	 * Holds the handler of the latest profile update or avatar upload; loadUserInfo does not store
	 * its handler here.
	 */
	HttpHandler<String> httpHandler;
	ConfirmDialog loadingDialog;

	ImageLoader imageLoader;
	/**
	 * The radius of 9999 is far above half of any avatar's size, so RoundedBitmapDisplayer rounds
	 * the corners into a circle (or an oval for non-square images).
	 */
	DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_geren_ziliao);
		userIsdn = getIntent().getStringExtra("userisdn");
		emptyStub = (ViewStub) findViewById(R.id.stub_empty);
		// Inflating before any lookup puts the error views into the hierarchy, and hiding them at
		// once leaves only contentLayout on screen.
		emptyStub.inflate();
		emptyStub.setVisibility(View.GONE);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		contentLayout.setVisibility(View.VISIBLE);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setVisibility(View.GONE);
		topTable = (UITableView) findViewById(R.id.topTable);
		infoTable = (UITableView) findViewById(R.id.infoTable);
		settingsTable = (UITableView) findViewById(R.id.settingsTable);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(9999)).build();
		
		avatarView = (ImageView) findViewById(R.id.avatar);
		avatarView.setOnClickListener(new ProfileAvatarClickListener(this));
		AlmasTextView barTitle = (AlmasTextView) findViewById(R.id.barTitle);
		
		View btnClose = findViewById(R.id.btnClose);
		btnClose.setOnClickListener(clickListener);
		View btnMenu = findViewById(R.id.btnMenu);
		btnMenu.setVisibility(View.GONE);
		
		barTitle.setText("\u0626\u0627\u0628\u0648\u0646\u0649\u062a \u0645\u06d5\u0631\u0643\u0649\u0632\u0649");
		// Runs last because its failure path, showError, needs contentLayout and emptyStub already
		// looked up.
		loadUserInfo();
		
	}

	/**
	 * Signed params come from ApiRequests and are posted to the base URL without blocking; the
	 * response goes to UserInfoCallback. Only exceptions thrown while building or starting the
	 * request reach the catch, which shows the error panel.
	 */
	final void loadUserInfo() {
		try {
			HttpUtils httpUtils = new HttpUtils();
			SignedParams params = ApiRequests.logout();
			httpUtils.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params, new UserInfoCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			showError();
		}
	}

	/**
	 * Sends all five editable fields of user together, so changing one field resends the others as
	 * they currently stand.
	 */
	final void updateUserInfo() {
		HttpUtils httpUtils = new HttpUtils();
		SignedParams params = ApiRequests.updateProfile(user.getUser_isdn(), user.getName(), user.getGander(),
				user.getBirthday(), user.getCity());
		httpHandler = httpUtils.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params, new ProfileUpdateCallback(
				this));
	}

	/**
	 * Shows the user's data. Mode 1 only updates the existing cells; any other mode builds the tables.
	 */
	void showUserInfo(int mode) {
		// Values of ten characters or fewer, null included, are skipped and the view keeps its
		// current image.
		if (user.getAvatar() != null && user.getAvatar().length() > 10) {
			imageLoader.displayImage(user.getAvatar(), avatarView, displayOptions);
		}
		if (mode == 1) {
			nameCell.setLabelAndValue("\u0626\u0649\u0633\u0645\u0649", user.getName());
			phoneCell.setLabelAndValue("\u062a\u06d0\u0644\u0641\u06c7\u0646", userIsdn);
			// Calling equals on the literal keeps a null gender safe: "1" and "2" pick the first
			// two labels, and null or any other value falls to the third.
			if ("1".equals(user.getGander())) {
				genderCell.setLabelAndValue("\u062c\u0649\u0646\u0633\u0649", "\u0626\u06d5\u0631");
			} else if ("2".equals(user.getGander())) {
				genderCell.setLabelAndValue("\u062c\u0649\u0646\u0633\u0649", "\u0626\u0627\u064a\u0627\u0644");
			} else {
				genderCell.setLabelAndValue("\u062c\u0649\u0646\u0633\u0649", "\u0646\u0627\u0645\u06d5\u0644\u06c7\u0645");
			}
			cityCell.setLabelAndValue(" \u064a\u06c7\u0631\u062a\u0649", user.getCity());
			// the birthday is stored in seconds
			Calendar calendar = Calendar.getInstance();
			// parseLongOr gives 0 when the text does not parse. For example "86400" becomes
			// 86,400,000 ms and formats as 1970-01-02 in UTC; in time zones west of UTC a value of
			// 0 shows as 1969-12-31.
			calendar.setTimeInMillis(AppUtils.parseLongOr(user.getBirthday(), Long.valueOf(0L)) * 1000L);
			birthdayCell.setLabelAndValue("\u062a\u06c7\u063a\u06c7\u0644\u063a\u0627\u0646 \u0643\u06c7\u0646\u0649",
					new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
		} else {
			// Each call of this branch appends new rows, so it must run only once per table.
			nameCell = new UITableViewTextCell(this);
			nameCell.setLabelAndValue("\u0626\u0649\u0633\u0645\u0649", user.getName());
			RowItem nameItem = new RowItem(nameCell);
			infoTable.addRow(nameItem);
			phoneCell = new UITableViewTextCell(this);
			phoneCell.setLabelAndValue("\u062a\u06d0\u0644\u0641\u06c7\u0646", userIsdn);
			RowItem phoneItem = new RowItem(phoneCell);
			// Row positions follow the order of the addRow calls: name, phone, gender, city,
			// birthday.
			infoTable.addRow(phoneItem);
			genderCell = new UITableViewTextCell(this);
			if ("1".equals(user.getGander())) {
				genderCell.setLabelAndValue("\u062c\u0649\u0646\u0633\u0649", "\u0626\u06d5\u0631");
			} else if ("2".equals(user.getGander())) {
				genderCell.setLabelAndValue("\u062c\u0649\u0646\u0633\u0649", "\u0626\u0627\u064a\u0627\u0644");
			} else {
				genderCell.setLabelAndValue("\u062c\u0649\u0646\u0633\u0649", "\u0646\u0627\u0645\u06d5\u0644\u06c7\u0645");
			}
			RowItem genderItem = new RowItem(genderCell);
			infoTable.addRow(genderItem);
			cityCell = new UITableViewTextCell(this);
			cityCell.setLabelAndValue(" \u064a\u06c7\u0631\u062a\u0649", user.getCity());
			RowItem cityItem = new RowItem(cityCell);
			infoTable.addRow(cityItem);
			birthdayCell = new UITableViewTextCell(this);
			Calendar calendar = Calendar.getInstance();
			// The same seconds-to-milliseconds conversion as in the mode-1 branch.
			calendar.setTimeInMillis(AppUtils.parseLongOr(user.getBirthday(), Long.valueOf(0L)) * 1000L);
			birthdayCell.setLabelAndValue("\u062a\u06c7\u063a\u06c7\u0644\u063a\u0627\u0646 \u0643\u06c7\u0646\u0649",
					new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
			RowItem birthdayItem = new RowItem(birthdayCell);
			infoTable.addRow(birthdayItem);
			// buildRows comes after every addRow, and the click listener is attached once the rows
			// exist.
			infoTable.buildRows();
			infoTable.setRowClickListener(tableItemListener);
			loginStatusCell = new UITableViewLableCell(this, 1);
			loginStatusCell.setTitle("\u0626\u0627\u0628\u0648\u0646\u0649\u062a\u0646\u0649 \u0686\u06d0\u0643\u0649\u0646\u062f\u06c7\u0631\u06c7\u0634",
					R.drawable.action_delete_normal);
			String savedIsdn = new PrefsHelper(this).readString("userisdn", "");
			// The mark follows whether a non-blank "userisdn" is saved in preferences; a value of
			// only spaces trims to empty and gives state 0.
			if (savedIsdn != null && savedIsdn.trim().length() > 0) {
				loginStatusCell.setMarkState(1);
			} else {
				loginStatusCell.setMarkState(0);
			}
			RowItem loginItem = new RowItem(loginStatusCell);
			settingsTable.addRow(loginItem);
			UITableViewLableCell changePasswordCell = new UITableViewLableCell(this, 4);
			changePasswordCell.setTitle("\u0645\u06d5\u062e\u067e\u0649\u064a \u0646\u0648\u0645\u06c7\u0631\u0646\u0649 \u0626\u06c6\u0632\u06af\u06d5\u0631\u062a\u0649\u0634",
					R.drawable.action_manage_songs_normal);
			RowItem changePasswordItem = new RowItem(changePasswordCell);
			settingsTable.addRow(changePasswordItem);
			UITableViewLableCell clearCacheCell = new UITableViewLableCell(this, 4);
			clearCacheCell.setTitle("\u0642\u0627\u0644\u062f\u06c7\u0642 \u062a\u0627\u0632\u0644\u0627\u0634", R.drawable.action_delete_normal);
			new RowItem(clearCacheCell);
			settingsTable.buildRows();
			// The settings rows get their own listener, separate from tableItemListener, which
			// serves the profile rows.
			settingsTable.setRowClickListener(new ProfileMenuListener(this));
		}
	}

	/**
	 * Hides the content and shows the inflated error panel; the views are looked up again on each
	 * call, and the retry button is wired to ProfileRetryClickListener.
	 */
	final void showError() {
		contentLayout.setVisibility(View.GONE);
		emptyStub.setVisibility(View.VISIBLE);

		errorTitleView = (AlmasTextView) findViewById(R.id.text_title);
		errorTitleView.setText("\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649.");
		errorMessageView = (AlmasTextView) findViewById(R.id.text_message);
		errorMessageView.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 \u064a\u0627\u0643\u0649 \u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");

		Button btn = (Button) findViewById(R.id.button_retry);
		btn.setVisibility(View.VISIBLE);
		btn.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		btn.setTypeface(AppUtils.typeface);
		btn.setOnClickListener(new ProfileRetryClickListener(this));
	}

	/**
	 * Any content provider that offers images may answer; the chosen Uri returns to
	 * onActivityResult under TAKE_PICTURE.
	 */
	void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, TAKE_PICTURE);
	}

	/**
	 * Request codes that onActivityResult's switch tells apart.
	 */
	final static int TAKE_PICTURE = 0;
	final static int CROP_PICTURE = 1;

	/**
	 * Returns temp.jpg in the app's external files directory when storage is mounted and null
	 * otherwise. createNewFile does nothing if the file already exists, and after an IOException
	 * the File is still returned once the toast is shown.
	 */
	private File createTempImageFile() {
		String status = Environment.getExternalStorageState();
		File tempFile = null;
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			tempFile = new File(getExternalFilesDir(null), "temp.jpg");
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
				Toast.makeText(GeRenZiLiao_Activity.this, "--", Toast.LENGTH_LONG).show();
			}
		} else {
			tempFile = null;
		}

		return tempFile;
	}

	/**
	 * Built lazily and then reused, so only the first call sets its texts and starts the icon
	 * animation; with setCancelable(false) the back key cannot dismiss it.
	 */
	void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ConfirmDialog(this, 4, new ProfileLoadingListener(this));
			loadingDialog.setConfirmText("\u0628\u0649\u0643\u0627\u0631 \u0642\u0649\u0644\u0649\u0634");
			loadingDialog.setCancelable(false);
			loadingDialog.setMessageText("\u0633\u06d5\u0644 \u0633\u0627\u0642\u0644\u0627\u06ad..\u0628\u06d5\u062a\u0646\u0649 \u0626\u06c6\u0686\u06c8\u0631\u06cb\u06d5\u062a\u0645\u06d5\u06ad.");
			loadingDialog.setTitleText("\u062a\u0648\u0631\u063a\u0627 \u0626\u06c7\u0644\u0649\u0646\u06cb\u0627\u062a\u0649\u062f\u06c7...");
			loadingDialog.startIconAnimation();
		}
		loadingDialog.show();
	}

	/**
	 * Uses the same non-blank saved-number test as the login-status cell. A logged-in user gets a
	 * fresh two-button confirm dialog wired to LogoutListener; anyone else gets only a toast.
	 */
	void confirmLogout() {
		String savedIsdn = new PrefsHelper(this).readString("userisdn", "");
		if (savedIsdn != null && savedIsdn.trim().length() > 0) {
			ConfirmDialog dialog = new ConfirmDialog(this, 2, new LogoutListener(this));
			dialog.setTitleText("\u0633\u0649\u0633\u062a\u06d0\u0645\u0649\u062f\u0649\u0646 \u0686\u06d0\u0643\u0649\u0646\u0649\u0634");
			dialog.setMessageText("\u0633\u0649\u0632 \u0631\u0627\u0633\u0649\u062a\u0646\u0644\u0627 \u06be\u0627\u0632\u0649\u0631\u0642\u0649 \u0646\u0648\u0645\u06c7\u0631\u0649\u06ad\u0649\u0632\u062f\u0649\u0646 \u0686\u06d0\u0643\u0649\u0646\u06d5\u0645\u0633\u0649\u0632\u061f");
			dialog.setConfirmText("\u06be\u06d5\u0626\u06d5");
			dialog.setCancelText("\u064a\u0627\u0642");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			ToastUtil.show(this,
					"\u0633\u0649\u0632 \u062a\u06d0\u062e\u0649 \u0633\u0649\u0633\u062a\u06d0\u0645\u0649\u063a\u0627 \u0643\u0649\u0631\u0645\u06d5\u067e\u0633\u0649\u0632!");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that carry no intent are ignored entirely, including the result codes 5 and 6
		// handled below.
		if (data != null) {
			Uri uri = data.getData();
			switch (requestCode) {
			case TAKE_PICTURE:
				// The crop is asked for a square 200x200 image returned in the result intent
				// ("return-data" true; a file:// output Uri throws FileUriExposedException from
				// targetSdk 24). The CROP_PICTURE branch writes it to the temp file and uploads that.
				Intent cropImage = new Intent("com.android.camera.action.CROP");
				cropImage.setDataAndType(uri, "image/*");
				cropImage.putExtra("crop", "true");
				cropImage.putExtra("aspectX", 1);
				cropImage.putExtra("aspectY", 1);
				cropImage.putExtra("outputX", 100 * 2);
				cropImage.putExtra("outputY", 100 * 2);
				cropImage.putExtra("return-data", true);
				cropImage.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
				cropImage.putExtra("noFaceDetection", false);
				startActivityForResult(cropImage, CROP_PICTURE);
				break;
			case CROP_PICTURE:
				try {

					// If any of these is null, a line is printed and nothing is uploaded.
					if (imageLoader == null) {
						System.out.println("imageLoader null ");
					} else if (avatarView == null) {
						System.out.println("headimage null ");
					} else if (displayOptions == null) {
						System.out.println("options null ");
					} else if (Uri.fromFile(createTempImageFile()) == null) {
						System.out.println("imageUri null ");
					} else {
						// Each new crop overwrites the same temp.jpg.
						FileOutputStream out = new FileOutputStream(createTempImageFile());
						((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
						out.close();
						// The upload reads the file just written, and its handler replaces
						// httpHandler.
						HttpUtils httpUtils = new HttpUtils();
						SignedParams params = ApiRequests.uploadAvatar(createTempImageFile());
						httpHandler = httpUtils.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params,
								new AvatarUploadCallback(this));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
			// Checked after the switch whatever the request code was; the new value arrives in the
			// "DQitem" extra and the full profile is resent. Any exception, such as a null user,
			// is ignored without notice.
			if (resultCode == 5) {
				try {
					user.setCity(data.getStringExtra("DQitem"));
					updateUserInfo();
				} catch (Exception e) {
				}

			} else if (resultCode == 6) {
				try {

					user.setName(data.getStringExtra("DQitem"));
					updateUserInfo();
				} catch (Exception e) {
				}

			}

		}

	}

}
