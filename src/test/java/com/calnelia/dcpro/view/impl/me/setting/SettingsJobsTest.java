/*
 * Drives the system settings screen end to end under Robolectric. settings() registers a user on
 * the stub server, walks launcher, home, the Me tab's login and back to the settings screen, and
 * each test then taps one row and checks files, toasts, dialogs, started intents, notifications or
 * what the server kept. Tests that publish another release put the 1.0.4 non-forced release back
 * in a finally block, because the download test relies on it. Both update paths share download(),
 * which finds the started UpdateService, runs it, waits for the file and gives Robolectric the
 * signatures the installer check reads.
 */
package com.calnelia.dcpro.view.impl.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.service.UpdateService;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.orhanobut.hawk.Hawk;

import dc.framework.utils.SysUtils;
import dcserver.AboutApi;
import dcserver.AccountStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Settings jobs, from the launcher through the Me tab's 系统设置. */
public class SettingsJobsTest extends AppTest {

    /**
     * Folder holding the files the stub server serves for updates. The tests read it relative to
     * the working directory to get each file's size and the signing certificate.
     */
    private static final String APK_DIR = "stubs/server/apk/";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launcher → home → log in from the Me tab → 系统设置. */
    private SysSettingActivity settings(String phone) {
        // Each test passes a different phone, so the accounts it registers do not collide.
        server.accounts().addUser(phone, AccountStore.md5("abc123"));
        Hawk.put("CURRENT_VERSION", "3");
        Activity splash = launch();
        HomeActivity home = follow(splash);
        // Nobody is logged in yet, so this first tap on the settings row leads to the login
        // screen. After logging in, the same tap reaches the settings screen.
        click(me(home, R.id.system_setting_container));
        ActivityLogin login = follow(home);
        logIn(login, phone, "abc123");
        click(me(home, R.id.system_setting_container));
        return follow(home);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void clearCacheRemovesFilesAndShowsNewSize() throws IOException {
        // Puts 20 KB in a subfolder of the cache. The size shown must therefore count nested
        // files, and clearing must remove them.
        File dir = new File(app.getCacheDir(), "pages");
        // mkdirs returns false when the folder already exists, so isDirectory accepts a folder
        // left over from an earlier run.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File page = new File(dir, "home.json");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(new byte[20 * 1024]);
        }
        SysSettingActivity settings = settings("13900002301");
        String before = text(settings, R.id.cache_size);
        // The size is shown with a KB suffix. The 20 * 1024 bytes written above must read as at
        // least 20, so a value such as 20.0KB parses to 20.0.
        assertTrue(before, before.endsWith("KB") && Double.parseDouble(before.replace("KB", "")) >= 20);

        click(settings.findViewById(R.id.ll_clear_cache));
        assertFalse(page.exists());
        // The whole cache folder must end up empty, not just the seeded file. The label then reads
        // 0K, not 0KB.
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals("0K", text(settings, R.id.cache_size));
    }

