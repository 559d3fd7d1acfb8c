/*
 * Drives AndroidShare.GameShare under Robolectric and checks the Intent it starts for each share
 * type, read back from the shadowed activity. The share helper fixes the message, URL and trans
 * param, so only type, body and title vary; a body of "0" means no image. The cases cover text
 * shares, URLs opened in a named app, images shared by copied file or FileProvider Uri, Facebook
 * content extras, toasted failures, and the state GameImgShare stores.
 */
package com.pelranor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.velmedor.domino.GameTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class AndroidShareTest extends GameTestBase {
    private static final String URL = "https://example.org/dl";

    private Intent share(String type, String body, String title) {
        AndroidShare.GameShare(type, body, title, "message", URL, "", "", "", "", "room=42");
        // getNextStartedActivity takes the oldest started Intent not yet read, so each share has
        // to start exactly one activity for later reads to line up.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertText(Intent intent, String pkg, String text) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(pkg, intent.getPackage());
        assertEquals("text/plain", intent.getType());
        assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertView(Intent intent, String pkg) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(pkg, intent.getPackage());
        assertEquals(Uri.parse(URL), intent.getData());
    }

    @Test
    public void textShares() {
        assertText(share("3", "0", "t"), null, "message\n" + URL);
        assertText(share("6", "0", "t"), null, "message\n" + URL);
        // For type 9, the title "html" puts the URL before the message, and any other title keeps
        // message first. Type 10 keeps message first even with "html".
        assertText(share("9", "0", "html"), "com.whatsapp", URL + "\nmessage");
        assertText(share("9", "0", "t"), "com.whatsapp", "message\n" + URL);
        assertText(share("10", "0", "html"), "com.facebook.orca", "message\n" + URL);
    }

    @Test
    public void urlsOpenInTheirApps() {
        // With title and message both "0", type 9 opens the URL in WhatsApp instead of sending
        // text. Type 14 opens the Facebook app with the usual arguments.
        AndroidShare.GameShare("9", "0", "0", "0", URL, "", "", "", "", "");
        assertView(shadowOf(activity).getNextStartedActivity(), "com.whatsapp");
        assertView(share("14", "0", "t"), "com.facebook.katana");
    }

    @Test
    public void imageOutsideThePhotoFolderIsCopiedThereAndShared() throws Exception {
        File image = new File(activity.getCacheDir(), "pic.png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});

        Intent intent = share("9", image.getPath(), "t");
        File copy = new File(AndroidApi.GetImagePhotoPath(), "pic.png");
        assertEquals(3, Files.readAllBytes(copy.toPath()).length);
        assertEquals(Uri.parse("file://" + copy.getAbsolutePath()), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", intent.getType());
        assertEquals("message\n" + URL, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void systemImageShareGoesThroughTheFileProvider() throws Exception {
        Files.write(new File(activity.getFilesDir(), "shot.png").toPath(), new byte[] {1});

        // Only the body's file name counts here: the stream Uri names shot.png in the app's files
        // folder, written above, not the given path.
        Intent intent = share("13", "/somewhere/else/shot.png", "t");
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals(Uri.parse("content://com.velmedor.domino.fileprovider/files/shot.png"),
                intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void facebookSharesCarryTheirContent() {
        Intent link = share("7", "0", "title");
        assertEquals(URL, link.getStringExtra("link"));
        assertEquals("message", link.getStringExtra("quote"));

        Intent photo = share("8", "/data/shot.png", "title");
        assertEquals(List.of("file:///data/shot.png"), photo.getStringArrayListExtra("photos"));

        Intent request = share("11", "0", "title");
        assertEquals("title", request.getStringExtra("title"));
        assertEquals("message", request.getStringExtra("message"));
    }

    @Test
    public void failuresAreToasted() {
        // checkActivities(true) makes an Intent with no matching app throw, which leads to the
        // not-installed toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        share("9", "0", "html");
        idleMainLooper();
        assertEquals("Please Install WhatsApp.", ShadowToast.getTextOfLatestToast());

        // The unknown type "x" ends in the generic open-failure toast.
        share("x", "0", "t");
        idleMainLooper();
        assertEquals("Open exception.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameImgShareKeepsTypeAndTransParam() {
        AndroidShare.GameImgShare("13", "t", "1", "720", "1280", "room=42");
        assertEquals(13, AndroidShare.iShareType);
        assertEquals("room=42", AndroidShare.strStaticTransParam);
    }
}
