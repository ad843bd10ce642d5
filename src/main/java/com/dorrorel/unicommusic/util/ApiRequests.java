/*
 * Builds the POST parameter sets for every call to the music service. Each public method starts
 * from a common base: the action code "ac", phone type "1" and a user number. It then adds the
 * call's own fields and, in all but two cases, calls sign() last so that the timestamp and key
 * cover everything added. The base URL comes from the unicom.baseUrl system property, with a
 * built-in fallback. Nothing here sends a request; callers send the returned SignedParams
 * themselves. Calls for the signed-in user read the number saved in preferences, while the account
 * calls take the number from the caller.
 */
package com.dorrorel.unicommusic.util;

import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.UnicomeApplication;

import java.io.File;
import java.net.URLEncoder;

public final class ApiRequests
{
    public static final String getBaseUrl()
    {
        return baseUrl;
    }
    
    /**
     * Resolved once when the class loads, so setting the system property afterwards does not
     * change what getBaseUrl() returns.
     */
    private static String baseUrl = System.getProperty("unicom.baseUrl", "http://203.0.113.10:8088/unicomapi/index.php");
    
    
    /*
     * 
     * 内部接口
     */
    
    private static PrefsHelper prefs;

    /**
     * Creates the preferences helper on first use and keeps it in the shared static field.
     * user_isdn falls back to an empty string when no "userisdn" value has been saved.
     */
    private static final SignedParams newBaseParams(String ac)
    {
        if (prefs == null)
        {
            prefs = new PrefsHelper(UnicomeApplication.getInstance());
        }
        SignedParams r = new SignedParams();
        r.addBodyParameter("ac", ac);
        r.addBodyParameter("phonetype", "1");
        r.addBodyParameter("user_isdn", prefs.readString("userisdn", ""));
        return r;
    }

    /**
     * Used by the account calls, where user_isdn comes from the caller's argument instead of the
     * saved preference.
     */
    private static final SignedParams newAccountParams(String ac, String phoneNumber)
    {
        if (prefs == null)
        {
            prefs = new PrefsHelper(UnicomeApplication.getInstance());
        }
        SignedParams r = new SignedParams();
        r.addBodyParameter("ac", ac);
        r.addBodyParameter("phonetype", "1");
        r.addBodyParameter("user_isdn", phoneNumber);
        return r;
    }

    /****************************************/
    /***************** API START ************/
    /****************************************/
    public static final SignedParams getHomeData()
    {
        SignedParams r = newBaseParams("20001");
        // sign() must run after the last field is added, because only fields present at that point
        // feed the key.
        r.sign();
        return r;
    }

    public static final SignedParams listMenuItems(String menuId, String viewType, int page,
            int pageCount)
    {
        SignedParams r = newBaseParams("20002");

        r.addBodyParameter("menu_id", menuId);
        r.addBodyParameter("view_type", viewType);
        // Page numbers and sizes go out as decimal strings: "" + page turns 3 into "3".
        r.addBodyParameter("pageindex", "" + page);
        r.addBodyParameter("pagecount", "" + pageCount);

        r.sign();
        return r;
    }

    public static final SignedParams listSingerSongs(String singerId, int page)
    {
        // Shares action code 20003 with listCategorySongs. The two are told apart only by sending
        // singer_id instead of category_type and category_id, and both fix the page size at 15.
        SignedParams r = newBaseParams("20003");

        r.addBodyParameter("singer_id", singerId);
        r.addBodyParameter("pageindex", "" + page);
        r.addBodyParameter("pagecount", "15");

        r.sign();
        return r;
    }

    public static final SignedParams listCategorySongs(String categoryType, String categoryId,
            int page)
    {
        SignedParams r = newBaseParams("20003");

        r.addBodyParameter("category_type", categoryType);
        r.addBodyParameter("category_id", categoryId);
        r.addBodyParameter("pageindex", "" + page);
        r.addBodyParameter("pagecount", "15");

        r.sign();
        return r;
    }

