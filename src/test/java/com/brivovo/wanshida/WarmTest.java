package com.brivovo.wanshida;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class WarmTest {
  @Test public void starts() { assertEquals("Tianxile", RuntimeEnvironment.getApplication().getString(com.brivovo.tianxile.R.string.app_name)); }
}
