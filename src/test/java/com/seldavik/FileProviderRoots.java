package com.seldavik;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the roots it read in a static cache, but each Robolectric test has its own
 * external storage folder: tests that share a file forget the roots of the tests before them.
 */
public final class FileProviderRoots {
    private FileProviderRoots() {
    }

    /**
     * Call before each test that shares a file through FileProvider.
     */
    public static void forget() throws Exception {
        // sCache is private and static in FileProvider, so it is reached by reflection and read
        // with a null instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
