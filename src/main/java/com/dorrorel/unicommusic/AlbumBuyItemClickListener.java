/*
 * Handles taps on the album popup menu that MusicListDetailPopupClickListener builds. It first
 * dismisses the popup. If no user number is set, it calls the login check and stops there.
 * Otherwise it acts on the tapped row. Row 0 posts a signed collect request for the album, and
 * AlbumBuyRequestCallback reports the result. Row 1 shows a toast when the album's isbuy flag is
 * "1", and opens the activity's buy dialog for the album otherwise.
 */
package com.dorrorel.unicommusic;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

final class AlbumBuyItemClickListener implements AdapterView.OnItemClickListener {
    final MusicListDetailPopupClickListener outer;

    AlbumBuyItemClickListener(MusicListDetailPopupClickListener musiclistdetailpopupclicklistener) {
        outer = musiclistdetailpopupclicklistener;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        outer.albumPopup.dismiss();
        // A null user number, or one that is only whitespace, counts as logged out. The method
        // returns right after checkLogin and ignores the tapped row.
        if (outer.activity.userNumber == null || outer.activity.userNumber.trim().length() <= 0) {
            MusicListDetailActivity.checkLogin(outer.activity);
            return;
        }
        switch (i) {
            case 1:
                try {
                    // The album's isbuy is a String, compared with "1". Any exception here, such
                    // as one from a null album, is only printed.
                    if (outer.activity.album.getIsbuy().contentEquals("1"))
                        ToastUtil.show(outer.activity, "\u0633\u0649\u0632 \u0633\u0649\u062a\u0649\u06cb\u0649\u0644\u0649\u067e \u0628\u0648\u0644\u063a\u0627\u0646");
                    else
                        MusicListDetailActivity.showBuyDialog(outer.activity, 0, "album");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 0:
                try {
                    HttpUtils httputils = new HttpUtils();
                    SignedParams signedparams = ApiRequests.collectOp(outer.activity.album.getAlbum_id(), "1");
                    // The returned handler is kept on the activity as requestHandler. The callback
                    // receives this listener so it can reach the activity through outer.outer.
                    outer.activity.requestHandler = httputils.send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(), signedparams, new AlbumBuyRequestCallback(this));
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
                break;
        }
    }
}
