/*
 * Edits the profile of the user passed in the intent extra "user". onCreate fills a table with a
 * name field typed through a custom keyboard, a two-option gender spinner, a city row and a birth
 * date row, and shows the current avatar. Tapping the avatar runs a pick (request 0), then a crop
 * into temp.jpg (request 1), then posts that file as the new avatar. The city comes back through
 * onActivityResult and the birthday through onDateSet; submit reads the cells and cal and posts
 * the profile, and each reply goes to the callback object given to that send.
 */
package com.dorrorel.unicommusic;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.dina.ui.item.RowItem;
import br.com.dina.ui.widget.UITableView;
import br.com.dina.ui.widget.UITableViewEditTextCell;
import br.com.dina.ui.widget.UITableViewEditTextExCell;
import br.com.dina.ui.widget.UITableViewSpinnerCell;
import br.com.dina.ui.widget.UITableViewTextCell;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.keyboard.CandidateView;
import com.dorrorel.keyboard.KeyboardController;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.UserInfo;
import com.dorrorel.unicommusic.view.ConfirmDialog;
import com.dorrorel.uyghur.EditTextEx;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GeRenZiLiao_Edit_Activity extends AlmasActivity implements
		DatePickerDialog.OnDateSetListener,
		android.view.View.OnClickListener, com.dorrorel.keyboard.KeyboardCallback {

	DatePickerDialog datePickerDialog;

	UITableView tableview;

	UITableViewSpinnerCell cell_gender;
	UITableViewEditTextCell cell_mobile;
	UITableViewEditTextExCell cell_name;
	UITableViewTextCell cell_birth;
	UITableViewTextCell cell_city;

	/**
	 * Holds the birthday shown in cell_birth; submit sends its milliseconds divided by 1000, so
	 * the server value is in seconds.
	 */
	private Calendar cal;
	private Button submitButton;
	private EditTextEx nameInput;
	KeyboardController keyboard;
	private CandidateView candidateView;
	ImageView ivAvatar;

	ImageLoader imgLoader;
	DisplayImageOptions options;

	private UserInfo.User user;
	ConfirmDialog progressDialog;
	/**
	 * Keeps only the most recent request, since both the avatar upload and the profile save
	 * overwrite it.
	 */
	HttpHandler<String> requestHandler;

	/**
	 * Returns null when external storage is not mounted. createNewFile does not throw if temp.jpg
	 * already exists, so an existing file is reused. After an IOException the toast is shown and
	 * the file object is still returned.
	 */
	private File createTempImageFile() {
		File file = null;
		boolean bExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (bExist) {
			file = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
			try {
				file.createNewFile();
			} catch (IOException e) {
				Toast.makeText(this, "--", Toast.LENGTH_LONG).show();;
			}
		}

		return file;
	}

	// Creates the wait dialog on first use, then shows it.
	void showProgressDialog() {
		if (progressDialog == null) {
			// The dialog cannot be cancelled by back or an outside tap, so its confirm button,
			// handled by EditLoadingListener, is the way to close it.
			progressDialog = new ConfirmDialog(this, 4,
					new EditLoadingListener(this));
			progressDialog.setConfirmText("بىكار قىلىش");
			progressDialog.setCancelable(false);
			progressDialog.setMessageText("سەل ساقلاڭ..بەتنى ئۆچۈرۋەتمەڭ.");
			progressDialog.setTitleText("تورغا ئۇلىنۋاتىدۇ...");
			progressDialog.startIconAnimation();
		}
		progressDialog.show();
	}

	@Override
	public final void onDone() {
		// Called by the keyboard when input is finished, and only hides it if it is on screen.
		if (keyboard.isKeyboardShowing())
			keyboard.hideKeyboard();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or crop usually returns null data, and then nothing here runs,
		// including the city update.
		if (null != data) {
			Uri imageUri = data.getData();
			switch (requestCode) {
			// The picked image is sent to crop as a 1:1 image of 200x200. The crop is written to
			// temp.jpg instead of being returned in the intent, and request 1 picks it up from
			// there. Without mounted storage there is no temp.jpg, and no crop is asked for.
			case 0: {
				File tempFile = createTempImageFile();
				if (tempFile == null)
					break;
				Intent intent1 = new Intent("com.android.camera.action.CROP");
				intent1.setDataAndType(imageUri, "image/*");
				intent1.putExtra("crop", "true");
				intent1.putExtra("aspectX", 1); // 裁剪框比例
				intent1.putExtra("aspectY", 1);
				intent1.putExtra("outputX", 200); // 输出图片大小
				intent1.putExtra("outputY", 200);
				intent1.putExtra("return-data", false);
				intent1.putExtra("output", Uri.fromFile(tempFile)); // 路径
				intent1.putExtra("outputFormat",
						Bitmap.CompressFormat.PNG.toString());
				intent1.putExtra("noFaceDetection", false); // 是否去除面部检测
				startActivityForResult(intent1, 1);

			}
				break;
			case 1:
				try {

					// A break inside this try leaves the switch, so a missing loader, view or
					// option set skips the upload.
					if (imgLoader == null) {
						System.out.println("imageLoader null ");
						break;
					} else if (ivAvatar == null) {
						System.out.println("headimage null " );
						break;
					} else if (options == null) {
						System.out.println("options null " );
						break;
					} else if (Uri.fromFile(createTempImageFile()) == null) {
						System.out.println("imageUri null ");
						break;
							
					}

					// Both calls to createTempImageFile point at the same temp.jpg, which the crop
					// from request 0 wrote.
					HttpUtils http = new HttpUtils();
					SignedParams params = ApiRequests
							.uploadAvatar(createTempImageFile());

					requestHandler = http
							.send(HttpRequest.HttpMethod.POST, ApiRequests
									.getBaseUrl(), params,
									new EditAvatarUploadCallback(this));

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}

			// This check runs for every request code, so any screen that returns result code 5
			// with a "DQitem" extra sets the city.
			if (resultCode == 5) {
				try {
					cell_city.setLabelAndValue("يۇرتى",
							data.getStringExtra("DQitem"));
				} catch (Exception e) {

				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back: {
			this.finish();
		}
			break;
		case R.id.imageView_avatar:
			// The picker result comes back to onActivityResult as request 0, which starts the
			// crop.
			Intent intent = new Intent();
			/* 开启Pictures画面Type设定为image */
			intent.setType("image/*");
			/* 使用Intent.ACTION_GET_CONTENT这个Action */
			intent.setAction(Intent.ACTION_GET_CONTENT);
			/* 取得相片后返回本画面 */
			startActivityForResult(intent, 0);
			break;
		case R.id.right_submit: {
			HttpUtils http = new HttpUtils();
			// The spinner index is shifted by one, so index 0 is sent as "1" and index 1 as "2",
			// matching the parse in onCreate. The birthday is sent as whole seconds, for example
			// 5000 ms is sent as "5".
			SignedParams params = ApiRequests.updateProfile(user.getUser_isdn(), 
					nameInput.getInputText(), 
					(cell_gender.getSelectedIndex() + 1) +"", 
					(cal.getTimeInMillis()/1000) +"",
					cell_city.getValue());

			requestHandler = http.send(HttpRequest.HttpMethod.POST,
					ApiRequests.getBaseUrl(), params,
					new SaveProfileCallback(this));			
		}
		// The submit case has no break of its own and falls into default, which only breaks.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The rest of onCreate reads this user, so the extra has to be present.
		user = (UserInfo.User) getIntent().getSerializableExtra("user");

		setContentView(R.layout.gerenziliao_edit_activity);

		tableview = (UITableView) findViewById(R.id.tableView_gerenziliao_edit);

		cal = Calendar.getInstance();
		if (user.getBirthday() != null && user.getBirthday().length() > 0) {
			// The stored birthday is in seconds and is scaled to milliseconds, for example "1000"
			// becomes 1000000. With no birthday, cal keeps the current time, so the row and a
			// submit use today until a date is picked. The dialog still opens at month 0 (January,
			// as Calendar months start at 0), day 1.
			cal.setTimeInMillis(AppUtils.parseLongOr(user.getBirthday(), 0L) * 1000);
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			datePickerDialog = new DatePickerDialog(this, this, year, month, day);
		} else {
			datePickerDialog = new DatePickerDialog(this, this, 1990, 0, 1);
		}

		cell_name = new UITableViewEditTextExCell(this);
		cell_name.setLabel(" ئىسمى");
		nameInput = cell_name.getEditText();
		if (AppUtils.typeface == null) {
			// The font is loaded once into the static AppUtils.typeface and reused by the name
			// input here and the submit button below.
			AppUtils.typeface = Typeface.createFromAsset(this.getAssets(), "UkijTuzTom.ttf");
		}

		// The keyboard types into nameInput. The back key and onDone hide it.
		keyboard = new KeyboardController(this, this, nameInput);
		KeyboardController.setHideLabel("يوشۇرۇش");
		nameInput.setFont(AppUtils.typeface);
		nameInput.setPadding(0, 5, 0, 10);
		nameInput.prepareEditor();
		nameInput.setFontColor(Color.BLACK);
		nameInput.setOnClickListener(new NameInputClickListener(
				this));
		nameInput.setInputText(user.getName());
		
		UITableViewEditTextExCell cE = cell_name;
		// Rows appear in the order they are added: name, gender, city, birth. buildRows below has
		// to come after the last addRow.
		tableview.addRow(new RowItem(cE));

		cell_mobile = new UITableViewEditTextCell(this);
		cell_mobile.setLabel("تېلفۇن");
		cell_mobile.getEditText();
		UITableViewEditTextCell cEm = cell_mobile;

		new RowItem(cEm);

		cell_gender = new UITableViewSpinnerCell(this);
		ArrayList<String> list = new ArrayList<String>();
		list.add("ئەر");
		list.add("ئايال");
		cell_gender.setLabel(" جىنسى");
		cell_gender.setOptions(list);

		try {
			// Gender is stored as "1" or "2". A value that does not parse is ignored, and this
			// code leaves the selection unset.
			cell_gender.setSelectedIndex(
					Integer.parseInt(user.getGander()) - 1);
		} catch (Exception ex) {
		}

		UITableViewSpinnerCell cG = cell_gender;
		tableview.addRow(new RowItem(cG));

		cell_city = new UITableViewTextCell(this);
		cell_city.setOnClickListener(new DistrictPickClickListener(this));
		cell_city.setLabelAndValue("يۇرتى", user.getCity());
		UITableViewTextCell cC = cell_city;
		tableview.addRow(new RowItem(cC));

		cell_birth = new UITableViewTextCell(this);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Formats as yyyy-MM-dd with zero padding, while onDateSet writes the month and day
		// without padding.
		cell_birth.setLabelAndValue("تۇغۇلغان كۈنى", sdf.format(cal.getTime()));
		cell_birth.setOnClickListener(new ShowDialogClickListener(this));
		UITableViewTextCell cB = cell_birth;
		tableview.addRow(new RowItem(cB));

		tableview.buildRows();

		imgLoader = ImageLoader.getInstance();
		// A radius far larger than the image makes the rounded corners meet, so the avatar is
		// drawn as a circle.
		options = new DisplayImageOptions.Builder()

		.displayer(new RoundedBitmapDisplayer(9999))
				.build(); // 创建配置过的DisplayImageOption对象
		
		AlmasTextView title = (AlmasTextView) findViewById(R.id.tv_page_title);
		View btnBack = (View) findViewById(R.id.left_back);
		btnBack.setOnClickListener(this);
		View btnMenu = (View) findViewById(R.id.right_menu);
		btnMenu.setVisibility(View.GONE);
		title.setText("ئابونىت مەركىزى");	
		
		ivAvatar = (ImageView)findViewById(R.id.imageView_avatar);
		// Only avatar strings longer than 10 characters are loaded, and shorter ones leave the
		// layout's own image in place.
		if(user.getAvatar()!=null && user.getAvatar().length()>10){
			imgLoader.displayImage(user.getAvatar(), ivAvatar, options);
		}
		ivAvatar.setOnClickListener(this);
		ivAvatar.setFocusableInTouchMode(true);
		
		
		submitButton = (Button) findViewById(R.id.right_submit);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setTypeface(AppUtils.typeface);
		submitButton.setText("\ufeb3\ufe8e\ufed7\ufefc\ufeb5");
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Only the date fields are set, so cal keeps its time of day. monthOfYear is 0-based and
		// is shown plus one, so monthOfYear 2 with dayOfMonth 5 shows as ...-3-5.
		cal.set(year, monthOfYear, dayOfMonth);
		cell_birth
				.setLabelAndValue("تۇغۇلغان كۈنى",
						new StringBuilder().append(year).append("-")
								.append((monthOfYear + 1)).append("-")
								.append(dayOfMonth).toString());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press only hides an open keyboard and is consumed. A later press reaches
		// super and leaves the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyboard.isKeyboardShowing()) {
				keyboard.hideKeyboard();
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