    @Test
    public void noNewerVersionIsSaid() {
        // Publishes 1.0.3 as the latest Android release, so the check finds nothing newer to
        // offer.
        server.about().release("android", "1.0.3", "download/dcpro-1.0.4.apk", false);
        try {
            SysSettingActivity settings = settings("13900002302");
            click(settings.findViewById(R.id.ll_check_update));
            // The check answers asynchronously, so the toast is polled for up to 5 seconds.
            Idle.until(() -> ShadowToast.showedToast("已经是最新版本，无需更新"), 5000);
        } finally {
            // Restores the 1.0.4 non-forced release even when the test fails.
            server.about().release("android", "1.0.4", "download/dcpro-1.0.4.apk", false);
        }
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndInstalled() throws Exception {
        // Uses the 1.0.4 non-forced release, which the check offers through a confirm dialog.
        SysSettingActivity settings = settings("13900002303");
        click(settings.findViewById(R.id.ll_check_update));
        // Waits for a dialog that has a title view, so an earlier dialog without one is not
        // mistaken for it.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否下载更新", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        click(dialog.findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("开始下载"));

        // Returns once the installer has been started or the file has been deleted.
        File apk = download("dcpro-1.0.4.apk");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.exists());
        // From Android 7 a file address may not leave the app: the installer is handed a
        // content address that the app's own provider lets it read, in the tap on the notice too.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Queries the content address through the app's resolver. The name and size it reports
        // must match the downloaded file, which shows the address points at that file.
        try (Cursor file = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(apk.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download notification is posted with id 0. Auto-cancel must be the only flag it
        // carries.
        Notification notice = shadowOf(nm).getNotification(0);
        assertEquals(Notification.FLAG_AUTO_CANCEL, notice.flags);
        // Tapping the notification must hand over the same content address and read grant as the
        // direct install intent.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(install.getData(), tap.getData());
        assertTrue((tap.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void forcedUpdateSignedByAnotherKeyIsDeletedNotInstalled() throws Exception {
        // Publishes a forced 1.0.5 release whose file is signed with a different key. Because it
        // is forced, the download starts without the confirm dialog.
        server.about().release("android", "1.0.5", "download/dcpro-1.0.4-other.apk", true);
        try {
            SysSettingActivity settings = settings("13900002304");
            click(settings.findViewById(R.id.ll_check_update));
            Idle.until(() -> ShadowToast.showedToast("开始下载"), 5000);
            File apk = download("dcpro-1.0.4-other.apk");
            // A signature that differs from the app's ends with the file deleted, no installer
            // started and no notification posted.
            assertFalse(apk.exists());
            assertNull(shadowOf(app).getNextStartedActivity());
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(nm).size());
        } finally {
            server.about().release("android", "1.0.4", "download/dcpro-1.0.4.apk", false);
        }
    }

    /**
     * Runs the UpdateService the screen started until it has handled the whole file. The app is
     * signed with dcpro.cer; Robolectric cannot read an APK's signature, so once the file is in
     * it is told the package and certificate the downloaded file carries.
     */
    private File download(String served) throws Exception {
        // Skips any other services the screen started until it reaches the UpdateService intent.
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!UpdateService.class.getName().equals(service.getComponent().getClassName()));
        PackageManager pm = app.getPackageManager();
        // Must be set before the service starts, because the downloaded file's signature is
        // compared with this one once the file is in.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(Files.readAllBytes(Paths.get(APK_DIR + "dcpro.cer")))};
        // The service writes to external storage, so storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Builds the service from the intent the screen sent and delivers it as start id 1.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // The saved file's name does not depend on the served file: it is the MD5 of a fixed
        // label, inside a download folder.
        File apk = new File(Environment.getExternalStorageDirectory(), "dcjr/download/" + SysUtils.getMD5("DC农服.apk"));
        // The loop below polls every 10 ms, for up to 5 seconds, until the written file reaches
        // the served file's size.
        long size = new File(APK_DIR + served).length();
        long end = System.currentTimeMillis() + 5000;
        while (apk.length() < size && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(size, apk.length());
        // Robolectric's parsed info carries no signatures, so they are taken from the jar's
        // AndroidManifest.xml entry. With verification on, JarFile reports an entry's certificates
        // only after the entry has been read to the end.
        PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
        try (JarFile jar = new JarFile(apk, true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            try (InputStream in = jar.getInputStream(manifest)) {
                while (in.read() != -1) {
                    // reading to the end verifies the entry against its signature
                }
            }
            // Uses the signer's first certificate, in the encoded form the Signature constructor
            // takes.
            info.signatures = new Signature[]{new Signature(manifest.getCertificates()[0].getEncoded())};
        }
        // From here on, package lookups for this path return the info with its signatures.
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), info);
        // Waits for either outcome: a mismatch deletes the file, and a match starts the installer.
        // Peek leaves the install intent for the caller to take.
        Idle.until(() -> !apk.exists() || shadowOf(app).peekNextStartedActivity() != null, 5000);
        return apk;
    }

    @Test
    public void helpAndRecommendationOpenTheServersPages() {
        SysSettingActivity settings = settings("13900002305");
        click(settings.findViewById(R.id.ll_help));
        Activity help = follow(settings);
        // Each row opens a web screen that loads a page under the stub server's base URL.
        assertEquals(server.baseUrl() + "web/help/farm.html",
                shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        click(settings.findViewById(R.id.ll_app_recommend));
        Activity download = follow(settings);
        assertEquals(server.baseUrl() + "web/download.html",
                shadowOf((WebView) download.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void feedbackNeedsTextAndIsKeptWithItsType() {
        SysSettingActivity settings = settings("13900002306");
        click(settings.findViewById(R.id.ll_func_feedback));
        Activity form = follow(settings);
        // Counts the stored feedback first, so the new entry sits at this index even if others
        // already exist.
        int before = server.about().feedbacks().size();
        // Empty text is refused with a toast. Nothing is stored, otherwise the entry at the
        // counted index would fail the content check below.
        click(form.findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("请填写内容"));

        // Choosing the new-function option makes the stored type "3".
        click(form.findViewById(R.id.new_function));
        ((EditText) form.findViewById(R.id.editText)).setText("希望增加农资价格行情");
        click(form.findViewById(R.id.confirm));
        // The form closes only after the server accepts the feedback. The phone stored with it is
        // the logged-in account's.
        Idle.until(form::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("反馈成功"));
        AboutApi.Feedback kept = server.about().feedbacks().get(before);
        assertEquals("13900002306", kept.phone);
        assertEquals("3", kept.type);
        assertEquals("希望增加农资价格行情", kept.content);
    }
}
