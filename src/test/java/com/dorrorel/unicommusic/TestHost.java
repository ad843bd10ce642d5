package com.dorrorel.unicommusic;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.dorrorel.musicplay.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import server.ApiServer;

/** What the device gives the app under Robolectric: the stand-in API server on loopback and a bindable music service. */
public final class TestHost {
    private static ApiServer server;

    private TestHost() {
    }

    /** Starts the stand-in server once, on the port the surefire property unicom.baseUrl names. */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(18088);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Creates MusicService and lets bindService hand its binder to the app, as the system does on a device. */
    public static MusicService musicServiceForBinding() {
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        UnicomeApplication app = UnicomeApplication.getInstance();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                controller.get().onBind(new Intent(app, MusicService.class)));
        return controller.get();
    }
}
