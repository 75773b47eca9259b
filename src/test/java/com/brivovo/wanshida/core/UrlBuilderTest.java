/*
 * Pins the shape of UrlBuilder URLs: base URL, then the API name, then the name/value pairs in the
 * order given, then shopid last. It also checks that the varargs and array forms give the same
 * string.
 */
package com.brivovo.wanshida.core;

import static org.junit.Assert.assertEquals;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.service.UrlBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Before
    public void heads() {
        // Only used as the expected prefix of the built strings; shopid 42 is what both tests
        // expect at the end.
        AppConfig.apiBaseUrl = "http://127.0.0.1:1/api/";
        AppConfig.shopId = "42";
    }

    @Test
    public void apiNameThenPairsThenShopIdLast() {
        // With no pairs the query holds only shopid: "shopInfo" gives base + "shopInfo?shopid=42".
        assertEquals("http://127.0.0.1:1/api/shopInfo?shopid=42", UrlBuilder.buildUrl("shopInfo"));
        assertEquals("http://127.0.0.1:1/api/feedback?uid=7&question=hi&shopid=42",
                UrlBuilder.buildUrl("feedback", "uid", "7", "question", "hi"));
    }

    @Test
    public void arrayFormGivesTheSameUrl() {
        // Both calls must yield the same string, so pairs passed as an explicit String[] are read
        // exactly like varargs.
        assertEquals(UrlBuilder.buildUrl("findMyPasswordOne", "type", "1", "number", "138"),
                UrlBuilder.buildUrl("findMyPasswordOne", new String[] {"type", "1", "number", "138"}));
    }
}