    public static final SignedParams listRecommend()
    {
        SignedParams r = newBaseParams("20004");
        r.sign();
        return r;
    }

    public static final SignedParams listPurchases(int page)
    {
        // Purchases page in twenties, unlike the 15-item album and song lists.
        SignedParams r = newBaseParams("80001");

        r.addBodyParameter("pageindex", "" + page);
        r.addBodyParameter("pagecount", "20");

        r.sign();
        return r;
    }

    public static final SignedParams listAlbums(int page)
    {
        SignedParams r = newBaseParams("90010");
        r.addBodyParameter("content_tag", "album");
        r.addBodyParameter("pageindex", "" + page);
        r.addBodyParameter("pagecount", "15");

        r.sign();
        return r;
    }

    public static final SignedParams listAlbumSongs(String album_id, int page)
    {
        SignedParams r = newBaseParams("20006");

        r.addBodyParameter("albumid", album_id);
        r.addBodyParameter("pageindex", "" + page);
        r.addBodyParameter("pagecount", "15");

        r.sign();
        return r;
    }

    public static final SignedParams listSongs(int page)
    {
        // The largest page size in this class: 50 songs per request.
        SignedParams r = newBaseParams("20005");

        r.addBodyParameter("pageindex", "" + page);
        r.addBodyParameter("pagecount", "50");

        r.sign();
        return r;
    }

    /*
     * with tag "song", productId is the song's id; with tag "album",
     * productId is the album's id
     */
    public static final SignedParams orderSong(String productId, String bill_type)
    {
        // orderSong and orderAlbum share action 60001 and differ only in the tag value.
        SignedParams r = newBaseParams("60001");
        r.addBodyParameter("tag", "song");
        r.addBodyParameter("product_id", productId);
        r.addBodyParameter("bill_type", bill_type);

        r.sign();
        return r;
    }

    public static final SignedParams orderAlbum(String productId, String bill_type)
    {
        SignedParams r = newBaseParams("60001");
        r.addBodyParameter("tag", "album");
        r.addBodyParameter("product_id", productId);
        r.addBodyParameter("bill_type", bill_type);

        r.sign();
        return r;
    }

    public static final SignedParams listMessages()
    {
        SignedParams r = newBaseParams("70001");

        // Always asks for page index "0" with 20 messages; callers cannot page further.
        r.addBodyParameter("pageindex", "0");
        r.addBodyParameter("pagecount", "20");

        r.sign();
        return r;
    }

    public static final SignedParams collectOp(String productId, String collectType)
    {
        // Uses action 90009, while collectAlbum sends the same three fields under 90011. Both fix
        // content_tag to "album".
        SignedParams r = newBaseParams("90009");

        r.addBodyParameter("product_id", productId);
        r.addBodyParameter("content_tag", "album");
        r.addBodyParameter("op", collectType);

        r.sign();
        return r;
    }

    public static final SignedParams search(String keyword)
    {

        SignedParams r = newBaseParams("30002");
        
        try
        {
            // Percent-encodes with the platform default charset before adding, so "a b" is sent as
            // "a+b". If encoding throws, for example on a null keyword, the raw value is kept.
            keyword = URLEncoder.encode(keyword);
        }
        catch (Exception e)
        {
            // ignore
        }

        r.addBodyParameter("text", keyword);

        r.sign();
        return r;
    }

    // not signed here
    public static final SignedParams getAppUpdate()
    {
        // Returned without the time and key fields, so only the base fields and the constructor's
        // common parameters are sent.
        SignedParams r = newBaseParams("30001");

        return r;
    }
    
    
    public static final SignedParams getImageUpdate()
    {
        // Like getAppUpdate, this is left unsigned.
        SignedParams r = newBaseParams("30005");

        return r;
    }

    /****************** 账号相关 *********************/

