/*
 * Request parameters that, once sign() is called, carry a timestamp and a key built from an MD5
 * over the parameter values. The constructor first lets the application add its common parameters.
 */
package com.dorrorel.unicommusic.util;

import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.text.Md5Util;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import org.apache.http.NameValuePair;

public final class SignedParams extends RequestParams
{

    public SignedParams()
    {
        UnicomeApplication.getInstance().addCommonParams(this);
    }

    public final void sign()

    {
        List<NameValuePair> plist = (List<NameValuePair>) getBodyParams();
        StringBuffer sb = new StringBuffer();
        addBodyParameter("time", String.valueOf(System.currentTimeMillis()));
        for (int i = 0, size = plist.size(); i < size; i++)
        {
            sb.append(plist.get(i).getValue());
        }
        String md5str = Md5Util.md5(sb.toString());
        if (md5str.trim().length() < 32)
        {
            addBodyParameter("key", "-1");
        }
        else
        {
            // Keeps the 4 characters from index 7 and the 7 characters from index 25 of the
            // 32-character digest, giving an 11-character key. A digest shorter than 32 characters
            // sends key "-1" instead.
            md5str = md5str.substring(7, 11) + md5str.substring(25);
            addBodyParameter("key", md5str);
        }
    }

}
