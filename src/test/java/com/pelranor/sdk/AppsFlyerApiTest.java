/*
 * Checks AppsFlyer use through AndroidThirdApi. Events reach the SDK log with only their non-empty
 * keys. A OneLink share sends the generated invite link in place of the download URL.
 */
package com.pelranor.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.pelranor.common.AndroidThirdApi;
import com.velmedor.domino.GameTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class AppsFlyerApiTest extends GameTestBase {

    @Test
    public void eventsAreLoggedWithTheirValues() {
        ShadowLog.clear();
        AndroidThirdApi.sdkThirdApiCommand("af_event", "level_up", "level", "3", "", "");
        // The command name matches regardless of case, the empty key1 drops its pair, and the
        // unknown command logs nothing. That leaves the two entries below.
        AndroidThirdApi.sdkThirdApiCommand("AF_EVENT", "win", "", "x", "coins", "50");
        AndroidThirdApi.sdkThirdApiCommand("unknown", "lose", "level", "3", "", "");

        List<String> logged = ShadowLog.getLogsForTag(AppsFlyerLib.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of("level_up {level=3}", "win {coins=50}"), logged);
    }

    @Test
    public void inviteLinkIsSharedInPlaceOfTheDownloadUrl() {
        AndroidThirdApi.gameShareOneLink("3", "0", "t", "Join me", "https://example.org/dl", "", "", "", "", "room42");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        String[] text = intent.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals("Join me", text[0]);
        // The shared text is the message and the link on separate lines. The link carries the
        // trans param as deep_link_value and the OneLink id as its path.
        Uri link = Uri.parse(text[1]);
        assertEquals("room42", link.getQueryParameter("deep_link_value"));
        assertEquals("/" + AppsFlyerApi.ONELINK_ID, link.getPath());
    }
}