    public static final SignedParams login(String phoneNumber, String password)
    {

        // The number passed in becomes user_isdn, so login does not depend on a number already
        // saved in preferences.
        SignedParams r = newAccountParams("90002", phoneNumber);
        r.addBodyParameter("password", password);
        r.sign();
        return r;
    }

    public static final SignedParams register(String phoneNumber, String password,
            String telKey)
    {
        // Sends the verification value as telkey together with the password. changePassword uses
        // the same telkey field.
        SignedParams r = newAccountParams("90001", phoneNumber);
        r.addBodyParameter("telkey", telKey);
        r.addBodyParameter("password", password);

        r.sign();
        return r;
    }

    public static final SignedParams changePassword(String phoneNumber, String oldPassword,
            String newPassword, String telkey)
    {

        SignedParams r = newAccountParams("90004", phoneNumber);
        r.addBodyParameter("oldpassword", oldPassword);
        r.addBodyParameter("telkey", telkey);
        r.addBodyParameter("password", newPassword);

        r.sign();
        return r;
    }

    // 修改用户信息接口
    public static final SignedParams updateProfile(String phoneNumber, String name, String sex,
            String birthday, String city)
    {
        // The profile is sent under the caller's number, not the saved one. The sex argument goes
        // out under the field name "gander".
        SignedParams r = newAccountParams("90006", phoneNumber);
        try
        {
            name = URLEncoder.encode(name);

            // the city is only encoded when the name could be encoded
            try
            {
                city = URLEncoder.encode(city);
            }
            catch (Exception e)
            {
                // ignore
            }
        }
        catch (Exception e)
        {
            // ignore
        }
        r.addBodyParameter("name", name);
        r.addBodyParameter("gander", sex);
        r.addBodyParameter("birthday", birthday);
        r.addBodyParameter("city", city);

        r.sign();
        return r;
    }

    // 上传用户图像接口
    public static final SignedParams uploadAvatar(File f)
    {
        SignedParams r = newBaseParams("90008");
        // Adds the file as a part labelled image/png, whatever the file's actual format, then
        // signs.
        r.addBodyParameter("file", f, "image/png");
        r.sign();
        return r;
    }

    // 获取用户信息接口
    public static final SignedParams requestVerificationCode(String phoneNumber)
    {
        // Sends only the base fields with the given number, under action 90003.
        SignedParams r = newAccountParams("90003", phoneNumber);
        r.sign();
        return r;
    }

    public static final SignedParams listViewedAlbums(int page)
    {
        SignedParams r = newBaseParams("90012");
        r.addBodyParameter("content_tag", "album");
        r.addBodyParameter("pageindex", "" + page);
        r.addBodyParameter("pagecount", "15");

        r.sign();
        return r;
    }

    public static final SignedParams collectAlbum(String productId, String op)
    {
        SignedParams r = newBaseParams("90011");

        r.addBodyParameter("product_id", productId);
        r.addBodyParameter("content_tag", "album");
        r.addBodyParameter("op", op);

        r.sign();
        return r;
    }

    // 退出登录接口
    public static final SignedParams logout()
    {
        // Carries only the base fields, including the saved number.
        SignedParams r = newBaseParams("90005");
        r.sign();
        return r;
    }

    // 意见反馈接口
    public static final SignedParams postFeedback(String text)
    {
        SignedParams r = newBaseParams("90007");
        r.addBodyParameter("content", text);
        r.sign();
        return r;
    }

    public static final SignedParams searchSongs(String keyword, int page)
    {

        // Unlike search, which sends an encoded "text" field with no paging, this sends "keyword"
        // and pages through results 20 at a time.
        SignedParams r = newBaseParams("20008");
        try
        {
            keyword = URLEncoder.encode(keyword);
        }
        catch (Exception e)
        {
            // ignore
        }
        r.addBodyParameter("keyword", keyword);
        r.addBodyParameter("pageindex", "" + page);
        r.addBodyParameter("pagecount", "20");
        r.sign();
        return r;
    }
}
