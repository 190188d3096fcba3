// Stand-in for the Polyv cloud-class demo module (com.easefun.polyv, not served; plain stand-in): initialising it
// only keeps the application.
package com.easefun.polyv.cloudclassdemo;

import android.app.Application;

public class PolyvCloudClassApp {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
