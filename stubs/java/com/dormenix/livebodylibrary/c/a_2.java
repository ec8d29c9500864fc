// Stand-in for the liveness vendor's obfuscated initialiser com.dormenix.livebodylibrary.c.a_2 (no registry serves
// the vendor library): a(context) is the library's start-up call from the Application. It keeps the application
// context for the library's context-free singletons (FaceDetector.getInstance()).
package com.dormenix.livebodylibrary.c;

import android.content.Context;

public final class a_2 {

    private static volatile Context sContext;

    private a_2() {
    }

    public static void a(Context context) {
        Context application = context.getApplicationContext();
        sContext = application != null ? application : context;
    }

    /**
     * The context given to a(context), or null before the library was started.
     */
    public static Context getContext() {
        return sContext;
    }
}
