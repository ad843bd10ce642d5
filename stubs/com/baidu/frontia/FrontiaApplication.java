// Stand-in for Baidu Frontia's FrontiaApplication: a plain Application (the push SDK needed no set-up here).
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
