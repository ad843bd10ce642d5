/*
 * Shows the songs of one album whose id arrives in the launching intent, and drives the purchase
 * and login prompts for them. onCreate reads the album id and the stored user number, sets up the
 * list and an already-inflated error stub, then calls loadSongs, whose DetailsCallback handles the
 * reply. A purchase goes from showBuyDialog to sendBuyRequest, which shows the shared loading
 * dialog and keeps the request handle in requestHandler. The static helpers take the activity as
 * an argument and work directly on its package-visible fields.
 */
package com.dorrorel.unicommusic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.OnFooterRefreshListener;
import com.dorrorel.View.OnRefreshListener;
import com.dorrorel.View.PullToRefreshView;
import com.dorrorel.View.ToastUtil;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.Album;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.ConfirmDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MusicListDetailActivity extends AlmasActivity implements OnFooterRefreshListener, OnRefreshListener {

	ViewStub viewStub;
	LinearLayout contentLayout;
	AlmasTextView errorHintView;
	AlmasTextView errorTitleView;
	ConfirmDialog loadingDialog;
	ArrayList<Song> songs;
	MusicListDetailAdapter adapter;
	ListView listView;
	protected String userNumber;
	 /**
	  * Page number sent with each song-list request; it starts at 1 and is read by loadSongs.
	  */
	 int page = 1;
	 /**
	  * Album id from the "keyalbumid" intent extra, set in onCreate and used both for the song
	  * list and for whole-album orders.
	  */
	 String albumId;
	/**
	 * Turns a seconds-since-epoch string into text, multiplying by 1000 because Date takes
	 * milliseconds; for example "10" becomes 10000 ms. SimpleDateFormat copies letters outside a-z
	 * and A-Z as literal text, so only dd, MM and yyyy are replaced, using the device's default
	 * time zone. A null or non-numeric input makes parseLong throw, the empty catch swallows it,
	 * and the fixed fallback string is returned.
	 */
	@SuppressLint("SimpleDateFormat")
	static String formatDate(String timestamp) {
		String dateStr = "نامەلۇم";
		try {
			long time = Long.parseLong(timestamp);
			time = time * 1000;
			SimpleDateFormat sdf = new SimpleDateFormat("كۈنى_ddئاينىڭ_MMيىلى_yyyy");
			dateStr = sdf.format(new Date(time));
		} catch (Exception e) {
		}
		return dateStr;
	}

	ImageLoader imageLoader;
	private final int typeSingle = 1;
	private final int typeDouble = 2;

	// "music" means a single song, anything else means the whole album
	static void showBuyDialog(MusicListDetailActivity activity, int position, String type) {
		// The listener gets the same position and type; the price shown comes from songs at
		// position for "music" and from the album field otherwise, so album must already be set
		// before a non-music call.
		ConfirmDialog dialog = new ConfirmDialog(activity, 2, new PurchaseDialogListener(activity, position, type));
		dialog.setTitleText("سېتۋىلىش ئۇچۇرى");
		if ("music".equals(type)) {
			dialog.setMessageText("مەزكۇر ناخشىنى سىز تېخى سېتۋالماپسىز.ئەگەر سېتۋالمىسىڭىز پەقەت 30 سىكىنۇتلۇق يەرگىچە ئاڭلىيالايسىز.بىز سىزنىڭ مەزكۇر پىلاستىنكىنى سېتۋىلىپ ھەققىي نۇسىخسىدىن بەھىرمان بولىشىڭىزنى تەۋسىيە قىلىمىز.\n باھاسى:"
					+ activity.songs.get(position).getBilldata().getPrice() + "يۇەن");
		} else {
			dialog.setMessageText("مەزكۇر پىلاستىنكىنى سىز تېخى سېتۋالماپسىز.ئەگەر سېتۋالمىسىڭىز پەقەت 30 سىكىنۇتلۇق يەرگىچە ئاڭلىيالايسىز.بىز سىزنىڭ مەزكۇر پىلاستىنكىنى سېتۋىلىپ ھەققىي نۇسىخسىدىن بەھىرمان بولىشىڭىزنى تەۋسىيە قىلىمىز.\n باھاسى:"
					+ activity.album.getBilldata().getPrice() + "يۇەن");
		}
		dialog.setConfirmText("سېتۋالمەن");
		dialog.setCancelText("سىناق ئاڭلاي");
		// Touching outside does not close it, so the user has to pick one of the two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	// isError: true for a network failure, false for an empty result
	static void showErrorView(MusicListDetailActivity activity, boolean isError) {
		// Because the stub was inflated in onCreate, setVisibility on the stub applies to the
		// inflated view, and the findViewById lookups below find that layout's children.
		activity.contentLayout.setVisibility(View.GONE);
		activity.viewStub.setVisibility(View.VISIBLE);
		activity.errorTitleView = (AlmasTextView) activity.findViewById(R.id.tv_error_title);
		activity.errorHintView = (AlmasTextView) activity.findViewById(R.id.tv_error_hint);
		Button button = (Button) activity.findViewById(R.id.btn_retry);
		button.setVisibility(View.VISIBLE);
		// The two cases differ only in their texts; both reuse the one retry button and pass
		// isError on to its click listener.
		if (isError) {
			activity.errorTitleView.setText("خاتالىق كۆرۈلدى.");
			activity.errorHintView.setText("تور ھالىتىدە مەسىلە بار.تەكشۈرۈپ قايتا سىناپ بېقىڭ");
			button.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		} else {
			activity.errorTitleView.setText("مۇناسىۋەتلىك ئۇچۇر يوق ");
			activity.errorHintView.setText("مۇناسىۋەتلىك ئۇچۇر يوق");
			button.setText("قايتىش");
		}
		button.setTypeface(AppUtils.typeface);
		button.setOnClickListener(new MusicListDetailCloseListener(activity, isError));
	}

	/**
	 * Builds the loading dialog once and reuses it afterwards; it never shows it, so callers call
	 * show() themselves, as sendBuyRequest does. It cannot be cancelled with back, and its confirm
	 * button goes to CancelTaskListener.
	 */
	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ConfirmDialog(this, 4, new CancelTaskListener(this));
			loadingDialog.setConfirmText("بىكار قىلىش");
			loadingDialog.setCancelable(false);
			loadingDialog.setMessageText("سەل ساقلاڭ..بەتنى ئۆچۈرۋەتمەڭ.");
			loadingDialog.setTitleText("تورغا ئۇلىنۋاتىدۇ...");
			loadingDialog.startIconAnimation();
		}
	}

	/**
	 * Orders one song (type "music", by song id and its bill type) or the whole album (by albumId
	 * and the album's bill type), posting the signed params to the API base URL. Any exception
	 * while building or sending dismisses the non-cancelable loading dialog and shows a toast, so
	 * that dialog does not stay up over the screen.
	 */
	static void sendBuyRequest(MusicListDetailActivity activity, int position, String type) {
		try {
			activity.showLoading();
			activity.loadingDialog.show();
			SignedParams params = "music".equals(type)
					? ApiRequests.orderSong(String.valueOf(activity.songs.get(position).getSong_id()),
							activity.songs.get(position).getBilldata().getBill_type())
					: ApiRequests.orderAlbum(activity.albumId, activity.album.getBilldata().getBill_type());
			HttpUtils http = new HttpUtils();
			// Cache expiry 0 stops HttpUtils from answering a repeated order with a cached reply.
			http.configDefaultHttpCacheExpiry(0L);
			activity.requestHandler = http.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params,
					new BuyCallback(activity, type, position));
		} catch (Exception e) {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			ToastUtil.show(activity, "خاتالىق كۆرۈلدى ،قايتا سىناڭ");
			e.printStackTrace();
		}
	}

	/**
	 * Requests the current page of this album's songs; unlike a purchase it shows no loading
	 * dialog and keeps no handle, and DetailsCallback receives the result.
	 */
	final void loadSongs() {
		HttpUtils http = new HttpUtils();
		SignedParams params = ApiRequests.listAlbumSongs(albumId, page);
		http.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params, new DetailsCallback(this));
	}

	/**
	 * Shows the login/register dialog only when the user number is null, empty or blank; otherwise
	 * it does nothing.
	 */
	static void checkLogin(MusicListDetailActivity activity) {
		if (activity.userNumber == null || activity.userNumber.trim().length() <= 0) {
			ConfirmDialog dialog = new ConfirmDialog(activity, 2, new LoginRegisterListener(activity));
			dialog.setTitleText("تىزىملىتىپ كىرىش");
			dialog.setMessageText("سىز تېخى تىزىملاتمىغان بولسىڭىز ،يانفون نومۇرىڭىز بىلەن تىزىملىتىڭ.ئەگەر تىزىملىتىپ بولغان بولسىڭىز ،بىۋاستە كىرىڭ!");
			dialog.setConfirmText("كىرىش");
			dialog.setCancelText("تىزىملىتىش");
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 2001 returns the user number in the "userNumber" extra, and the field is replaced
		// only when that extra is present. Code 3002 shows a toast, and only when the result code
		// is 3003.
		if (requestCode == 2001 && data != null) {
			String username = data.getStringExtra("userNumber");
			if (username != null) {
				userNumber = username;
				ToastUtil.show(this, "سىتىۋىلىش ئۇچۇرى ئەۋەتىلدى");
			}
		} else if (requestCode == 3002 && resultCode == 3003) {
			ToastUtil.show(this, "مۇۋاپپىقىيەتلىك بولدى");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailindex2);
		// Read before loadSongs below, which sends this id.
		albumId = this.getIntent().getStringExtra("keyalbumid");
		PrefsHelper prefs = new PrefsHelper(this);
		// The empty default means no stored login, which checkLogin treats the same as null.
		userNumber = prefs.readString("userisdn", "");
		songs = new ArrayList<Song>();
		imageLoader = ImageLoader.getInstance();
		listView = (ListView) findViewById(R.id.list);
		adapter = new MusicListDetailAdapter(this);
		listView.setAdapter(adapter);
		listView.setVisibility(View.GONE);
		viewStub = (ViewStub) findViewById(R.id.id_vst);
		// Inflated up front and then hidden, so showErrorView can look up its views by id at any
		// later time.
		viewStub.inflate();
		viewStub.setVisibility(View.GONE);
		contentLayout = (LinearLayout) findViewById(R.id.container);
		contentLayout.setVisibility(View.VISIBLE);
		AlmasTextView title = (AlmasTextView) findViewById(R.id.title);
		ImageView back = (ImageView) findViewById(R.id.back);
		title.setText("پىلاستىنكا تەپسىلاتى");
		back.setOnClickListener(new MusicListDetailBackListener(this));
		// The item click listener was built during field initialization, so it is ready even
		// though it is attached after the load starts.
		loadSongs();
		listView.setOnItemClickListener(itemClickListener);
	}

	

	

	/**
	 * -1 until a row is chosen.
	 */
	int selectedPosition = -1;
	/**
	 * Null until sendBuyRequest stores the handle of its order request.
	 */
	HttpHandler<String> requestHandler = null;

	

	/**
	 * These listener fields capture this at construction, which runs before onCreate.
	 */
	MusicListDetailPopupClickListener dialogCallback = new MusicListDetailPopupClickListener(this);

	
	protected Album album;
	

	public View.OnClickListener clickListener = new AlbumBuyClickListener(this);

	AdapterView.OnItemClickListener itemClickListener = new SongItemClickListener(this);

	/**
	 * Both pull-to-refresh callbacks are no-ops.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
	}

}
