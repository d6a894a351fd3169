/*
 * A Robolectric shadow that replaces StarsMainActivity's static MrNCallC. Every code sent toward
 * the native side goes to stdout and to the shared codes list.
 */
package jp.co.zenrerix.hunter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native game (C++, not in this repository): it hears MrNCallC, prints each code
 * and keeps it for the tests.
 */
@Implements(StarsMainActivity.class)
public class ShadowStarsMainActivity extends ShadowActivity {
    /**
     * The list is static and outlives a test, so callers clear it first.
     */
    public static final List<Integer> codes = new ArrayList<Integer>();

    @Implementation
    public static void MrNCallC(int type) {
        System.out.println("MrNCallC " + type);
        codes.add(type);
    }
}
