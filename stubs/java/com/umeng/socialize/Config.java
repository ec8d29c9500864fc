// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry; a service stand-in): global
// switches. With DEBUG on, each share attempt is logged.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
